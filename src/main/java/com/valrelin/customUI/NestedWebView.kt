package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The letter detail's WebView, placed inside the collapsing app bar's scrolling content. It takes
 * part in nested scrolling so the app bar collapses while the page scrolls.
 */
class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    init {
        isNestedScrollingEnabled = true
    }
}
