/*
 * Resolves a ViewModelStore lazily: each call runs ownerProducer and returns the resulting owner's
 * viewModelStore.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer2(
    private val ownerProducer: Function0<Any>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * A result that is not a ViewModelStoreOwner makes the cast throw; androidx Fragments pass.
     */
    override fun invoke() = (ownerProducer.invoke() as ViewModelStoreOwner)
        .viewModelStore
}
