/*
 * The type Options.install() returns; nothing calls a member of it, so it has none.
 */
package com.JL.Application.permission.install;

public class InstallRequest {
}
