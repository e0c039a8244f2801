package com.selrenia.matrixclient.data

/**
 * Enum class representing the state of the session.
 */
enum class SessionState {
    /**
     * The session is closed. No session instance has been created.
     */
    CLOSED,

    /**
     * The login process is in progress.
     */
    LOGGING_IN,

    /**
     * An existing session is being opened or a new session is being created.
     */
    STARTING,

    /**
     * A Matrix session has been opened.
     */
    OPENED,

    /**
     * The session has been synced at least one time.
     */
    SYNC_STARTED,

    /**
     * The session initial sync is complete. The first sync after login has been completed.
     */
    INITIAL_SYNC_DONE,

    /**
     * Failed to open the session after login.
     */
    FAILED_TO_OPEN,

    /**
     * Failed to log in because of a login token error.
     */
    LOGIN_TOKEN_ERROR,

    /**
     * User logged out.
     */
    LOGGED_OUT,

    /**
     * Unlike the other constants, this one has no stated meaning. Reordering or inserting
     * constants shifts ordinals, so anything stored by ordinal would change meaning.
     */
    UNKNOWN
}
