// Stand-in for the MaskedEditText library view (br.com.sapereaude:MaskedEditText, not served by
// Maven Central). The app only uses the EditText members it inherits; this is a plain EditText.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MaskedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
