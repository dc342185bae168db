package com.dalvifen.festivalcommunity.features.splash.ui

import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import o.DataBufferSafeParcelable

/** The launcher: a single-fragment host that shows the splash while the start decides where to go. */
class SplashScreen : DataBufferSafeParcelable<ViewDataBinding>() {
    override var hasActionBar: Boolean = false

    override val startFragment: BaseFragment<*, *>
        get() = SplashFragment()
}
