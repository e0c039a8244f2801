package ch.klara.ehealth.app.domain.model

import java.io.Serializable
import ch.klara.ehealth.core.domain.DocumentError

/**
 * Data class representing the state of loading data.
 *
 * @param loading True if data is currently loading, false otherwise.
 * @param dataLoaded True if data has been successfully loaded, false otherwise.
 * @param error An optional error if data loading failed.
 */
data class LoadingState(
    val loading: Boolean,
    val dataLoaded: Boolean = false,
    val error: DocumentError? = null,
) : Serializable {

    companion object Factory {
        /**
         * One shared instance each for loading and loaded, built once with the companion.
         */
        private val loadingState = LoadingState(loading = true)
        private val loadedState = LoadingState(loading = false, dataLoaded = true)
        /**
         * Each call builds a new state; equality still compares fields, as for any data class.
         */
        fun ofError(error: DocumentError) = LoadingState(loading = false, error = error)
        fun loaded() = loadedState
        fun loading() = loadingState
    }
}
