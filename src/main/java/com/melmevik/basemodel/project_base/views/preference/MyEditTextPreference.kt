/*
 * Defines a DialogPreference subclass with the two constructors used when a preference is inflated
 * from XML. Each constructor runs `MediaBrowserCompat$MediaItem`() once the superclass constructor
 * has finished.
 */
package com.melmevik.basemodel.project_base.views.preference

import android.content.Context
import android.util.AttributeSet

import androidx.preference.DialogPreference

import java.io.Serializable

class MyEditTextPreference : DialogPreference, Serializable {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        `MediaBrowserCompat$MediaItem`()
    }


    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        `MediaBrowserCompat$MediaItem`()
    }
}
