package localization

import java.util.Locale

/** The locale the app formats and compares text in: the device's. */
object LocaleProvider {
    val currentLocale: Locale get() = Locale.getDefault()

    @JvmName("currentLocaleOf")
    fun currentLocale(): Locale = currentLocale
}
