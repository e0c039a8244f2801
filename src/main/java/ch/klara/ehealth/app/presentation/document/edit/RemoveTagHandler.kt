/*
 * Adapts the edit view model's removeTag to a one-argument function, passing each document tag on
 * unchanged.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag

/**
 * Helper class for handling remove tag
 */
internal class RemoveTagHandler(private val viewModel: EditDocumentViewModel) : Function1<DocumentTag, Unit> {
    override fun invoke(tag: DocumentTag) {
        viewModel.removeTag(tag)
    }
}
