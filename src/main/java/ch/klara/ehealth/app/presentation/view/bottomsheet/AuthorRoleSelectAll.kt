/*
 * Reports a select-all request for the author-role section by calling the given callback with
 * ValueType.AUTHOR_ROLE.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class AuthorRoleSelectAll(
    private val onChange: (ValueType) -> Unit
) {
    internal fun onSelectAll() {
        onChange(ValueType.AUTHOR_ROLE)
    }
}
