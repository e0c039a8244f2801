/*
 * Shows the vaccination screen by hosting Jetpack Compose content inside a Hilt fragment. The
 * fragment builds a ComposeView and hands VaccinationScreen a set of callbacks that turn UI events
 * into navigation, toasts or view model calls. The list view model is scoped to the vaccination
 * navigation graph, and the download view model is scoped to the activity. VaccinationScreen
 * collects the view model flows and wraps everything in BaseDocumentCompose, which owns the bottom
 * sheets. Depending on the loading and record state, it shows a header, an empty panel or a
 * grouped list. Document actions chosen in those sheets come back up through onActionSelected into
 * the fragment's when block.
 */
package ch.klara.ehealth.app.presentation.vaccination

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import features.FeatureToggles
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.usecase.common.URLType
import ch.klara.ehealth.app.presentation.document.BaseDocumentComposeFragment
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.base.openUrl
import theme.surfaceBackground
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import usecase.GetExternalUrlUseCase
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.app.presentation.document.BaseDocumentCompose
import ch.klara.ehealth.app.presentation.document.BottomSheetType
import result.DeleteResult
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.presentation.ehealth.ScrollDirection
import ch.klara.ehealth.app.presentation.document.DocumentUIActionItem
import ch.klara.ehealth.app.presentation.ehealth.LazyListScrollTracker
import ch.klara.ehealth.app.presentation.utils.compose.dashedBorder
import ch.klara.ehealth.core.domain.Resource
import theme.Corners
import theme.Dimens
import theme.Elevations
import theme.IconSizes
import theme.LinkColor
import theme.PanelBackground
import theme.PanelBorder
import theme.PrimaryColor
import theme.ProgressColor
import theme.StatusBackground
import theme.StatusBorder
import theme.SurfaceColor
import theme.TextStyles
import theme.TitleStyles
import views.DownloadProgressView

@AndroidEntryPoint
class VaccinationComposeFragment : Hilt_VaccinationComposeFragment() {

    /**
     * The view model is scoped to vaccination_graph, so every destination in that graph shares one
     * instance and its filter and selection state. The JvmName is needed because a private
     * property named viewModel would otherwise compile to a getViewModel() getter, which would
     * clash with the overridden getViewModel() below.
     */
    @get:JvmName("listViewModel")
    private val viewModel: VaccinationListViewModel by hiltNavGraphViewModels(
        NavigationIds.vaccination_graph
    )

    /**
     * Scoped to the activity, so a running download and its progress state outlive this fragment
     * and stay visible to other fragments of the same activity.
     */
    private val downloadDocumentViewModel: DownloadDocumentViewModel by activityViewModels()

    /**
     * Session used for the operation-outcome stream, the limited-access check in
     * analyzeVaccination, and the list view model's own session reference.
     */
    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    @Inject
    lateinit var filesUtils: FilesUtils

    /**
     * Invoked with URLType.WEB_PORTAL to get the address that openWebPortal passes to openUrl.
     */
    @Inject
    lateinit var urlUseCase: GetExternalUrlUseCase

    /**
     * Overrides the base fragment's analytics property and is also handed down to the composables.
     */
    @Inject
    override lateinit var analyticService: AnalyticService

    /**
     * Hooks that let BaseDocumentComposeFragment reach this fragment's injected FilesUtils and its
     * graph-scoped list view model.
     */
    override fun provideFilesUtils(): FilesUtils = filesUtils
    override fun getViewModel(): VaccinationListViewModel = viewModel

