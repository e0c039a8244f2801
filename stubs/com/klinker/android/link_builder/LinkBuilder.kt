// Stand-in for the link_builder library (com.klinker.android:link_builder, not served by Maven
// Central): makes given words of a TextView clickable, in a colour. Only the members the app calls.
package com.klinker.android.link_builder

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** A piece of text to turn into a link wherever it occurs in the TextView. */
class Link(val text: String) {

    fun interface OnClickListener {
        fun onClick(clickedText: String)
    }

    var textColor: Int = 0
        private set
    var clickListener: OnClickListener? = null
        private set

    fun setTextColor(color: Int): Link = apply { textColor = color }

    fun setOnClickListener(listener: OnClickListener): Link = apply { clickListener = listener }
}

class LinkBuilder private constructor(private val textView: TextView) {
    private val links = ArrayList<Link>()

    fun addLink(link: Link): LinkBuilder = apply { links.add(link) }

    /** Spans every occurrence of each link's text; a tap calls its listener with that text. */
    fun build() {
        val spannable = SpannableString(textView.text)
        links.forEach { link ->
            if (link.text.isEmpty()) return@forEach
            var start = spannable.indexOf(link.text)
            while (start >= 0) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        link.clickListener?.onClick(link.text)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        if (link.textColor != 0) ds.color = link.textColor
                    }
                }, start, start + link.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = spannable.indexOf(link.text, start + link.text.length)
            }
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        @JvmStatic
        fun on(textView: TextView): LinkBuilder = LinkBuilder(textView)
    }
}
