package com.dalvifen.festivalcommunity.features.splash.ui

import android.view.View
import app.SplashViewModel
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.navigation.Navigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import o.FragmentSplashBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The splash screen (fragment_splash): its view model decides, after the splash delay, where the
 * app starts; it registers with the Navigator, which makes that move.
 */
class SplashFragment : BaseFragment<SplashViewModel, FragmentSplashBinding>() {
    override val layoutId: Int = R.layout.fragment_splash
    override val fragmentTag: String = "splash-screen"
    override val mViewModel: SplashViewModel by viewModel()
    override val navigator: Navigator by inject()

    override fun setUpObservers() {
        // A tapped push starts the app with its data in the launch intent: kept for the main screen.
        mViewModel.playbackState = o.CollectionUtils.fromExtras(requireActivity().intent?.extras)
        mViewModel.loading.observe(viewLifecycleOwner) {
            mBinding.progress.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }
}
