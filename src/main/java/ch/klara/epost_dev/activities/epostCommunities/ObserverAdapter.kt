/*
 * Wraps a plain function as a lifecycle Observer and forwards each changed value to it.
 */
package ch.klara.epost_dev.activities.epostCommunities

import androidx.lifecycle.Observer

class ObserverAdapter<T>(val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter<*> && function == other.function

    /**
     * The hash follows the wrapped function so that it stays consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
