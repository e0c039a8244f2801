/*
 * Two consent kinds for document handling: sharing and exporting.
 */
package ch.klara.ehealth.app.presentation.document

enum class DocumentSharingConsentType{
    SHARE,
    EXPORT
}
