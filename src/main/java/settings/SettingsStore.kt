package settings

import android.content.Context
import android.content.SharedPreferences

/** The sign-in screens' settings, kept in the app's private preferences (one store per process). */
class SettingsStore private constructor(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("settings_store", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: SettingsStore? = null

        fun getInstance(context: Context): SettingsStore =
            instance ?: synchronized(this) {
                instance ?: SettingsStore(context.applicationContext).also { instance = it }
            }
    }
}
