package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

/** What the manage-access sheet sends to DocumentManageAccessBottomSheetViewModel.handleEvent. */
sealed class DocumentListAction {
    data class SelectValue(val value: ValueTypeModel?) : DocumentListAction()
}
