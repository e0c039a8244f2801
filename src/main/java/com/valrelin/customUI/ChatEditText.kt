/*
 * Edit field that re-renders its own text as styled spans after each unsuppressed change, and lets
 * a linked option list wrap the selected text in markup. An edit goes through the watcher: it
 * reads the plain text, formatMarkdown swaps dashes for bullets and adds style spans through
 * ChatUtils, then the content is replaced and the cursor restored. Picking an option calls
 * onFormattingSelected, which wraps the selected range in its marker, reformats the whole text and
 * sets it with suppressTextChange raised, so the watcher skips that one pass. The accessibility
 * delegate shows the option list while a range is selected.
 */
package com.valrelin.customUI

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.adapter.FormattingOptionAdapter
import com.valrelin.data.model.FormattingOptionModel
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.utils.ChatUtils
import resources.R

/**
 * The purpose of this EditText component is to provide full control over which format will be
 * applied to the user's selected string. This component supports bold, italic, underline,
 * strikethrough and bullet lists.
 */
class ChatEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs), FormattingOptionAdapter.OptionSelectedListener {

    /**
     * Raised by applyFormatting just before its setText; the watcher's next afterTextChanged
     * lowers it again and returns without reformatting, so one flag covers exactly one callback.
     */
    private var suppressTextChange: Boolean = false

