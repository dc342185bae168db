package o

import android.os.Bundle
import android.view.View

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity

import o.initViewTreeOwners

class MyAccountFragment : BaseFragment2() {

    override val fragmentTag: String
        get() = "my_account"

    val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        initViewTreeOwners.IconCompatParcelizer(
            this,
            MyAccountViewModel::class,
            null,
            null
        )
    }
    override val mViewModel: MyAccountViewModel by viewModelHolder

    private val navigatorHolder = lazy(LazyThreadSafetyMode.NONE) {
        initViewTreeOwners.write(this).get_scopeRegistry().getRootScope()
            .get<AppNavigator>(AppNavigator::class, null, null)
    }
    override val navigator: AppNavigator by navigatorHolder

    override var handleOnBackPressed: Boolean = true
    override var confirmationMessage: Int? = R.string.logout_confirmation
    override var activityBackground: Int = R.drawable.activity_background

    override val layoutId: Int
        get() = R.layout.fragment_my_account

    override fun onViewCreated(view: View, viewModel: MyAccountViewModel, savedInstanceState: Bundle?) {
        (mBinding as FragmentMyAccountBinding).setViewModel(mViewModel)
        (mBinding as FragmentMyAccountBinding).toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setUpObservers() {
        // Logged-in branch: hides the activity bottom bar while the user tabs are shown.
        mViewModel.userTabs.observe(this) {
            (mBinding as FragmentMyAccountBinding).viewPager.setBackgroundResource(R.drawable.activity_background)
            (activity as MainActivity).viewModelHolder.value.bottomBarVisible.set(false)
            setUpViewPager(it, (mBinding as FragmentMyAccountBinding).tabLayout, (mBinding as FragmentMyAccountBinding).viewPager)
        }
        // Guest branch: shows the login-required header instead of hiding the bottom bar.
        mViewModel.guestTabs.observe(this) {
            (activity as MainActivity).viewModelHolder.value.updateHeader(
                false,
               getString(R.string.you_must_be_logged_in)
            )
            setUpViewPager(it, (mBinding as FragmentMyAccountBinding).tabLayout, (mBinding as FragmentMyAccountBinding).viewPager)
        }
    }

    override fun onStart() {
        // For guests only, the bottom bar is shown while started and hidden again in onStop.
        if (!mViewModel.isLoggedIn()) {
            (activity as MainActivity).viewModelHolder.value.bottomBarVisible.set(true)
        }
        super.onStart()
    }

    override fun onStop() {
        if (!mViewModel.isLoggedIn()) {
            (activity as MainActivity).viewModelHolder.value.bottomBarVisible.set(false)
        }
        super.onStop()
    }

    override fun onBackPressed() {
        // Assumes the first child is a BaseFragment; any other type throws ClassCastException
        // here.
        val fragment = childFragmentManager.fragments[0] as BaseFragment<*, *>
        val fragments = fragment.childFragmentManager.fragments
        // Cleared on every press, whichever branch below runs.
        handleOnBackPressed = false
        // Deeper in the nested screens: close the settings dialog, otherwise log out
        if (fragments.size > 1) {
            val dialog = fragment.childFragmentManager.fragments[0] as SettingFragment
            // alertDialog is null when no dialog is open, so dismiss only runs on an existing one.
            if(dialog.alertDialog!=null){
                dialog.alertDialog!!.dismiss()
            }
        } else {
            mViewModel.userSession.logout()
        }
    }

    /**
     * Always restores the bottom bar, whether or not a user is logged in.
     */
    override fun onDestroy() {
        (activity as MainActivity).viewModelHolder.value.bottomBarVisible.set(true)
        super.onDestroy()
    }

}
