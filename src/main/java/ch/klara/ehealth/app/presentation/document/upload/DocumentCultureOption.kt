/*
 * Adapts a ValueType callback into a no-argument function that reports ValueType.DOCUMENT_CULTURE
 * when invoked.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class DocumentCultureOption(
    private val onSelected: (ValueType) -> Unit,
) : () -> Unit {
    override fun invoke() = onSelected(ValueType.DOCUMENT_CULTURE)
}
