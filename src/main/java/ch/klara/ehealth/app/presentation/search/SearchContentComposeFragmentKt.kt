/*
 * Builds the document search screen in Compose: a search field in the bottom bar, a horizontal row
 * of filter chips, the result list, a loading spinner, and two bottom sheets that edit the
 * confidentiality and created-date filters. SearchContentScreen collects every value from
 * SearchContentViewModel's lifecycle-aware flows and passes plain values down to stateless
 * composables. User actions come back up as lambdas that call the view model's setters, or go out
 * through requestOptionsPicker for filters this screen does not edit itself. The screen keeps only
 * two local flags, which choose whether each bottom sheet is shown. getSearchOptionLabel turns the
 * current SearchData into chip text, and the header bar also reuses that text to decide whether a
 * chip looks selected.
 */
package ch.klara.ehealth.app.presentation.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.domain.model.medatadata.displayName
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentThumbnail
import resources.R
import theme.AccentColor
import theme.AppCorners
import theme.AppSizes
import theme.AppSpacing
import theme.AppTextStyles
import theme.BackgroundColor
import theme.BadgeColor
import theme.BorderColor
import theme.BrandPalette
import theme.HighlightColor
import theme.LabelTextStyles
import theme.TextPrimary
import theme.TextSecondary
import theme.ThumbnailBackground
import theme.TitleTextStyles

/**
 * Stateless search input row: the caller owns the text and gets every edit through
 * onSearchChanged, so the field shows only what the caller passes back in searchText.
 */
