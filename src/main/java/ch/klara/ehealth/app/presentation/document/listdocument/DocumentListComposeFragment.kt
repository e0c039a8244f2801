/*
 * Shows a list of documents in Compose inside a fragment and routes every user action on it to
 * navigation, the list view model or the download view model. The fragment builds a ComposeView
 * whose DocumentListScreen collects the list, selection, read, favorite, refresh and delete flows
 * from DocumentListViewModel. It then renders an empty state, a no-match message or the list
 * content. The selection decides the bottom bar: with nothing selected it offers filter, scan,
 * upload and search; with a selection it offers bulk actions and shows download progress from
 * DownloadDocumentViewModel. Chosen menu actions reach handleAction, which maps each
 * DocumentAction to a view model call or a destination, passing document ids in Bundles.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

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
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentComposeFragment
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import dagger.hilt.android.AndroidEntryPoint
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import javax.inject.Inject
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.data.api.epr.request.document.GetDocumentRequestDTO
import ch.klara.ehealth.app.presentation.document.BaseDocumentCompose
import ch.klara.ehealth.app.presentation.document.BottomSheetType
import ch.klara.ehealth.app.presentation.document.DocumentUIActionItem
import ch.klara.ehealth.app.presentation.ehealth.LazyListScrollTracker
import ch.klara.ehealth.app.presentation.ehealth.ScrollDirection
import ch.klara.ehealth.app.presentation.utils.compose.dashedBorder
import localization.LocaleProvider
import result.DeleteResult
import resources.R
import theme.BodyTextStyles
import theme.BorderColor
import theme.Corners
import theme.Dimensions
import theme.PrimaryColor
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import theme.SurfaceColor
import theme.TitleTextStyles
import timber.log.Timber
import views.DownloadProgressView

@AndroidEntryPoint
class DocumentListComposeFragment : Hilt_DocumentListComposeFragment() {

    /**
     * Returned to the base class through provideFilesUtils rather than read there directly.
     */
    @Inject
    lateinit var filesUtils: FilesUtils

    /**
     * Its operationOutcome is handed to observeOperationOutcome each time the view is created.
     */
    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    /**
     * Scoped to the documentNavGraph back stack entry, so every destination in that graph that
     * asks the same way gets this instance. Filters, selection and loaded documents therefore
     * survive moving between screens of the graph.
     */
    private val listViewModel: DocumentListViewModel by hiltNavGraphViewModels(NavigationIds.documentNavGraph)
    /**
     * Scoped to the activity, so a running download and its progress state outlive this fragment's
     * view and are shared with other fragments of the same activity.
     */
    private val downloadViewModel: DownloadDocumentViewModel by activityViewModels()

    /**
     * Overrides the base class property and is also passed into the Compose screen for its
     * analytics calls.
     */
    @Inject
    override lateinit var analyticService: AnalyticService

    /**
     * Both hooks return the injected or delegated instances; getViewModel and listViewModel are
     * the same object, and this file uses them interchangeably.
     */
    override fun provideFilesUtils(): FilesUtils = filesUtils
    override fun getViewModel(): DocumentListViewModel = listViewModel

    /**
     * Single dispatcher for every DocumentAction coming from the Compose tree. Single-document
     * actions (edit, rename, details) use only the first document and do nothing for an empty
     * list, while multi-document actions map all documents to ids. Any action not matched falls
     * into the empty else branch and is ignored.
     */
    fun handleAction(action: DocumentAction) {
        when (action) {
            is DocumentAction.ShareAction -> {
                // The order matters: the mode flag is set and the old state cleared before
                // download starts, so the bottom bar does not flash the previous run's finished or
                // error state for the new request.
                downloadViewModel.setBatchDownload(false)
                downloadViewModel.clearDownloadState()
                downloadViewModel.download(action.documents)
            }

            is DocumentAction.Download -> {
                // Same three-step sequence as sharing, but with the batch flag on, which is the
                // only difference between a share and a download here.
                downloadViewModel.setBatchDownload(true)
                downloadViewModel.clearDownloadState()
                downloadViewModel.download(action.documents)
            }

            // Ignores any document list; the download-all screen is reached purely by navigation.
            DocumentAction.DownloadAll -> {
                findNavController().navigate(NavigationIds.downloadAllFragment)
            }

            is DocumentAction.RecordVideo -> {
                requestCameraAndRecordVideo()
            }

            is DocumentAction.RemoveAction -> {
                val ids = action.documents.map { it.id }
                listViewModel.onUiEvent(DocumentListEvent.SearchQueryChanged(ids))
            }

            is DocumentAction.EditAction -> {
                // With an empty list firstOrNull gives null and nothing happens. The whole
                // DocumentModel goes into the Bundle through putSerializable, which works only
                // because DocumentModel is Serializable.
                val document = action.documents.firstOrNull()
                if (document != null) {
                    val bundle = Bundle().apply {
                        putSerializable("DOCUMENT_EDIT_META_DATA", document)
                    }
                    findNavController().navigate(NavigationIds.editDocumentFragment, bundle)
                }
            }

            is DocumentAction.MarkFavoriteAction -> {
                val ids = action.documents.map { it.id }
                // The favourite flag from the action is applied to every id; for example, three
                // selected documents with favourite = false are all unmarked.
                getViewModel().markAsFavourite(ids, action.favourite)
            }

            is DocumentAction.MarkReadAction -> {
                val ids = action.documents.map { it.id }
                getViewModel().markAsRead(ids, action.read)
            }

            is DocumentAction.RenameAction -> {
                // Rename and details both pass just the id under the same key, "documentItemId",
                // so those destinations load the document themselves.
                val document = action.documents.firstOrNull()
                if (document != null) {
                    val bundle = Bundle().apply {
                        putString("documentItemId", document.id)
                    }
                    findNavController().navigate(NavigationIds.renameDocumentFragment, bundle)
                }
            }

            is DocumentAction.ManageAccessAction -> {
                // Unlike edit and rename, manage access takes every selected document. The ids are
                // wrapped in an ArrayList so the value's static type is Serializable for
                // putSerializable.
                val bundle = Bundle()
                bundle.putSerializable(
                    "DOCUMENT_MODEL_ID_LIST",
                    ArrayList(action.documents.map { it.id }))
                findNavController().navigate(NavigationIds.manageAccessFragment, bundle)
            }

            is DocumentAction.DetailsAction -> {
                val document = action.documents.firstOrNull()
                if (document != null) {
                    val bundle = Bundle().apply {
                        putString("documentItemId", document.id)
                    }
                    findNavController().navigate(NavigationIds.documentDetailsFragment, bundle)
                }
            }

            is DocumentAction.FilterChanged -> {
                // The event carries no filter values; the view model applies whatever filter state
                // it already holds.
                listViewModel.onUiEvent(DocumentListEvent.ApplyFilters)
            }

            is DocumentAction.OpenFilePicker -> {
                // The multiple flag from the action is forwarded unchanged.
                openFilePicker(action.multiple)
            }

            is DocumentAction.RecordAudio -> {
                recordAudio()
            }

            is DocumentAction.ScanDocument -> {
                scanDocumentWithMlKit()
            }

            is DocumentAction.ClearSearchAction -> {
                listViewModel.onUiEvent(DocumentListEvent.ClearSearch)
            }

            else -> {
            }
        }
    }

    /**
     * Returns a ComposeView instead of inflating a layout, so the whole screen is drawn by
     * DocumentListScreen under the app theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, before the ComposeView is returned, so outcome observation
        // is set up again after the view is recreated.
        observeOperationOutcome(eHealthAppSession.operationOutcome)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface {
                        // The filter-setting callback opens a new document after syncing filters,
                        // and the more-menu callback opens search. The share callback turns ids
                        // back into DocumentModels by filtering the current documentDisplay value,
                        // so ids no longer displayed are dropped, and it ignores the Boolean
                        // argument.
                        DocumentListScreen(
                            viewModel = getViewModel(),
                            downloadDocumentViewModel = downloadViewModel,
                            showFilterSetting = {
                                openNewDocument()
                            },
                            scanDocument = {
                                scanDocumentWithMlKit()
                            },
                            openFilePicker = { isPdfType ->
                                openFilePicker(isPdfType)
                            },
                            showErrorMessage = { message ->
                                showToast(message)
                            },
                            shareDocuments = { ids, _ ->
                                handleAction(DocumentAction.ShareAction(getViewModel().documentDisplay.value.filter { it.id in ids }))
                            },
                            previewDocument = {
                                openDocumentDetail(it)
                            },
                            showMoreMenu = {
                                openDocumentSearch()
                            },
                            onRefresh = {
                                getViewModel().refreshDocumentList()
                            },
                            // The list's LazyListScrollTracker hands the direction on to the main screen.
                            onScrollDirection = {},
                            onActionSelected = { action ->
                                handleAction(action)
                            },
                            firebaseAnalytics = analyticService
                        )
                    }
                }
            }
        }
    }


    /**
     * Hands already obtained file uris together with their documents to the download view model's
     * share preparation.
     */
    fun startDownload(uris: List<Uri>, documents: List<DocumentModel>) {
        downloadViewModel.prepareShareDocuments(uris, documents)
    }

    /**
     * Uses requireContext, so it throws if the fragment is not attached when called.
     */
    fun showToast(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
    /**
     * The viewer receives only the id, under the key "documentId", which differs from the
     * "documentItemId" key used by rename and details.
     */
    private fun openDocumentDetail(documentModel: DocumentModel) {
        val bundle = Bundle()
        bundle.putSerializable("documentId", documentModel.id)
        findNavController().navigate(
            NavigationIds.documentViewerFragment,
            bundle
        )
    }

    /**
     * The filter is synced from the current request before navigating, so the nav-graph-scoped
     * view model's filter state matches what the list is showing when the next screen opens.
     */
    private fun openNewDocument() {
        getViewModel().syncFilterFromRequest()
        findNavController().navigate(NavigationIds.newDocumentFragment)
    }

    private fun openDocumentSearch() {
        findNavController().navigate(NavigationIds.documentSearchFragment)
    }


}

