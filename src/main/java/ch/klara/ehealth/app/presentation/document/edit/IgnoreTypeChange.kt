/*
 * Handles value-type change events by ignoring both the model and the type.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType

/**
 * No-op value type change handler for category item.
 */
internal class IgnoreTypeChange : Function2<ValueTypeModel?, ValueType, Unit> {
    override fun invoke(model: ValueTypeModel?, type: ValueType) {}

    companion object {
        /**
         * The handler holds no state, so this one shared instance can serve every caller.
         */
        val NO_OP = IgnoreTypeChange()
    }
}