@Composable
fun ContentSearchBar(
    searchText: String,
    onDismiss: () -> Unit,
    onSearchChanged: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.medium)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back arrow only forwards to onDismiss; it does not clear the text first.
            IconButton(onClick = { onDismiss() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            OutlinedTextField(
                value = searchText,
                onValueChange = { onSearchChanged(it) },
                modifier = Modifier.weight(1f),
                textStyle = AppTextStyles.input,
                placeholder = { Text(text = stringResource(android.R.string.search_go)) },
                leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                trailingIcon = {
                    if (searchText.isNotEmpty()) {
                        // Clearing goes through the same onSearchChanged path as typing, with an
                        // empty string. The clear button shows only while searchText is not empty,
                        // so it cannot send "" twice in a row from this button.
                        IconButton(onClick = { onSearchChanged("") }) {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                keyboardOptions = KeyboardOptions.Default,
                shape = RoundedCornerShape(AppCorners.medium),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = TextPrimary,
                    focusedBorderColor = TextSecondary,
                    unfocusedBorderColor = TextSecondary
                )
            )
        }
    }
}

/**
 * Draws text in iconColor and bolds the first case-insensitive match of highlight in
 * iconTextColor. Example: text "Blood Test", highlight "test" gives index 6 and endIndex 10, so
 * "Test" is styled. Later matches are not styled.
 */
@Composable
fun HighlightedText(
    text: String,
    highlight: String,
    iconColor: Color,
    iconTextColor: Color,
    textStyle: TextStyle
) {
    val annotated = buildAnnotatedString {
        // When highlight is empty, indexOf returns 0, so a zero-length range 0..0 is styled and
        // nothing changes visually. When there is no match it returns -1, and the guard below
        // skips styling.
        val index = text.indexOf(highlight, ignoreCase = true)
        // Computed before the -1 check, but it is used only inside the guarded branch, so a
        // negative value is never passed to addStyle.
        val endIndex = index + highlight.length
        append(text)
        if (index != -1) {
            addStyle(SpanStyle(color = iconTextColor, fontWeight = FontWeight.Bold), index, endIndex)
        }
    }
    // The color argument is the base color for unstyled characters; the span color overrides it
    // only inside the matched range.
    Text(text = annotated, color = iconColor, style = textStyle)
}

/**
 * Horizontal chip row: a leading free-text chip, then one chip per active SearchOption. Taps and
 * clear icons are reported through callbacks; this composable changes no state itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchContentHeaderBar(
    options: List<SearchOption>,
    searchData: SearchData,
    onClearSearchData: () -> Unit,
    onRequestChanged: (SearchData) -> Unit,
    onSearchOptionRequestChanged: (SearchOption, SearchData) -> Unit,
    onSearchOptionRequestClear: (SearchOption) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppSpacing.headerTop, bottom = AppSpacing.medium),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.chipGap)
    ) {
        item {
            // Looks selected whenever the current data is a DocumentSearch. Tapping re-sends the
            // current searchData unchanged to onRequestChanged. The clear icon has its own
            // clickable, so tapping it calls onClearSearchData without also firing the chip's
            // onClick.
            FilterChip(
                selected = searchData is SearchData.DocumentSearch,
                onClick = { onRequestChanged(searchData) },
                label = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = null,
                        modifier = Modifier.clickable { onClearSearchData() }
                    )
                }
            )
        }
        // Each option gets its own lazy item in list order. With no keys, items are tracked by
        // position.
        options.forEach { option ->
            item {
                val context = LocalContext.current
                // Reads the context inside the item because getSearchOptionLabel resolves string
                // resources and needs it.
                val label = getSearchOptionLabel(context, option, searchData)
                // A chip counts as selected when its computed label differs from the option's
                // plain resource label, which happens only when getSearchOptionLabel found a
                // filter value for it. Example: no confidentiality levels gives the plain label
                // (unselected); one level gives that level's displayName (selected).
                FilterChip(
                    selected = label != context.getString(option.label),
                    onClick = { onSearchOptionRequestChanged(option, searchData) },
                    label = { Text(text = label) },
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier.clickable { onSearchOptionRequestClear(option) }
                        )
                    }
                )
            }
        }
    }
}

/**
 * Screen root. It collects the view model's flows and routes chip taps. CONFIDENTIAL_LEVEL and
 * CREATED_DATE open local bottom sheets; every other option goes to requestOptionsPicker for the
 * caller to handle.
 */
@Composable
fun SearchContentScreen(
    modifier: Modifier = Modifier,
    requestDismiss: () -> Unit,
    requestOptionsPicker: (SearchOption) -> Unit,
    openPreview: (DocumentModel) -> Unit,
    viewModel: SearchContentViewModel
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so these
    // values stay frozen while the screen is in the background.
    val searchOptions by viewModel.activeOptions.collectAsStateWithLifecycle()
    val searchData by viewModel.searchData.collectAsStateWithLifecycle()
    val searchText by viewModel.searchText.collectAsStateWithLifecycle()
    val searchResult by viewModel.searchResult.collectAsStateWithLifecycle()
    val confidentialLevels by viewModel.confidentialLevels.collectAsStateWithLifecycle()
    // Only the loading flag of this state is read below, to show the spinner.
    val loadingState by viewModel.searchDocumentsState.collectAsStateWithLifecycle()
    // Membership in readDocuments and favoriteDocuments is tested with `in`, which relies on
    // DocumentModel equality to match result items.
    val readDocuments by viewModel.readDocuments.collectAsStateWithLifecycle()
    val favoriteDocuments by viewModel.favoriteDocuments.collectAsStateWithLifecycle()

    // Sheet visibility is local UI state that survives recomposition but not leaving composition.
    // It never reaches the view model; each sheet clears its own flag through onDismiss.
    var isListConfidentialVisible by remember { mutableStateOf(false) }
    var isListCreatedOnVisible by remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            ContentSearchBar(
                searchText = searchText,
                onDismiss = requestDismiss,
                onSearchChanged = { viewModel.setSearchText(it) }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = AppSpacing.medium)
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    SearchContentHeaderBar(
                        options = searchOptions,
                        searchData = searchData,
                        onClearSearchData = { viewModel.clearSearchData() },
                        onRequestChanged = { viewModel.updateSearchData(it) },
                        onSearchOptionRequestChanged = { option, _ ->
                            when (option) {
                                // The SearchData argument is ignored here; both sheets read the
                                // current searchData when they compose.
                                SearchOption.CONFIDENTIAL_LEVEL -> {
                                    isListConfidentialVisible = true
                                }
                                SearchOption.CREATED_DATE -> {
                                    isListCreatedOnVisible = true
                                }
                                else -> {
                                    // Options without a local sheet are delegated, so new
                                    // SearchOption values land here by default.
                                    requestOptionsPicker(option)
                                }
                            }
                        },
                        onSearchOptionRequestClear = { viewModel.clearSearchOption(it) }
                    )
                }
                // One row per result document. The current searchText is passed so each title
                // highlights what the user typed.
                items(searchResult.documents) { document ->
                    SearchDocumentItem(
                        searchText = searchText,
                        document = document,
                        isPreviewVisible = document in readDocuments,
                        isFavorite = document in favoriteDocuments,
                        openPreview = openPreview
                    )
                }
            }
            // Declared after the LazyColumn inside the same Box, so the spinner draws on top of
            // the list, centered.
            if (loadingState.loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = AccentColor
                )
            }
            // searchData is a delegated `by` property, so Kotlin cannot smart-cast it after the
            // `is` check; that is why an explicit cast follows.
            if (isListConfidentialVisible) {
                // Any state other than DocumentSearch, or a null securityLevel, counts as nothing
                // selected.
                val selected = if (searchData is SearchData.DocumentSearch) {
                    (searchData as SearchData.DocumentSearch).filter.securityLevel ?: emptyList()
                } else {
                    emptyList()
                }
                // Each toggle sends the whole new list, built from the current selection. Example:
                // selected [A], tapping B gives [A, B]; tapping A again gives [B]. Because
                // isChecked is true only for values not yet selected, adding never duplicates a
                // value.
                SearchDocumentConfidentialBottomSheet(
                    values = confidentialLevels,
                    selected = selected,
                    onCheckedChanged = { value, isChecked ->
                        viewModel.setSecurityLevels(if (isChecked) selected + value else selected - value)
                    },
                    onDismiss = { isListConfidentialVisible = false }
                )
            }
            // Start and end dates are read separately, with null standing for "not set" both when
            // no DocumentSearch exists and when the filter field is empty.
            if (isListCreatedOnVisible) {
                val startDate = if (searchData is SearchData.DocumentSearch) {
                    (searchData as SearchData.DocumentSearch).filter.startDate
                } else {
                    null
                }
                val endDate = if (searchData is SearchData.DocumentSearch) {
                    (searchData as SearchData.DocumentSearch).filter.endDate
                } else {
                    null
                }
                // The sheet shows the existing dates as strings but reports picks as epoch
                // milliseconds; the view model receives the Long.
                SearchDocumentCreatedOnBottomSheet(
                    startDate = startDate,
                    endDate = endDate,
                    onStartDateChanged = { viewModel.setStartDate(it) },
                    onEndDateChanged = { viewModel.setEndDate(it) },
                    onDismiss = { isListCreatedOnVisible = false }
                )
            }
        }
    }
}

