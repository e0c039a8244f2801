/*
 * Request body serialized by Gson under the keys isConsent and ahvNumber, both optional and null
 * by default.
 */
package ch.klara.ehealth.app.data.api.request.consent

import com.google.gson.annotations.SerializedName

data class UpdateConsentRequest(
    @SerializedName("isConsent")
    val isConsent: Boolean? = null,
    @SerializedName("ahvNumber")
    val ahvNumber: String? = null
)
