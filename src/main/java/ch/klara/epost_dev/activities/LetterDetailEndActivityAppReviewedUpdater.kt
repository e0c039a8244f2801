package ch.klara.epost_dev.activities

import app.state.AppState

/**
 * Stores the reported connectivity flag in AppState.appReviewed for other screens to read.
 */
internal object LetterDetailEndActivityOnlineUpdater : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            AppState.appReviewed = value
        }
    }