/**
 * Sheet listing every confidentiality value as a toggle chip. It holds no selection of its own;
 * checked state comes entirely from `selected`, so a chip only flips once the caller recomposes
 * with the new list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchDocumentConfidentialBottomSheet(
    values: List<ValueTypeModel>,
    selected: List<ValueTypeModel>,
    onCheckedChanged: (ValueTypeModel, Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        Column(
            modifier = Modifier
                .background(BackgroundColor)
                .fillMaxWidth()
                .padding(AppSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.eh_search_confidential_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TitleTextStyles.sheetTitle
            )
            Spacer(modifier = Modifier.height(AppSpacing.small))
            // contains uses ValueTypeModel equality, so selected entries must equal entries in
            // values to show as checked.
            values.forEach { filter ->
                val isSelected = selected.contains(filter)
                // onClick passes the opposite of the current state, so the callback receives the
                // desired new state, not the old one. RoundedCornerShape(50) is a percentage,
                // which gives pill-shaped ends; each chip spans 80% of the sheet width.
                FilterChip(
                    selected = isSelected,
                    onClick = { onCheckedChanged(filter, !isSelected) },
                    label = { Text(text = filter.displayName) },
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .height(AppSizes.chipHeight),
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors().copy(
                        selectedContainerColor = BrandPalette.primary
                    )
                )
            }
            Spacer(modifier = Modifier.height(AppSpacing.large))
        }
    }
}

/**
 * Sheet with two read-only "from" and "until" fields; tapping either opens a Material3 date picker
 * dialog. Picked dates are reported through the Long callbacks, and the fields show whatever
 * strings the caller passes back in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchDocumentCreatedOnBottomSheet(
    startDate: String?,
    endDate: String?,
    onStartDateChanged: (Long) -> Unit,
    onEndDateChanged: (Long) -> Unit,
    onDismiss: () -> Unit
) {
    // These flags are remembered inside the sheet, so they reset to closed whenever the sheet
    // leaves composition.
    var isShowDateStartPicker by remember { mutableStateOf(false) }
    var isShowDateEndPicker by remember { mutableStateOf(false) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        Column(
            modifier = Modifier
                .background(BackgroundColor)
                .fillMaxWidth()
                .padding(AppSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.eh_search_created_on_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TitleTextStyles.sheetTitle
            )
            Spacer(modifier = Modifier.height(AppSpacing.small))

            Text(
                text = stringResource(R.string.eh_search_created_on_label),
                modifier = Modifier.fillMaxWidth(),
                style = LabelTextStyles.fieldLabel
            )

            Row(modifier = Modifier.fillMaxWidth()) {
                OutlinedTextField(
                    value = startDate ?: "",
                    onValueChange = {},
                    modifier = Modifier.weight(1f),
                    readOnly = true,
                    label = { Text(text = stringResource(R.string.eh_vaccination_lb_from)) },
                    trailingIcon = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) },
                    singleLine = true,
                    // The read-only field opens the date picker when tapped
                    interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
                        LaunchedEffect(interactionSource) {
                            // A read-only text field does not act on taps, so the press stream is
                            // watched instead. Only Release, which ends a completed tap, opens the
                            // picker; a press that is cancelled by dragging away emits Cancel and
                            // is ignored. LaunchedEffect is keyed on the remembered source, so one
                            // collector runs for the field's lifetime.
                            interactionSource.interactions.collect {
                                if (it is PressInteraction.Release) {
                                    isShowDateStartPicker = true
                                }
                            }
                        }
                    },
                    shape = RoundedCornerShape(AppCorners.medium),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = TextPrimary,
                        unfocusedTextColor = TextPrimary,
                        focusedBorderColor = BorderColor,
                        unfocusedBorderColor = BorderColor
                    )
                )
                Spacer(modifier = Modifier.width(AppSpacing.small))
                // Mirrors the start field, but it drives the end picker flag and calls
                // onEndDateChanged.
                OutlinedTextField(
                    value = endDate ?: "",
                    onValueChange = {},
                    modifier = Modifier.weight(1f),
                    readOnly = true,
                    label = { Text(text = stringResource(R.string.eh_vaccination_lb_util)) },
                    trailingIcon = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) },
                    singleLine = true,
                    interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
                        LaunchedEffect(interactionSource) {
                            // Same Release-only trigger as the start field, so the two fields open
                            // their pickers independently.
                            interactionSource.interactions.collect {
                                if (it is PressInteraction.Release) {
                                    isShowDateEndPicker = true
                                }
                            }
                        }
                    },
                    shape = RoundedCornerShape(AppCorners.medium),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = TextPrimary,
                        unfocusedTextColor = TextPrimary,
                        focusedBorderColor = BorderColor,
                        unfocusedBorderColor = BorderColor
                    )
                )
            }
            Spacer(modifier = Modifier.height(AppSpacing.large))
        }

        // The dialog composes inside the sheet content, so it exists only while the sheet is
        // shown.
        if (isShowDateStartPicker) {
            // Created without an initial date, so the picker opens empty even when startDate is
            // set. Since it is remembered inside this if block, a closed picker discards its state
            // and reopening starts fresh.
            val datePickerState = rememberDatePickerState()
            // derivedStateOf lets the OK button recompose only when a date first becomes selected
            // or cleared, not on every state change.
            val confirmEnabled = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
            // Confirm closes the dialog first and then reports the pick; selectedDateMillis is
            // non-null here because the button is enabled only then. Material3 reports it as UTC
            // milliseconds at the start of the chosen day.
            DatePickerDialog(
                onDismissRequest = { isShowDateStartPicker = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            isShowDateStartPicker = false
                            datePickerState.selectedDateMillis?.let { onStartDateChanged(it) }
                        },
                        enabled = confirmEnabled.value
                    ) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { isShowDateStartPicker = false }) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                tonalElevation = 0.dp,
                colors = DatePickerDefaults.colors().copy(containerColor = BackgroundColor)
            ) {
                DatePicker(
                    state = datePickerState,
                )
            }
        }
        // Same structure as the start picker, with its own independent state and the end callback.
        if (isShowDateEndPicker) {
            val datePickerState = rememberDatePickerState()
            val confirmEnabled = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
            DatePickerDialog(
                onDismissRequest = { isShowDateEndPicker = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            isShowDateEndPicker = false
                            datePickerState.selectedDateMillis?.let { onEndDateChanged(it) }
                        },
                        enabled = confirmEnabled.value
                    ) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { isShowDateEndPicker = false }) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                tonalElevation = 0.dp,
                colors = DatePickerDefaults.colors().copy(containerColor = BackgroundColor)
            ) {
                DatePicker(
                    state = datePickerState,
                )
            }
        }
    }
}

/**
 * One result row. The whole Box is clickable and opens the preview. It shows a thumbnail with an
 * unread dot, a highlighted title, the created line and an optional favorite icon.
 */
