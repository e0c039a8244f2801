/*
 * Renders a document's detail and history view in Compose: a top bar with title, owner, security
 * chip and favourite toggle, a header with date and id, a details block, one header per entry in
 * the view model's version list, and an author card. DocumentHistoryScreen is the entry point: it
 * collects the document, version list, favourite, read and delete state from
 * HistoryDocumentViewModel and hands the plain values down to the stateless composables below it.
 * The option menu entries and the delete-result sheet go through BaseDocumentCompose, which
 * supplies the callback used to open a bottom sheet by type. The bottom action bar forwards its
 * clicks to the caller's lambdas, except the more button, which opens the document option sheet.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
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
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.domain.model.document.DocumentAuthorModel
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.domain.model.document.securityCode
import ch.klara.ehealth.app.domain.model.medatadata.displayName
import ch.klara.ehealth.app.presentation.document.BottomSheetType
import result.DeleteResult
import ch.klara.ehealth.app.presentation.document.BaseDocumentCompose as BaseDocumentScreen
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.DocumentUIActionItem
import ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentThumbnail
import ch.klara.ehealth.app.presentation.profile.legal.TextWithLink
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.app.presentation.utils.callPhone
import ch.klara.ehealth.app.presentation.utils.compose.createScrimModifier
import ch.klara.ehealth.app.presentation.utils.EmailUtils
import ch.klara.ehealth.app.presentation.view.CopyableText
import ch.klara.ehealth.core.analytics.AnalyticService
import model.LinkTextData as LinkItem
import resources.R
import theme.AppColors
import theme.AppDimensions
import theme.BodyTextStyles
import theme.CaptionTextStyles
import theme.HeadlineTextStyles
import theme.Placeholders
import theme.TitleTextStyles

/**
 * Bottom bar with back, share, optional edit and more buttons, each forwarding to the matching
 * lambda. With showEditButton false only three buttons remain, and SpaceBetween spreads them
 * across the full width.
 */
@Composable
fun DocumentDetailBottomActionBar(
    back: () -> Unit,
    shareDocument: () -> Unit,
    editDocument: () -> Unit,
    showEditButton: Boolean = true,
    viewMore: () -> Unit
) {
    // The scrim modifier comes before the surface background, so its drawing sits outside the
    // solid fill. Horizontal padding keeps the outer buttons away from the screen edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .createScrimModifier(25f, 0.4f)
            .background(AppColors.surface)
            .padding(horizontal = AppDimensions.contentPadding, vertical = AppDimensions.sectionSpacing),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        IconButton(
            onClick = back,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null
            )
        }

        IconButton(
            onClick = shareDocument,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_share),
                contentDescription = null
            )
        }

        if (showEditButton) {
            // The edit button is 58dp with a 2dp bottom padding, larger than the 48dp buttons
            // around it.
            IconButton(
                onClick = editDocument,
                modifier = Modifier
                    .padding(
                        bottom = 2.dp
                    )
                    .size(58.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_circle_add),
                    contentDescription = null
                )
            }
        }

        IconButton(
            onClick = viewMore,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_more_vert),
                contentDescription = null
            )
        }
    }
}

/**
 * Author card. Every field falls back to Placeholders.default() when the model or the field is
 * null. Whether a conditional section shows for a missing field therefore depends on whether that
 * placeholder is empty. The full name has no emptiness check and always renders.
 */
