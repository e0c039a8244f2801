/*
 * Shows a bottom sheet where the user narrows the document list with chips and a start/end date
 * range. All filter state lives in a DocumentListViewModel shared with the list through the
 * navigation graph. The fragment hosts a Compose tree whose screen reads the filter state and
 * sends every change back as a DocumentListEvent. Tapping an Other chip stores the chosen type in
 * the view model and opens a separate search sheet with the current selection; that sheet answers
 * through a fragment result, which the listener set up in onCreate turns into a ValueTypeSelected
 * event. Apply sends ApplyFilters and then closes the sheet, while Clear all only sends
 * ResetFilters.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import base.BaseBottomSheetFragment
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import theme.AppTheme
import databinding.BottomSheetBinding
import java.io.Serializable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.domain.model.document.DocumentState
import ch.klara.ehealth.app.domain.model.medatadata.displayName
import ch.klara.ehealth.app.presentation.utils.compose.dashedBorder
import resources.R.color as AppColors
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppTypography
import theme.ChipTypography
import ch.klara.ehealth.app.R.color as ColorRes
import theme.Corners
import theme.Dimens
import util.DateFormatter

/**
 * Bottom sheet fragment whose visible content is entirely a ComposeView. It bridges Compose
 * callbacks to navigation and fragment results, while the filter data itself stays in the shared
 * view model.
 */
class DocumentFilterSettingComposeBottomSheetFragment : Hilt_DocumentFilterSettingComposeBottomSheetFragment() {

    // Shared with the document list through the navigation graph's back stack entry
    override val viewModel: DocumentListViewModel by hiltNavGraphViewModels(R.id.documentNavGraph)

