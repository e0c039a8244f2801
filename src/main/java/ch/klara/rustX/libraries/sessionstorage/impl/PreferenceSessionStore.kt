/*
 * Keeps at most one session in memory in a state flow and mirrors it as JSON in a private
 * SharedPreferences file. Construction starts a background load from preferences, while each write
 * path updates the flow under a lock and then persists. The shared touched flag makes a write that
 * lands before that load finishes win over the loaded value. All reads and derived flows answer
 * from the in-memory value, not from preferences.
 */
package ch.klara.rustX.libraries.sessionstorage.impl

import android.content.Context
import android.content.SharedPreferences

import ch.klara.rustX.SessionDataAdapter
import ch.klara.rustX.libraries.sessionstorage.api.LoggedInState
import ch.klara.rustX.libraries.sessionstorage.api.SessionData
import ch.klara.rustX.libraries.sessionstorage.api.SessionStore

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class PreferenceSessionStore(
    private val applicationContext: Context,
    val baseDirectory: File
) : SessionStore {

    // Own IO scope, independent of any lifecycle
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var sessionDataFlow = MutableStateFlow<SessionData?>(null)

    private val lock = Any()
    /**
     * Set by every write path; once true, the result of the initial load is discarded so it cannot
     * overwrite newer data.
     */
    private var touched = false

    private val pref: SharedPreferences = applicationContext.getSharedPreferences(
        "sessionStore",
        Context.MODE_PRIVATE
    )

    init {
        try {
            // The catch only covers a failure to launch; failures while loading are already turned
            // into null by getSessionData.
            scope.launch {
                val loaded = getSessionData()
                synchronized(lock) {
                    if (!touched) sessionDataFlow.value = loaded
                }
            }
        } catch (ex: Throwable) {
            Timber.e("init: failed to get session from pref: $ex")
        }
    }

    override suspend fun updateData(sessionData: SessionData) {
        try {
            synchronized(lock) {
                touched = true
                sessionDataFlow.value = sessionData
            }
            // Persisting runs outside the lock after observers see the new value; setSessionData
            // swallows its own errors, so a failed write is neither logged nor rethrown.
            setSessionData(sessionData)
        } catch (ex: Throwable) {
            Timber.e("updateData: failed to save to preference: $ex")
        }
    }

    override suspend fun storeData(sessionData: SessionData) {
        try {
            synchronized(lock) {
                touched = true
                sessionDataFlow.value = sessionData
            }
            setSessionData(sessionData)
        } catch (ex: Throwable) {
            Timber.e("storeData: failed to save to preference: $ex")
        }
    }

    override suspend fun getLatestSession(): SessionData? {
        return sessionDataFlow.value
    }

    override suspend fun removeSession(sessionId: String) {
        // Preferences are cleared before the id check, and a mismatch is only logged; the
        // in-memory session is cleared whatever sessionId was passed.
        setSessionData(null)
        if (sessionDataFlow.value?.userId != sessionId){
            Timber.e("session/userId is different!!")
        }
        synchronized(lock) {
            touched = true
            sessionDataFlow.value = null
        }
    }

    /**
     * Null maps to NotLoggedIn; isTokenValid is evaluated once per emitted value.
     */
    override fun isLoggedIn(): Flow<LoggedInState> = sessionDataFlow.map { sessionData ->
        sessionData?.let {
            LoggedInState.LoggedIn(
                userId = it.userId,
                isTokenValid = it.isTokenValid()
            )
        } ?: LoggedInState.NotLoggedIn
    }

    override suspend fun getSession(sessionId: String): SessionData? {
        // Returns null when the stored session belongs to another user id.
        return sessionDataFlow.value?.takeIf { it.userId == sessionId }
    }

    override fun sessionsFlow(): Flow<List<SessionData>> {
        // Emits a list of zero or one element.
        return sessionDataFlow.map { listOfNotNull(it) }
    }

    override suspend fun getAllSessions(): List<SessionData> {
        return listOfNotNull(sessionDataFlow.value)
    }

    private fun setSessionData(value: SessionData?) {
        try {
            if (value == null) {
                pref.edit().apply {
                    // clear removes every key in this preferences file, not only the session
                    // entry.
                    clear()
                    commit()
                }
            } else {
                pref.edit().apply {
                    putString("sessionData", SessionDataAdapter().toJson(value))
                    commit()
                }
            }
        } catch (e: Throwable) {
        }
    }

    fun getSessionData(): SessionData? = try {
        // Any exception from reading or parsing yields null, so the store starts without a
        // session.
        SessionDataAdapter().fromJson(pref.getString("sessionData", "")!!, baseDirectory)
    } catch (e: Throwable) {
        null
    }
}
