/*
 * Holds an Int name, plus an optional Int icon and optional styled text.
 */
package com.valrelin.data.model

import android.text.SpannableString

data class FormattingOptionModel(val name: Int, val icon: Int? = null, val spannableString: SpannableString? = null)