@Composable
fun DocumentHistoryAuthor(
    model: DocumentAuthorModel?,
    context: Context
) {

    // Name, speciality and institution come from model methods, while role, address, phone and
    // email are read straight from properties.
    val fullName = model?.getFullName() ?: Placeholders.default()
    val role = model?.role?.displayName ?: Placeholders.default()
    val specialityCode = model?.getSpecialityCode() ?: Placeholders.default()
    val institutionName = model?.getInstitutionName() ?: Placeholders.default()
    val address = model?.address ?: Placeholders.default()
    val phoneNumber = model?.phone ?: Placeholders.default()
    val email = model?.email ?: Placeholders.default()

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.author),
            color = AppColors.textSecondary,
            style = BodyTextStyles.regular
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.cardBackground, RoundedCornerShape(4.dp))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimensions.contentPadding)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppDimensions.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(AppDimensions.itemSpacing)
                ) {
                    // Full name
                    CopyableText(
                        modifier = Modifier,
                        value = fullName,
                        showCopyIcon = false
                    ) {
                        Text(
                            text = fullName,
                            color = AppColors.content,
                            style = TitleTextStyles.small
                        )
                    }
                    // Role
                    if (role.isNotEmpty()) {
                        CopyableText(
                            modifier = Modifier,
                            value = role,
                            showCopyIcon = false
                        ) {
                            Text(
                                text = role,
                                color = AppColors.content,
                                style = CaptionTextStyles.regular
                            )
                        }
                    }
                    // Specialty
                    if (specialityCode.isNotEmpty()) {
                        Text(
                            text = specialityCode,
                            color = AppColors.content,
                            style = BodyTextStyles.regular
                        )
                    }
                    // Institution name
                    if (institutionName.isNotEmpty()) {
                        Text(
                            text = institutionName,
                            color = AppColors.content,
                            style = CaptionTextStyles.regular
                        )
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    // The divider and its trailing spacer appear only when at least one contact
                    // field has text. This keeps a lone line from showing under the identity block
                    // when there is no contact data.
                    if (address.isNotEmpty() || phoneNumber.isNotEmpty() || email.isNotEmpty()) {
                        Divider(
                            thickness = 2.dp,
                            color = AppColors.divider
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                    }
                    // Address section
                    if (address.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.address),
                            color = AppColors.textPrimary,
                            style = BodyTextStyles.semiBold
                        )
                        Text(
                            text = address,
                            color = AppColors.textPrimary,
                            style = BodyTextStyles.regular
                        )
                    }
                    // Phone number section
                    if (phoneNumber.isNotEmpty()) {
                        // The phone number is both the visible text and the link target. A tap
                        // dials it through callPhone with the Context passed into this composable.
                        TextWithLink(
                            listOf(
                                LinkItem(phoneNumber, "phone-link", phoneNumber) {
                                    callPhone(phoneNumber, context)
                                }
                            )
                        )
                    }
                    // Email address section
                    if (email.isNotEmpty()) {
                        // Tapping the email hands the address and context to EmailUtils.openEmail.
                        TextWithLink(
                            listOf(
                                LinkItem(email, "email-link", email) {
                                    EmailUtils.openEmail(email, context)
                                }
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Details section: a thumbnail row with title and a file summary, then a classification row with
 * type, category and a locale/facility/practice caption, each row followed by a divider. All
 * inputs are preformatted strings, so the caller decides how null fields render.
 */
@Composable
fun DocumentHistoryDetails(
    documentTitleDisplay: String,
    fileVersion: String,
    fileType: String,
    contentType: String,
    fileSize: String,
    documentTypeDisplay: String,
    documentCategoryDisplay: String,
    documentLanguage: String,
    documentFacility: String,
    documentPractice: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.sectionSpacing)
    ) {

        Text(
            text = stringResource(R.string.details),
            color = AppColors.textSecondary,
            style = BodyTextStyles.regular
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.rowSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail takes the full MIME type, whereas the caption line below uses the
            // short fileType.
            DocumentThumbnail(
                modifier = Modifier.size(24.dp),
                mimeType = contentType
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.itemSpacing)
            ) {
                Text(text = documentTitleDisplay,
                    color = AppColors.textPrimary,
                    style = TitleTextStyles.medium)
                // A blank version drops its segment. For example, version "2", type "pdf" and size
                // "1.2 MB" give "2 • pdf • 1.2 MB", while an empty version gives "pdf • 1.2 MB".
                val displayText = if (fileVersion.isNotEmpty()) {
                    "$fileVersion • $fileType • $fileSize"
                } else {
                    "$fileType • $fileSize"
                }
                Text(text = displayText,
                    color = AppColors.textSecondary,
                    style = CaptionTextStyles.regular)
            }
        }

        Divider(
            modifier = Modifier.padding(
                vertical = AppDimensions.contentPadding
            ),
            color = AppColors.divider
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_file_type),
                contentDescription = "File type",
                modifier = Modifier.size(24.dp)
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.itemSpacing)
            ) {
                Text(text = documentTypeDisplay,
                    color = AppColors.textPrimary,
                    style = TitleTextStyles.medium)

                Text(text = documentCategoryDisplay,
                    color = AppColors.textPrimary,
                    style = TitleTextStyles.medium)

                // The language is upper-cased and joined with two-space-padded bullets. For
                // example, "de", "Clinic A" and "Practice B" render as "DE  •  Clinic A  •
                // Practice B".
                Text(text = documentLanguage.uppercase() + "  •  " + documentFacility + "  •  " + documentPractice,
                    color = AppColors.textSecondary,
                    style = CaptionTextStyles.regular)
            }
        }

        Divider(
            modifier = Modifier.padding(
                vertical = AppDimensions.contentPadding
            ),
            color = AppColors.divider
        )
    }
}

