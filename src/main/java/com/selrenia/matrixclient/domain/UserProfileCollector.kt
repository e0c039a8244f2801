package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.user.MatrixUser
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class UserProfileCollector(private val manager: RustManager) : FlowCollector<MatrixUser> {
    override suspend fun emit(value: MatrixUser) {
        // A blank name in the emitted user falls back to the server profile for the comparison.
        if (value.displayName.isNullOrBlank()) {
            val profile = manager.matrixClient.getUserProfile()
            // A failed profile lookup leaves the display name unchanged.
            if (profile.isSuccess) {
                val user = profile.getOrThrow()
                // The name always becomes "firstName lastName".
                val newDisplayName =
                    "${manager.epostUserInfo.firstName} ${manager.epostUserInfo.lastName}"
                if (user.displayName != newDisplayName) {
                    Timber.d("updating display name to: $newDisplayName; old: ${user.displayName}")
                    manager.matrixClient.setDisplayName(newDisplayName)
                }
            }
        } else {
            val newDisplayName = "${manager.epostUserInfo.firstName} ${manager.epostUserInfo.lastName}"
            if (value.displayName != newDisplayName) {
                Timber.d("updating display name to: $newDisplayName; old: ${value.displayName}")
                manager.matrixClient.setDisplayName(newDisplayName)
            }
        }
    }
}
