/*
 * Account screen that binds its view model and, once that view model emits either its client or
 * its default message list, fills a tab layout and view pager from it. It also shares the host
 * MainActivity's bottom bar state: on start and stop that bar is shown or hidden only when
 * updateIsClient() returns false, the client path hides it, and onDestroy always shows it again. A
 * back press either dismisses a nested dialog's confirmation or calls logout on the repository.
 */
package o

import android.os.Bundle
import android.view.View

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.navigation.Navigator
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyAccountFragment : BaseFragment<GooglePlayUnavailableMessage, FragmentMyAccountBinding>() {

    override val fragmentTag: String
        get() = "my_account"

    /**
     * NONE mode skips locking, so the first read of this view model must come from a single
     * thread.
     */
    val viewModelHolder = lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getViewModel<GooglePlayUnavailableMessage>()
    }
    override val mViewModel: GooglePlayUnavailableMessage by viewModelHolder

    private val navigatorHolder = lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getKoin().get<Navigator>()
    }
    override val navigator: Navigator by navigatorHolder

    override var handleOnBackPressed: Boolean = true
    override var confirmationMessage: Int? = R.string.logout_confirmation
    override var activityBackground: Int = R.drawable.activity_background

    override val layoutId: Int
        get() = R.layout.fragment_my_account

    override fun onViewCreated(view: View, viewModel: GooglePlayUnavailableMessage, savedInstanceState: Bundle?) {
        (mBinding as FragmentMyAccountBinding).setViewModel(mViewModel)
        (mBinding as FragmentMyAccountBinding).toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setUpObservers() {
        // Client path: the bottom bar is hidden before the tabs are built.
        mViewModel.clientMessages.observe(viewLifecycleOwner) {
            (mBinding as FragmentMyAccountBinding).viewPager.setBackgroundResource(R.drawable.activity_background)
            (activity as MainActivity).mainViewModel.bottomBarVisible.set(false)
            setUpViewPager(it, (mBinding as FragmentMyAccountBinding).tabLayout, (mBinding as FragmentMyAccountBinding).viewPager)
        }
        // Non-client path: the toolbar shows the login-required text before the tabs are built
        // from the default list.
        mViewModel.defaultMessages.observe(viewLifecycleOwner) {
            (activity as MainActivity).mainViewModel.updateToolbar(
                false,
               getString(R.string.you_must_be_logged_in)
            )
            setUpViewPager(it, (mBinding as FragmentMyAccountBinding).tabLayout, (mBinding as FragmentMyAccountBinding).viewPager)
        }
    }

    override fun onStart() {
        // updateIsClient() is called again on every start and stop; the bar is changed here only
        // when it returns false, so onStart shows it and onStop hides it.
        if (!mViewModel.updateIsClient()) {
            (activity as MainActivity).mainViewModel.bottomBarVisible.set(true)
        }
        super.onStart()
    }

    override fun onStop() {
        if (!mViewModel.updateIsClient()) {
            (activity as MainActivity).mainViewModel.bottomBarVisible.set(false)
        }
        super.onStop()
    }

    override fun onBackPressed() {
        // Assumes at least one child fragment, and that the first is a BaseFragment; an empty list
        // or any other type throws.
        val fragment = childFragmentManager.fragments[0] as BaseFragment<*, *>
        val fragments = fragment.childFragmentManager.fragments
        handleOnBackPressed = false
        // Deeper in the nested screens: close the settings dialog, otherwise log out
        if (fragments.size > 1) {
            // The first nested fragment must be an UpdateSettingDialogFragment, or the cast
            // throws; if its confirmationDialog is null, this back press does nothing except clear
            // handleOnBackPressed.
            val dialog = fragment.childFragmentManager.fragments[0] as UpdateSettingDialogFragment
            if(dialog.confirmationDialog!=null){
                dialog.confirmationDialog!!.dismiss()
            }
        } else {
            mViewModel.repository.logout()
        }
    }

    /**
     * Shows the bar whatever its state, undoing a hide from the client observer or from onStop.
     */
    override fun onDestroy() {
        (activity as MainActivity).mainViewModel.bottomBarVisible.set(true)
        super.onDestroy()
    }

}
