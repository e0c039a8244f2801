package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

/**
 * A utility class responsible for handling the selection of a document value type.
 * It takes a [ValueType] representing the selected document value type
 * and invokes the [onValueTypeSelected] method with the given value.
 *
 * @param onTypeSelected A callback Lambda triggered when a document value type is selected.
 */
internal class OnValueTypeSelected(
    private val onTypeSelected: (ValueType) -> Unit,
) : (ValueType) -> Unit {

    /**
     * Forwards the selected type to [onTypeSelected].
     * @param type The selected [ValueType].
     */
    fun onValueTypeSelected(type: ValueType) {
        // This forwards with no filtering.
        onTypeSelected(type)
    }

    /**
     * As a function-type instance, it can be remembered keyed on onTypeSelected, keeping one
     * instance across recompositions.
     */
    override fun invoke(type: ValueType) {
        onValueTypeSelected(type)
    }
}
