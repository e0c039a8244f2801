package ch.klara.ehealth.app.presentation.view

/** Shows the OASI (AHV) number of the personal-information preference row in its usual groups, 756.1234.5678.97. */
object PreferenceFormatter {
    fun format(value: String?): String {
        val digits = value.orEmpty().filter(Char::isDigit)
        if (digits.length != 13) return value.orEmpty()
        return "${digits.take(3)}.${digits.substring(3, 7)}.${digits.substring(7, 11)}.${digits.takeLast(2)}"
    }
}
