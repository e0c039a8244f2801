/*
 * Creates view models for ViewModelProvider by looking up a provider in a class-keyed map and
 * calling it on each request.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val providers: Map<Class<out ViewModel?>, @JvmSuppressWildcards Provider<ViewModel?>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // fall back to a provider registered for a subclass of the requested class
        val creator: Provider<ViewModel?>? = providers[modelClass] ?: providers
            .asSequence()
            .firstOrNull { modelClass.isAssignableFrom(it.key) }
            ?.value
        // An exact key match wins. With two registered subclasses of the requested class and no
        // exact match, the pick depends on map iteration order.
        if (creator == null) throw IllegalStateException("unknown model class $modelClass")
        // Each call invokes get, so whether a fresh instance comes back depends on how that
        // provider is scoped.
        return creator.get() as T
    }
}
