package ch.klara.ehealth.app.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** How AppInitializer, which androidx.startup creates, gets its fields from the application component. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppSingletonEntryPoint {
    fun inject(appInitializer: AppInitializer)

    companion object {
        fun component(context: Context): AppSingletonEntryPoint =
            EntryPointAccessors.fromApplication(context, AppSingletonEntryPoint::class.java)
    }
}
