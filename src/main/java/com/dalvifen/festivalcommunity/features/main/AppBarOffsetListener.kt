/*
 * Keeps the toolbar tint and the header image in step with how far the app bar has collapsed. It
 * reads the mode from the activity's view model and writes state back to it.
 */
package com.dalvifen.festivalcommunity.features.main

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(val activity : MainActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(p0: AppBarLayout, p1: Int) {
        val toolbarMode = activity.viewModel.isView
        // An offset of 0 means fully expanded. Image mode gets white icons, every other mode gets
        // blue ones.
        if(p1 == 0) {
            val iconColor = activity.viewModel.toolbarIconColor
            if (toolbarMode == "have-image") {
                activity.applyWhiteStyle(iconColor)
            } else {
                activity.applyBlueStyle(iconColor)
            }
            if(activity.viewModel.showImage.get() == false && toolbarMode == "have-image"){
                activity.viewModel.showImage.set(true)
            }
        }else if(abs(p1) >= p0.totalScrollRange){
            activity.applyBlueStyle(activity.viewModel.toolbarIconColor)
            if(activity.viewModel.showImage.get() == true && toolbarMode == "have-image"){
                activity.viewModel.showImage.set(false)
            }
        }else{
            if(activity.viewModel.showImage.get() == false && toolbarMode == "have-image"){
                activity.viewModel.showImage.set(true)
            }
        }

    }

}