/**
 * Shows a date in large title style and the id formatted through the document_id string resource.
 * The screen reuses it for the main document and for each version.
 */
@Composable
fun DocumentHistoryHeader(
    documentDate: String,
    documentId: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        CopyableText(
            modifier = Modifier,
            value = documentDate,
            showCopyIcon = false
        ) {
            Text(
                text = documentDate,
                color = AppColors.textPrimary,
                style = TitleTextStyles.large
            )
        }
        // The copy value is the raw documentId, not the formatted resource string, so copying
        // yields only the id.
        CopyableText(
            modifier = Modifier.fillMaxWidth(),
            value = documentId,
            color = AppColors.textSecondary,
            showCopyIcon = false
        ) {
            Text(
                text = stringResource(R.string.document_id, documentId),
                color = AppColors.textSecondary,
                style = BodyTextStyles.regular
            )
        }
        // This 16dp spacer follows every header, so consecutive version headers are also separated
        // by it.
        Spacer(modifier = Modifier.size(16.dp))
    }


}

/**
 * Wires the view model's flows into BaseDocumentCompose and a Scaffold. The action callbacks come
 * from the caller; only the favourite toggle is sent straight to viewModel.setFavorite.
 * Recomposition after any collected flow emits rebuilds both the menu items and the body.
 */
