/*
 * Suspend effect body that ignores the scope it receives. It requests the DELETE_RESULT bottom
 * sheet only when getLoadState on the delete state returns a non-null value.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.presentation.document.BottomSheetType
import kotlinx.coroutines.CoroutineScope
import q1.m1_2

private class VaccinationDeleteResultEffect(
    private val onBottomSheet: (BottomSheetType) -> Unit,
    private val deleteState: m1_2<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result requests no sheet on that run, so the effect does nothing until a result
        // is present.
        if (getLoadState(deleteState) != null) {
            onBottomSheet(BottomSheetType.DELETE_RESULT)
        }
    }
}
