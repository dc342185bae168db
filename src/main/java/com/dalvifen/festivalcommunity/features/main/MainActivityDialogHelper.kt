/*
 * Exposes MainActivity's support fragment manager and the activity itself as context through the
 * DialogHelper interface. Both are captured once at construction.
 */
package com.dalvifen.festivalcommunity.features.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import common.DialogHelper

class MainActivityDialogHelper(activity: MainActivity) : DialogHelper {

    private val supportFragmentManager: FragmentManager = activity.supportFragmentManager
    private val context: Context = activity

    override val mFragmentManager: FragmentManager
        get() = supportFragmentManager
    override val mContext: Context
        get() = context

}
