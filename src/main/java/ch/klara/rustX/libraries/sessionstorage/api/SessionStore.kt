/*
 * Describes a stored chat session and the store that keeps them: SessionData is what a client
 * needs to restore one, LoggedInState says whether someone is signed in, and SessionStore saves,
 * updates, finds and removes sessions and offers flows to watch them.
 */
package ch.klara.rustX.libraries.sessionstorage.api

import kotlinx.coroutines.flow.Flow

/** A stored chat session: what the client needs to restore it. */
data class SessionData(
    val userId: String,
    val deviceId: String,
    val homeserverUrl: String,
    val accessToken: String,
    val refreshToken: String?,
    val loginTimestamp: Long?,
    val sessionPath: String,
) {
    /**
     * Only the access token's presence is checked, so a blank token counts as invalid whatever the
     * other fields hold.
     */
    fun isTokenValid(): Boolean = accessToken.isNotBlank()
}

sealed interface LoggedInState {
    data object NotLoggedIn : LoggedInState
    data class LoggedIn(val userId: String, val isTokenValid: Boolean) : LoggedInState
}

interface SessionStore {
    fun isLoggedIn(): Flow<LoggedInState>
    fun sessionsFlow(): Flow<List<SessionData>>
    suspend fun storeData(sessionData: SessionData)
    suspend fun updateData(sessionData: SessionData)
    suspend fun getSession(sessionId: String): SessionData?
    suspend fun getAllSessions(): List<SessionData>
    suspend fun getLatestSession(): SessionData?
    suspend fun removeSession(sessionId: String)
}
