/*
 * Reacts to every change of the observed Boolean by opening the main app bar fully, without
 * animation, whatever the value is.
 */
package com.dalvifen.festivalcommunity.features.main

import androidx.lifecycle.Observer

class AppBarExpandObserver(
        private val activity: MainActivity
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        activity.mBinding.appBarMain.appBarContent.appBarLayout.setExpanded(true, false)
    }

}
