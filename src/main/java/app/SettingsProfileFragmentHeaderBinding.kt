package app

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import de.hdodenhof.circleimageview.CircleImageView
import o.ProfileFragment
import o.SettingsViewModel

/** The profile header: the photo (avatar) and the area whose tap picks a new one, over the settings view model. */
abstract class SettingsProfileFragmentHeaderBinding protected constructor(
    bindingComponent: Any?, root: View,
    @JvmField val actionLayout: ConstraintLayout,
    @JvmField val avatar: CircleImageView
) : ViewDataBinding(bindingComponent, root, 1) {

    @JvmField protected var profileFragment: ProfileFragment? = null
    @JvmField protected var viewModel: SettingsViewModel? = null

    abstract fun setProfileFragment(profileFragment: ProfileFragment?)

    abstract fun setViewModel(viewModel: SettingsViewModel?)

    // No variable is set by id here: the screen calls the setters.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
