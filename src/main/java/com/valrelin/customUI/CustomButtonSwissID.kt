/*
 * Composite view whose construction inflates the bound layout and attaches it as a child; it
 * defines no further behaviour of its own.
 */
package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SwissIdButtonBinding

class CustomButtonSwissID @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

        private val binding: SwissIdButtonBinding = SwissIdButtonBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
