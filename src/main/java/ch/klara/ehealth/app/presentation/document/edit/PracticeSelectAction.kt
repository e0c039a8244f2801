/*
 * Click action that always calls onSelect with ValueType.DOCUMENT_PRACTICE.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class PracticeSelectAction(
    private val onSelect: (ValueType) -> Unit,
) : () -> Unit {
    override fun invoke() = onSelect(ValueType.DOCUMENT_PRACTICE)
}
