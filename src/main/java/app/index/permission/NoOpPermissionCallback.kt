/*
 * Implements PermissionCallback without overriding anything, so it keeps the interface's own
 * behavior.
 */
package app.index.permission

import permission.api.PermissionCallback

class NoOpPermissionCallback : PermissionCallback
