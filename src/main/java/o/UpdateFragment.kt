/*
 * Update-prompt screen: when the view is created, it writes the "update-message" argument, or a
 * default string when that is absent, into the view model's message. The registered observer then
 * copies each message value into the bound text view.
 */
package o

import android.os.Bundle
import android.view.View

import com.dalvifen.festivalcommunity.R

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UpdateFragment : BaseFragment<BaseViewModel, FragmentOutOfAppBinding>() {
    override val layoutId: Int = R.layout.fragment_out_of_app
    val viewModelHolder = lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getViewModel(
            UpdateViewModel::class,
            null,
            null
        )
    }
    override val mViewModel: UpdateViewModel by viewModelHolder
    override val fragmentTag: String
        get() = "update-screen"

    override fun onViewCreated(view: View, viewModel1: BaseViewModel, savedInstanceState: Bundle?) {
        super.onViewCreated(view, viewModel1, savedInstanceState)
        // A null arguments bundle and a missing key both fall back to the default string.
        viewModelHolder.value.message.update(arguments?.getString("update-message") ?: getString(R.string.please_update_the_app_to_continue_using_it))
    }

    override fun setUpObservers() {
        viewModelHolder.value.message.observe(viewLifecycleOwner) { mBinding.message.text = it }
    }

}