@Composable
fun DocumentHistoryScreen(
    context: Context,
    viewModel: HistoryDocumentViewModel,
    filesUtils: FilesUtils,
    back: () -> Unit,
    shareDocument: () -> Unit,
    editDocument: () -> Unit,
    onActionSelected: (DocumentAction) -> Unit,
    onExit: () -> Unit,
    firebaseAnalytics: AnalyticService
) {
    // The document is read with collectAsState rather than the lifecycle-aware variant used for
    // the version list. It is used as a non-null value throughout.
    val document = viewModel.document.collectAsState().value
    val documents by viewModel.documents.collectAsStateWithLifecycle()
    val favoriteStatus by viewModel.relatedState.collectAsStateWithLifecycle()
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    val snackbarHostState = remember { SnackbarHostState() }
    val deleteEvent by viewModel.deleteResult.collectAsStateWithLifecycle()
    // Delete progress starts as null, so the delete-result sheet below stays closed until the flow
    // emits a value.
    val ownerResource by viewModel.deleteProgress.collectAsState(initial = null)
    val readStatus by viewModel.historyState.collectAsState()
    val documentFavoriteStatus by viewModel.relatedState.collectAsState()

    // Builds the option menu from current state. The read and favourite entries show the opposite
    // action of the current flag, and a null state counts as false. RENAME appears only for
    // editable documents. For example, an editable document that is read and not a favourite gives
    // MANAGE_ACCESS, MARK_AS_FAVORITE, MARK_AS_UNREAD, RENAME, REMOVE.
    fun getItems():List<DocumentUIActionItem> {
        val isRead = (readStatus?.isRead == true )
        val isFavorite = (documentFavoriteStatus?.isFavorite == true)
        val readItem = if(isRead) DocumentUIActionItem.MARK_AS_UNREAD else DocumentUIActionItem.MARK_AS_READ
        val favoriteItem = if(isFavorite) DocumentUIActionItem.MARK_AS_UNFAVORITE else DocumentUIActionItem.MARK_AS_FAVORITE
        return if (document.isEditable()) {
            listOf(
                DocumentUIActionItem.MANAGE_ACCESS,
                favoriteItem,
                readItem,
                DocumentUIActionItem.RENAME,
                DocumentUIActionItem.REMOVE
            )
        } else {
            listOf(
                DocumentUIActionItem.MANAGE_ACCESS,
                favoriteItem,
                readItem,
                DocumentUIActionItem.REMOVE
            )
        }
    }

    // Arguments are passed by position, so their order must match BaseDocumentCompose's
    // parameters. The delete result is extracted lazily from ownerResource with a safe cast, which
    // yields null for any other data type. The document list lambda always wraps the single
    // current document.
    BaseDocumentScreen(
        Modifier,
        snackbarHostState,
        deleteEvent,
        { ownerResource?.data as? DeleteResult },
        ::getItems,
        { false },
        { listOf(document) },
        { action -> onActionSelected(action) },
        { onExit() },
        firebaseAnalytics,
        viewModel.eHealthAppSession
    ) { onShowBottomSheet ->
        LaunchedEffect(ownerResource) {
            // The effect is keyed on ownerResource, so it runs again on each new delete-progress
            // value. It opens the DELETE_RESULT sheet only for non-null values.
            if (ownerResource != null) {
                onShowBottomSheet(BottomSheetType.DELETE_RESULT)
            }
        }

        // A transparent container lets whatever is behind the Scaffold show through. The bottom
        // bar's more button routes to the DOCUMENT_OPTION sheet through BaseDocumentCompose rather
        // than calling the caller directly.
        Scaffold(
            bottomBar = {
                DocumentDetailBottomActionBar(
                    back = back,
                    shareDocument = shareDocument,
                    editDocument = editDocument,
                    showEditButton = document.isEditable(),
                    viewMore = { onShowBottomSheet(BottomSheetType.DOCUMENT_OPTION) }
                )
            },

            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            },

            containerColor = Color.Transparent
        ) { innerPadding ->
            val owner = viewModel.eHealthAppSession.currentUser()
            // Modifier order matters here. The inner Scaffold padding comes before scrolling, so
            // content is not hidden under the bottom bar. The nested-scroll interop connection
            // comes before verticalScroll, so scroll deltas reach the enclosing View hierarchy.
            // The final content padding sits inside the scrollable area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .nestedScroll(nestedScrollConnection)
                    .verticalScroll(rememberScrollState())
                    .padding(AppDimensions.contentPadding),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.sectionSpacing)
            ) {
                // A missing security field or code falls back to NORMALLY_ACCESSIBLE_DOCUMENTS,
                // which hides the security chip. A missing current user shows an empty name.
                DocumentHistoryTopBar(
                    documentTitleDisplay = document.getTitleOrDescription(),
                    displayName = owner?.fullName.orEmpty(),
                    securityCode = document.security?.securityCode ?: SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS,
                    isFavorite = favoriteStatus?.isFavorite == true,
                    onFavoriteChanged = { isFavorite -> viewModel.setFavorite(isFavorite) }
                )
                DocumentHistoryHeader(
                    documentDate = document.formatDate().orEmpty(),
                    documentId = document.id
                )
                // fileType keeps only the MIME subtype: "application/pdf" becomes "pdf". A content
                // type without '/' passes through whole, and a null one becomes "". A missing
                // attachment size is formatted as 0.
                DocumentHistoryDetails(
                    documentTitleDisplay = document.getTitleOrDescription(),
                    fileVersion = document.version.orEmpty(),
                    fileType = document.contentType.orEmpty().substringAfter('/'),
                    contentType = document.contentType.orEmpty(),
                    fileSize = filesUtils.formatFileSize(document.attachment?.size ?: 0),
                    documentTypeDisplay = document.type?.displayName.orEmpty(),
                    documentCategoryDisplay = document.category?.displayName.orEmpty(),
                    documentLanguage = document.attachment?.culture.orEmpty(),
                    documentFacility = document.facility?.displayName.orEmpty(),
                    documentPractice = document.practice?.displayName.orEmpty()
                )
                // Each entry of the version list gets its own date and id header, placed between
                // the details and the author card in list order.
                documents.forEach { version ->
                    DocumentHistoryHeader(
                        documentDate = version.formatDate().orEmpty(),
                        documentId = version.id
                    )
                }
                // The author card is built from the current document's author only, not from the
                // individual versions.
                DocumentHistoryAuthor(
                    model = document.author,
                    context = context
                )
            }
        }
    }


}