@Composable
fun SearchDocumentItem(
    searchText: String,
    document: DocumentModel,
    isPreviewVisible: Boolean,
    isFavorite: Boolean,
    openPreview: (DocumentModel) -> Unit
) {
    // clickable comes before padding, so the vertical padding is part of the touch target too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(BackgroundColor)
            .clickable { openPreview(document) }
            .padding(vertical = AppSpacing.small)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 32x38 dp frame with the 24 dp thumbnail centered in it; the dot below is drawn
            // over its top-end corner.
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(38.dp)
                    .background(ThumbnailBackground, RoundedCornerShape(4.dp))
            ) {
                DocumentThumbnail(
                    Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    document
                )
                // The dot shows when the document is not in readDocuments. Offsetting it 4 dp
                // right and 4 dp up makes it sit across the frame's corner.
                if (isPreviewVisible.not()) {
                    Box(
                        modifier = Modifier
                            .offset(4.dp, (-4).dp)
                            .align(Alignment.TopEnd)
                            .size(10.dp)
                            .background(BadgeColor, CircleShape)
                    )
                }
            }
            Spacer(modifier = Modifier.size(AppSpacing.medium))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The title falls back to the description through getTitleOrDescription and is
                // highlighted against the live search text.
                HighlightedText(
                    document.getTitleOrDescription(),
                    searchText,
                    TextPrimary,
                    HighlightColor,
                    AppTextStyles.body
                )
                // The created label and the date are joined with one space, so the date appears
                // exactly as getDateTitleKey returns it.
                Text(
                    text = "${stringResource(R.string.eh_document_lb_created)} ${document.getDateTitleKey()}",
                    color = TextSecondary,
                    style = AppTextStyles.body
                )
            }
            // The spacer in the else branch takes the icon's 16 dp, so title columns keep the same
            // width whether a row is a favorite or not.
            if (isFavorite) {
                Icon(
                    painter = painterResource(R.drawable.ic_favorite),
                    contentDescription = "Favorite",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = AccentColor
                )
            } else {
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}

