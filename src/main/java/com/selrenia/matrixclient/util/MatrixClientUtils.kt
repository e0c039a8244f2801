package com.selrenia.matrixclient.util

import ch.klara.rustX.libraries.matrix.api.mxc.MxcTools
import com.selrenia.matrixclient.data.SessionState
import timber.log.Timber

object MatrixClientUtils {
    /**
     * Must be set before building URLs; an empty value yields a path starting at "/_matrix".
     */
    var homeserver: String = ""

    fun getFullUrlOfAvatar(avatarUrl: String): String {
        val mxcParsed = MxcTools().mxcUri2FilePath(avatarUrl)?.split("/")


        // If the URI cannot be parsed, both parts are null and the URL contains "null/null".
        val serverName = mxcParsed?.get(0)
        val id = mxcParsed?.get(1)
        val fullImageUrl = "$homeserver/_matrix/media/v3/download/${serverName}/${id}"
        Timber.d("fullImageURL:$fullImageUrl")
        return fullImageUrl
    }

    // Returns the part of the user id between the leading sigil and the first ':'
    fun getTenantIdFromMatrixUserID(matrixUserId: String) = matrixUserId.substring(1, matrixUserId.indexOf(":"))

    /**
     * Builds a new list on each call.
     */
    fun invalidSessionStates() = listOf(
        SessionState.UNKNOWN,
        SessionState.CLOSED,
        SessionState.LOGIN_TOKEN_ERROR,
        SessionState.FAILED_TO_OPEN,
        SessionState.LOGGED_OUT
    )
}
