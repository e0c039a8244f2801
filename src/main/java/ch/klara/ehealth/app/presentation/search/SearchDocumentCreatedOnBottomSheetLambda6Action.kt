/*
 * Plain callback that closes the date picker by setting showDatePicker to false, without reading
 * or reporting any date.
 */
package ch.klara.ehealth.app.presentation.search

import state.BooleanState

class SearchDocumentCreatedOnBottomSheetLambda6Action(private val showDatePicker: BooleanState) : Function0<Unit> {

    override operator fun invoke() {
        showDatePicker.value = false
    }
}
