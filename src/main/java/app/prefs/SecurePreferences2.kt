package app.prefs

/**
 * The app copy's session preferences; callers reach it both directly and as
 * SecurePreferences2.instance.
 */
object SecurePreferences2 : SecurePreferenceStore() {
    val instance get() = this

    fun getIsTouchIdEnabled() = isTouchIdEnabled()
}
