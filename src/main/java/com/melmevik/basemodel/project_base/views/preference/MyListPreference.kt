/*
 * Subclasses DialogPreference with only the two XML inflation constructors. Both pass their
 * arguments straight to the superclass, and the class adds no behaviour of its own.
 */
package com.melmevik.basemodel.project_base.views.preference

import android.content.Context
import android.util.AttributeSet

import androidx.preference.DialogPreference

import java.io.Serializable

class MyListPreference : DialogPreference, Serializable {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
