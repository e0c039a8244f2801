/*
 * Wraps the JSON valueSet array as a list of ValueSetDTO entries.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

data class FileContentDTO(
    @SerializedName("valueSet")
    val valueSet: List<ValueSetDTO>,
) {}
