/*
 * Renders the basic-information step of a document upload: a header, a counter chip for previewing
 * the current file when several are uploaded, then a title field and a document-type picker. No
 * state is held here: every value arrives as a parameter, and each user action goes back through a
 * callback, so the caller owns the metadata and the selected type model.
 * DocumentBasicInformationComposeContent passes its callbacks unchanged to DocumentPreviewChip and
 * DocumentBasicInformationContent. Title validation runs through the validator lambda handed to
 * InputFieldWithError.
 */
package ch.klara.ehealth.app.presentation.document.upload

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.shared.ExposedDropdownMenuValueType
import ch.klara.ehealth.app.presentation.view.InputFieldWithError
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.AppTypography
import theme.LabelColor
import theme.Spacing
import theme.VerticalSpacing
import validation.DocumentNameValidator as TextInputValidator
import ch.klara.ehealth.app.domain.model.medatadata.displayName

@Composable
fun DocumentBasicInformationComposeContent(
    uploadDocumentUris: List<Uri>,
    index: Int,
    documentMetadataModel: DocumentMetadataModel,
    type: ValueType,
    valueTypeModel: ValueTypeModel?,
    onTitleChanged: (String) -> Unit,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    openSearch: () -> Unit,
    onPreview: (Uri) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.screenHorizontal)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DocumentUploadStepHeader(
            illustration = DrawableRes.documentUploadHeader,
            title = AppStrings.basicInformationHeadline,
            subtitle = AppStrings.basicInformationDescription
        )
        // The chip appears only when more than one URI is present, so a single document or an
        // empty list shows no counter. When it does appear, index must lie within the list,
        // because the chip reads uploadDocumentUris[index] on click.
        if (uploadDocumentUris.size > 1) {
            DocumentPreviewChip(uploadDocumentUris, index, onPreview)
        }
        Spacer(modifier = Modifier.height(VerticalSpacing.section))
        DocumentBasicInformationContent(
            documentMetadataModel,
            type,
            valueTypeModel,
            onTitleChanged,
            onSelectedChanged,
            openSearch
        )
    }
}

@Composable
fun DocumentBasicInformationContent(
    documentMetadataModel: DocumentMetadataModel,
    type: ValueType,
    valueTypeModel: ValueTypeModel?,
    onTitleChanged: (String) -> Unit,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    openSearch: () -> Unit,
) {
    // The validation message is built from a format string with two resource strings spread into
    // its vararg arguments. It is passed to validate as the second argument, not used as an
    // accessibility description.
    val contentDescription = stringResource(
        AppStrings.titleValidationError, *arrayOf(
            stringResource(AppStrings.titleValidationErrorFirstArg),
            stringResource(AppStrings.titleValidationErrorSecondArg)
        )
    )

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(Spacing.small),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(AppStrings.documentTitleLabel),
                color = LabelColor,
                style = AppTypography.label
            )
            // The field always shows documentMetadataModel.documentTitle and reports edits only
            // through onTitleChanged. It therefore changes only after the caller writes the new
            // title back into the model. A new validator instance is created on every validation
            // call.
            InputFieldWithError(
                documentMetadataModel.documentTitle,
                onValueChange = { onTitleChanged(it) },
                validator = { title -> TextInputValidator().validate(title, contentDescription) }
            )

            Spacer(modifier = Modifier.height(Spacing.small))

            Text(
                text = stringResource(AppStrings.documentTypeLabel),
                color = LabelColor,
                style = AppTypography.label
            )
            // Clearing calls onSelectedChanged with null and the current type, so the caller can
            // drop the selection for that value type. Picking a new value is left entirely to
            // openSearch. displayText is null when no model is selected.
            ExposedDropdownMenuValueType(
                clearSelected = { onSelectedChanged(null, type) },
                openSelection = openSearch,
                valueType = type,
                displayText = valueTypeModel?.displayName
            )
        }
    }
}

// Shows the position of the current document and opens its preview on click.
@Composable
fun DocumentPreviewChip(
    uploadDocumentUris: List<Uri>,
    index: Int,
    onPreview: (Uri) -> Unit
) {
    // The counter is 1-based: with index 0 and three URIs, the format string receives 1 and 3.
    val documentWindowCount = stringResource(
        AppStrings.documentPageCounter,
        *arrayOf(index + 1, uploadDocumentUris.size)
    )
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.clickable {
                // An index outside 0 until size makes this lookup throw IndexOutOfBoundsException
                // when the chip is clicked.
                onPreview(
                    uploadDocumentUris[index]
                )
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = documentWindowCount,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = AppTypography.chip
            )
            Spacer(modifier = Modifier.width(Spacing.small))
            Image(
                painter = painterResource(DrawableRes.iconEye),
                contentDescription = "iconEye"
            )
        }
    }
}
