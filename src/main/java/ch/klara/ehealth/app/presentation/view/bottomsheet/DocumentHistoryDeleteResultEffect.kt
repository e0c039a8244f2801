/*
 * Switches the sheet to the delete result view when a value can be read from the delete state;
 * when that lookup gives null, nothing is selected.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.BottomSheetType
import kotlinx.coroutines.CoroutineScope
import q1.m1_2

internal class DocumentHistoryDeleteResultEffect(private val onSelect: Function1<BottomSheetType, Unit>, private val deleteState: m1_2) {

    suspend fun invoke(scope: CoroutineScope) {
        ownerFromState(this.deleteState)?.let { owner ->
            this.onSelect(BottomSheetType.DELETE_RESULT)
        }
    }

}
