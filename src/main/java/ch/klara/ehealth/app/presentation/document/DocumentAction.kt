package ch.klara.ehealth.app.presentation.document

import ch.klara.ehealth.app.domain.model.document.DocumentModel

/** What a document screen (list, preview, history, the menu and add sheets) asks its fragment to do. */
sealed class DocumentAction {
    open val documents: List<DocumentModel> = emptyList()

    data class ShareAction(override val documents: List<DocumentModel>) : DocumentAction()
    data class Download(override val documents: List<DocumentModel>) : DocumentAction()
    data class RemoveAction(override val documents: List<DocumentModel>) : DocumentAction()
    data class ManageAccessAction(override val documents: List<DocumentModel>) : DocumentAction()
    data class DetailsAction(override val documents: List<DocumentModel>) : DocumentAction()
    data class RenameAction(override val documents: List<DocumentModel>) : DocumentAction()
    data class EditAction(override val documents: List<DocumentModel>) : DocumentAction()
    data class MarkFavoriteAction(val favourite: Boolean, override val documents: List<DocumentModel>) : DocumentAction()
    data class MarkReadAction(val read: Boolean, override val documents: List<DocumentModel>) : DocumentAction()
    /** Upload from the add sheet; [isVaccination] for a vaccination record, else a medical document. */
    data class UploadAction(override val documents: List<DocumentModel>, val isVaccination: Boolean) : DocumentAction()
    data class TakePhotoAction(override val documents: List<DocumentModel>) : DocumentAction()
    data class ScanAction(override val documents: List<DocumentModel>) : DocumentAction()
    /** The add sheet's "import file": the file picker, its document type asked in the wizard. */
    class ImportFileAction(override val documents: List<DocumentModel>) : OpenFilePicker(false)
    open class OpenFilePicker(val multiple: Boolean) : DocumentAction()
    class UndoAction : DocumentAction()
    class DeleteResultDismissed : DocumentAction()
    data object DownloadAll : DocumentAction()
    data object RecordVideo : DocumentAction()
    data object RecordAudio : DocumentAction()
    data object ScanDocument : DocumentAction()
    data object ClearSearchAction : DocumentAction()
    data object FilterChanged : DocumentAction()
    data object CancelDelete : DocumentAction()
    data object Noop : DocumentAction()
    data object Dismiss : DocumentAction()
    data object Refresh : DocumentAction()
    data object Empty : DocumentAction()
    data object Error : DocumentAction()
    data object Loading : DocumentAction()
}
