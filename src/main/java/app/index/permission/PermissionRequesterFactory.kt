/*
 * Creates one PermissionRequester per activity, tying a permission check to that activity's
 * lifecycle. onCreate, and every onStart after the first, asks the activity to request the
 * configured set. If no request starts, hasPermissions checks storage and, when it is held, the
 * optional callback runs. Results come back through onRequestPermissionsResult: code 1000 reopens
 * a blocking dialog on denial, while code 1001, issued by hasPermissions, records its outcome in
 * shared state. isPermissionConfigEnabled chooses which arrays are used, based on the global
 * PermissionsConfig.
 */
package app.index.permission

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.View
import app.skin.ThemeUtils
import base.activity.BaseActivity
import com.lanlatra.basic.global.Global
import base.track.Tracker
import util.PermissionUtils
import util.ResUtils
import util.SettingsUtils
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.PermissionsConfig
import com.lanlatra.simple_skin_lib.R as SkinR
import permission.api.PermissionFactory
import ui.dialog.ConfirmDialog

class PermissionRequesterFactory : PermissionFactory {
    override fun createRequester(
        activity: BaseActivity,
        callback: (() -> Unit)?
    ): PermissionFactory.Requester {
        return PermissionRequester(activity, callback)
    }

    class PermissionRequester(
        private val activity: BaseActivity,
        private val callback: (() -> Unit)?
    ) : PermissionFactory.Requester {

        companion object {
            /**
             * Shared by all requesters, so a grant for request code 1001 in one activity counts
             * for later ones too.
             */
            private var storageGranted = false
            /**
             * These are the config-dependent choices: the required and storage sets when
             * PermissionsConfig demands them, and noPermissions or fallbackPermissions otherwise.
             */
            private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            private val fallbackPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            private val requiredPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            private val noPermissions = emptyArray<String>()
        }

        /**
         * Built lazily by showPermissionDialog and then reused. It is set back to null once
         * permissions are granted, so a later denial builds a fresh dialog.
         */
        private var permissionDialog: Dialog? = null
        /**
         * Set while a 1001 request is pending so that hasPermissions does not issue another one.
         * It is cleared when that request's result arrives.
         */
        private var permissionRequested = false
        /**
         * Makes onStart ignore any call that comes before onCreate has finished.
         */
        private var created = false
        /**
         * Skips the first onStart after onCreate, because onCreate has just made a request; later
         * starts request again. Example: onCreate, then onStart (skipped, flag cleared), onStop,
         * onStart (requests).
         */
        private var needsCheck = true

        // Returns true when the activity did not start a permission request
        private fun requestPermissions(): Boolean {
            // When the activity starts no request, any open blocking dialog is dismissed. With the
            // config off, the empty array is passed.
            return !activity.requestPermissions(if (isPermissionConfigEnabled()) requiredPermissions else noPermissions).also {
                if (!it) {
                    permissionDialog?.dismiss()
                    permissionDialog = null
                }
            }
        }

        /**
         * force runs the callback without calling hasPermissions, which could otherwise issue a
         * new 1001 request. The tracker is told in both cases.
         */
        fun notifyGranted(force: Boolean = false) {
            if (force || hasPermissions()) {
                callback?.invoke()
            }
            Tracker.onPermissionResult()
        }

        override fun onCreate() {
            if (requestPermissions()) {
                if (hasPermissions()) {
                    notifyGranted()
                }
            }
            created = true
        }

        override fun onStart() {
            if (!created) {
                return
            }
            if (!needsCheck && requestPermissions()) {
                if (hasPermissions()) {
                    notifyGranted()
                }
            }
            needsCheck = false
        }

        /**
         * Only checks and shows the dialog; it never asks the system for permissions itself.
         */
        override fun checkPermissions(flag: Boolean): Boolean {
            val permissions = if (isPermissionConfigEnabled()) requiredPermissions else noPermissions
            return if (PermissionUtils.hasPermissions(
                    activity,
                    permissions
                )
            ) true else {
                showPermissionDialog(activity)
                false
            }
        }

        /**
         * Checks in order: the real grant state, then the shared storageGranted flag, then issues
         * one 1001 request. Example: the first call without the permission returns false and
         * starts a request. A second call before the result returns false without starting
         * another. After a granted result, storageGranted makes it return true.
         */
        fun hasPermissions(): Boolean {
            val permissions =
                if (isPermissionConfigEnabled()) storagePermissions else fallbackPermissions
            if (PermissionUtils.hasPermissions(activity, permissions)) {
                return true
            }
            if (!permissionRequested) {
                if (storageGranted) {
                    return true
                }
                if (activity.requestPermissionsForResult(permissions, 1001)) {
                    permissionRequested = true
                }
            }
            return false
        }

        /**
         * The dialog cannot be cancelled. Its yes button opens app settings and leaves the dialog
         * open; its no button dismisses it and finishes the activity. The cached dialog stays tied
         * to the activity it was first built with.
         */
        fun showPermissionDialog(activity: Activity) {
            var dialog1 = permissionDialog
            if (dialog1 == null) {
                val dialog = ConfirmDialog(
                    activity,
                    if (ThemeUtils.isNightMode()) SkinR.style.AppTheme_Dialog_Night else SkinR.style.AppTheme_Dialog
                )
                dialog.setSubTitle(ResUtils.getString(activity, R.string.warning))
                dialog.setYesText(ResUtils.getString(activity, R.string.go_setting))
                dialog.setNoText(ResUtils.getString(activity, R.string.close_app))
                dialog.setYesClickListener(View.OnClickListener {
                    SettingsUtils.openAppSettings(
                        activity,
                        -1
                    )
                })
                dialog1 = dialog
                dialog.setNoClickListener(View.OnClickListener {
                    dialog.dismiss()
                    activity.finish()
                })
                dialog.setCancelable(false)
                dialog.setTitle("\u60a8\u5fc5\u987b\u540c\u610f\u672c\u7a0b\u5e8f\u8fd0\u884c\u6240\u5fc5\u987b\u7684\u6743\u9650,\u5426\u5219\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\u672c\u7a0b\u5e8f!")
                permissionDialog = dialog
            }
            if (dialog1.isShowing) {
                return
            }
            dialog1.show()
        }

        override fun onRequestPermissionsResult(
            permissions: Array<String>,
            grantResults: IntArray,
            granted: Boolean,
            requestCode: Int
        ) {
            when (requestCode) {
                // A denial reopens the blocking dialog; a grant runs the callback and drops the
                // dialog. Empty results are an interrupted request, not a denial.
                1000 -> {
                    if (grantResults.isEmpty()) return
                    if (!granted) {
                        showPermissionDialog(activity)
                        return
                    }
                    notifyGranted()
                    permissionDialog?.dismiss()
                    permissionDialog = null
                }
                1001 -> {
                    // Only a grant is stored; the callback is forced either way.
                    permissionRequested = false
                    storageGranted = granted
                    notifyGranted(force = true)
                }
            }
        }

        /**
         * A missing PermissionsConfig counts as not required.
         */
        fun isPermissionConfigEnabled(): Boolean {
            val config = Global.getInstance().get(PermissionsConfig::class.java)
            return config != null && config.isRequired()
        }
    }
}
