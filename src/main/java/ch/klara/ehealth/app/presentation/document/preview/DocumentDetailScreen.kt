/*
 * Draws the document detail screen from PreviewDocumentViewModel and DownloadDocumentViewModel
 * state. DocumentDetailScreen collects preview data, delete results and read and favorite
 * statuses. It gives BaseDocumentCompose the action list, the delete result and the current
 * document, and inside it builds a Scaffold with the top bar, the bottom action bar, a full-screen
 * button and a preview chosen by content type. The bottom bar collects download states itself and
 * hands the first downloaded Uri back through setDocumentFileLocalUri. Read and favorite flags
 * come from whether a status entry with the document's id exists.
 */
package ch.klara.ehealth.app.presentation.document.preview

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.domain.model.document.securityCode
import ch.klara.ehealth.app.presentation.document.BottomSheetType
import result.DeleteResult
import ch.klara.ehealth.app.presentation.document.BaseDocumentCompose
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.DocumentUIActionItem
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.core.analytics.AnalyticService
import localization.LocaleProvider
import resources.R
import theme.AppElevation
import theme.AppTypography
import theme.BodyTypography
import theme.CornerRadius
import theme.IconSizes
import theme.Spacing
import theme.barBackground
import theme.primary
import theme.secondary
import theme.textPrimary
import theme.textSecondary
import timber.log.Timber
import views.DownloadProgressView

/**
 * Document detail screen Composable using Material3.
 */
