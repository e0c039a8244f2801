/*
 * Renders the document-type step of the upload flow: a scrollable column with the shared step
 * header, then a dropdown that shows the current choice and opens a search, then a list of type
 * suggestions. The caller owns the selection and hears of changes through onSelectedChanged.
 * Picking a suggestion also sends an analytics event before the change is reported.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.shared.ExposedDropdownMenuValueType
import ch.klara.ehealth.app.presentation.document.shared.ValueTypeSuggestions
import ch.klara.ehealth.core.analytics.AnalyticService

import theme.Gaps
import theme.Spacing

import analytics.AnalyticsEvents

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

/**
 * Unlike the security-level step, no back action is passed to the header, and the horizontal
 * padding uses Spacing.content.
 */
@Composable
fun DocumentTypeComposeContent(
    suggestions: List<ValueTypeModel>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    selected: ValueTypeModel?,
    openSearch: () -> Unit,
    firebaseAnalytics: AnalyticService,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.content)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Gaps.section)
    ) {
        DocumentUploadStepHeader(
            DrawableRes.uploadDocument,
            AppStrings.documentTypeTitle,
            AppStrings.documentTypeDescription
        )
        DocumentTypeSelectionContent(
            suggestions = suggestions,
            onSelectedChanged = onSelectedChanged,
            type = type,
            selected = selected,
            openSearch = openSearch,
            firebaseAnalytics = firebaseAnalytics
        )
    }
}

@Composable
fun DocumentTypeSelectionContent(
    suggestions: List<ValueTypeModel>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    selected: ValueTypeModel?,
    openSearch: () -> Unit,
    firebaseAnalytics: AnalyticService
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(Spacing.content),
        ) {
            // The first argument clears the selection for this step's type. The field shows the
            // displayName of selected, or null when nothing is chosen.
            ExposedDropdownMenuValueType(
                { onSelectedChanged(null, type) },
                openSearch,
                type,
                selected?.displayName
            )
            // This call leaves out the trailing Boolean that the security-level step passes, so
            // the default of ValueTypeSuggestions for it applies here.
            ValueTypeSuggestions(
                suggestions,
                { valueType, valueTypeEnum, isSelected ->
                    if (isSelected) {
                        // Only selections are tracked, never deselections. The event carries the
                        // picked model's code under selected_type_category_from_list and is sent
                        // before onSelectedChanged runs.
                        firebaseAnalytics.sendEvent(
                            AnalyticsEvents.WizardEvent(
                                eventName = "eh_document_upload_wizard",
                                params = mapOf("selected_type_category_from_list" to valueType.code)
                            )
                        )
                        onSelectedChanged.invoke(valueType, valueTypeEnum)
                    } else {
                        // Deselecting reports null with the event's own value type rather than the
                        // type parameter.
                        onSelectedChanged.invoke(null, valueTypeEnum)
                    }
                },
                type,
                selected,
            )
        }
    }
}
