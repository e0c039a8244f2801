package io.gallero.sdk.ui.di.modules

import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.coroutines.IDispatchersProvider

/** Gives the screens' view models their coroutine dispatchers. */
class DispatchersModule {
    fun provideBarcodeCameraViewModel(): IDispatchersProvider = DispatchersProvider()
}
