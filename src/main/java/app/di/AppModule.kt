/*
 * Hands out the single Application it was built with: as itself, as its Context, and through its
 * default shared preferences and asset manager.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.preference.PreferenceManager

/** Gives the SDK's graph the application and what comes from it. */
class AppModule(private val application: Application) {
    fun provideApplication(): Application = application
    fun provideContext(): Context = application
    /**
     * Looked up again on each call rather than stored.
     */
    fun provideSharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    fun provideAssetManager(): AssetManager = application.assets
}
