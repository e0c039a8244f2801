/*
 * Shows the vaccination filter as a Compose screen inside a bottom sheet fragment, with one filter
 * section per composable below. The fragment gets a view model scoped to the vaccination
 * navigation graph and hands it to VaccinationFilterScreen. The screen collects the view model's
 * pending filter and show-only options, and passes plain values and callbacks down to the section
 * composables. Every user change goes back as a DocumentListAction through viewModel.onEvent, so
 * the screen keeps no filter state of its own. Only the two date dialogs keep local state. Apply
 * sends FilterApplied and then closes the sheet.
 */
package ch.klara.ehealth.app.presentation.vaccination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import base.BaseBottomSheetFragment
import theme.AppTheme
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.R.id as NavigationIds
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.presentation.document.listdocument.SortingRow
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import java.util.Calendar
import resources.AppColors
import ch.klara.ehealth.app.R.string as AppStrings
import theme.BodyTextStyles
import theme.HeaderTextStyles
import theme.HeadingColor
import theme.OutlineColor
import theme.PrimaryColor
import theme.Radius
import theme.Spacing
import theme.SurfaceColor
import theme.TextHint
import theme.TextPrimary
import theme.TextSecondary
import theme.TitleTextStyles
import util.DateFormatter

class VaccinationFilterComposeBottomSheet : Hilt_VaccinationFilterComposeBottomSheet() {

    /**
     * Scoped to the vaccination_graph back stack entry instead of this fragment, so the same
     * instance and its pending filter are shared with any other destination of that graph that
     * asks for it the same way, and it outlives this sheet.
     */
    override val viewModel: VaccinationListViewModel by hiltNavGraphViewModels(
        NavigationIds.vaccination_graph,
    )

    override fun isSkipCollapsed(): Boolean = true

    override fun provideViewModel(): VaccinationListViewModel = viewModel

    /**
     * attachToParent is false, so the container only supplies layout parameters and the inflated
     * view is not added to it here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    /**
     * Needs an attached fragment because of requireContext. The content is themed by AppTheme, and
     * onDismiss closes the sheet through the fragment's dismiss().
     */
    override fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    VaccinationFilterScreen(
                        viewModel = viewModel,
                        onDismiss = { dismiss() },
                    )
                }
            }
        }
    }
}

/**
 * Lays out two buttons that each take half of the row width through weight 1f. The clear button is
 * text-only and the apply button is filled with PrimaryColor. Both callbacks are called as they
 * are, with no state kept here.
 */
@Composable
fun FilterVaccinationActions(
    clearAllFilter: () -> Unit,
    applyFilter: () -> Unit
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium)
    ) {
        TextButton(
            onClick = {
                clearAllFilter()
            },
            modifier = Modifier.weight(1f)
        ) {
            Text(stringResource(AppStrings.clearButton))
        }
        Button(
            onClick = {
                applyFilter()
            },
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(Radius.medium),
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            Text(stringResource(AppStrings.applyButton))
        }
    }

}

/**
 * Stateless multi-select chips: a chip's selected look comes only from selectedOptions, and a tap
 * reports the opposite of that. For example, with options [A, B] and selectedOptions [B], tapping
 * A reports (A, true) and tapping B reports (B, false). A chip changes only after the caller
 * passes in an updated selectedOptions.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VaccinationFilterChipShowOnly(
    title: String,
    onCheckedChanged: (option: VaccinationShowOnly, checked: Boolean) -> Unit,
    options: List<VaccinationShowOnly>,
    selectedOptions: List<VaccinationShowOnly>
) {

    Column {
        Text(
            title,
            modifier = Modifier.padding(vertical = Spacing.small),
            color = TextPrimary,
            style = TitleTextStyles.medium
        )
        // Chips that do not fit the width wrap onto a new line, spaced by Spacing.chipGap.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.chipGap)
        ) {

            options.forEach { option ->
                val isSelected = selectedOptions.contains(option)
                FilterChip(
                    selected = isSelected,
                    onClick = { onCheckedChanged(option, !isSelected) },
                    label = {
                        Text(
                            stringResource(option.resId),
                            color = TextPrimary,
                            style = BodyTextStyles.medium
                        )
                    },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors().copy(
                        selectedContainerColor = colorResource(AppColors.chipSelected)
                    ),
                    border = BorderStroke(1.dp, OutlineColor)
                )
            }

        }
    }

}

/**
 * Adds a title to SortingRow and forwards every sorting it reports with checked always set to
 * true, so this callback never reports a deselection.
 */
@Composable
fun VaccinationFilterChipSortBy(
    title: String,
    onCheckedChanged: (option: DocumentSorting, checked: Boolean) -> Unit,
    selectedOption: DocumentSorting
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            title,
            modifier = Modifier.padding(vertical = Spacing.small),
            color = TextPrimary,
            style = TitleTextStyles.medium
        )
        SortingRow(selectedOption) { sorting ->
            onCheckedChanged(sorting, true)
        }
    }

}

