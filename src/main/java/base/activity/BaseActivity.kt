package base.activity

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.index.permission.NoOpPermissionCallback
import permission.api.PermissionCallback
import permission.api.PermissionFactory
import util.PermissionUtils
import java.lang.ref.WeakReference

/**
 * Activity base that runs a permission requester through its lifecycle and hands it the results.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected var permissionRequester: PermissionFactory.Requester? = null
        private set

    /**
     * The default ignores results; override it to act on grants and denials.
     */
    protected open val permissionCallback: PermissionCallback = NoOpPermissionCallback()

    /** The requester this activity drives; null means it asks for nothing by itself. */
    protected open fun createPermissionRequester(): PermissionFactory.Requester? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new requester is made on every onCreate, so a recreated activity gets its own.
        permissionRequester = createPermissionRequester()
        permissionRequester?.onCreate()
    }

    override fun onStart() {
        super.onStart()
        permissionRequester?.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Weak, so the companion does not keep a finished activity alive.
        top = WeakReference(this)
    }

    override fun onDestroy() {
        // Cleared only while this is still top; an activity resumed since then keeps its place.
        if (top?.get() === this) top = null
        super.onDestroy()
    }

    /** Starts request 1000 for the missing ones; true when a request was started. */
    fun requestPermissions(permissions: Array<String>): Boolean = requestPermissionsForResult(permissions, REQUEST_PERMISSIONS)

    /** True when a request was started; false when everything is held already. */
    fun requestPermissionsForResult(permissions: Array<String>, requestCode: Int): Boolean {
        // Checked one at a time so that only the missing permissions are asked for.
        val missing = permissions.filter { !PermissionUtils.hasPermissions(this, arrayOf(it)) }
        if (missing.isEmpty()) return false
        // This is the platform's two-argument requestPermissions, not the one-argument overload
        // above.
        requestPermissions(missing.toTypedArray(), requestCode)
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as from a cancelled request, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        permissionRequester?.onRequestPermissionsResult(permissions, grantResults, granted, requestCode)
        if (granted) {
            permissionCallback.onGranted(requestCode)
        } else {
            // Denied holds each permission whose result is not granted or is missing.
            permissionCallback.onDenied(requestCode, permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }.toTypedArray())
        }
    }

    companion object {
        const val REQUEST_PERMISSIONS = 1000

        /**
         * Shared by all BaseActivity instances.
         */
        private var top: WeakReference<BaseActivity>? = null

        /** The resumed (or last resumed, still alive) activity. */
        fun topActivity(): BaseActivity? = top?.get()
    }
}
