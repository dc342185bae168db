package o

import com.google.gson.annotations.SerializedName
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

enum class ScanMode {
    @SerializedName("20")
    SCAN_FOR_ACCESS {
        override fun createFragment(): BaseFragment<*, *> = AccessScanFragment()
    },

    @SerializedName("21")
    SCAN_FOR_CHECK {
        override fun createFragment(): BaseFragment<*, *> = ScanScreens.CheckScanFragment()
    };

    /**
     * Defaults to null, so callers must handle the nullable return type.
     */
    open fun createFragment(): BaseFragment<*, *>? = null
}