/**
 * String keys for filter criteria, declared top-level and public so they are visible across the
 * module. tagKey and dateRangeKey hold lowercase values while the others are capitalized, so
 * lookups must match these exact strings.
 */
val showFilesKey = "ShowFiles"
val securityKey = "Security"
val documentTypeKey = "DocumentType"
val documentCategoryKey = "DocumentCategory"
val documentPracticeKey = "DocumentPractice"
val authorTypeKey = "AuthorType"
val healthInstitutionKey = "HealthInstitution"
val languageKey = "Language"
val tagKey = "tag"
val dateRangeKey = "dateRange"

/**
 * Bottom area of the list: an optional download progress strip above one of two action bars.
 * showFiles picks the bar: false gives the default bar, true gives the selection bar with counts
 * and read and favorite toggles derived from the id lists passed in.
 */
@Composable
fun DocumentBottomBar(
    downloadDocumentViewModel: DownloadDocumentViewModel,
    viewmodel: DocumentListViewModel,
    showFiles: Boolean,
    allDocumentIds: List<String>,
    selectedDocument: List<String>,
    readDocumentIds: List<String>,
    documentRequest: GetDocumentRequestDTO,
    onActionSearch: () -> Unit,
    onActionClose: () -> Unit,
    onActionShare: () -> Unit,
    onActionDelete: (Int) -> Unit,
    showFilterSetting: () -> Unit,
    scanDocument: () -> Unit,
    openFilePicker: () -> Unit,
    showErrorMessage: @Composable (String) -> Unit,
    shareDocuments: (List<String>, Boolean) -> Unit,
    showMoreMenu: () -> Unit,
    manageAccessDocument: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Starts as null, so nothing is drawn until the download view model emits a first
            // state. Collection is lifecycle-aware and pauses while the lifecycle is below
            // STARTED.
            val downloadContainer by downloadDocumentViewModel.downloadStates
                .collectAsStateWithLifecycle(initialValue = null)
            // Logs on every recomposition of this column, not only when the state changes.
            Timber.i("Download State: $downloadContainer")

            downloadContainer?.let {
                // Negative progress values are shown as 0, a finished download as 100
                val progressValue = if (it.uris.isEmpty()) {
                    // Example: percentageDownloaded 42.7 becomes 42; -1.0 becomes -1, fails the >
                    // -1 check and gives 0. Any non-empty uris list forces 100 regardless of the
                    // percentage.
                    it.percentageDownloaded.toInt().takeIf { progress -> progress > -1 } ?: 0
                } else 100

                // An idle state with no uris draws no progress strip and only reports an error if
                // there is one. Any state that is downloading or holds uris shows the strip; for
                // example, isDownloading = false with two uris shows it at 100.
                if (!it.isDownloading && it.uris.isEmpty()) {
                    if (it.isError) {
                        // showErrorMessage is composable here; the screen wraps it in a
                        // LaunchedEffect keyed on the text, so the same message is shown once
                        // rather than on every recomposition.
                        showErrorMessage(
                            "${stringResource(R.string.document_download_failed)} ${it.error?.message}"
                        )
                    }
                } else {
                    // factory runs once when the view is created and attaches the cancel listener;
                    // update runs on later recompositions and pushes the newest progressValue into
                    // the same view.
                    AndroidView(
                        factory = { context ->
                            DownloadProgressView(context).apply {
                                setProgress(progressValue)
                                setOnCancelListener { downloadDocumentViewModel.cancelDownload() }
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        update = { view -> view.setProgress(progressValue) }
                    )
                }
            }
            Spacer(modifier = Modifier.height(Dimensions.spacingSmall))
            // With no selection, the badge shows how many filter criteria are active in the
            // current request.
            if (showFiles.not()) {
                DocumentBottomActionBar(
                    badgeCount = documentRequest.filter.getActiveCriteriaCount(),
                    showFilterSetting = showFilterSetting,
                    scanDocument = scanDocument,
                    openFilePicker = openFilePicker,
                    onActionShare = onActionShare,
                    onSearchDocument = onActionSearch,
                )
            } else {
                // Keeps only selected ids that are still displayed, in list order. Example: all
                // [a, b, c] and selected [c, x] give [c], so the count and the delete size are 1.
                val selectedListFiles =
                    allDocumentIds.filter { selectedDocument.contains(it) }
                // Both flags are false for an empty selection. With a mixed selection both are
                // also false, so the read button is disabled, and the toggle would send read =
                // !allRead = true. Only when every selected document is read does it send false.
                val noneRead = selectedDocument.isNotEmpty() &&
                    selectedDocument.none { id -> readDocumentIds.find { it == id } != null }
                val allRead = selectedDocument.isNotEmpty() &&
                    selectedDocument.all { id -> readDocumentIds.find { it == id } != null }
                // Favorites are collected here directly from the view model, not passed in like
                // the read ids.
                val favoriteStatuses by viewmodel.favoriteStatuses.collectAsStateWithLifecycle()
                // allFavorite is true only if every selected id has a favorite entry. The toggle
                // sends !allFavorite, so if any selected document is not a favorite, all of them
                // are marked favorite.
                val allFavorite = selectedDocument.isNotEmpty() &&
                    selectedDocument.all { id -> favoriteStatuses.find { it.documentId == id } != null }
                DocumentSelectionBottomActionBar(
                    selectedCount = selectedListFiles.size,
                    onActionClose = onActionClose,
                    onActionShare = onActionShare,
                    onActionDelete = { onActionDelete(selectedListFiles.size) },
                    clearAllSelected = { viewmodel.onUiEvent(DocumentListEvent.ClearSelection) },
                    isReadEnabled = noneRead,
                    markDocumentsAsRead = { _ ->
                        viewmodel.onUiEvent(
                            DocumentListEvent.ReadStatusChanged(selectedListFiles, !allRead)
                        )
                    },
                    isFavoriteEnabled = selectedListFiles.size > 0 && downloadContainer != null,
                    featureEnabled = {},
                    showMoreMenu = { showMoreMenu() },
                    markDocumentsAsFavorite = { _ ->
                        viewmodel.onUiEvent(
                            DocumentListEvent.FavoriteStatusChanged(selectedListFiles, !allFavorite)
                        )
                    },
                    manageAccessDocument = { manageAccessDocument() }
                )
            }
        }
    }
}

