package startup

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.startup.Initializer

/**
 * Runs the startup libraries: every androidx.startup Initializer that the manifest names under
 * InitializationProvider (meta-data value "androidx.startup"). Components already initialised
 * are not run again.
 */
object StartupInitializer {
    fun initialize(application: Application) {
        val provider = ComponentName(application, InitializationProvider::class.java)
        val metaData = try {
            application.packageManager.getProviderInfo(provider, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return
        val initializer = AppInitializer.getInstance(application)
        for (key in metaData.keySet()) {
            if (metaData.getString(key) != "androidx.startup") continue
            val component = Class.forName(key)
            if (Initializer::class.java.isAssignableFrom(component)) {
                @Suppress("UNCHECKED_CAST")
                initializer.initializeComponent(component as Class<out Initializer<Any>>)
            }
        }
    }
}