@Composable
fun DocumentDetailScreen(
    filesUtils: FilesUtils,
    viewModel: PreviewDocumentViewModel,
    downloadDocumentViewModel: DownloadDocumentViewModel,
    back: () -> Unit,
    shareDocument: () -> Unit,
    featureEnable: (Boolean) -> Unit,
    viewFullScreen: () -> Unit,
    onActionSelected: (DocumentAction) -> Unit,
    onExit: () -> Unit,
    firebaseAnalytics: AnalyticService,
    lifecycleOwner: LifecycleOwner
) {
    // Null until the preview view model emits, and its data may still be null, so every use of
    // document below has to handle a missing document.
    val previewDocument by viewModel.uiState.collectAsStateWithLifecycle()
    // Fixed at true, so the top bar shows exactly when a document is loaded.
    val isTopBarVisible = true
    val document = previewDocument?.data?.document
    // Remembered so the preview column keeps its scroll position across recompositions.
    val scrollState = rememberScrollState()
    // Remembered so the same host instance goes to BaseDocumentCompose and is shown by the
    // Scaffold's SnackbarHost.
    val snackbarHostState = remember { SnackbarHostState() }
    // Passed to BaseDocumentCompose as its loading state. It is collected with the lifecycle, so
    // collection pauses while the screen is stopped.
    val loadingState by viewModel.deleteResult.collectAsStateWithLifecycle()
    // Starting from null keeps the effect below from opening the bottom sheet before the first
    // link emission.
    val linkState by viewModel.deleteProgress.collectAsState(initial = null)
    // Unlike the lifecycle-aware collectors above, these two collect for as long as the composable
    // stays in the composition.
    val readStatuses by viewModel.readStatuses.collectAsState()
    val favoriteStatuses by viewModel.favoriteStatuses.collectAsState()
    // The first status with this document's id, or null when none matches. Null is read below as
    // unread and not favorite.
    val readStatus = readStatuses.find { it.documentId == document?.id }
    val favoriteStatus = favoriteStatuses.find { it.documentId == document?.id }

    // Arguments by position: the snackbar host, the delete loading state, a provider of the delete
    // result (null unless the data is a DeleteResult), a provider of the action list, a provider
    // fixed at false, the document list (one element when loaded, otherwise empty), the action and
    // exit handlers, analytics and the app session. The trailing lambda receives
    // onShowBottomSheet.
    BaseDocumentCompose(
        Modifier,
        snackbarHostState,
        loadingState,
        { linkState?.data as? DeleteResult },
        {
            // A read or favorite status that has not arrived yet is treated as false.
            val isRead = readStatus != null
            val isFavorite = favoriteStatus != null
            // The offered action is the opposite of the current state, so an unread document
            // offers MARK_AS_READ.
            val readAction = if (isRead) DocumentUIActionItem.MARK_AS_UNREAD else DocumentUIActionItem.MARK_AS_READ
            // The same inversion applies to favorites, so a favorite document offers
            // MARK_AS_UNFAVORITE.
            val favoriteAction = if (isFavorite) {
                DocumentUIActionItem.MARK_AS_UNFAVORITE
            } else {
                DocumentUIActionItem.MARK_AS_FAVORITE
            }
            // Editable documents additionally offer renaming and editing
            if (document != null && document.isEditable()) {
                // RENAME and EDIT sit between the read toggle and REMOVE. MANAGE_ACCESS and the
                // favorite toggle lead both lists.
                listOf(
                    DocumentUIActionItem.MANAGE_ACCESS,
                    favoriteAction,
                    readAction,
                    DocumentUIActionItem.RENAME,
                    DocumentUIActionItem.EDIT,
                    DocumentUIActionItem.REMOVE
                )
            } else {
                // Read-only documents get the same list without RENAME and EDIT. For an unread,
                // non-favorite one this is MANAGE_ACCESS, MARK_AS_FAVORITE, MARK_AS_READ, REMOVE.
                listOf(
                    DocumentUIActionItem.MANAGE_ACCESS,
                    favoriteAction,
                    readAction,
                    DocumentUIActionItem.REMOVE
                )
            }
        },
        { false },
        { document?.let { listOf(it) } ?: emptyList() },
        { action -> onActionSelected(action) },
        { onExit() },
        firebaseAnalytics,
        viewModel.eHealthAppSession,
    ) { onShowBottomSheet ->
        LaunchedEffect(linkState) {
            // This opens the sheet each time linkState changes to a non-null value. A change back
            // to null does not close it.
            if (linkState?.data is DeleteResult) {
                // Opened through the callback that BaseDocumentCompose hands to this content
                // lambda.
                onShowBottomSheet(BottomSheetType.DELETE_RESULT)
            }
        }
        // The top bar's favorite button reports the current state, and the lambda here inverts it,
        // so tapping on a favorite document calls markAsFavourite with its id and false. Share is
        // enabled and the full-screen button appears only once preview data exists. History and
        // the more sheet stay available, and history does nothing without a document.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                if (isTopBarVisible && document != null) {
                    // Both the visibility flag and a loaded document are required. Without a
                    // document the top bar slot stays empty.
                    DocumentDetailTopBar(
                        documentTitleDisplay = document.getTitleOrDescription(),
                        displayName = document.getFacilityCode().orEmpty(),
                        securityCode = document.security?.securityCode ?: SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS,
                        isFavorite = favoriteStatus != null,
                        onFavoriteChanged = { viewModel.markAsFavourite(listOf(document.id), !it) }
                    )
                }
            },
            bottomBar = {
                DocumentDetailBottomActionBar(
                    downloadDocumentViewModel = downloadDocumentViewModel,
                    onDownloadSuccess = { uri -> viewModel.setDocumentFileLocalUri(uri) },
                    back = { back() },
                    shareDocument = {
                        shareDocument()
                    },
                    isEnabled = previewDocument?.data != null,
                    viewHistory = { document?.let { onActionSelected(DocumentAction.DetailsAction(listOf(it))) } },
                    viewMore = { onShowBottomSheet(BottomSheetType.DOCUMENT_OPTION) },
                    featureEnable = featureEnable,
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            floatingActionButton = {
                if (previewDocument?.data != null) {
                    // The full-screen button appears only once preview data is loaded.
                    FloatingActionButton(onClick = { viewFullScreen() }) {
                        Icon(painterResource(R.drawable.fullScreenIcon), contentDescription = null)
                    }
                }
            },
            containerColor = Color.LightGray,
        ) { padding ->
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(padding)
            ) {
                // Both the local Uri and the document are needed to draw any preview.
                val uri = previewDocument?.data?.uri
                // A missing content type becomes an empty string before the FilesUtils checks.
                val contentType = document?.contentType.orEmpty()
                // Branch order matters. Text is tested before preview support, so a text document
                // gets TextPreview even when previewSupported is false, while image, PDF and video
                // previews need support first. A supported file that FilesUtils reports as none of
                // text, image, PDF or video falls through to AudioPreview.
                when {
                    // With either value missing, the column stays empty.
                    uri == null || document == null -> Unit
                    filesUtils.isText(contentType) -> TextPreview(uri, Modifier.fillMaxWidth().padding(Spacing.medium))
                    // Comparing with true makes a null previewSupported count as unsupported. The
                    // panel's button is wired to shareDocument.
                    previewDocument?.previewSupported != true -> FileUnsupportedPanel(Modifier.fillMaxWidth()) { shareDocument() }
                    filesUtils.isImage(contentType) -> ImagePreview(uri, Modifier.fillMaxWidth())
                    // Fixed heights are needed because the vertically scrolling column gives its
                    // children unbounded height: PDFs get 480dp and videos 320dp.
                    filesUtils.isPdf(contentType) -> PdfPreview(uri, Modifier.fillMaxWidth().height(480.dp))
                    filesUtils.isVideo(contentType) -> VideoPreview(uri, Modifier.fillMaxWidth().height(320.dp))
                    else -> AudioPreview(uri, Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Top bar with document title and security/visibility controls
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentDetailTopBar(
    documentTitleDisplay: String,
    displayName: String,
    securityCode: SecurityCode,
    isFavorite: Boolean,
    onFavoriteChanged: (Boolean) -> Unit
) {
    // Shows the title over the facility name, a security chip for documents that are not normally
    // accessible, and the favorite toggle, all in one card row.
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = AppElevation.card)
    ) {
        // Width is split by weight: title column 3, chip 2 for an English locale or 3 otherwise,
        // favorite button 1. With no chip, the title and the button share the row 3 to 1.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(barBackground)
                .padding(
                    start = Spacing.regular,
                    top = Spacing.large,
                    end = Spacing.regular,
                    bottom = Spacing.regular
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier.weight(3f),
                content = {
                    Text(
                        text = documentTitleDisplay,
                        modifier = Modifier,
                        color = textPrimary,
                        style = AppTypography.title
                    )
                    Text(
                        text = displayName,
                        color = textPrimary,
                        style = BodyTypography.small
                    )
                }
            )
            
            // Security badge for documents that are not normally accessible
            if (securityCode != SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS) {
                // Only the language code is compared, so every English locale variant gets weight
                // 2.
                Box(
                    modifier = Modifier
                        .weight(if (LocaleProvider.currentLocale.language == "en") 2f else 3f)
                        .align(Alignment.CenterVertically)
                ) {
                    // Selected with a no-op click, so the chip only displays. Its label is the
                    // SecurityCode constant name, not a localized string.
                    FilterChip(
                        selected = true,
                        onClick = {},
                        label = { Text(securityCode.name) },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(0.dp),
                        shape = RoundedCornerShape(50),
                        colors = FilterChipDefaults.filterChipColors().copy(
                            selectedContainerColor = if (securityCode == SecurityCode.RESTRICTED_ACCESS_DOCUMENTS) {
                                // Restricted documents get the primary color, and any other code
                                // that is not normally accessible gets secondary.
                                primary
                            } else {
                                secondary
                            }
                        ),
                    )
                }
            }
            
            // Favorite/bookmark toggle
            IconButton(
                onClick = { onFavoriteChanged(isFavorite) },
                modifier = Modifier
                    .weight(1f)
                    .size(IconSizes.small)
                    .align(Alignment.CenterVertically),
            ) {
                // Filled for a favorite and outlined otherwise. The button above passes the
                // current isFavorite, not the new value, to onFavoriteChanged.
                Icon(
                    imageVector = if (isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Bottom action bar with common document actions
 */
@Composable
fun DocumentDetailBottomActionBar(
    downloadDocumentViewModel: DownloadDocumentViewModel,
    onDownloadSuccess: (Uri) -> Unit,
    back: () -> Unit,
    shareDocument: () -> Unit,
    isEnabled: Boolean,
    viewHistory: () -> Unit,
    viewMore: () -> Unit,
    featureEnable: (Boolean) -> Unit,
) {
    // Stacks an optional download progress strip above a card of four icon buttons.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Null until the first download state is emitted, in which case nothing below the
                // collector is drawn.
                val state by downloadDocumentViewModel.downloadStates.collectAsStateWithLifecycle(initialValue = null)
                // This is recomputed from the current download state on every recomposition. It is
                // 0 whenever the state is still null.
                var progress = 0
                // This logs on every recomposition of this block, not only on state changes.
                Timber.i("Download State: $state")
                // The download state drives three things below: the progress number, a success
                // callback for the first Uri, and whether the progress view is drawn.
                state?.also {
                    progress = when {
                        // Before any file exists, progress is the reported size converted to Int,
                        // with null or negative values shown as 0 (size 42 gives 42, size -1 gives
                        // 0). Once at least one file is present the bar is pinned at 100.
                        it.uris.isEmpty() -> it.percentageDownloaded.toInt().takeIf { int -> int > -1 } ?: 0
                        else -> 100
                    }
                    // Keyed on the first file's Uri, so onDownloadSuccess runs once per distinct
                    // Uri rather than on every recomposition of this bar.
                    it.uris.firstOrNull()?.let { uri ->
                        LaunchedEffect(uri) {
                            // The screen's callback stores this Uri with setDocumentFileLocalUri.
                            // If uris becomes empty, the effect leaves the composition, so the
                            // same Uri appearing again runs it again.
                            onDownloadSuccess(uri)
                        }
                    }
                    // The progress view stays visible after a download finishes, as long as files
                    // are non-empty. It is removed only when neither condition holds.
                    if (it.isDownloading || it.uris.isNotEmpty()) {
                        // The spacer is drawn only together with the progress view.
                        Spacer(Modifier.height(Spacing.small))
                        // The factory runs only when the view is first created. The update block
                        // re-applies the freshly computed progress on later recompositions, so
                        // both need setProgress.
                        AndroidView(factory = { context ->
                            DownloadProgressView(context).apply {
                                setProgress(progress)
                                setOnCancelListener {
                                    // Cancel is forwarded to the download view model. The
                                    // visibility of this view then follows whatever state it emits
                                    // next.
                                    downloadDocumentViewModel.cancelDownload()
                                }
                            }
                        }, modifier = Modifier.fillMaxWidth(), update = { view ->
                            view.setProgress(progress)
                        })
                    }
                }
            }

            // In the action card, back, history and more are always enabled, and share is enabled
            // only when isEnabled is true.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.medium, vertical = Spacing.regular),
                shape = RoundedCornerShape(CornerRadius.card),
                elevation = CardDefaults.cardElevation(defaultElevation = AppElevation.card)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(barBackground)
                        .padding(horizontal = Spacing.medium, vertical = Spacing.small),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Back calls the caller's callback directly, without checking download or
                    // delete state.
                    IconButton(
                        onClick = { back() },
                        modifier = Modifier.size(IconSizes.medium),
                    ) {
                        Icon(
                            painterResource(R.drawable.backIcon),
                            contentDescription = null
                        )
                    }
                    // The screen sets isEnabled to whether preview data has loaded.
                    IconButton(
                        onClick = { shareDocument() },
                        enabled = isEnabled,
                        modifier = Modifier.size(IconSizes.medium),
                    ) {
                        Icon(
                            painterResource(R.drawable.shareIcon),
                            contentDescription = null
                        )
                    }
                    // Stays enabled without a document, and the screen's viewHistory callback then
                    // does nothing.
                    IconButton(
                        onClick = { viewHistory() },
                        modifier = Modifier.size(IconSizes.medium),
                    ) {
                        Icon(
                            painterResource(R.drawable.viewHistoryIcon),
                            contentDescription = null
                        )
                    }
                    IconButton(
                        onClick = { viewMore() },
                        modifier = Modifier.size(IconSizes.medium),
                    ) {
                        Icon(
                            painterResource(R.drawable.viewMoreIcon),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Panel for unsupported file formats with download action
 */
@Composable
fun FileUnsupportedPanel(
    modifier: Modifier,
    onDownload: () -> Unit,
) {
    // The screen passes only a width modifier. The inner column fills the Box and centers its
    // content both ways.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Spacing.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.unsupportedFiles),
                contentDescription = "eh_ic_unsupported_files",
                modifier = Modifier.size(IconSizes.large)
            )
            // Equal small spacers separate icon, title, description and button.
            Spacer(modifier = Modifier.size(Spacing.small))
            Text(
                text = stringResource(R.string.unsupportedTitle),
                color = textPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.headline
            )
            Spacer(modifier = Modifier.size(Spacing.small))
            Text(
                text = stringResource(R.string.unsupportedDescription),
                color = textSecondary,
                textAlign = TextAlign.Center,
                style = BodyTypography.regular
            )
            Spacer(modifier = Modifier.size(Spacing.small))
            // Download is always offered here, whatever the file type.
            Button(
                onClick = { onDownload() },
                shape = RoundedCornerShape(CornerRadius.button),
                colors = ButtonDefaults.buttonColors(containerColor = primary)
            ) {
                Text(stringResource(R.string.download))
            }
        }
    }
}
