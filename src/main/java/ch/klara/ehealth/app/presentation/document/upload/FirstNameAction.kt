/*
 * Turns each first-name text change into a FirstNameChanged metadata event sent to the upload view
 * model.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction

class FirstNameAction(private val model: UploadDocumentComposeViewModel) : (String) -> Unit {
    override fun invoke(firstName: String) = model.onEvent(MetadataAction.FirstNameChanged(firstName))
}
