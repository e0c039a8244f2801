package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns default creation extras based on the [ViewModelStoreOwner]'s implementation.
 *
 * @param[owner] `ViewModelStoreOwner` that determines the implementation of the default
 * [CreationExtras].
 *
 * @see HasDefaultViewModelProviderFactory
 */
fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras {
    // Owners without a default factory get empty extras instead of failing.
    return if (owner is HasDefaultViewModelProviderFactory) {
        owner.getDefaultViewModelCreationExtras()
    } else {
        CreationExtras.Empty
    }
}
