/*
 * Turns a FacilityFilterChanged action into a predicate matching value types whose code equals its
 * code.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

private fun DocumentListAction.getFacilityFilterSelector(): (ValueTypeModel) -> Boolean =
    {
        it.code == (this as DocumentListAction.FacilityFilterChanged).code
    }
