/*
 * Shows one editable setting inside an UpdateSettingDialogFragment and saves it through the
 * parent's SettingsViewModel. newInstance stores the SettingPref in the arguments, and
 * onViewCreated reads it back, takes the parent's view model and seeds the initial and current
 * values. A save click either launches the update or, when nothing changed, posts to saveResult
 * directly. Any saveResult then dismisses the parent dialog.
 */
package o

import android.os.Bundle
import android.view.View
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.FragmentUpdateSettingBinding

class UpdateSettingFragment : BaseFragment<UpdateSettingViewModel, FragmentUpdateSettingBinding>() {
    lateinit var profileViewModel: SettingsViewModel

    companion object {
        /**
         * The pref goes under passed_pref, the key onViewCreated reads; without it the !! there
         * throws.
         */
        fun newInstance(pref: SettingPref): UpdateSettingFragment {
            val fragment = UpdateSettingFragment()
            val args = Bundle().also {
                it.putSerializable("passed_pref", pref)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutId: Int =
            R.layout.fragment_update_setting



    val viewModelHolder: Lazy<UpdateSettingViewModel> = lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getViewModel<UpdateSettingViewModel>()
    }
    override val fragmentTag: String = "update-setting-fragment"

    // string resource id of the confirmation message
    override var confirmationMessage: Int? = 2131820585

    override fun setUpObservers() {

        viewModelHolder.value.saveClicked.observe(this, androidx.lifecycle.Observer {
            val colName = mBinding.inputLayout
                            .id
            val newValue = viewModelHolder.value.currentValue.get()

            // Only a non-null, non-empty value that differs from initialValue is sent; an
            // unchanged or cleared field just closes the dialog.
            if(newValue != null && newValue.toString().isNotEmpty() && newValue != viewModelHolder.value.initialValue) {
                viewModelHolder.value.run {
                    launchUpdateSetting(colName, profileViewModel, newValue)
                }
            }else{
                viewModelHolder.value.saveResult.update(true)
            }

        })

        viewModelHolder.value.saveResult.observe(this, androidx.lifecycle.Observer {
            (parentFragment as UpdateSettingDialogFragment).dismiss()
        })
    }

    override val mViewModel: UpdateSettingViewModel
        get() = viewModelHolder.value

    override fun onViewCreated(view: View, viewModel: UpdateSettingViewModel, savedInstanceState: Bundle?) {
        // Must be set before any save click, since the observer reads this lateinit field; the
        // parent must be an UpdateSettingDialogFragment holding a SettingsViewModel.
        profileViewModel=(parentFragment as UpdateSettingDialogFragment).viewModel as SettingsViewModel
        mutableMapOf<String, String>()

        mBinding.setFragment(this)

        val selectedPref =
                arguments?.getSerializable("passed_pref") as? SettingPref


        viewModelHolder.value.run {
            pref = selectedPref!!

            // keep the initial value to detect changes on save
            initialValue = selectedPref.valueFor(profileViewModel)
            currentValue.set(initialValue)
        }

    }

}
