/*
 * Wraps a ValueType callback as a no-argument function that always passes ValueType.DOCUMENT_TYPE.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class DocumentTypeOption(
    private val onSelected: (ValueType) -> Unit,
) : () -> Unit {
    override fun invoke() = onSelected(ValueType.DOCUMENT_TYPE)
}