    /**
     * Builds the Compose UI. The operation-outcome observer is registered each time a view is
     * created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observation starts before the content is set, so outcomes emitted while the first
        // composition is built are not missed.
        observeOperationOutcome(eHealthAppSession.operationOutcome)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(color = surfaceBackground) {
                        // Each lambda maps a screen event to a fragment method, so the composable
                        // tree never touches the NavController or Context directly.
                        // onScrollDirection is given an empty handler here.
                        VaccinationScreen(
                            viewModel = viewModel,
                            downloadDocumentViewModel = downloadDocumentViewModel,
                            openWebPortal = {
                                openUrl(urlUseCase(URLType.WEB_PORTAL))
                            },
                            openFilter = { openFilter() },
                            openDetails = { openDetails(it) },
                            analyzeVaccination = { analyzeVaccination() },
                            shareVaccination = { shareVaccination() },
                            scanDocument = { scanDocumentWithMlKit(it) },
                            openPreview = { navigateToPreview(it) },
                            onRefresh = { viewModel.refreshDocumentList() },
                            onScrollDirection = {},
                            onActionSelected = { action ->
                                onActionSelected(action)
                            },
                            firebaseAnalytics = analyticService,
                        )
                    }
                }
            }
        }
    }

    /**
     * Central handler for DocumentAction values coming from the bottom sheets. Any action not
     * matched, including null, falls into the empty else branch. Actions that act on one document
     * take only the first entry of action.documents, so an empty list navigates nowhere.
     */
    fun onActionSelected(action: DocumentAction?) {
        when (action) {
            is DocumentAction.UploadAction -> openFilePicker(action.isVaccination)
            is DocumentAction.OpenFilePicker -> openFilePicker(action.multiple)
            is DocumentAction.RecordVideo -> requestCameraAndRecordVideo()
            is DocumentAction.RecordAudio -> recordAudio()
            is DocumentAction.ShareAction -> {
                // The batch flag is turned off and the previous download state cleared before
                // starting, so the progress bar in VaccinationBottomBar starts fresh for this
                // share instead of showing old URIs or errors.
                downloadDocumentViewModel.setBatchDownload(false)
                downloadDocumentViewModel.clearDownloadState()
                downloadDocumentViewModel.download(action.documents)
            }

            DocumentAction.DownloadAll -> {
                // Download-all is handled on its own destination rather than by this fragment.
                findNavController().navigate(NavigationIds.download_all)
            }

            is DocumentAction.Download -> Unit

            is DocumentAction.RenameAction -> {
                // Rename applies to a single document, so only the first selected one is used.
                action.documents.firstOrNull()
                    ?.let { document ->
                        val arguments = Bundle()
                        // The argument key must match what the rename destination reads.
                        arguments.putString("documentItemId", document.id)
                        findNavController().navigate(NavigationIds.rename_document, arguments)
                    }
            }

            is DocumentAction.MarkReadAction -> {
                // All selected ids are marked in one call, and action.read sets the direction
                // (read or unread).
                viewModel.markAsRead(
                    action.documents.map { document ->
                        document.id
                    },
                    action.read
                )
            }

            is DocumentAction.MarkFavoriteAction -> {
                // Same pattern as mark-read: all selected ids, with action.favourite choosing
                // whether to add or remove.
                viewModel.markAsFavourite(
                    action.documents.map { document ->
                        document.id
                    },
                    action.favourite
                )
            }

            is DocumentAction.ManageAccessAction -> {
                // Manage-access works on every selected document, not just the first.
                val arguments = Bundle()
                val documentIds = action.documents.map { document ->
                    document.id
                }
                // The ids are copied into an ArrayList because Bundle.putSerializable needs a
                // Serializable, which Kotlin's List type does not declare.
                arguments.putSerializable(
                    "DOCUMENT_MODEL_ID_LIST",
                    ArrayList(documentIds)
                )
                findNavController().navigate(NavigationIds.manage_document_access, arguments)
            }

            is DocumentAction.DetailsAction -> {
                action.documents.firstOrNull()
                    ?.let { document ->
                        val arguments = Bundle()
                        arguments.putString("documentItemId", document.id)
                        // Uses the same single-document id argument as rename, on the details
                        // destination.
                        findNavController().navigate(NavigationIds.document_details, arguments)
                    }
            }

            is DocumentAction.EditAction -> {
                action.documents.firstOrNull()
                    ?.let { document ->
                        val arguments = Bundle()
                        // Edit passes the whole document model as a Serializable, not just its id.
                        arguments.putSerializable("DOCUMENT_EDIT_META_DATA", document)
                        findNavController().navigate(NavigationIds.edit_document_meta_data, arguments)
                    }
            }

            is DocumentAction.FilterChanged -> {
                // A filter change only clears the last delete result, so a stale result does not
                // reopen its bottom sheet over the newly filtered list.
                viewModel.resetDeleteDocumentResult()
            }

            is DocumentAction.RemoveAction -> {
                // Deletion is delegated to the view model, which reports progress through
                // deleteProgress. VaccinationScreen watches that to show the spinner and the
                // result sheet.
                viewModel.deleteDocuments(
                    action.documents
                )
            }

            is DocumentAction.CancelDelete -> {
                // Cancels a delete that is still pending in the view model.
                viewModel.cancelDeleteDocument()
            }

            else -> {}
        }
    }

