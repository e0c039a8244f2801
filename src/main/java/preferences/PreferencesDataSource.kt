package preferences

import java.util.Locale

/** The language the app shows its texts in: the device's current locale. */
object PreferencesDataSource {
    fun getLocale(): Locale = Locale.getDefault()
}
