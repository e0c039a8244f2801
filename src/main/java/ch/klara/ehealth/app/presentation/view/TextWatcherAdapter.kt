package ch.klara.ehealth.app.presentation.view

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches an OASI (AHV) number field: after each change it hands on the digits and whether they
 * form a valid number (none entered yet also counts as valid, so no error shows before typing).
 */
class TextWatcherAdapter(private val afterTextChanged: (String, Boolean) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val number = normalize(s?.toString().orEmpty())
        afterTextChanged(number, number.isEmpty() || isValid(number))
    }

    companion object {
        /** The number without the dots (756.1234.5678.97 -> 7561234567897). */
        fun normalize(text: String): String = text.filter { it.isDigit() }

        /** 13 digits, the Swiss prefix 756, and the EAN-13 check digit last. */
        fun isValid(number: String): Boolean {
            if (number.length != 13 || !number.startsWith("756")) return false
            val sum = number.take(12).mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 1 else 3 }.sum()
            return (10 - sum % 10) % 10 == number.last() - '0'
        }
    }
}