    /**
     * Assigning a list installs a new adapter that reports back to this view; assigning null only
     * stores null and leaves the previous list's adapter in place.
     */
    var attachWithRecyclerView: RecyclerView? = null
        set(value) {
            value?.adapter = FormattingOptionAdapter(this).apply {
                // Each option is keyed by its string resource, which applyFormatting matches in
                // its when; the label is one letter styled with the same span the option produces.
                add(FormattingOptionModel(R.string.format_bold, null, SpannableString("B").apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }))
                add(FormattingOptionModel(R.string.format_italic, null, SpannableString("I").apply {
                    setSpan(
                        StyleSpan(Typeface.ITALIC),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }))
                add(
                    FormattingOptionModel(
                        R.string.format_underline,
                        null,
                        SpannableString("U").apply {
                            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
                )
                add(
                    FormattingOptionModel(R.string.format_strikethrough, null,
                        SpannableString("S").apply {
                            setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
                )
                add(FormattingOptionModel(R.string.format_bullet_list, null, SpannableString("*.*.*")))
            }
            field = value
        }

    /**
     * Stays -1 until the first text change; it then holds selectionStart as read in onTextChanged,
     * after the edit is already in the text.
     */
    private var cursorPosition = -1
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // no op
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            cursorPosition = selectionStart
        }

        override fun afterTextChanged(editable: Editable?) {
            if (suppressTextChange) {
                suppressTextChange = false
                return
            }

            editable?.let {
                val s = it.toString()
                val formattedSpannable = formatMarkdown(s)

                // The watcher detaches itself because clear and append would otherwise call
                // afterTextChanged again and reformat without end.
                removeTextChangedListener(this)
                text?.clear()
                append(formattedSpannable)
                addTextChangedListener(this)

                // The cursor returns to the index saved in onTextChanged; typing "a" at the end of
                // "hi" saves 3, which equals s.length, so the cursor lands at 3.
                if (cursorPosition == s.length) {
                    setSelection(s.length)
                } else {
                    setSelection(cursorPosition)
                }
            }
        }
    }

    init {
        addTextChangedListener(textWatcher)
        accessibilityDelegate = object : View.AccessibilityDelegate() {

            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)

                // A bare cursor makes hasSelection false and hides the list, so options can be
                // picked while at least one character is selected.
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    attachWithRecyclerView?.visibility = if (hasSelection()) VISIBLE else GONE
                }
            }
        }
    }

    /**
     * Only the first "-" of each dash match becomes a bullet, one character for one, so this step
     * keeps the text length and cursor indexes. The four span passes then run in a fixed order on
     * one builder.
     */
    private fun formatMarkdown(markdownMessage: String): SpannableStringBuilder {
        // Matched dashes are turned into bullet points first; the span rules below are applied
        // to the result.
        val replacedMarkdownMessage = ChatUtils.DASH_REGEX.replace(markdownMessage) { matchResult ->
            matchResult.value.replaceFirst("-", "\u2022")
        }

        return with(ChatUtils) {
            SpannableStringBuilder(replacedMarkdownMessage)
                .handleBatchStyleSpans(BOLD_REGEX, StyleSpan(Typeface.BOLD))
                .handleBatchStyleSpans(ITALIC_REGEX, StyleSpan(Typeface.ITALIC))
                .handleBatchStyleSpans(UNDERLINE_REGEX, UnderlineSpan())
                .handleBatchStyleSpans(STRIKETHROUGH_REGEX, StrikethroughSpan())
        }
    }

    /**
     * Rebuilds the whole text around the selection. Selecting "world" (6..11) in "hello world" and
     * choosing bold gives "hello *world*" and a cursor at 6 + 7 = 13.
     */
    private fun applyFormatting(stringRes: Int) {
        this.text?.let {
            val markdownMessage = it.toString()
            val start = selectionStart
            val end = selectionEnd

            // Both ends are -1 only when there is no cursor at all; a collapsed cursor passes and
            // wraps an empty string, so bold inserts "**".
            if (start == -1 && end == -1) {
                with(Extensions) { this@ChatEditText.logDebug("Nothing was selected.") }
                return
            }

            val selectedString = markdownMessage.substring(start, end)

            // Any resource id without a branch here throws, so each option added to the adapter
            // needs a matching case.
            val formattedString = when (stringRes) {
                R.string.format_bold -> "*$selectedString*"
                R.string.format_italic -> "_${selectedString}_"
                R.string.format_underline -> "^${selectedString}^"
                R.string.format_strikethrough -> "~${selectedString}~"
                R.string.format_bullet_list -> {
                    when {
                        selectedString.containsNewline() -> {
                            // With MULTILINE, ^ matches at each line start, so "a\nb" becomes "-
                            // a\n- b".
                            Regex("^", RegexOption.MULTILINE).replace(selectedString, "- ")
                        }

                        // This matches if the selection itself starts the message or follows a
                        // newline. Otherwise a newline is inserted before the bullet.
                        start == 0 || markdownMessage[start - 1] == '\n' -> {
                            "- $selectedString"
                        }

                        else -> {
                            "\n- $selectedString"
                        }
                    }
                }
                else -> throw UninitializedPropertyAccessException(
                    "lateinit property formattedString has not been initialized"
                )
            }

            // The text before and after the selection is kept as it is and only the middle is
            // replaced.
            val startOfTheString = markdownMessage.substring(0, start)
            val endOfTheString = markdownMessage.substring(end, markdownMessage.length)

            val spannableStringBuilder = formatMarkdown(
                startOfTheString + formattedString + endOfTheString
            )

            // setText fires afterTextChanged once; with the flag raised, the watcher returns early
            // and does not overwrite the cursor set on the next lines.
            suppressTextChange = true

            setText(spannableStringBuilder)
            setSelection(start + formattedString.length)
        }
    }

    /**
     * True when the string holds any \n or \r character.
     */
    private fun String.containsNewline() = this.contains("[\n\r]+".toRegex())

    /** Check if the substring is at line start of the input string */
    private fun String.isAtLineStart(substring: String): Boolean {
        // Without MULTILINE, ^ means the start of the whole string, so this is true if any
        // occurrence of the literal substring begins the string or follows "\n". Escaping keeps
        // characters such as * literal.
        val pattern = "(^|\\n)${Regex.escape(substring)}"
        val regex = pattern.toRegex()
        return regex.containsMatchIn(this)
    }

    /**
     * Callback from the adapter when an option is tapped; it passes on the option's string
     * resource.
     */
    override fun onFormattingSelected(stringRes: Int) {
        applyFormatting(stringRes)
    }
}
