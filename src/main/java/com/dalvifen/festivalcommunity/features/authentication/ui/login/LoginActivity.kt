package com.dalvifen.festivalcommunity.features.authentication.ui.login

import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import o.DataBufferSafeParcelable
import o.LoggingConstants

/** The sign-in host: a single-fragment activity that starts on the login screen (PIN and account request follow in it). */
class LoginActivity : DataBufferSafeParcelable<ViewDataBinding>() {

    override var hasActionBar: Boolean = false

    override val startFragment: BaseFragment<*, *>
        get() = LoggingConstants()
}
