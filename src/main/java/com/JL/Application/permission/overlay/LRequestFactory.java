/*
 * Makes the overlay request that Options picks for this API level.
 */
package com.JL.Application.permission.overlay;

import com.JL.Application.permission.Options;
import com.JL.Application.permission.source.Source;

public class LRequestFactory implements Options.OverlayRequestFactory {
    @Override
    public OverlayRequest create(Source source) {
        return new OverlayRequest();
    }
}