    /**
     * The checks run in order. Limited-access sessions get a toast and stop. A disabled
     * vaccinationAnalysis toggle stops silently. Only when both pass does it navigate to the
     * analysis screen.
     */
    private fun analyzeVaccination() {
        if (eHealthAppSession.isLimitedAccess) {
            Toast.makeText(requireContext(), getString(AppStrings.common_vaccination_unavailable_toast), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (!viewModel.hasFeature((FeatureToggles.vaccinationAnalysis))) {
            return
        }
        findNavController().navigate(NavigationIds.vaccination_analysis)
    }

    /**
     * The whole record model is passed as a Serializable under "VACCINE_DETAILS" for the details
     * destination to read.
     */
    private fun openDetails(vaccination: VaccinationRecordModel) {
        val args = Bundle().apply {
            putSerializable(
                "VACCINE_DETAILS",
                vaccination
            )
        }
        findNavController().navigate(NavigationIds.vaccination_details, args)
    }

    /**
     * The pending filter is reset before navigating. Because the filter screen shares this
     * graph-scoped view model, it opens from a reset pending state rather than leftover edits.
     */
    private fun openFilter() {
        viewModel.resetPendingFilter()
        findNavController().navigate(NavigationIds.vaccination_filter)
    }

    /**
     * Opens the document preview through a deep-link URI built from the document id. The block
     * runs only while a context is attached, because packageName is read through context?.
     */
    private fun navigateToPreview(documentModel: DocumentModel) {
        context?.packageName?.let {
            val uri =
                Uri.parse("android-app://ch.klara.ehealth.app.document/preview/${documentModel.id}")
            // popUpTo vaccination_graph with inclusive false removes destinations above the
            // graph's start from the back stack but keeps the graph itself. Back from the preview
            // therefore returns into the vaccination graph.
            val navBuilder = NavOptions.Builder().setPopUpTo(
                NavigationIds.vaccination_graph, false
            ).build()
            findNavController().navigate(uri, navBuilder)
        }
    }

    /**
     * Sharing the vaccination record only shows the unavailable toast.
     */
    private fun shareVaccination() {
        Toast.makeText(
            requireContext(),
            getString(AppStrings.common_vaccination_unavailable_toast),
            Toast.LENGTH_SHORT
        )
            .show()
    }
}

/**
 * Root composable of the screen. It collects list state, the applied filter, refresh state and
 * delete progress from the view model, then lays out BaseDocumentCompose with a pull-refresh
 * indicator above it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VaccinationScreen(
    viewModel: VaccinationListViewModel,
    downloadDocumentViewModel: DownloadDocumentViewModel,
    openWebPortal: () -> Unit,
    openFilter: () -> Unit,
    openDetails: (VaccinationRecordModel) -> Unit,
    analyzeVaccination: () -> Unit,
    shareVaccination: () -> Unit,
    scanDocument: (Boolean) -> Unit,
    openPreview: (DocumentModel) -> Unit,
    onRefresh: () -> Unit,
    onScrollDirection: (Boolean) -> Unit,
    onActionSelected: (DocumentAction?) -> Unit,
    firebaseAnalytics: AnalyticService
) {
    // uiState supplies isLoading and data.displayRecord, which together select the header, empty
    // or list branch below.
    val uiModel by viewModel.uiState.collectAsState()
    val filter by viewModel.appliedFilterFlow.collectAsState()
    var showBottomSheet by remember { mutableStateOf(false) }
    val snackBarHostState = remember { SnackbarHostState() }
    // Passed to BaseDocumentCompose as the app event to react to; it is lifecycle-aware, so
    // collection pauses while the fragment is stopped.
    val appEvent by viewModel.deleteResult.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // Starts as null until deleteProgress emits. Its data is offered to BaseDocumentCompose as a
    // DeleteResult through a safe cast, so any other data type yields null.
    val downloadResult by viewModel.deleteProgress.collectAsState(null)
    val isRefreshing by viewModel.refreshingFlow.collectAsStateWithLifecycle()
    // The pull-refresh state reads isRefreshing from the view model, so the indicator follows the
    // real refresh rather than only the gesture.
    val state = rememberPullRefreshState(isRefreshing, onRefresh)

    Box(
        Modifier
            .fillMaxSize()
            .fillMaxSize()
            .pullRefresh(state)
    ) {
        // The lambdas passed here are called by the base composable when it needs them. The action
        // list and selected documents are read from viewModel.selectedDocuments.value at that
        // moment, not captured at composition.
        BaseDocumentCompose(
            Modifier,
            snackBarHostState,
            appEvent,
            { downloadResult?.data as? DeleteResult },
            {
                // The first selected document decides the menu. With no selection, RENAME is left
                // out.
                val document = viewModel.selectedDocuments.value.firstOrNull()
                // Renaming is only offered for documents the user owns
                if (document != null && document.isEditable()) {
                    listOf(
                        DocumentUIActionItem.SHARE,
                        DocumentUIActionItem.MANAGE_ACCESS,
                        DocumentUIActionItem.RENAME,
                        DocumentUIActionItem.DETAILS,
                        DocumentUIActionItem.REMOVE
                    )
                } else {
                    listOf(
                        DocumentUIActionItem.SHARE,
                        DocumentUIActionItem.MANAGE_ACCESS,
                        DocumentUIActionItem.DETAILS,
                        DocumentUIActionItem.REMOVE
                    )
                }
            },
            { false },
            { viewModel.selectedDocuments.value },
            { action -> onActionSelected(action) },
            {},
            firebaseAnalytics,
            viewModel.eHealthAppSession
        ) { onShowBottomSheet ->
            LaunchedEffect(downloadResult) {
                if (downloadResult?.data != null) {
                    onShowBottomSheet(BottomSheetType.DELETE_RESULT)
                }
            }
            Box(Modifier.fillMaxSize()) {
                // Branch rules: displayRecord null and loading shows only the header; null and not
                // loading shows the empty panel; an empty map also shows the empty panel; a
                // non-empty map shows the grouped list.
                if (uiModel.data?.displayRecord == null) {
                    if (uiModel.isLoading) {
                        VaccinationHeader()
                    } else {
                        EmptyVaccinationScreen(
                            viewModel,
                            snackBarHostState,
                            filter,
                            openWebPortal,
                            { scanDocument(true) },
                            { scanDocument(true) },
                            { onShowBottomSheet(BottomSheetType.ADD) }
                        )
                    }
                } else {
                    uiModel.data?.displayRecord?.let { vaccinations ->
                        if (vaccinations.isEmpty()) {
                            EmptyVaccinationScreen(
                                viewModel,
                                snackBarHostState,
                                filter,
                                openWebPortal,
                                { scanDocument(true) },
                                { scanDocument(true) },
                                { onShowBottomSheet(BottomSheetType.ADD) }
                            )
                        } else {
                            // Arguments are positional and must follow VaccinationListScreen's
                            // parameter order.
                            VaccinationListScreen(
                                downloadDocumentViewModel,
                                snackBarHostState,
                                openFilter,
                                filter,
                                { viewModel.onEvent(DocumentListAction.SortChanged(it, true)) },
                                uiModel.data?.displayRecord ?: emptyMap(),
                                openDetails,
                                viewModel::hasFeature,
                                analyzeVaccination,
                                shareVaccination,
                                { scanDocument(true) },
                                {
                                    // The local flag is set alongside opening the ADD sheet
                                    // through the base composable.
                                    showBottomSheet = true
                                    onShowBottomSheet(BottomSheetType.ADD)
                                },
                                openPreview,
                                onScrollDirection,
                                { document ->
                                    viewModel.setDocuments(listOfNotNull(document))
                                    // The tapped document is stored as the selection first, so the
                                    // option sheet's action list and the selected-documents lambda
                                    // above both see it.
                                    onShowBottomSheet(BottomSheetType.DOCUMENT_OPTION)
                                }
                            )
                        }
                    }
                }
                // The spinner overlays whatever branch is shown while the list loads or while a
                // delete reports Resource.Loading.
                if (uiModel.isLoading || downloadResult == Resource.Loading) {
                    CircularProgressIndicator(
                        Modifier.align(Alignment.Center),
                        color = ProgressColor
                    )
                }
            }
        }

        // Drawn after BaseDocumentCompose inside the same Box, so it sits on top of the content at
        // the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = ProgressColor
        )
    }
}

/**
 * Bottom area of the list screen. It stacks an optional download-progress view above
 * VaccinationBottomActionBar and uses showErrorMessage to report a failed download.
 */
@Composable
fun VaccinationBottomBar(
    downloadDocumentViewModel: DownloadDocumentViewModel,
    filter: VaccinationListFilter,
    showFilterSetting: () -> Unit,
    hasFilter: Boolean,
    scanDocument: () -> Unit,
    openFilePicker: () -> Unit,
    featureEnabled: (Feature) -> Boolean,
    shareVaccination: () -> Unit,
    showAnimation: Boolean = false,
    showErrorMessage: @Composable (String) -> Unit
) {
    Box(
        Modifier.fillMaxWidth()
    ) {
        Column(
            Modifier.fillMaxWidth()
        ) {
            // Starts as null, so nothing above the action bar is drawn until the download view
            // model first emits.
            val documentState by downloadDocumentViewModel.downloadStates.collectAsStateWithLifecycle(null)

            // Progress comes from percentageDownloaded until URIs exist, then it is fixed at 100.
            // For example, 42.7 shows 42, -1 shows 0, and any state with at least one URI shows
            // 100.
            documentState?.let { state ->
                // Negative progress values are shown as 0
                val progress = if (state.uris.isEmpty()) {
                    state.percentageDownloaded.toInt().takeIf { it > -1 } ?: 0
                } else {
                    100
                }
                // The progress view stays while downloading and also after completion as long as
                // URIs are present. Otherwise only an error is reported.
                if (state.isDownloading || state.uris.isNotEmpty()) {
                    // The factory creates the classic View once. Later recompositions reach it
                    // only through update, which pushes the new progress value.
                    AndroidView(
                        factory = { context ->
                            DownloadProgressView(context).apply {
                                setProgress(progress)
                                // Cancelling from the view goes straight to the activity-scoped
                                // download view model.
                                setOnCancelListener {
                                    downloadDocumentViewModel.cancelDownload()
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        update = { view ->
                            view.setProgress(progress)
                        }
                    )
                } else {
                    // An error is surfaced only when nothing is downloading and no URIs exist.
                    if (state.isError) {
                        // The message is the localized failure text followed by the error's
                        // message. It is built during composition because stringResource is
                        // composable.
                        showErrorMessage("${stringResource(R.string.download_failed)} ${state.error?.message}")
                    }
                }
            }

            // Small gap between the progress view (or nothing) and the action card.
            Spacer(modifier = Modifier.height(Dimens.spacingSmall))
            VaccinationBottomActionBar(
                filter,
                showFilterSetting,
                hasFilter,
                scanDocument,
                openFilePicker,
                featureEnabled,
                shareVaccination,
                showAnimation
            )
        }
    }
}

/**
 * Card with three controls: filter with a badge, scan, and add file.
 */
@Composable
fun VaccinationBottomActionBar(
    filter: VaccinationListFilter,
    showFilterSetting: () -> Unit,
    hasFilter: Boolean,
    scanDocument: () -> Unit,
    openFilePicker: () -> Unit,
    featureEnabled: (Feature) -> Boolean,
    shareVaccination: () -> Unit,
    showAnimation: Boolean = false
) {
    Card(
        Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingSmall),
        shape = RoundedCornerShape(Corners.card),
        elevation = CardDefaults.cardElevation(defaultElevation = Elevations.card)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(SurfaceColor)
                .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingSmall),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The badge dot appears only when at least one filter is active (activeFilterCount
            // above 0), independently of the hasFilter icon choice.
            BadgedBox(
                badge = {
                    if (filter.activeFilterCount > 0) {
                        Badge()
                    }
                }
            ) {
                IconButton(onClick = showFilterSetting) {
                    // hasFilter only switches between the applied and plain filter icons. The
                    // empty screen passes false, and the list passes true.
                    Icon(
                        painter = painterResource(id = if (hasFilter) R.drawable.ic_filter_applied else R.drawable.ic_filter),
                        null
                    )
                }
            }

            IconButton(
                onClick = { scanDocument() },
                modifier = Modifier.size(IconSizes.button)
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_scan), null)
            }

            // The filled style marks adding a file as the main action. The extra inner padding
            // shrinks the filled circle within the fixed button size.
            FilledIconButton(
                onClick = { openFilePicker() },
                modifier = Modifier
                    .size(IconSizes.button)
                    .padding(Dimens.spacingTiny)
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_add_file), null)
            }
        }
    }
}