// --- Logic Helpers ---
fun getSearchOptionLabel(context: Context, searchOption: SearchOption, searchData: SearchData): String {
    // Builds chip text for an option from the current search state, falling back to the option's
    // plain label. Any non-DocumentSearch state makes every safe cast null, so every branch
    // returns that label.
    val label = context.getString(searchOption.label)
    return when (searchOption) {
        SearchOption.CREATED_DATE -> {
            val from = context.getString(R.string.eh_vaccination_lb_from)
            val until = context.getString(R.string.eh_vaccination_lb_util)
            val start = (searchData as? SearchData.DocumentSearch)?.filter?.startDate
            val end = (searchData as? SearchData.DocumentSearch)?.filter?.endDate
            // Null and empty strings are both treated as "no date".
            val isStart = start?.isNotEmpty() == true
            val isEnd = end?.isNotEmpty() == true
            // Both dates give "start - end". Only one gives "<from-label>: start" or
            // "<until-label>: end". Example: start "01.03.2024", end null gives "<from-label>:
            // 01.03.2024".
            val text = if (isStart && isEnd) "$start - $end"
            else if (isStart) "$from: $start"
            else if (isEnd) "$until: $end"
            else ""
            // An empty result means neither date is set, so the plain label is shown, which
            // SearchContentHeaderBar then reads as unselected.
            text.ifEmpty { label }
        }
        SearchOption.CONFIDENTIAL_LEVEL -> {
            // Empty list gives the label, one entry gives its displayName, and more give "<label>:
            // count". Example: three levels give "<label>: 3".
            val filters = (searchData as? SearchData.DocumentSearch)?.filter?.securityLevel ?: emptyList()
            if (filters.isEmpty()) {
                label
            } else if (filters.size == 1) {
                filters[0].displayName
            } else {
                "$label: ${filters.size}"
            }
        }
        SearchOption.DOCUMENT_TYPE -> {
            // Same empty/one/many rule as the confidentiality branch, applied to document types.
            val filters = (searchData as? SearchData.DocumentSearch)?.filter?.documentType ?: emptyList()
            if (filters.isEmpty()) {
                label
            } else if (filters.size == 1) {
                filters[0].displayName
            } else {
                "$label: ${filters.size}"
            }
        }
        SearchOption.DOCUMENT_FACILITY -> {
            // Same empty/one/many rule, applied to facilities.
            val filters = (searchData as? SearchData.DocumentSearch)?.filter?.documentFacility ?: emptyList()
            if (filters.isEmpty()) {
                label
            } else if (filters.size == 1) {
                filters[0].displayName
            } else {
                "$label: ${filters.size}"
            }
        }
        SearchOption.DOCUMENT_PRACTICE -> {
            // Same empty/one/many rule, applied to practices. Options not listed here fall through
            // to the plain label and always look unselected in the header bar.
            val filters = (searchData as? SearchData.DocumentSearch)?.filter?.documentPractice ?: emptyList()
            if (filters.isEmpty()) {
                label
            } else if (filters.size == 1) {
                filters[0].displayName
            } else {
                "$label: ${filters.size}"
            }
        }
        else -> label
    }
}
