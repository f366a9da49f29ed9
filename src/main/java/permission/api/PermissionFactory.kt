package permission.api

import base.activity.BaseActivity

/**
 * Builds the permission requester an activity drives from its lifecycle.
 */
interface PermissionFactory {
    /**
     * callback may be null. The activity drives the requester through onCreate, onStart and
     * onRequestPermissionsResult.
     */
    fun createRequester(activity: BaseActivity, callback: (() -> Unit)?): Requester

    interface Requester {
        fun onCreate()

        fun onStart()

        fun checkPermissions(flag: Boolean): Boolean

        fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray, granted: Boolean, requestCode: Int)
    }
}
