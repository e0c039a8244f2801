/*
 * View models hand navigation events to their screens through this: navigate emits into a shared
 * flow, and the screen collects navEvents and acts on each event it receives.
 */
package io.gallero.sdk.ui.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A navigation event a view model sends to its screen. */
interface Event

sealed class CommonNavigationEvent : Event {
    object Cancel : CommonNavigationEvent()
    object InvalidLicense : CommonNavigationEvent()
}

interface Router {
    val navEvents: Flow<Event>
    suspend fun <T : Event> navigate(event: T)
}

class RouterImpl : Router {
    /**
     * With no replay, an event emitted while nobody collects is dropped; collectors may fall up to
     * 16 events behind before emit suspends.
     */
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    override val navEvents: Flow<Event> get() = events
    override suspend fun <T : Event> navigate(event: T) = events.emit(event)
}
