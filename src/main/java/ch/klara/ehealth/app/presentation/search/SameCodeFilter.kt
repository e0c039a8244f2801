/*
 * A predicate that matches a ValueTypeModel when its code equals the code of the model it was
 * built with.
 */
package ch.klara.ehealth.app.presentation.search

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

internal class SameCodeFilter(private val valueType: ValueTypeModel) : (ValueTypeModel) -> Boolean {
    override fun invoke(valueTypeModel: ValueTypeModel) = valueTypeModel.code == valueType.code
}