    /**
     * Inflates the sheet's view binding with attachToRoot false, so the container only supplies
     * layout parameters and the inflated view is not added to it here.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)

    /**
     * Returns a ComposeView rather than the binding's root, so everything the user sees in the
     * sheet is drawn by DocumentFilterScreen inside AppTheme.
     */
    override fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // selectOther receives Any? from the screen and is cast to ValueType before
                    // the search opens; the screen's only call passes ValueType.DOCUMENT_TYPE.
                    // onDismiss goes through the fragment's dismiss, which closes this sheet,
                    // while the view model stays scoped to the navigation graph.
                    DocumentFilterScreen(
                        viewModel = viewModel,
                        selectOther = { valueType ->
                            openValueTypeSearch(valueType as ValueType)
                        },
                        onDismiss = {
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Tells the base bottom sheet not to use full height for this sheet.
     */
    override fun isFullHeight(): Boolean {
        return false
    }

    /**
     * Records the type in the view model before navigating, then hands the search sheet four
     * arguments: the type to search, that several values may be picked, that the search starts
     * from documents, and the values already chosen for that type. For example, with DOCUMENT_TAG
     * and tags [a, b] in the current filter, the list [a, b] is passed along.
     */
    fun openValueTypeSearch(documentValueType: ValueType) {
        viewModel.setSelectedType(documentValueType)
        val bundle = Bundle()
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_SEARCH_TYPE", documentValueType)
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_ALLOW_MULTIPLE_SELECT", true)
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_SEARCH_FROM_DOCUMENT", true)
        // The selection is read from filterState.value at the moment of the tap, not from the
        // collected Compose state.
        bundle.putSerializable(
            "DOCUMENT_VALUE_TYPE_SELECTED_LIST",
            selectedValuesFor(documentValueType, viewModel.filterState.value) as Serializable
        )
        // Navigates with the fragment's NavController to the search sheet destination, using the
        // bundle built above as its arguments.
        findNavController().navigate(
            R.id.documentValueTypeSearchBottomSheetFragment,
            bundle
        )
    }

    /**
     * Maps each value type to the matching list in the filter. DOCUMENT_CULTURE reads language,
     * AUTHOR_ROLE reads authorType and DOCUMENT_SECURITY reads securityLevel. Any other type
     * yields an empty list, and orEmpty also turns a null field into an empty list, so the caller
     * never gets null.
     */
    private fun selectedValuesFor(type: ValueType, value: DocumentFilter): List<*> {
        return when (type) {
            ValueType.DOCUMENT_TYPE -> value.documentType
            ValueType.DOCUMENT_CATEGORY -> value.documentCategory
            ValueType.DOCUMENT_PRACTICE -> value.documentPractice
            ValueType.DOCUMENT_FACILITY -> value.documentFacility
            ValueType.DOCUMENT_CULTURE -> value.language
            ValueType.AUTHOR_ROLE -> value.authorType
            ValueType.DOCUMENT_SECURITY -> value.securityLevel
            ValueType.DOCUMENT_TAG -> value.tags
            else -> emptyList<Any>()
        }.orEmpty()
    }

    /**
     * Registering the listener in onCreate means it exists before the search sheet can publish its
     * result. The Fragment Result API holds the result and delivers it once this fragment is at
     * least started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives the values picked in the value type search sheet
        setFragmentResultListener(
            "DOCUMENT_VALUE_TYPE_SEARCH_RESULT_KEY"
        ) { _, bundle ->
            val type =
                bundle.getSerializable(
                    "DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE"
                ) as? ValueType
            // Both values are read with safe casts. A missing or mismatched type makes type null,
            // and a missing list becomes empty below.
            val model =
                bundle.getSerializable(
                    "DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE_MODEL"
                ) as? List<*>
            // Nothing is sent when the type is absent. Otherwise elements that are not
            // ValueTypeModel are dropped, so a result of [m1, "x", m2] reaches the view model as
            // [m1, m2].
            type?.let {
                viewModel.onUiEvent(
                    DocumentListEvent.ValueTypeSelected(
                        it,
                        model.orEmpty().filterIsInstance<ValueTypeModel>()
                    )
                )
            }
        }
    }
}

/**
 * Renders a titled, wrapping row of filter chips for one value type. Chips keep no state of their
 * own: selection is derived from selectedOptions, and a click reports the code with the inverted
 * flag. The caller therefore decides the new selection, and a chip changes only after
 * selectedOptions does.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DocumentFilterChipGroup(
    title: String,
    onCheckedChanged: (String, Boolean) -> Unit,
    onOtherClick:()->Unit = {},
    options: List<ValueTypeModel>,
    selectedOptions: List<ValueTypeModel>,
    showOther:Boolean = true,
) {
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = Dimens.SPACE_SMALL),
            color = colorResource(ColorRes.TEXT),
            style = AppTypography.TITLE
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.CHIP_SPACING),
            modifier = Modifier.fillMaxWidth(),
        ) {
            options.forEach {
                // Compares by code, not by object equality, so a selected model with the same code
                // but different other fields still marks the chip as selected.
                val selected = selectedOptions.any { selected -> selected.code == it.code }
                FilterChip(
                    selected = selected,
                    onClick = {
                        onCheckedChanged(it.code, !selected)
                    },
                    label = { Text(text = it.displayName, color = colorResource(ColorRes.TEXT), style = ChipTypography.LABEL) },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors()
                        .copy(selectedContainerColor = colorResource(AppColors.CHIP_SELECTED)),
                    border = BorderStroke(1.dp, colorResource(ColorRes.CHIP_BORDER))
                )
            }
            // The Other chip is always last in the row and only shows when showOther is true,
            // which is its default.
            if(showOther){
                FilterOtherChip (onOtherClick)
            }
        }

    }

}

/**
 * Same layout for options that are string resource ids rather than models. Each id maps to a
 * DocumentState, and a click reports that state with the inverted flag.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DocumentFilterChipGroupNonValueTypes (
    title: String,
    onCheckedChanged: (DocumentState,Boolean) -> Unit,
    options: List<Int>,
    selectedOptions: List<*>,
) {
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = Dimens.SPACE_SMALL),
            color = colorResource(ColorRes.TEXT),
            style = AppTypography.TITLE
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.CHIP_SPACING),
            modifier = Modifier.fillMaxWidth(),
        ) {
            options.forEach {
                // Only the UNREAD string id maps to DocumentState.UNREAD; every other id maps to
                // FAVOURITE.
                val documentState = if(it == AppStrings.UNREAD) DocumentState.UNREAD else DocumentState.FAVOURITE
                // Each entry of selectedOptions is cast to DocumentState before it is compared
                // with the chip's state.
                val selected = selectedOptions.any { selected -> selected as DocumentState == documentState }
                FilterChip(
                    selected = selected,
                    onClick = {
                        onCheckedChanged(documentState, !selected)
                    },
                    label = {
                        Text(text = stringResource(it), color = colorResource(ColorRes.TEXT), style = ChipTypography.LABEL)
                    },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors()
                        .copy(selectedContainerColor = colorResource(AppColors.CHIP_SELECTED)),
                    border = BorderStroke(1.dp, colorResource(ColorRes.CHIP_BORDER))
                )
            }
        }

    }

}


/**
 * Shows start and end dates as two read-only fields side by side, each opening its own date picker
 * dialog. Dates come in as already formatted strings, and picked dates go out through the
 * callbacks as dd.MM.yyyy text. This composable stores no date itself, only whether each dialog is
 * open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentFilterDate(
    startDate: String,
    endDate: String,
    onStartDateChanged: (String) ->Unit,
    onEndDateChanged: (String) ->Unit,
) {
    // The visibility flags survive recomposition through remember but not leaving composition, so
    // both dialogs start closed whenever this composable re-enters composition.
    val isShowStartDatePicker = remember {
        mutableStateOf(false)
    }
    val isShowEndDatePicker = remember {
        mutableStateOf(false)
    }
    Column (
        modifier = Modifier.fillMaxWidth()
    ){
        Text(
            text = stringResource(AppStrings.DATE_FILTER),
            color = colorResource(ColorRes.TEXT),
            style = AppTypography.TITLE
        )
        Row (
            modifier = Modifier.fillMaxWidth()
        ){
            // Opens the picker when the read-only field is tapped
            val startInteraction = remember { MutableInteractionSource() }
            // The field is read-only with a no-op onValueChange, so a tap is only visible through
            // its interaction source. The picker opens on Release, after the finger lifts. A press
            // that turns into a scroll emits Cancel instead, so scrolling over the field does not
            // open the picker.
            LaunchedEffect(startInteraction) {
                startInteraction.interactions.collect {
                    if (it is PressInteraction.Release) {
                        isShowStartDatePicker.value = true
                    }
                }
            }
            OutlinedTextField(
                value = startDate,
                onValueChange = {},
                readOnly = true,
                label = { Text(stringResource(AppStrings.START_DATE)) },
                trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                singleLine = true,
                interactionSource = startInteraction,
                shape = RoundedCornerShape(Corners.FIELD),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colorResource(ColorRes.TEXT),
                    unfocusedTextColor = colorResource(ColorRes.TEXT),
                    focusedBorderColor = colorResource(ColorRes.FIELD_BORDER),
                    unfocusedBorderColor = colorResource(ColorRes.FIELD_BORDER)
                ),
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(Dimens.SPACE_SMALL))
            val lastInteraction = remember { MutableInteractionSource() }
            // Same mechanism for the end field. It has its own interaction source, so each field
            // opens only its own dialog.
            LaunchedEffect(lastInteraction) {
                lastInteraction.interactions.collect {
                    if (it is PressInteraction.Release) {
                        isShowEndDatePicker.value = true
                    }
                }
            }
            OutlinedTextField(
                value = endDate,
                onValueChange = {},
                readOnly = true,
                label = { Text(stringResource(AppStrings.END_DATE)) },
                trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                singleLine = true,
                interactionSource = lastInteraction,
                shape = RoundedCornerShape(Corners.FIELD),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colorResource(ColorRes.TEXT),
                    unfocusedTextColor = colorResource(ColorRes.TEXT),
                    focusedBorderColor = colorResource(ColorRes.FIELD_BORDER),
                    unfocusedBorderColor = colorResource(ColorRes.FIELD_BORDER)
                ),
                modifier = Modifier.weight(1f)
            )
        }

    }

    // The picker state is created inside the if, so it leaves composition when the dialog closes
    // and each opening starts with no selected date.
    if (isShowStartDatePicker.value) {
        val datePickerState = rememberDatePickerState()
        // OK stays disabled until a date is picked, so the button cannot confirm an empty
        // selection.
        val confirmEnabled = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
        // Confirming closes the dialog first, then formats the picked millis with DateFormatter as
        // two-digit day, two-digit month and four-digit year separated by dots. Cancelling or
        // dismissing only closes the dialog and leaves startDate unchanged.
        DatePickerDialog(
            onDismissRequest = {
                // Dismiss the dialog when the user clicks outside the dialog or on the back
                // button. If you want to disable that functionality, simply use an empty
                // onDismissRequest.
                isShowStartDatePicker.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        isShowStartDatePicker.value = false
                        datePickerState.selectedDateMillis?.let { onStartDateChanged.invoke(DateFormatter.format(it, "dd.MM.yyyy")) }
                    },
                    enabled = confirmEnabled.value
                ) {
                    Text(stringResource(AppStrings.OK))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        isShowStartDatePicker.value = false
                    }
                ) {
                    Text(stringResource(AppStrings.CANCEL))
                }
            },
            tonalElevation = 0.dp,
            colors = DatePickerDefaults.colors().copy(containerColor = colorResource(ColorRes.DIALOG_BACKGROUND))
        ) {
            // The dialog's content is the picker itself, bound to the state that the OK button
            // reads.
            DatePicker(state = datePickerState)
        }
    }

    // Works like the start dialog, with its own fresh picker state, and reports the picked date
    // through onEndDateChanged.
    if (isShowEndDatePicker.value) {
        val datePickerState = rememberDatePickerState()
        val confirmEnabled = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
        DatePickerDialog(
            onDismissRequest = {
                // Dismiss the dialog when the user clicks outside the dialog or on the back
                // button. If you want to disable that functionality, simply use an empty
                // onDismissRequest.
                isShowEndDatePicker.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        isShowEndDatePicker.value = false
                        datePickerState.selectedDateMillis?.let { onEndDateChanged.invoke(DateFormatter.format(it, "dd.MM.yyyy")) }
                    },
                    enabled = confirmEnabled.value
                ) {
                    Text(stringResource(AppStrings.OK))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        isShowEndDatePicker.value = false
                    }
                ) {
                    Text(stringResource(AppStrings.CANCEL))
                }
            },
            tonalElevation = 0.dp,
            colors = DatePickerDefaults.colors().copy(containerColor = colorResource(ColorRes.DIALOG_BACKGROUND))
        ) {
            DatePicker(state = datePickerState)
        }
    }
}

/**
 * Full content of the sheet. It collects the view model's flows as Compose state, so any filter
 * change made through events re-renders the chips, the dates and the count on the Apply button.
 */
@Composable
fun DocumentFilterScreen(viewModel:DocumentListViewModel , selectOther:(Any?)-> Unit, onDismiss: () -> Unit) {
    val metadataResultState by viewModel.metadataResultState.collectAsState()
    val loadResultState by viewModel.loadResultState.collectAsState()
    val documentFilterState by viewModel.filterState.collectAsState()
    val filterCount by viewModel.documentFilterCount.collectAsState()
    // Connects the LazyColumn's nested scrolling to the View hierarchy hosting the ComposeView, so
    // scrolling the list and dragging the sheet work together.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()

    // Apply sends ApplyFilters before dismissing, so the event reaches the shared view model while
    // the sheet is still open. Clear all keeps the sheet open and only resets the filters.
    Scaffold(
        bottomBar = {
            FilterDocumentActions(
                filterCount = filterCount,
                clearAllFilter = {
                    viewModel.onUiEvent(DocumentListEvent.ResetFilters)
                },
                applyFilter = {
                    viewModel.onUiEvent(DocumentListEvent.ApplyFilters)
                    onDismiss.invoke()
                }
            )

        },
        containerColor = Color.White
    ) { contentPaddings ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.SPACE_MEDIUM,
                    top = contentPaddings.calculateTopPadding(),
                    end = Dimens.SPACE_MEDIUM,
                    bottom = contentPaddings.calculateBottomPadding()
                )
        ) {
            // The surrounding Box adds the Scaffold's top and bottom insets, so the last item is
            // not hidden behind the action bar.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().nestedScroll(nestedScrollInterop),
                verticalArrangement = Arrangement.spacedBy(Dimens.SPACE_MEDIUM),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no options, an empty title and a no-op check handler, this group renders
                // only the Other chip, which opens the search for DOCUMENT_TYPE through
                // selectOther.
                item {
                    DocumentFilterChipGroup(
                        title = "",
                        onCheckedChanged = {_,_-> },
                        onOtherClick = {
                            selectOther.invoke(ValueType.DOCUMENT_TYPE)
                        },
                        options = emptyList(),
                        selectedOptions = emptyList()
                    )
                }

                item { HorizontalDivider() }
                // Null dates in the filter are shown as empty fields. A picked start date is sent
                // as ToggleUpdatedFilter and a picked end date as ToggleExpiredFilter.
                item {
                    DocumentFilterDate(
                        documentFilterState.startDate ?: "",
                        documentFilterState.endDate ?: "",
                        onStartDateChanged = {viewModel.onUiEvent(DocumentListEvent.ToggleUpdatedFilter(it))},
                        onEndDateChanged = {viewModel.onUiEvent(DocumentListEvent.ToggleExpiredFilter(it))},
                    )
                }

            }

        }
    }

}

