package startup

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp

/**
 * Runs the startup libraries: Firebase's default app (from the google-services settings), and the
 * androidx.startup InitializationProvider that the manifest declares, which initialises every
 * Initializer named in its meta-data. What is already initialised is not run again.
 */
object StartupInitializer {
    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
        val component = ComponentName(application, InitializationProvider::class.java)
        val info = try {
            application.packageManager.getProviderInfo(component, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }
        InitializationProvider().attachInfo(application, info)
    }
}
