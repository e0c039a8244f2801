/*
 * Callback that takes no arguments and, on each call, asks the held sheet handler to open the ADD
 * bottom sheet.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.presentation.document.BottomSheetType

private class VaccinationOptionAddAction(
    private val onSheet: (BottomSheetType) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSheet(BottomSheetType.ADD)
    }
}
