/*
 * Holds the values text detection proposed for a document's metadata, and each of them may be
 * null.
 */
package ch.klara.ehealth.app.domain.model.medatadata

import java.io.Serializable

data class DocumentOcrDetectionModel(
    val documentTitle: String?,
    val documentFileName: String?,
    val documentType: ValueTypeModel?,
    val documentDate: String?,
    val authorFirstName: String?,
    val authorLastName: String?,
    val documentLanguage: ValueTypeModel?
) : Serializable
