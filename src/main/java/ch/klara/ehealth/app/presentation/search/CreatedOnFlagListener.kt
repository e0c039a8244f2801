/*
 * Suspending block that collects the source's filter events into a CreatedOnFlagCollector, which
 * raises the flag on each date filter event.
 */
package ch.klara.ehealth.app.presentation.search

import filter.FilterSource
import kotlinx.coroutines.CoroutineScope
import state.BooleanState

internal class CreatedOnFlagListener(
    private val source: FilterSource,
    private val flag: BooleanState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. The call stays suspended while the event flow is being
     * collected.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        collectFlags()
    }

    suspend fun collectFlags() {
        source.events().collect(CreatedOnFlagCollector(flag))
    }
}