/**
 * Top row with three parts weighted 3:2:1: title and owner name, an optional security chip, and
 * the favourite toggle. When the chip is absent, its weight is not reserved and the remaining two
 * parts share the width 3:1.
 */
@Composable
fun DocumentHistoryTopBar(
    documentTitleDisplay: String,
    displayName: String,
    securityCode: SecurityCode,
    isFavorite: Boolean = false,
    onFavoriteChanged: (Boolean) -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier.weight(3f)
        ) {
            CopyableText(modifier = Modifier, value = documentTitleDisplay, showCopyIcon = false) {
                Text(
                    text = documentTitleDisplay,
                    modifier = Modifier,
                    color = AppColors.textPrimary,
                    style = HeadlineTextStyles.medium
                )
            }
            CopyableText(
                modifier = Modifier,
                value = displayName,
                showCopyIcon = false
            ) {
                Text(
                    text = displayName,
                    color = AppColors.textPrimary,
                    style = BodyTextStyles.regular
                )
            }
        }
        // Only non-normal security codes get a chip. Restricted access uses the highlight
        // background with content-coloured text; every other non-normal code uses the chip
        // background with surface-coloured text.
        if (securityCode != SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS) {
            Box(
                modifier = Modifier
                    .weight(2f)
                    .align(Alignment.CenterVertically)
            ) {
                // The chip is display-only: onClick does nothing and selected is fixed to true. It
                // must stay selected so that selectedContainerColor is the colour actually drawn.
                FilterChip(
                    selected = true,
                    onClick = {},
                    label = {
                        Text(
                            text = stringResource(securityCode.resId),
                            color = if (securityCode == SecurityCode.RESTRICTED_ACCESS_DOCUMENTS)
                                AppColors.content
                            else
                                AppColors.surface,
                            style = BodyTextStyles.regular
                        )
                    },
                    modifier = Modifier.align(Alignment.Center),
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors().copy(
                        selectedContainerColor = if (securityCode == SecurityCode.RESTRICTED_ACCESS_DOCUMENTS)
                            AppColors.highlight
                        else
                            AppColors.chipBackground
                    )
                )
            }

        }

        // The click sends the negation of the current flag and does not change local state. The
        // icon updates only after the caller's state changes and isFavorite arrives with the new
        // value.
        IconButton(
            onClick = {
                onFavoriteChanged(!isFavorite)
            },
            modifier = Modifier
                .weight(1f)
                .size(32.dp)
                .align(Alignment.CenterVertically)
        ) {
            if (isFavorite) {
                // The filled icon is sized to 25dp and tinted with the highlight colour. The
                // outline icon keeps its default size and uses the content tint.
                Icon(
                    painter = painterResource(R.drawable.ic_favourite_filled),
                    contentDescription = "Favourite",
                    modifier = Modifier.size(25.dp),
                    tint = AppColors.highlight
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_favourite_outline),
                    contentDescription = "Favourite",
                    tint = AppColors.content
                )
            }
        }
    }

}
