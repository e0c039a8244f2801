package ch.klara.ehealth.app.data.api.request.consent

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so either may be omitted.
 */
data class UpdateConsentRequest(
    @c_2("isConsent")
    val isConsent: Boolean? = null,
    @c_2("ahvNumber")
    val ahvNumber: String? = null
)
