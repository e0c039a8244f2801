/*
 * Renders the security-level step of the document upload flow: a scrollable column with the shared
 * step header above a centred list of value-type suggestions. The caller owns the selection. Taps
 * are reported through onSelectedChanged, which gets the tapped model when it becomes selected and
 * null when it is deselected.
 */
package ch.klara.ehealth.app.presentation.document.upload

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
import ch.klara.ehealth.app.presentation.document.shared.ValueTypeSuggestions

import theme.Gaps
import theme.Spacing

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

/**
 * Outer layout of the step. onBack defaults to null and is passed unchanged to the header, so
 * callers without a back action can leave it out.
 */
@Composable
fun DocumentSecurityLevelComposeContent(
    suggestions: List<ValueTypeModel>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    selected: ValueTypeModel?,
    openSearch: () -> Unit,
    onBack: (() -> Unit)? = null
) {
    // Padding and vertical scrolling apply to the whole column, so the header scrolls together
    // with the suggestions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.screenHorizontal)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Gaps.section)
    ) {
        DocumentUploadStepHeader(
            DrawableRes.uploadDocument,
            AppStrings.securityLevelTitle,
            AppStrings.securityLevelDescription,
            onBack
        )
        DocumentSecurityLevelSelectionContent(
            suggestions = suggestions,
            onSelectedChanged = onSelectedChanged,
            type = type,
            selected = selected,
            openSearch = openSearch
        )
    }
}

/**
 * Holds no state of its own: the shown choice comes only from selected, so the list changes only
 * after the caller passes the new value back in.
 */
@Composable
fun DocumentSecurityLevelSelectionContent(
    suggestions: List<ValueTypeModel>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    selected: ValueTypeModel?,
    openSearch: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(Spacing.content),
        ) {
            // The lambda turns the three-argument suggestion event into the two-argument
            // onSelectedChanged, using isSelected to decide between the model and null.
            ValueTypeSuggestions(
                suggestions,
                { valueType, valueTypeEnum, isSelected ->
                    if (isSelected) {
                        onSelectedChanged(valueType, valueTypeEnum)
                    } else {
                        // An event with isSelected false becomes onSelectedChanged(null,
                        // valueTypeEnum), which clears the choice in the caller while keeping the
                        // value type of the event.
                        onSelectedChanged(null, valueTypeEnum)
                    }
                },
                type,
                selected,
                true,
            )
        }
    }
}