/**
 * Root composable of the list. It collects the view model's flows, wraps everything in
 * pull-to-refresh and delegates the action menu, bottom sheets and snackbar host to
 * BaseDocumentCompose. The body picks empty state, no-match or list content. Local UI state is
 * limited to showMoreList; everything else comes from the view models.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DocumentListScreen(
    modifier: Modifier = Modifier,
    viewModel: DocumentListViewModel,
    downloadDocumentViewModel: DownloadDocumentViewModel,
    showFilterSetting: () -> Unit,
    scanDocument: () -> Unit,
    openFilePicker: (Boolean) -> Unit,
    showErrorMessage: (String) -> Unit,
    shareDocuments: (List<String>, Boolean) -> Unit,
    previewDocument: (DocumentModel) -> Unit,
    showMoreMenu: () -> Unit,
    onRefresh: () -> Unit,
    onScrollDirection: (Boolean) -> Unit,
    onActionSelected: (DocumentAction) -> Unit,
    firebaseAnalytics: AnalyticService,
) {
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    val allDocuments by viewModel.documentDisplay.collectAsStateWithLifecycle()
    val selectedDocuments by viewModel.selectedDocuments.collectAsStateWithLifecycle()
    // Opened by the bottom bar's delete action and closed on refresh or after any menu action.
    var showMoreList by remember { mutableStateOf(false) }
    val favoriteStatuses by viewModel.favoriteStatuses.collectAsStateWithLifecycle()
    val readStatuses by viewModel.readStatuses.collectAsStateWithLifecycle()

    val snackbarHostState = remember {
        SnackbarHostState()
    }
    // deleteResult feeds the base composable's header slot; deleteProgress starts as null, and
    // each later non-null value opens the delete result sheet.
    val documentHeader by viewModel.deleteResult.collectAsStateWithLifecycle()
    val bottomSheetEvent by viewModel.deleteProgress.collectAsState(initial = null)

    // A pull first closes the more list and clears the selection, then calls onRefresh, so a
    // reloaded list never keeps a selection or an open menu from before.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            showMoreList = false
            viewModel.onUiEvent(DocumentListEvent.ClearSelection)
            onRefresh()
        },
    )

    Box(
        modifier = modifier.fillMaxSize().pullRefresh(pullRefreshState)
    ) {
        BaseDocumentCompose(
            Modifier,
            snackbarHostState,
            documentHeader,
            { bottomSheetEvent?.data as? DeleteResult },
            {
                // The menu is built from the first selected document only. Example: if it is read
                // and not a favorite, the list holds MARK_AS_UNREAD and MARK_AS_FAVORITE. With no
                // selection both flags are null, so it falls back to MARK_AS_READ and
                // MARK_AS_FAVORITE.
                val documentId = selectedDocuments.firstOrNull()?.id
                val isRead = if (documentId != null) {
                    readStatuses.find { it.documentId == documentId } != null
                } else null
                val isFavorite = if (documentId != null) {
                    favoriteStatuses.find { it.documentId == documentId } != null
                } else null
                val readAction = if (isRead == true) DocumentUIActionItem.MARK_AS_UNREAD
                else DocumentUIActionItem.MARK_AS_READ
                val favoriteAction = if (isFavorite == true) DocumentUIActionItem.MARK_AS_UNFAVORITE
                else DocumentUIActionItem.MARK_AS_FAVORITE
                val firstSelected = selectedDocuments.firstOrNull()
                // An editable first document adds RENAME and EDIT, giving eight items instead of
                // six; share, manage access, details and remove appear in both lists.
                if (firstSelected != null && firstSelected.isEditable()) {
                    listOf(
                        DocumentUIActionItem.SHARE,
                        DocumentUIActionItem.MANAGE_ACCESS,
                        favoriteAction,
                        readAction,
                        DocumentUIActionItem.RENAME,
                        DocumentUIActionItem.DETAILS,
                        DocumentUIActionItem.EDIT,
                        DocumentUIActionItem.REMOVE
                    )
                } else {
                    listOf(
                        DocumentUIActionItem.SHARE,
                        DocumentUIActionItem.MANAGE_ACCESS,
                        favoriteAction,
                        readAction,
                        DocumentUIActionItem.DETAILS,
                        DocumentUIActionItem.REMOVE
                    )
                }
            },
            { showMoreList },
            { viewModel.selectedDocuments.value },
            { action ->
                onActionSelected(action)
                // Cleanup runs after onActionSelected, so the handler still sees the selection as
                // it was when the action was chosen.
                showMoreList = false
                viewModel.onUiEvent(DocumentListEvent.ClearSelection)
            },
            {},
            firebaseAnalytics,
            viewModel.eHealthAppSession,
        ) { onShowBottomSheet ->
            Box(modifier = modifier.fillMaxSize()) {
                // These flows are collected inside the content lambda, so only this part
                // recomposes when the header, request or loading state changes.
                val listHeaderUiModel by viewModel.documentItemHeader.collectAsStateWithLifecycle()
                val documentRequest by viewModel.requestParams.collectAsStateWithLifecycle()
                val loadingState by viewModel.loadingState.collectAsStateWithLifecycle()
                val allDocumentIds = allDocuments.map { it.id }
                val selectedDocumentIds = selectedDocuments.map { it.id }
                // Example with all [a, b]: selected [a, b] gives On, [a] gives Indeterminate, []
                // gives Off. When allDocumentIds is empty, containsAll is true and the state is
                // On.
                val selectionState = if (selectedDocumentIds.containsAll(allDocumentIds)) {
                    ToggleableState.On
                } else if (selectedDocumentIds.find { allDocumentIds.contains(it) } != null) {
                    ToggleableState.Indeterminate
                } else {
                    ToggleableState.Off
                }
                // Converts 200 dp to pixels with the current density; at density 2.0 this is 400f.
                val headerMaxHeight = with(LocalDensity.current) { 200.dp.toPx() }
                val listState = rememberLazyListState()
                onScrollDirection(LazyListScrollTracker(listState).scrollDirection == ScrollDirection.Up)
                // The two flags differ only in whether any filter criterion is active, and both
                // need dataLoaded. While loading, neither is true and the list content is shown.
                // Example: empty list, two criteria, loaded gives no-match; zero criteria gives
                // the empty state.
                val showNoExactMatch = allDocuments.isEmpty() &&
                    documentRequest.filter.getActiveCriteriaCount() > 0 && loadingState.dataLoaded
                val showEmptyList = allDocuments.isEmpty() &&
                    documentRequest.filter.getActiveCriteriaCount() == 0 && loadingState.dataLoaded

                // Keyed on the event, so each new non-null deleteProgress value opens the delete
                // result sheet once; a null value opens nothing.
                LaunchedEffect(bottomSheetEvent) {
                    if (bottomSheetEvent != null) {
                        onShowBottomSheet(BottomSheetType.DELETE_RESULT)
                    }
                }

                Scaffold(
                    modifier = modifier,
                    bottomBar = {
                        DocumentBottomBar(
                            downloadDocumentViewModel = downloadDocumentViewModel,
                            viewmodel = viewModel,
                            showFiles = selectedDocumentIds.isNotEmpty(),
                            allDocumentIds = allDocumentIds,
                            selectedDocument = selectedDocumentIds,
                            readDocumentIds = readStatuses.map { it.documentId },
                            documentRequest = documentRequest,
                            onActionSearch = showMoreMenu,
                            onActionClose = { viewModel.onUiEvent(DocumentListEvent.ClearSelection) },
                            onActionShare = { shareDocuments(selectedDocumentIds, false) },
                            onActionDelete = { showMoreList = true },
                            showFilterSetting = showFilterSetting,
                            scanDocument = scanDocument,
                            openFilePicker = { onShowBottomSheet(BottomSheetType.ADD) },
                            showErrorMessage = { message ->
                                LaunchedEffect(message) {
                                    // showSnackbar suspends until the snackbar is dismissed;
                                    // keying the effect on the message stops recompositions with
                                    // the same text from showing it again.
                                    snackbarHostState.showSnackbar(message)
                                }
                            },
                            shareDocuments = shareDocuments,
                            showMoreMenu = { onShowBottomSheet(BottomSheetType.DOCUMENT_OPTION) },
                            manageAccessDocument = { onActionSelected(DocumentAction.ManageAccessAction(selectedDocuments)) }
                        )
                    },
                    snackbarHost = { SnackbarHost(snackbarHostState) },
                ) { paddingValues ->
                    Box(modifier = Modifier.padding(paddingValues)) {
                        // Order of checks: empty state first, then no-match, otherwise the list,
                        // which also covers the loading phase.
                        when {
                            showEmptyList -> EmptyDocumentList(
                                onScanFile = scanDocument,
                                onUploadNow = { openFilePicker(false) }
                            )

                            showNoExactMatch -> DocumentNoExactMatch()

                            else -> DocumentListContent(
                                modifier = Modifier.fillMaxSize(),
                                viewModel = viewModel,
                                listState = listState,
                                headerUiModel = listHeaderUiModel,
                                documentRequest = documentRequest,
                                loadingState = loadingState,
                                documents = allDocuments,
                                selectedDocumentIds = selectedDocumentIds,
                                selectionState = selectionState,
                                favoriteStatuses = favoriteStatuses,
                                readStatuses = readStatuses,
                                headerMaxHeight = headerMaxHeight,
                                showMoreList = showMoreList,
                                onDocumentClick = previewDocument,
                                onShowBottomSheet = onShowBottomSheet,
                            )
                        }
                    }
                }
            }
        }
        // Placed last in the Box so it is drawn above the list content, aligned to the top center.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = PrimaryColor
        )
    }
}

/**
 * Shown when the loaded list is empty while at least one filter criterion is active.
 */
