/*
 * Binds one tag to a selection callback as a zero-argument function that hands that tag over when
 * invoked.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag

class EditDocumentTagSelectAction(
    private val onSelect: (DocumentTag) -> Unit,
    private val tag: DocumentTag,
) : Function0<Unit> {
    override fun invoke() {
        onSelect(tag)
    }
}
