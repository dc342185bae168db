package o

import androidx.fragment.app.Fragment
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/**
 * What a scan result screen offers its binding: read() (the "scan again" button) goes back to the visit
 * checker to scan the next code; the access screen also names itself and its access page's theme.
 */
interface LoadContract {
    val fragment: BaseFragment<*, *>?
        get() = null
    val themeRes: Int
        get() = 0

    fun openAccessPage() {}

    fun read() {
        (fragment ?: this as? Fragment)?.parentFragmentManager?.popBackStack()
    }

    fun onQrCodeReceived(p0: String) {}
}
