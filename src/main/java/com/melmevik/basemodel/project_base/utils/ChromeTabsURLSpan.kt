/*
 * Opens tapped links in a Custom Tab rather than through the default URLSpan behaviour, which
 * takes effect when the TextView handles clicks with LinkMovementMethod.
 */
package com.melmevik.basemodel.project_base.utils

import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

/**
 * For chrome tabs custom tabs support when using [setMovementMethod(LinkMovementMethod.getInstance())]
 */
class ChromeTabsURLSpan(private val url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        val tabsIntent = CustomTabsIntent.Builder().build()
        val context = widget.context
        // The span's own url is set as the intent data, so the tab opens exactly the address this
        // span was built with.
        tabsIntent.intent.data = Uri.parse(url)
        ContextCompat.startActivity(context, tabsIntent.intent, tabsIntent.startAnimationBundle)
    }

}
