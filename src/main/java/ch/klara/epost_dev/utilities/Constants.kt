/*
 * Fixed app-wide names, a login hint string and a support URL, shared as compile-time constants
 * across the app.
 */
package ch.klara.epost_dev.utilities

object Constants {

    const val APP_NAME_FOR_DISPLAY = "ePost"
    const val APP_NAME = "e_post"
    const val APP_NAME_FCM = "epost"
    const val APP_NAME_LOGIN = "EPOST_APP"
    const val BUILD_NAME_FOR_VERSION = "epost.android"

    const val LOGIN_WITH_SWISS_HINT = "swissid"

    const val CONTACT_SUPPORT_URL_MYLIFE = "http://support.example/privatkunden/support"
}
