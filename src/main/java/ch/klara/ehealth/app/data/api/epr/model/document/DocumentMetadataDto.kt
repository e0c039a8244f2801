/*
 * Holds the JSON editability flag for a document's metadata, which is null when absent.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DocumentMetadataDto(@SerializedName("isEditable") val isEditable: Boolean?): Serializable
