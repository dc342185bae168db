package com.melmevik.basemodel.project_base.base.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** The base of the app's activities: it shows its layout (bound where it is a binding layout) and knows the fragment on screen. */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    abstract val layoutId: Int

    lateinit var mBinding: B
        private set

    var currentFragment: Fragment? = null

    /** Whether the activity shows the theme's action bar. */
    open var hasActionBar: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: B? = DataBindingUtil.setContentView(this, layoutId)
        if (binding != null) mBinding = binding
        if (!hasActionBar) supportActionBar?.hide()
    }
}
