/*
 * Holds the id of an uploaded document. It is mutable, nullable and Java Serializable.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UploadDocumentDTO (
    @SerializedName("documentId")
    var documentId: String? = null
): Serializable
