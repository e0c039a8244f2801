/*
 * Shows a bottom sheet for renaming a document and sends the chosen name to the view model. The
 * screen function collects the view model's document and loading flows and, once a document is
 * present, renders the private content composable inside a lazy list. The content holds the edited
 * name in local state, validates it in the input field, and reports either the new name or a
 * cancel through callbacks. While loading is true, the rename button is disabled and a progress
 * spinner is drawn over the sheet.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.klara.ehealth.app.presentation.view.InputFieldWithError

import resources.R

import theme.BodyStyles
import theme.Dimens
import theme.HeadingStyles
import theme.SheetBackgroundColor
import theme.SubtitleTextColor
import theme.TitleTextColor

import timber.log.Timber

import validation.DocumentNameValidator

@Composable
private fun RenameBottomSheetContent(
    documentID: String?,
    documentIDs: List<String>,
    fromSelection: Boolean,
    onSelectionCompleted: (newName: String) -> Unit,
    onSelectionCanceled: () -> Unit,
) {
    // The field starts from the first parameter, or empty when it is null; `remember` keeps the
    // edits across recompositions, so a later change to that parameter does not reset the text.
    var textFieldValue by remember { mutableStateOf(documentID ?: "") }
    val keyboardController = LocalSoftwareKeyboardController.current
    // `stringResource` can only be called from a composable, so the message is resolved here and
    // captured by the validator lambda below, which is not composable.
    val invalidCharacter = stringResource(
        id = R.string.rename_validation_error,
        stringResource(id = R.string.rename_validation_error_subject),
        stringResource(id = R.string.rename_validation_error_detail)
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SheetBackgroundColor)
            .padding(horizontal = Dimens.sheetPadding, vertical = Dimens.sheetPadding)
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(50.dp),
            painter = painterResource(id = R.drawable.ic_rename_document),
            contentDescription = "Delete Icon"
        )
        // The plural form is picked by the list size; the screen always passes a one-element list,
        // so count is 1.
        Text(
            text = pluralStringResource(id = R.plurals.rename_documents_title, count = documentIDs.size, documentIDs.size),
            color = TitleTextColor,
            textAlign = TextAlign.Center,
            style = HeadingStyles.title
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.rename_document_subtitle),
            style = BodyStyles.regular,
            color = SubtitleTextColor,
            textAlign = TextAlign.Start,
            modifier = Modifier.fillMaxWidth()
        )
        InputFieldWithError(
            value = textFieldValue,
            onValueChange = { textFieldValue = it },
            // Validates the entered title, reporting the localized message on failure
            validator = { newTitle ->
                DocumentNameValidator()
                    .validate(newTitle, invalidCharacter)
            }
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click sends the current text as it stands, whatever the validator reported.
            Button(
                onClick = { onSelectionCompleted.invoke(textFieldValue) },
                modifier = Modifier.weight(1f, true),
                enabled = !textFieldValue.isBlank() && !fromSelection,
                shape = RoundedCornerShape(4.dp)
            ) {
                Text(text = stringResource(id = R.string.rename))
            }
            OutlinedButton(
                onClick = onSelectionCanceled,
                modifier = Modifier.weight(1f, true),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, colorResource(id = R.color.outlined_button_border))
            ) {
                Text(text = stringResource(id = R.string.cancel))
            }
        }
    }
}

/**
 * The opt-in is required by `stickyHeader`, which is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun RenameDocumentBottomSheetScreen(viewModel: DocumentRenameBottomSheetViewModel, onNewTitleConfirmed: () -> Unit) {
    val documentState by viewModel.document.collectAsStateWithLifecycle()
    val isLoading by viewModel.loading.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // The header is only a spacer, so the list always keeps a gap at its top.
            stickyHeader { Spacer(modifier = Modifier.height(Dimens.contentSpacing)) }
            // Nothing but the spacer is shown until the document flow emits a non-null value.
            documentState?.let {
                item {
                    // Confirm passes the document id and new name to `renameDocument`; errors are
                    // only logged at info level. Cancel calls the same `onNewTitleConfirmed`
                    // callback, so the caller cannot tell a cancel from a confirmed rename.
                    RenameBottomSheetContent(
                        it.title,
                        listOf(it.id),
                        isLoading,
                        { newName ->
                            viewModel.renameDocument(
                                it.id,
                                newName,
                                onNewTitleConfirmed,
                                onError = { code, detailMessage ->
                                    Timber.i("Rename Document Error: $code, $detailMessage")
                                }
                            )
                        },
                        { onNewTitleConfirmed() }
                    )
                }
            }
        }

        // It is declared after the list inside the Box, so it is drawn on top of the content,
        // centred.
        if (isLoading) CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.progress_indicator),
        )
    }
}