/**
 * Title shown alone while loading and at the top of the empty screen.
 */
@Composable
fun VaccinationHeader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.spacingMedium,
                top = Dimens.headerTop,
                end = Dimens.spacingMedium,
                bottom = Dimens.spacingMedium
            ),
    ) {
        Text(
            text = stringResource(R.string.vaccination_title),
            color = PrimaryColor,
            style = TitleStyles.header
        )
    }
}

/**
 * Dashed panel shown when there are no vaccination records. It has an illustration, an
 * explanation, a scan button and a text whose link part opens the web portal.
 */
@Composable
fun EmptyScreenUploadDocumentSupportedPanel(
    openWebPortal: () -> Unit,
    scanNow: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = Dimens.spacingLarge)
            .background(PanelBackground, RoundedCornerShape(Corners.card))
            .dashedBorder(1.dp, Corners.card, PanelBorder, PaddingValues(0.dp))
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = Dimens.spacingLarge),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingLarge, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_doctor_consultling),
                contentDescription = "ic_doctor_consultling",
                modifier = Modifier.size(100.dp)
            )
            Text(
                text = stringResource(R.string.vaccination_empty_title),
                modifier = Modifier.padding(horizontal = Dimens.spacingMedium),
                style = TextStyles.body.copy(textAlign = TextAlign.Center)
            )
            Button(
                onClick = scanNow,
                shape = RoundedCornerShape(Corners.button),
                colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
            ) {
                Text(text = stringResource(R.string.scan_now))
            }
            // The text is the description in link colour, a space, and then the portal link. The
            // link alone sits inside an annotation tagged "click" and is also underlined.
            val text = buildAnnotatedString {
                withStyle(SpanStyle(color = LinkColor)) {
                    append(stringResource(R.string.vaccination_empty_description))
                }
                SpanStyle(color = LinkColor, textDecoration = TextDecoration.Underline)
                append(" ")
                // Only the annotated part opens the web portal
                pushStringAnnotation("click", "click")
                withStyle(SpanStyle(color = LinkColor, textDecoration = TextDecoration.Underline)) {
                    append(stringResource(R.string.vaccination_open_web_portal))
                }
                // Closes the "click" annotation, so the annotated range covers only the portal
                // link text.
                pop()
            }
            // A tap offset is checked against the "click" annotations. A tap on the description or
            // the space finds none and does nothing.
            ClickableText(
                text = text,
                style = TextStyles.body.copy(textAlign = TextAlign.Center),
                onClick = { offset ->
                    text.getStringAnnotations("click", offset, offset).firstOrNull()?.let {
                        openWebPortal()
                    }
                }
            )
        }
    }
}

