package permission.api

/**
 * Result of a permission request; every member has a default, so callers override only what they need.
 */
interface PermissionCallback {
    /**
     * Both default to doing nothing, so an unhandled result is silently ignored.
     */
    fun onGranted(requestCode: Int) {}

    fun onDenied(requestCode: Int, permissions: Array<String>) {}
}
