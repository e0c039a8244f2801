package org.gallarel.rustcomponents.sdk

import kotlin.jvm.functions.Function1

/**
 * The result callback for async functions
 *
 */
@Suppress("VARIABLE_IN_SINGLETON_WITHOUT_THREAD_LOCAL")
internal object AbortOidcLoginResult: Function1<Unit, Unit> {
    /**
     * Identity: a void future has nothing to convert, so Unit passes straight through.
     */
    override operator fun invoke(it: Unit) = it
}
