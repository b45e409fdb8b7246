/*
 * The type Options.overlay() returns; nothing calls a member of it, so it has none.
 */
package com.JL.Application.permission.overlay;

public class OverlayRequest {
}
