// Stand-in for the MaskedEditText library view (br.com.sapereaude:MaskedEditText, not served by
// Maven Central): an EditText that lays what is typed into the layout's app:mask ('#' = one typed
// character, other characters shown as they stand), so getText() holds the masked text.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MaskedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private val mask: String = attrs?.let { a -> (0 until a.attributeCount).firstOrNull { a.getAttributeName(it) == "mask" }?.let { a.getAttributeValue(it) } } ?: ""

    init {
        if (mask.isNotEmpty()) addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val masked = masked(rawText(s))
                if (masked != s.toString()) s.replace(0, s.length, masked)
            }
        })
    }

    /** The typed characters: the text less the mask's leading literals and the literals in their places. */
    private fun rawText(s: CharSequence): String {
        val prefix = mask.substringBefore('#')
        val raw = StringBuilder()
        var m = prefix.length
        for (c in if (s.startsWith(prefix)) s.drop(prefix.length) else s) {
            if (m < mask.length && mask[m] != '#' && mask[m] == c) { m++; continue }
            while (m < mask.length && mask[m] != '#') m++
            raw.append(c); m++
        }
        return raw.toString()
    }

    private fun masked(raw: String): String {
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next == raw.length) break
            out.append(if (c == '#') raw[next++] else c)
        }
        return out.toString()
    }
}
