/*
 * Shows a dialog that hosts UpdateSettingFragment as a child fragment, built from factory. The
 * back key is routed to that child's discard confirmation. While the dialog is resumed, the
 * grandparent MyAccountFragment is told to handle back presses, and the flag is cleared on
 * dismiss.
 */
package o

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler

class UpdateSettingDialogFragment : BaseDialogFragment<SettingsViewModel>(), KoinComponent {
    // style resource of the dialog
    override val themeId: Int = 2131886326
    // layout resource of the dialog
    override val layoutId: Int = 2131492923
    private lateinit var updateFragment: UpdateSettingFragment
    override fun getKoin(): Koin = KoinContextHandler.get()

    /**
     * Must be assigned before setupView runs. Otherwise reading this lateinit property throws.
     */
    lateinit var factory: SettingPref


    override fun setupView(view: View?) {

        updateFragment = UpdateSettingFragment.newInstance(factory)
        val transaction = childFragmentManager.beginTransaction()
        // container view id, add operation
        transaction.add(com.dalvifen.festivalcommunity.R.id.container, updateFragment, null)
        transaction.commit()

        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the key, so the dialog stays open while the discard
                // dialog is shown.
                return@setOnKeyListener showDiscardDialog()
            }
            return@setOnKeyListener false
        }
    }

    /**
     * pass the back pressed event to the wrapped fragment
     */
    fun showDiscardDialog(): Boolean {
        // If a confirmation dialog is already showing, this returns false and the back key gets
        // its default handling.
        if(!updateFragment.isConfirmationDialogShowing) {
            updateFragment.showDiscardAndBackDialog()
            return true
        }
        return false
    }

    /**
     * Throws if the parent's parent is not a MyAccountFragment.
     */
    override fun onResume() {
        super.onResume()
        (requireParentFragment().requireParentFragment() as MyAccountFragment).handleOnBackPressed = true

    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (requireParentFragment().requireParentFragment() as MyAccountFragment).handleOnBackPressed = false
    }

}
