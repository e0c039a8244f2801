package oc

import ch.klara.ehealth.core.domain.DocumentError

/** One failed API call, as ApiWrapperManager publishes it. */
data class ApiErrorEvent(
    val api: String,
    val errorCode: Int,
    val documentError: DocumentError,
)
