/*
 * The type Options.overlay() returns; no job calls a member of it, so it has none.
 */
package com.JL.Application.permission.overlay;

public class OverlayRequest {
}
