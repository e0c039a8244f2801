package com.valrelin.utilities.utils

import java.util.Locale

/** The locale the screens format dates and names in: the device's. */
object LocaleHelper {
    fun getLocale(): Locale = Locale.getDefault()

    fun getCurrentLocale(): Locale = getLocale()
}
