/*
 * Click callback that passes the model and the negation of the captured checked value to onChange.
 */
package ch.klara.ehealth.app.presentation.search

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

internal class ConfidentialToggleAction(
    private val onChange: (ValueTypeModel, Boolean) -> Unit,
    private val model: ValueTypeModel,
    private val checked: Boolean
) : () -> Unit {
    override fun invoke() {
        // Checked never changes inside an instance, so repeated calls send the same value.
        val newChecked = !checked
        onChange(model, newChecked)
    }
}
