/*
 * Wraps a one-argument function as a lifecycle Observer whose equality and hash come from the
 * wrapped function, so two adapters around the same function match when an observer is looked up
 * or removed.
 */
package ch.klara.ehealth.app.presentation.onboarding.login

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function.invoke(value)

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun getFunctionDelegate(): Function1<Any?, Unit> = function
}