/**
 * Layout used when there are no records. It shows the header, the panel taking the remaining
 * height, a reduced action bar and its own snackbar host.
 */
@Composable
fun EmptyVaccinationScreen(
    viewModel: VaccinationListViewModel,
    snackbarHostState: SnackbarHostState,
    filter: VaccinationListFilter,
    openWebPortal: () -> Unit,
    scanNow: () -> Unit,
    scanDocument: () -> Unit,
    openFilePicker: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
    ) {
        VaccinationHeader()

        // weight(1f) gives the panel all the height left between the header and the action bar.
        Box(Modifier.weight(1f)) {
            EmptyScreenUploadDocumentSupportedPanel(openWebPortal, scanNow)
        }

        // The filter button does nothing here, and hasFilter is false, so the plain filter icon is
        // shown. The badge still follows filter.activeFilterCount.
        VaccinationBottomActionBar(
            filter,
            { },
            false,
            scanDocument,
            openFilePicker,
            { feature -> viewModel.hasFeature(feature) },
            { },
            false
        )

        // This screen has no Scaffold, so the host is placed directly in the column to show
        // snackbars posted to the shared state.
        SnackbarHost(snackbarHostState, snackbar = { data -> Snackbar(data) })
    }
}

/**
 * Banner shown as the first list item, with a button that calls analyzeVaccination and goes
 * through the fragment's access and feature checks.
 */