/**
 * Takes the dates as strings that are already formatted and reports picked dates as epoch millis.
 * Two remembered flags decide which date dialog is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VaccinationFilterDate(
    startDate: String,
    endDate: String,
    onStartDateChanged: (dateInLong: Long) -> Unit,
    onEndDateChanged: (dateInLong: Long) -> Unit
) {
    val showStartDatePicker = remember { mutableStateOf(false) }
    val showEndDatePicker = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(AppStrings.dateFilterTitle),
            color = TextPrimary,
            style = TitleTextStyles.medium
        )

        Row(modifier = Modifier.fillMaxWidth()) {
            // Read-only with a no-op onValueChange, so the text shown is only what the caller
            // passes in as startDate.
            OutlinedTextField(
                modifier = Modifier.weight(1f),
                value = startDate,
                onValueChange = {},
                readOnly = true,
                label = { Text(stringResource(AppStrings.startDate)) },
                trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                singleLine = true,
                // The field is read-only; a tap on it opens the date picker
                interactionSource = remember { MutableInteractionSource() }
                    .also { interactionSource ->
                        LaunchedEffect(interactionSource) {
                            // Collection runs for as long as the LaunchedEffect, which is keyed on
                            // the remembered source. It therefore starts once and is cancelled
                            // when the field leaves composition.
                            interactionSource.interactions.collect {
                                // Only a Release opens the picker. A press that ends as a cancel,
                                // for example when the finger drags away, does not.
                                if (it is PressInteraction.Release) {
                                    showStartDatePicker.value = true
                                }
                            }
                        }
                    },
                shape = RoundedCornerShape(4.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = TextPrimary,
                    unfocusedTextColor = TextSecondary,
                    focusedLabelColor = TextPrimary,
                    unfocusedLabelColor = TextHint
                )
            )

            Spacer(modifier = Modifier.size(Spacing.small))

            OutlinedTextField(
                modifier = Modifier.weight(1f),
                value = endDate,
                onValueChange = {},
                readOnly = true,
                label = { Text(stringResource(AppStrings.endDate)) },
                trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                singleLine = true,
                interactionSource = remember { MutableInteractionSource() }
                    .also { interactionSource ->
                        LaunchedEffect(interactionSource) {
                            // Same as the start field, but it sets the end flag.
                            interactionSource.interactions.collect {
                                if (it is PressInteraction.Release) {
                                    showEndDatePicker.value = true
                                }
                            }
                        }
                    },
                shape = RoundedCornerShape(Radius.medium),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = TextPrimary,
                    unfocusedTextColor = TextSecondary,
                    focusedLabelColor = TextPrimary,
                    unfocusedLabelColor = TextHint
                )
            )
        }
    }

    // The dialog is composed only while the flag is true. The picker state is created inside this
    // branch, so it is dropped when the dialog closes. Each opening therefore starts with no
    // selected date and does not show the current startDate.
    if (showStartDatePicker.value) {
        val startDatePickerState = rememberDatePickerState()
        val confirmEnabled = remember {
            // derivedStateOf recomputes only when selectedDateMillis changes, which keeps confirm
            // disabled until a date is picked.
            derivedStateOf { startDatePickerState.selectedDateMillis != null }
        }
        // A dismiss request, such as a tap outside or back, closes the dialog without reporting a
        // date.
        DatePickerDialog(
            onDismissRequest = { showStartDatePicker.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showStartDatePicker.value = false
                        startDatePickerState.selectedDateMillis?.let { onStartDateChanged(it) }
                    },
                    enabled = confirmEnabled.value
                ) {
                    Text(stringResource(AppStrings.confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { showStartDatePicker.value = false }) {
                    Text(stringResource(AppStrings.dismiss))
                }
            },
            tonalElevation = 0.dp,
            colors = DatePickerDefaults.colors().copy(containerColor = SurfaceColor)
        ) {
            DatePicker(
                state = startDatePickerState,
            )
        }
    }

    // Mirrors the start dialog and reports through onEndDateChanged.
    if (showEndDatePicker.value) {
        val endDatePickerState = rememberDatePickerState()
        val confirmEnabled = remember {
            derivedStateOf { endDatePickerState.selectedDateMillis != null }
        }
        DatePickerDialog(
            onDismissRequest = { showEndDatePicker.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showEndDatePicker.value = false
                        endDatePickerState.selectedDateMillis?.let { onEndDateChanged(it) }
                    },
                    enabled = confirmEnabled.value
                ) {
                    Text(stringResource(AppStrings.confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { showEndDatePicker.value = false }) {
                    Text(stringResource(AppStrings.dismiss))
                }
            },
            tonalElevation = 0.dp,
            colors = DatePickerDefaults.colors().copy(containerColor = SurfaceColor)
        ) {
            DatePicker(
                state = endDatePickerState
            )
        }
    }
}

/**
 * Collects the view model's state, builds each filter section from it and turns every section
 * callback into a DocumentListAction.
 */
