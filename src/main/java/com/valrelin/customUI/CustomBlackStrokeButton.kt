/*
 * Composite button that inflates its layout into itself and shows a label taken from the
 * custom_text XML attribute, falling back to a default string; setCustomText replaces the label at
 * runtime.
 */
package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.BlackStrokeButtonBinding
import resources.R

class CustomBlackStrokeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

        private val binding: BlackStrokeButtonBinding = BlackStrokeButtonBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        init {
            attrs?.let {
                val typedArray = context.obtainStyledAttributes(it, R.styleable.BlackStrokeButton, 0,0)
                val customText = typedArray.getString(R.styleable.BlackStrokeButton_custom_text)
                // This runs only when attrs is non-null; a view built in code without attributes
                // keeps whatever label the inflated layout holds.
                binding.buttonText.text = customText ?: context.getString(R.string.black_stroke_button_default_text)
                typedArray.recycle()
            }
        }

        fun setCustomText(text: String) {
            binding.buttonText.text = text
        }
    }