@Composable
fun VaccinationStatus(
    analyzeVaccination: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(StatusBackground)
    ) {
        Column(
            Modifier
                .padding(Dimens.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
        ) {
            Text(
                text = stringResource(R.string.vaccination_status_title),
                color = SurfaceColor,
                style = TitleStyles.subtitle
            )
            OutlinedButton(
                onClick = { analyzeVaccination() },
                shape = RoundedCornerShape(Corners.button),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = SurfaceColor),
                border = BorderStroke(1.dp, StatusBorder)
            ) {
                Text(text = stringResource(R.string.analyze_vaccination))
            }
        }

    }
}

/**
 * Grouped list with a bottom bar. Groups come as a map from VaccinationTitle to its records, and
 * the map's iteration order decides the order on screen.
 */
@Composable
fun VaccinationListScreen(
    downloadDocumentViewModel: DownloadDocumentViewModel,
    snackBarHostState: SnackbarHostState,
    openFilter: () -> Unit,
    filter: VaccinationListFilter,
    onSortByChanged: (DocumentSorting) -> Unit,
    vaccinationGroup: Map<VaccinationTitle, List<VaccinationRecordModel>>,
    openDetails: (VaccinationRecordModel) -> Unit,
    featureEnabled: (Feature) -> Boolean,
    analyzeVaccination: () -> Unit,
    shareVaccination: () -> Unit,
    scanDocument: () -> Unit,
    openFilePicker: () -> Unit,
    openPreview: (DocumentModel) -> Unit,
    onScrollDirection: (Boolean) -> Unit,
    openOption: (DocumentModel?) -> Unit
) {
    val listState = rememberLazyListState()
    // Runs on every recomposition and reports true when the tracker sees upward scrolling.
    onScrollDirection(LazyListScrollTracker(listState).scrollDirection == ScrollDirection.Up)
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            VaccinationBottomBar(
                downloadDocumentViewModel = downloadDocumentViewModel,
                filter = filter,
                showFilterSetting = openFilter,
                hasFilter = true,
                scanDocument = scanDocument,
                openFilePicker = openFilePicker,
                featureEnabled = featureEnabled,
                shareVaccination = shareVaccination,
                showAnimation = true,
                showErrorMessage = { message ->
                    LaunchedEffect(message) {
                        snackBarHostState.showSnackbar(message)
                    }
                }
            )
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState, snackbar = { data -> Snackbar(data) })
        },
    ) { paddings ->
        Box(Modifier.padding(paddings)) {
            LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
                flingBehavior = ScrollableDefaults.flingBehavior()
            ) {
                // The status banner is always the first item, ahead of every group.
                item {
                    VaccinationStatus(analyzeVaccination)
                }
                // Each group becomes one lazy item keyed by formatLabel(). LazyColumn rejects
                // duplicate keys, so two groups formatting to the same label would fail at
                // runtime.
                vaccinationGroup.forEach { (group, records) ->
                    item(key = group.formatLabel()) {
                        // The header uses the localized string when resId is set and falls back to
                        // the raw title otherwise.
                        VaccinationGroup(group.resId?.let { stringResource(it) } ?: group.title, records, openDetails, openPreview, openOption)
                    }
                }
            }
        }
    }
}
