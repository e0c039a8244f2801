/*
 * Click handler that always asks the injected sheet callback to open the ADD bottom sheet.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.presentation.document.BottomSheetType

class AddDocumentClick(
    private val onSheet: (BottomSheetType) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSheet(BottomSheetType.ADD)
    }
}
