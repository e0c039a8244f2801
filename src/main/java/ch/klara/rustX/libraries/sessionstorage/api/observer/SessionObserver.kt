package ch.klara.rustX.libraries.sessionstorage.api.observer

/**
 * The SessionObserver interface is used to add and remove listeners for session creation and deletion.
 */
interface SessionObserver {
    /**
     * A listener registered here receives both creation and deletion callbacks.
     */
    fun addListener(listener: SessionListener)
    fun removeListener(listener: SessionListener)
}
