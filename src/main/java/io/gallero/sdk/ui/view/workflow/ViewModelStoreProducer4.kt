/*
 * Produces a ViewModelStore on demand by invoking ownerProducer at each call and reading that
 * owner's viewModelStore.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer4(
    private val ownerProducer: Function0<Any>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * The cast throws unless the producer yields a ViewModelStoreOwner, such as an androidx
     * Fragment.
     */
    override fun invoke() = (ownerProducer.invoke() as ViewModelStoreOwner)
        .viewModelStore
}
