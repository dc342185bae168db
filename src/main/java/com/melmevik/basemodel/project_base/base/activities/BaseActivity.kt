package com.melmevik.basemodel.project_base.base.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** The base of the app's activities: it knows the fragment on screen. */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    var currentFragment: Fragment? = null
}
