package ch.klara.rustX.libraries.sessionstorage.api.observer

/**
 * The SessionListener interface is used to listen for creation and deletion of sessions.
 */
interface SessionListener {
    /**
     * Both callbacks suspend and receive the userId of the affected session.
     */
    suspend fun onSessionCreated(userId: String)
    suspend fun onSessionDeleted(userId: String)
}
