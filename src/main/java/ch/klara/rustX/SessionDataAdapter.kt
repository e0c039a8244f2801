/*
 * Turns a session into a JSON string and back. fromJson needs the base directory because the
 * session path is built from the user id rather than read.
 */
package ch.klara.rustX

import ch.klara.rustX.libraries.sessionstorage.api.SessionData
import java.io.File
import org.json.JSONObject

/** Writes a session as JSON; its store path is not kept but rebuilt under the given directory. */
class SessionDataAdapter {
    /**
     * A null refreshToken or loginTimestamp is written as JSON null, so the key stays present and
     * reads back as null.
     */
    fun toJson(data: SessionData): String = JSONObject()
        .put("userId", data.userId)
        .put("deviceId", data.deviceId)
        .put("homeserverUrl", data.homeserverUrl)
        .put("accessToken", data.accessToken)
        .put("refreshToken", data.refreshToken ?: JSONObject.NULL)
        .put("loginTimestamp", data.loginTimestamp ?: JSONObject.NULL)
        .toString()

    fun fromJson(json: String, baseDirectory: File): SessionData {
        val o = JSONObject(json)
        // getString throws JSONException if this key or any other required key is absent.
        val userId = o.getString("userId")
        // The folder name replaces every character other than letters, digits, dot, underscore and
        // dash, so "@alice:example.org" becomes "_alice_example.org".
        return SessionData(
            userId = userId,
            deviceId = o.getString("deviceId"),
            homeserverUrl = o.getString("homeserverUrl"),
            accessToken = o.getString("accessToken"),
            refreshToken = o.optString("refreshToken").takeUnless { o.isNull("refreshToken") },
            loginTimestamp = if (o.isNull("loginTimestamp")) null else o.getLong("loginTimestamp"),
            sessionPath = File(baseDirectory, userId.replace(Regex("[^A-Za-z0-9._-]"), "_")).absolutePath,
        )
    }
}
