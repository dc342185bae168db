/*
 * Provides a preference category whose title text takes the label_color resource each time its row
 * is bound; in every other way it behaves as PreferenceCategory.
 */
package com.melmevik.basemodel.project_base.views.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder

import com.melmevik.basemodel.R

class MyPreferenceCategory : PreferenceCategory {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Runs after super so this color is applied over the base binding. The cast throws if the
        // row has no android.R.id.title view, and the color is resolved against that view's own
        // context.
        val titleView: TextView = holder.findViewById(android.R.id.title) as TextView
        titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.label_color))
    }
}