@Composable
fun DocumentNoExactMatch() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = Dimensions.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.document_no_exact_match_title),
            color = SecondaryTextColor,
            style = TitleTextStyles.large
        )

        Text(
            text = stringResource(R.string.document_no_exact_match_description),
            color = SecondaryTextColor,
            style = BodyTextStyles.regular
        )
    }
}

/**
 * Shown when the loaded list is empty with no filter active. It offers scanning and uploading,
 * which call back into the screen's scanDocument and openFilePicker(false).
 */
@Composable
fun EmptyDocumentList(onScanFile: () -> Unit, onUploadNow: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimensions.spacingLarge)
            .dashedBorder(1.dp, Corners.large, BorderColor, PaddingValues(0.dp))
            .background(SurfaceColor, RoundedCornerShape(Corners.large)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.spacingLarge)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_empty_document),
                contentDescription = "Empty Document",
                tint = PrimaryTextColor
            )
            Spacer(
                modifier = Modifier.height(Dimensions.spacingLarge)
            )
            Text(
                text = stringResource(R.string.document_list_empty),
                color = PrimaryTextColor,
                textAlign = TextAlign.Center,
                style = TitleTextStyles.medium
            )
            Spacer(
                modifier = Modifier.height(Dimensions.spacingLarge)
            )

            // English labels fit side by side, other languages get stacked buttons
            if (LocaleProvider.currentLocale.language != "en") {
                // Stacked layout: each button fills the width, with an 8 dp gap between them.
                Column(modifier = Modifier.fillMaxWidth()) {
                    OutlinedButton(
                        onClick = onScanFile,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(Corners.small),
                        border = BorderStroke(1.dp, PrimaryTextColor)
                    ) {
                        Text(text = stringResource(R.string.scan_file))
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Button(
                        onClick = onUploadNow,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(Corners.small),
                        colors = ButtonDefaults.buttonColors(containerColor = PrimaryTextColor)
                    ) {
                        Text(text = stringResource(R.string.upload_now))
                    }
                }
            } else {
                // Side-by-side layout: equal weights of 1f split the row width evenly between the
                // two buttons after the medium spacing.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMedium),
                ) {
                    OutlinedButton(
                        onClick = onScanFile,
                        modifier = Modifier.weight(1.0f).padding(horizontal = 0.dp, vertical = 0.dp),
                        shape = RoundedCornerShape(Corners.small),
                        border = BorderStroke(1.dp, PrimaryTextColor)
                    ) {
                        Text(text = stringResource(R.string.scan_file))
                    }
                    Button(
                        onClick = onUploadNow,
                        modifier = Modifier.weight(1.0f),
                        shape = RoundedCornerShape(Corners.small),
                        colors = ButtonDefaults.buttonColors(containerColor = PrimaryTextColor)
                    ) {
                        Text(text = stringResource(R.string.upload_now))
                    }
                }
            }
        }
    }
}
