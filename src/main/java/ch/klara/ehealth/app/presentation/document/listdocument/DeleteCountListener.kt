/*
 * Opens the DELETE bottom sheet when given a count; counts of zero or below do nothing.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.presentation.document.BottomSheetType

class DeleteCountListener(
    private val onSheet: (BottomSheetType) -> Unit
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (count > 0) {
            onSheet(BottomSheetType.DELETE)
        }
    }
}
