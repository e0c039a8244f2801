package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's text button. The screens set its text, colours, background and enabled state
 * themselves (AppUiHelper), so it adds nothing to a plain button.
 */
class KlaraButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr)
