/*
 * Overrides MaterialAutoCompleteTextView's threshold check so it passes for any text length,
 * including none.
 */
package com.melmevik.basemodel.project_base.views

import android.content.Context
import com.google.android.material.textfield.MaterialAutoCompleteTextView

//filters on any text length
class FilterlessAutoCompleteTextView : MaterialAutoCompleteTextView {
    /**
     * The only constructor takes just a context and is internal, so this module creates it in
     * code.
     */
    internal constructor(context: Context) : super(context) {}


    override fun enoughToFilter() = true
}