@Composable
fun VaccinationFilterScreen(
    viewModel: VaccinationListViewModel,
    onDismiss: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.medium)
    ) {
        // Every control reads from filterState and writes only through viewModel.onEvent. The
        // screen therefore changes only when pendingFilterFlow emits a new value.
        val filterState by viewModel.pendingFilterFlow.collectAsState()
        val showOnlyOptions by viewModel.showOnlyOptionsFlow.collectAsState()
        // The builder is remembered across recompositions. It sets an arrow size of 10, padding of
        // 12 and a corner radius of 8, and the tooltip dismisses when clicked.
        val balloonBuilder = rememberBalloonBuilder {
            setArrowSize(10)
            setPadding(12)
            setCornerRadius(8f)
            setDismissWhenClicked(true)
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The factory runs once to create a classic Material drag handle view, which is hosted
            // inside the Compose layout.
            AndroidView(
                factory = { context -> BottomSheetDragHandleView(context) },
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                stringResource(AppStrings.filterTitle),
                modifier = Modifier.fillMaxWidth(),
                color = HeadingColor,
                textAlign = TextAlign.Center,
                style = HeaderTextStyles.large
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    stringResource(AppStrings.statusSectionTitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextPrimary,
                    style = TitleTextStyles.medium
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The balloon is anchored to the label-and-icon row, and its tooltip text is
                    // the hint for the show-inactive option.
                    Balloon(
                        modifier = Modifier.weight(1f),
                        builder = balloonBuilder,
                        balloonContent = {
                            Text(stringResource(AppStrings.showInactiveHint))
                        }
                    ) { balloonWindow ->
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(AppStrings.showInactive),
                                color = TextPrimary,
                                style = BodyTextStyles.medium
                            )
                            // Shows the tooltip above the anchor. The balloon builder makes it
                            // close again when it is clicked.
                            IconButton(onClick = { balloonWindow.showAlignTop() }) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        }
                    }
                    // Bound to doNotShowInactiveRecord, so the switch moves only after the view
                    // model emits a filter with the new value.
                    Switch(
                        checked = filterState.doNotShowInactiveRecord,
                        onCheckedChange = { checked ->
                            viewModel.onEvent(DocumentListAction.DoNotShowInactiveChanged(checked))
                        },
                        colors = SwitchDefaults.colors().copy(
                            checkedThumbColor = SurfaceColor,
                            checkedTrackColor = PrimaryColor
                        )
                    )
                }
            }
            VaccinationFilterChipSortBy(
                title = stringResource(AppStrings.sortBy),
                onCheckedChanged = { sorting, _ ->
                    viewModel.onEvent(DocumentListAction.SortChanged(sorting, false))
                },
                selectedOption = filterState.sortBy
            )
            // A date of zero or less means no date and is shown as an empty field. A positive
            // value is read through Calendar in the default time zone and formatted as dd.MM.yyyy.
            // A startDate of 0 therefore leaves the start field blank.
            VaccinationFilterDate(
                startDate = if (filterState.startDate <= 0L) {
                    ""
                } else {
                    DateFormatter.format(
                        Calendar.getInstance().apply { timeInMillis = filterState.startDate },
                        "dd.MM.yyyy"
                    )
                },
                endDate = if (filterState.endDate <= 0L) {
                    ""
                } else {
                    DateFormatter.format(
                        Calendar.getInstance().apply { timeInMillis = filterState.endDate },
                        "dd.MM.yyyy"
                    )
                },
                onStartDateChanged = { viewModel.onEvent(DocumentListAction.StartDateChanged(it)) },
                onEndDateChanged = { viewModel.onEvent(DocumentListAction.EndDateChanged(it)) }
            )

            // The available options come from showOnlyOptionsFlow and the selected ones from
            // filterState.showOnlys. Each toggle is forwarded together with its new checked value.
            VaccinationFilterChipShowOnly(
                title = stringResource(AppStrings.showOnly),
                onCheckedChanged = { option, isChecked ->
                    viewModel.onEvent(
                        DocumentListAction.ShowOnlyChanged(
                            option,
                            isChecked
                        )
                    )
                },
                options = showOnlyOptions,
                selectedOptions = filterState.showOnlys
            )
            // Clear sends FilterReset and leaves the sheet open. Apply sends FilterApplied before
            // onDismiss, so the event is dispatched before the sheet closes.
            FilterVaccinationActions(
                clearAllFilter = {
                    viewModel.onEvent(DocumentListAction.FilterReset)
                },
                applyFilter = {
                    viewModel.onEvent(DocumentListAction.FilterApplied)
                    onDismiss.invoke()
                }
            )
        }
    }
}
