/*
 * A (String) -> Unit callback: puts the received code in the fragment's arguments under "qr-code",
 * then has ScanFlow open it; a null fragment does nothing.
 */
package o

import android.os.Bundle
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

class ScanFlowCallback constructor(
    private val flow: ScanFlow,
    private val fragment: BaseFragment<*, *>?,
    private val code: String
) : (String) -> Unit {

    override fun invoke(qrCode: String) {
        val outState = Bundle()
        outState.putString("qr-code", qrCode)
        fragment?.setArguments(outState)
        flow.openFragment(this.fragment, this.code)
    }
}
