package androidx.lifecycle

/**
 * [CoroutineScope] tied to this [LifecycleOwner]'s [Lifecycle].
 */
public inline val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
