/*
 * Exposes a per-fragment ViewModelProvider.Factory that wraps the injected map of view model
 * providers, so class-keyed view models from these modules are created through ViewModelFactory.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.ui.di.PerFragment
import javax.inject.Provider

class ViewModelFactoryModule {
    @PerFragment
    fun bindViewModelFactory(providers: Map<Class<out @JvmSuppressWildcards ViewModel?>, @JvmSuppressWildcards Provider<@JvmSuppressWildcards ViewModel?>>)
            : ViewModelProvider.Factory {
        return ViewModelFactory(providers)
    }
}
