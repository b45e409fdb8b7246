/*
 * Makes the install request that Options picks for this API level.
 */
package com.JL.Application.permission.install;

import com.JL.Application.permission.Options;
import com.JL.Application.permission.source.Source;

public class NRequestFactory implements Options.InstallRequestFactory {
    @Override
    public InstallRequest create(Source source) {
        return new InstallRequest();
    }
}
