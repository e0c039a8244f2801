/*
 * Wraps a document screen's content in a full-size box and hosts the shared bottom sheets and the
 * delete/undo snackbars above it. The content gets a callback that asks for a sheet by type. Each
 * sheet has its own remembered Boolean flag and is drawn while that flag is set, and all sheets
 * share one sheet state. Choices made in the sheets go back to the caller as DocumentAction values
 * through onActionSelected, while remove and share picked in the options menu first open the
 * delete or export sheet. Export passes through a consent sheet when the session has no sharing
 * consent.
 */
package ch.klara.ehealth.app.presentation.document

import adddocument.AddDocumentItems
import analytics.AnalyticsEvents
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentExportBts
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentDeleteBts
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentDeleteResult
import ch.klara.ehealth.app.presentation.view.bottomsheet.AddDocumentBottomSheet
import ch.klara.ehealth.app.presentation.view.bottomsheet.SharingDocumentConsentBottomSheetComposeFragment
import ch.klara.ehealth.core.analytics.AnalyticService
import result.DeleteResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ch.klara.ehealth.app.R.plurals as AppPlurals
import ch.klara.ehealth.app.R.string as AppStrings
import session.EHealthAppSession

/**
 * The selection, options and delete result are passed as lambdas and read only when a sheet is
 * drawn, so each sheet sees the values current at that moment.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseDocumentCompose(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    message: DeleteProgress?,
    deleteDocumentResult: () -> DeleteResult?,
    options: () -> List<DocumentUIActionItem>,
    isEditMode: () -> Boolean,
    selectedDocuments: () -> List<DocumentModel>,
    onActionSelected: (DocumentAction) -> Unit,
    onDeleteResultDismiss: () -> Unit,
    firebaseAnalytics: AnalyticService,
    eHealthAppSession: EHealthAppSession,
    content: @Composable (onBottomSheetType: (BottomSheetType) -> Unit) -> Unit
) {
    // This scope belongs to the composition, not to any LaunchedEffect, so jobs launched in it
    // outlive an effect restart unless they are cancelled explicitly.
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes every sheet open fully; the one state object is
    // reused by whichever sheet is showing.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showOptionsMenu = remember { mutableStateOf(false) }
    val showAddSheet = remember { mutableStateOf(false) }
    val showDeleteDocumentSheet = remember { mutableStateOf(false) }
    val showDeleteResultSheet = remember { mutableStateOf(false) }
    val showExportSheet = remember { mutableStateOf(false) }
    val showConsentSheet = remember { mutableStateOf(false) }
    // Records which flow asked for sharing consent; the consent sheet's gotIt reads it to decide
    // between sharing directly and opening the export sheet.
    val documentSharingConsentType = remember { mutableStateOf<DocumentSharingConsentType?>(null) }
    // Set only after the user taps undo; its change of value drives the second LaunchedEffect,
    // which shows the undo confirmation.
    val isUndoVisible = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // below, whereas the later message uses context.getString.
    val undoString = stringResource(AppStrings.undo)
    Box(modifier = modifier.fillMaxSize()) {
        // Keyed on message, so each new DeleteProgress value restarts the effect and a null value
        // shows nothing.
        LaunchedEffect(key1 = message) {
            message?.let { message ->
                val job = coroutineScope.launch {
                    val messageText = when (message) {
                        is DeleteProgress.Started -> {
                            // getQuantityString picks the plural form for the count and
                            // substitutes the count itself, e.g. a count of 3 fills the
                            // "other"-style form with 3.
                            context.resources.getQuantityString(
                                AppPlurals.documents_deleted,
                                message.count,
                                message.count
                            )
                        }
                    }
                    val result = snackbarHostState.showSnackbar(
                        message = messageText,
                        actionLabel = undoString,
                        duration = SnackbarDuration.Indefinite
                    )
                    // ActionPerformed means the undo label was tapped; the caller is told to undo,
                    // then the flag starts the confirmation snackbar.
                    if (result == SnackbarResult.ActionPerformed) {
                        onActionSelected(DocumentAction.UndoAction())
                        isUndoVisible.value = true
                    }
                }
                // The snackbar is shown indefinitely, so it is cancelled after 1.5 seconds, or
                // sooner if the effect restarts
                try {
                    delay(1500L)
                } finally {
                    job.cancel()
                }
            }
        }
        // When the flag turns false the effect restarts and does nothing, which leaves it ready to
        // fire again on the next undo.
        LaunchedEffect(key1 = isUndoVisible.value) {
            if (isUndoVisible.value) {
                val job = coroutineScope.launch {
                    val message = context.getString(AppStrings.delete_undo_cancel_title)
                    val result = snackbarHostState.showSnackbar(
                        message = message,
                        actionLabel = null,
                        duration = SnackbarDuration.Indefinite
                    )
                    // If the snackbar is dismissed before the timer ends, clearing the flag here
                    // restarts the effect early and cancels the pending delay.
                    if (result == SnackbarResult.Dismissed) {
                        isUndoVisible.value = false
                    }
                }
                // Clearing the flag after 1.5 seconds lets a later undo flip it to true again;
                // cancelling the job removes the indefinite snackbar.
                delay(1500L)
                isUndoVisible.value = false
                job.cancel()
            }
        }
        // Maps each requested sheet type to its flag; any type not listed is ignored.
        content { bottomSheetType ->
            when (bottomSheetType) {
                BottomSheetType.DOCUMENT_OPTION -> showOptionsMenu.value = true
                BottomSheetType.DELETE -> showDeleteDocumentSheet.value = true
                BottomSheetType.ADD -> showAddSheet.value = true
                BottomSheetType.DELETE_RESULT -> showDeleteResultSheet.value = true
                BottomSheetType.EXPORT -> {
                    // The consent type is stored before either sheet opens, so if the consent
                    // sheet is shown, its gotIt knows the request came from export.
                    documentSharingConsentType.value = DocumentSharingConsentType.EXPORT
                    if (!eHealthAppSession.isSharingConsentGiven) {
                        showConsentSheet.value = true
                    } else {
                        showExportSheet.value = true
                    }
                }
                else -> Unit
            }
        }
        // The flag can stay set while the result is still null; in that case nothing is drawn
        // until a recomposition supplies a result.
        if (showDeleteResultSheet.value) {
            deleteDocumentResult()?.let {
                DocumentDeleteResult(
                    {
                        // The dismissal action is sent before the sheet is hidden and before the
                        // caller's own dismiss callback runs.
                        onActionSelected(DocumentAction.DeleteResultDismissed())
                        showDeleteResultSheet.value = false
                        onDeleteResultDismiss()
                    },
                    it
                )
            }
        }
        if (showOptionsMenu.value) {
            val document = selectedDocuments()
            val options = options()
            // Both callbacks close the menu first; a selected option then either opens another
            // sheet or is forwarded to the caller.
            DocumentMenuBottomSheet(
                document,
                options,
                sheetState,
                {
                    showOptionsMenu.value = false
                },
                { option ->
                    showOptionsMenu.value = false
                    when (option) {
                        is DocumentAction.RemoveAction -> {
                            showDeleteDocumentSheet.value = true
                        }

                        is DocumentAction.ShareAction -> {
                            // Sets the type to EXPORT, so after consent this path opens the export
                            // sheet rather than sharing directly.
                            documentSharingConsentType.value = DocumentSharingConsentType.EXPORT
                            if (!eHealthAppSession.isSharingConsentGiven) {
                                showConsentSheet.value = true
                            } else {
                                showExportSheet.value = true
                            }
                        }

                        else -> onActionSelected(option)
                    }
                }
            )
        }
        if (showDeleteDocumentSheet.value) {
            // The selection read here is captured by onDeleted, so the RemoveAction carries the
            // same documents whose ids were passed to the sheet.
            val documents = selectedDocuments()
            val selectedDocumentIds = documents.map {
                it.id
            }
            DocumentDeleteBts(
                selectedDocumentIds,
                sheetState,
                coroutineScope,
                onUpdateSheetState = {
                    showDeleteDocumentSheet.value = false
                },
                onDeleted = {
                    showDeleteDocumentSheet.value = false
                    onActionSelected(DocumentAction.RemoveAction(documents))
                }
            )
        }
        if (showExportSheet.value) {
            val documents = selectedDocuments()
            // isSingleDocument is true only when exactly one document is selected; the captured
            // list is reused for both the download and the share actions.
            DocumentExportBts(
                selectedDocument = documents,
                sheetState = sheetState,
                scope = coroutineScope,
                isSingleDocument = documents.size == 1,
                onUpdateSheetState = {
                    showExportSheet.value = false
                },
                onExport = {
                    firebaseAnalytics.sendEvent(
                        AnalyticsEvents.WizardEvent(
                            eventName = "eh_document_download_multiple",
                            params = null
                        )
                    )
                    showExportSheet.value = false
                    onActionSelected(DocumentAction.Download(documents))
                },
                onShare = {
                    showExportSheet.value = false
                    onActionSelected(DocumentAction.ShareAction(documents))
                },
                firebaseAnalytics = firebaseAnalytics
            )
        }
        if (showAddSheet.value) {
            // onItemClick receives a string resource id and maps it to the matching add action;
            // any other id sends nothing, but the sheet still closes.
            AddDocumentBottomSheet(items = AddDocumentItems.items(),
                sheetState = sheetState,
                scope = coroutineScope,
                onUpdateSheetState = {
                    showAddSheet.value = false
                },
                onItemClick = {
                    when (it) {
                        AppStrings.add_document_take_photo -> onActionSelected(DocumentAction.TakePhotoAction(emptyList()))
                        AppStrings.add_document_scan -> onActionSelected(DocumentAction.ScanAction(emptyList()))
                        AppStrings.add_document_import_file -> onActionSelected(DocumentAction.ImportFileAction(emptyList()))
                        AppStrings.add_document_medical -> {
                            firebaseAnalytics.sendEvent(
                                AnalyticsEvents.WizardEvent(
                                    eventName = "eh_document_upload",
                                    params = mapOf(
                                        "document_type" to "document_type_medical"
                                    )
                                )
                            )
                            // The second UploadAction argument is false for medical uploads and
                            // true for vaccination uploads; each branch logs its document type
                            // first.
                            onActionSelected(DocumentAction.UploadAction(emptyList(), false))
                        }

                        AppStrings.add_document_vaccination -> {
                            firebaseAnalytics.sendEvent(
                                AnalyticsEvents.WizardEvent(
                                    eventName = "eh_document_upload",
                                    params = mapOf(
                                        "document_type" to "document_type_vaccination"
                                    )
                                )
                            )
                            onActionSelected(DocumentAction.UploadAction(emptyList(), true))
                        }
                    }
                    showAddSheet.value = false
                })
        }
        // gotIt receives a Boolean from the consent sheet, and the session stores its negation as
        // the denied flag. The export sheet opens whatever that value is, unless the stored type
        // is SHARE, in which case the current selection is shared straight away.
        if (showConsentSheet.value) {
            SharingDocumentConsentBottomSheetComposeFragment(
                sheetState = sheetState,
                scope = coroutineScope,
                onUpdateSheetState = {
                    showConsentSheet.value = false
                },
                gotIt = {
                    if (documentSharingConsentType.value == DocumentSharingConsentType.SHARE) {
                        onActionSelected(DocumentAction.ShareAction(selectedDocuments()))
                    } else {
                        showExportSheet.value = true
                    }
                    showConsentSheet.value = false
                    eHealthAppSession.setSharingDenied(!it)
                }
            )
        }
    }
}
