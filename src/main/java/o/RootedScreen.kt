/*
 * Tells the user the device is rooted. onViewCreated puts the rooted_device text into the view
 * model's message, and the observer copies each message into the layout's text view.
 */
package o

import android.os.Bundle
import android.view.View
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The out-of-app screen of a rooted device: the app does not run there. */
class RootedScreen : BaseFragment<BaseViewModel, FragmentOutOfAppBinding>() {
    override val layoutId: Int = R.layout.fragment_out_of_app
    override val fragmentTag: String
        get() = "rooted-screen"
    /**
     * Built on first use with no locking, through Koin's getViewModel.
     */
    override val mViewModel: UpdateViewModel by lazy(kotlin.LazyThreadSafetyMode.NONE) { getViewModel(UpdateViewModel::class) }

    override fun onViewCreated(view: View, viewModel: BaseViewModel, savedInstanceState: Bundle?) {
        super.onViewCreated(view, viewModel, savedInstanceState)
        mViewModel.message.update(getString(R.string.rooted_device))
    }

    override fun setUpObservers() {
        mViewModel.message.observe(viewLifecycleOwner) { mBinding.message.text = it }
    }
}
