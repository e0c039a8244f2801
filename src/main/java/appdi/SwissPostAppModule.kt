/*
 * Supplies three singletons that build on each other: the app's private SharedPreferences file is
 * used by a PreferenceCache, which in turn is used by the SwissPostAppSessionProvider.
 */
package appdi

import android.content.Context
import android.content.SharedPreferences
import cache.PreferenceCache
import ch.klara.ehealth.core.data.LocalCacheImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import session.SwissPostAppSessionProvider

/** What the application component builds through SwissPostAppModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class SwissPostAppModule {
    @Provides
    @Singleton
    fun provideSwissPostLocalCache(sharedPreferences: SharedPreferences): PreferenceCache =
        LocalCacheImpl(sharedPreferences)

    /**
     * Every cache built from this reads and writes the single file named "ehealth", which
     * MODE_PRIVATE keeps private to this app.
     */
    @Provides
    @Singleton
    fun provideAppSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ehealth", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideSwissPostAppSessionProvider(preferenceCache: PreferenceCache): SwissPostAppSessionProvider =
        SwissPostAppSessionProvider(preferenceCache)
}