/**
 * Bottom bar with Clear all on the left and Apply on the right. filterCount is substituted into
 * the APPLY_FILTER string as its format argument.
 */
@Composable
fun FilterDocumentActions(filterCount:Int,clearAllFilter: () -> Unit,applyFilter: () -> Unit) {

    // Padding comes before background in the modifier chain, so the surface color fills only the
    // area inside the padding.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.SPACE_MEDIUM)
            .background(color = colorResource(ColorRes.SURFACE)),
        horizontalArrangement = Arrangement.SpaceBetween
    ){
        TextButton(
            onClick = {clearAllFilter.invoke()}
        ) {
            Text(text=stringResource(AppStrings.CLEAR_ALL))
        }

        Button(
            onClick = {applyFilter.invoke()},
            shape = RoundedCornerShape(Corners.FIELD),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(ColorRes.BUTTON)),
        ) {
            Text(
                text = stringResource(AppStrings.APPLY_FILTER, filterCount),
                color = colorResource(ColorRes.TEXT),
                textAlign = TextAlign.Center,
                style = AppTypography.BUTTON
            )
        }
    }


}

/**
 * Chip that opens the value type search. The AssistChip's own border is turned off, and the
 * dashedBorder modifier draws its outline instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterOtherChip(onOtherClick:()->Unit) {
    AssistChip(
        onClick = onOtherClick,
        label =  { Text(stringResource(AppStrings.OTHER)) },
        modifier = Modifier.dashedBorder(
            1.dp, Corners.CHIP, colorResource(ColorRes.BORDER),
            PaddingValues(vertical = Dimens.SPACE_SMALL)
        ),
        shape = RoundedCornerShape(Dimens.SPACE_MEDIUM),
        border = null
    )
}
