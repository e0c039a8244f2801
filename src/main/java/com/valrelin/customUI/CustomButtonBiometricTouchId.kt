/*
 * Composite view that inflates its bound layout as its own child during construction and adds no
 * behaviour beyond the ConstraintLayout it extends.
 */
package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.BiometricTouchIdButtonBinding

class CustomButtonBiometricTouchId @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

        private val binding: BiometricTouchIdButtonBinding = BiometricTouchIdButtonBinding.inflate(
            LayoutInflater.from(context), this, true
        )
}
