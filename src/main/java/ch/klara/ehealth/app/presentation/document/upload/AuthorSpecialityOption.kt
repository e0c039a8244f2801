/*
 * Adapts a ValueType callback into a no-argument function that reports ValueType.AUTHOR_SPECIALITY
 * when invoked.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class AuthorSpecialityOption(
    private val onSelected: (ValueType) -> Unit,
) : () -> Unit {
    override fun invoke() = onSelected(ValueType.AUTHOR_SPECIALITY)
}
