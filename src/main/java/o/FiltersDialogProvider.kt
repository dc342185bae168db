/*
 * Gives DialogHelper the child fragment manager and context of a FiltersFragment, so its dialogs
 * attach to that fragment.
 */
package o

import android.content.Context
import androidx.fragment.app.FragmentManager
import common.DialogHelper

class FiltersDialogProvider(fragment: FiltersFragment): DialogHelper {
    override val mFragmentManager: FragmentManager = fragment.childFragmentManager
    override val mContext: Context = fragment.requireContext()
}
