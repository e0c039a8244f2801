package ch.klara.epost_dev.activities

import app.state.AppState

/**
 * Behaves exactly like the online updater: it writes the value into AppState.appReviewed.
 */
internal object LetterDetailEndActivityOnlineSetter : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            AppState.appReviewed = value
        }
    }
