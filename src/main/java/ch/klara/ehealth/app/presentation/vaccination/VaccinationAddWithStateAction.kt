/*
 * Callback that takes no arguments. It first calls setShowBottomSheet with the held state and
 * true, then asks the sheet handler for the ADD bottom sheet.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.presentation.document.BottomSheetType
import q1.j0_2

private class VaccinationAddWithStateAction(
    private val onSheet: (BottomSheetType) -> Unit,
    private val state: j0_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowBottomSheet(state, true)
        onSheet(BottomSheetType.ADD)
    }
}
