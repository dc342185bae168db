/*
 * Permission names, plus a helper that starts a permission check through a PermissionDialog
 * builder bound to a fragment's context. The builder reports the result to the optional granted or
 * denied callbacks.
 */
package common

import android.Manifest
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

object PermissionHelper {
    @JvmStatic
    val coarseLocation: String = Manifest.permission.ACCESS_COARSE_LOCATION
    @JvmStatic
    val camera: String = Manifest.permission.CAMERA
    @JvmStatic
    val readExternalStorage: String = Manifest.permission.READ_EXTERNAL_STORAGE
    @JvmStatic
    val writeExternalStorage: String = Manifest.permission.WRITE_EXTERNAL_STORAGE

    @JvmStatic
    fun requestPermissions(fragment: BaseFragment<*, *>, permissions: Array<String>, onGranted: (() -> Unit)?, onDenied: (() -> Unit)?) {
        with(PermissionDialog.Builder(fragment.context)) {
            permissionListener = object : PermissionListener {
                override fun onPermissionGranted() {
                    onGranted?.invoke()
                }

                override fun onPermissionDenied() {
                    onDenied?.invoke()
                }
            }

            // The denied message is set only when AppHolder has a current entry. Otherwise it
            // stays null.
            deniedMessage = if (AppHolder.instance.current() != null) "\"You can not use this Feature without allowing this Permission\n\nPlease turn on permissions at [Setting] > [Permission]\"" else null
            // The array is copied, so later changes to the caller's array do not reach the
            // builder.
            this.permissions = permissions.copyOf()
            check()
        }
    }
}
