/*
 * Builds one scrollable step of the document upload flow, in which a value of a given ValueType is
 * shown and changed through a dropdown. DocumentAuthorOtherComposeContent lays out the step header
 * above DocumentAuthorOtherContent and hands its arguments straight through. The step holds no
 * state of its own: the caller supplies the current model and receives changes through the
 * onSelectedChanged and openSearch callbacks.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.domain.model.medatadata.displayName
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.shared.ExposedDropdownMenuValueType

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

import theme.EhealthThemeColors
import theme.EhealthThemeDimensions
import theme.EhealthThemeSpacing
import theme.EhealthThemeTypography

@Composable
fun DocumentAuthorOtherComposeContent(
    suggestions: List<Any>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    valueTypeModel: ValueTypeModel?,
    openSearch: () -> Unit,
) {
    // verticalScroll lets the whole step scroll once the header and dropdown are taller than the
    // screen, and spacedBy keeps a fixed gap between the two.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = EhealthThemeSpacing.large)
        .verticalScroll(
            rememberScrollState()
        ),
        verticalArrangement = Arrangement.spacedBy(EhealthThemeDimensions.contentSpacing)
    ) {
        DocumentUploadStepHeader(
            DrawableRes.vector_tray_partial_download,
            AppStrings.document_upload_add_author_header,
            AppStrings.document_upload_add_type_of_body_part_info
        )

        // Every argument is forwarded unchanged, so the caller must redraw with a new
        // valueTypeModel before the dropdown shows a different value.
        DocumentAuthorOtherContent(
            suggestions = suggestions,
            onSelectedChanged = onSelectedChanged,
            type = type,
            valueTypeModel = valueTypeModel,
            openSearch = openSearch
        )
    }
}

@Composable
fun DocumentAuthorOtherContent(
    suggestions: List<Any>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    valueTypeModel: ValueTypeModel?,
    openSearch: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Aligned to the centre of a full-width Box, this column is centred horizontally whenever
        // it is narrower than the screen.
        Column(modifier = Modifier.align(Alignment.Center)) {
            Text(
                text = stringResource(AppStrings.document_upload_type_of_body_part_text),
                color = EhealthThemeColors.clientPrimary,
                style = EhealthThemeTypography.body2
            )

            // The first callback reports a null model for the current type, and the displayed text
            // is null while valueTypeModel is null.
            ExposedDropdownMenuValueType(
                { onSelectedChanged(null, type) },
                {
                    openSearch()
                },
                type,
                valueTypeModel?.displayName,
            )
        }
    }
}
