/*
 * Registers an HTTP pusher for an FCM token with the Matrix client's pusher service, and stores
 * the token only when registration succeeds.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.pusher.SetHttpPusherData
import timber.log.Timber

internal suspend fun RustManager.setPusher(onNewToken: Boolean, fcmToken: String) {
    // For a new token, unregisterPusher runs before the new pusher is set.
    if (onNewToken) {
        unregisterPusher()
    }

    val result = matrixClient.pushersService()
        .setHttpPusher(
            SetHttpPusherData(
                fcmToken,
                epostUserInfo.appId,
                notificationGateway,
                epostUserInfo.appDisplayName,
                epostUserInfo.deviceDisplayName,
                null,
                epostUserInfo.lang,
                """{"platform":"${epostUserInfo.platform}", "projectName":"${epostUserInfo.projectName}"}"""
            )
        )

    // The token is stored only after a successful result, so a failed call leaves the stored token
    // unchanged.
    if (result.isSuccess) {
        setRegisteredFcmToken(fcmToken)
        Timber.d("Set pusher success")
    }
    // A failure is only logged; it is not rethrown to the caller.
    result.exceptionOrNull()?.let {
        Timber.d("Failed to set pusher")
    }
}
