/*
 * Draws one document row for a Compose list and wraps it in a swipe gesture that can share or
 * delete the document. SwipeToDismissDocumentItem owns the swipe state and places DocumentItem in
 * front of DismissBackground. The background reads the same state to choose its color and icon.
 * DocumentItem holds no state of its own: checked state, selection mode, favorite and compact
 * flags all come from the caller, and every tap, long press, checkbox change or menu press goes
 * back out through the callbacks.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.domain.model.document.securityCode

import androidx.compose.ui.graphics.Color

import theme.AccentColor
import theme.CaptionTextColor
import theme.DangerColor
import theme.Dimens
import theme.IndicatorColor
import theme.Placeholders
import theme.PrimaryColor
import theme.SecondaryTextColor
import theme.ShareActionColor
import theme.SurfaceColor
import theme.TextStyles
import theme.ThumbnailBackgroundColor
import theme.TitleTextStyles

/**
 * Background revealed under a swiping document row. It shows a share icon on the start side and a
 * delete icon on the end side, based on the state's dismissDirection. The caller in this file always
 * passes isEnabled = true.
 */
@Composable
fun DismissBackground(
    dismissState: SwipeToDismissBoxState,
    isEnabled: Boolean,
) {
    // The background color follows the state's dismissDirection. A disabled end-to-start swipe gets
    // the same transparent color as any other value.
    val color =
        when (dismissState.dismissDirection) {
            // A start-to-end swipe is always colored for sharing; the isEnabled flag only affects
            // the delete direction.
            SwipeToDismissBoxValue.StartToEnd -> ShareActionColor
            SwipeToDismissBoxValue.EndToStart -> if (isEnabled) {
                DangerColor
            } else {
                Color.Transparent
            }

            else -> Color.Transparent
        }

    // fillMaxHeight makes the colored strip as tall as the card it sits behind, and the horizontal
    // padding keeps the icons away from the strip's edges.
    Row(
        modifier =
            Modifier
                .fillMaxHeight()
                .background(color)
                .padding(horizontal = Dimens.swipeContentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At most one of the two icons is composed at a time, because both checks compare against
        // a single dismissDirection value.
        if (dismissState.dismissDirection == SwipeToDismissBoxValue.StartToEnd) {
            Icon(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = "share",
                tint = SurfaceColor
            )
        }
        // The empty Spacer gives SpaceBetween a second child. A lone share icon therefore sits at
        // the start, and a lone delete icon sits at the end. Without it, SpaceBetween would put a
        // single child at the start, so the delete icon would show on the wrong side.
        Spacer(modifier = Modifier)
        if (dismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
            Icon(
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = "delete",
                tint = SurfaceColor
            )
        }
    }
}

/**
 * Card for one document: a thumbnail, then the title and facility code, then a favorite mark and
 * either a checkbox or a menu button, then a metadata line with a security badge, author and
 * timestamp. A tap toggles the row's checked state in selection mode and previews the document
 * otherwise. A long press calls openEditMode(true) only outside selection mode, so in selection
 * mode it does nothing. isFavorite and isCompact default to false, so callers that omit them get
 * the full-size layout with the indicator dot and no favorite icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocumentItem(
    document: DocumentModel,
    isChecked: Boolean,
    isSelectionMode: Boolean,
    isFavorite: Boolean = false,
    isCompact: Boolean = false,
    optionClicked: (DocumentModel) -> Unit,
    onCheckedChanged: (DocumentModel, Boolean) -> Unit,
    previewDocument: (DocumentModel) -> Unit,
    openEditMode: (Boolean) -> Unit,
) {
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding, vertical = Dimens.itemVerticalPadding)
                .combinedClickable(
                    onClick = {
                        if (isSelectionMode) {
                            // The new value is the negation of what the caller passed in, so a tap
                            // only changes the row once the caller stores the result and
                            // recomposes with it.
                            onCheckedChanged(document, !isChecked)
                        } else {
                            previewDocument(document)
                        }
                    },
                    onLongClick = { if (!isSelectionMode) openEditMode(true) }
                ),
        elevation =
            CardDefaults
                .cardElevation(
                    defaultElevation = 8.dp
                ),
    ) {
        // The surface background and padding are set on this inner Box, so the card's own
        // container color stays hidden behind it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(SurfaceColor)
                .padding(Dimens.contentPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed 64 by 75 dp thumbnail area with rounded corners, and the document icon
                // centered in it at 24 dp.
                Box(
                    modifier =
                        Modifier
                            .width(64.dp)
                            .height(75.dp)
                            .background(
                                ThumbnailBackgroundColor,
                                RoundedCornerShape(4.dp)
                            ),
                    contentAlignment = Alignment.TopStart

                ) {
                    DocumentThumbnail(
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center),
                        documentModel = document)
                    // The small indicator dot appears only in the non-compact layout. The offset
                    // moves it 4 dp right and 4 dp up from the top-end corner, so it overhangs the
                    // thumbnail's edge.
                    if (!isCompact){
                        Box(
                            modifier =
                                Modifier
                                    .offset(x = 4.dp, y = -4.dp)
                                    .align(Alignment.TopEnd)
                                    .size(10.dp)
                                    .background(
                                        IndicatorColor,
                                        RoundedCornerShape(50)
                                    )
                        )
                    }

                }
                // Fixed 8 dp gap between the thumbnail and the text column.
                Spacer(modifier = Modifier.size(8.dp))

                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weights 3 and 1 split the row's width, after the 8 dp gap, between the
                        // text column and the action area. For example, 208 dp becomes 200 dp to
                        // share, giving 150 dp for the text and 50 dp for the icons.
                        Column(
                            modifier =
                                Modifier
                                    .weight(3f)
                                    .align(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The title text is resolved once. The compact branch below differs
                            // only in its text style, and both branches keep the title to one
                            // ellipsized line.
                            val titleText = document.getTitleOrDescription()
                            if (isCompact) {
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = titleText,
                                    overflow = TextOverflow.Companion.Ellipsis,
                                    style = TextStyles.compactTitle,
                                    maxLines = 1,
                                    textAlign = TextAlign.Companion.Start,
                                    color = PrimaryColor
                                )
                            } else {
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = titleText,
                                    overflow = TextOverflow.Companion.Ellipsis,
                                    style = TitleTextStyles.documentTitle,
                                    maxLines = 1,
                                    textAlign = TextAlign.Companion.Start,
                                    color = PrimaryColor
                                )
                            }
                            // When the facility code is null, the shared missing-value placeholder
                            // is shown instead.
                            Text(
                                modifier = Modifier,
                                text = document.getFacilityCode() ?: Placeholders.missingValue,
                                color = SecondaryTextColor,
                                style = TextStyles.caption
                            )
                        }
                        Row(
                            modifier = Modifier
                                .weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With no favorite, a 16 dp spacer takes the icon's place, so the
                            // checkbox or menu button sits at the same horizontal position on
                            // every row.
                            if (isFavorite) {
                                Icon(
                                    modifier = Modifier
                                        .size(16.dp)
                                        .align(Alignment.CenterVertically),
                                    painter = painterResource(id = R.drawable.ic_favorite),
                                    contentDescription = "Favorite",
                                    tint = AccentColor
                                )
                            }else {
                                Spacer(modifier = Modifier.size(16.dp))
                            }
                            // In selection mode the checkbox replaces the menu button. Its
                            // onCheckedChange passes the checkbox's new value straight through,
                            // the same callback a tap on the card uses.
                            if (isSelectionMode) {
                                Checkbox(
                                    checked = isChecked,
                                    onCheckedChange = { onCheckedChanged(document, it) },
                                    colors = CheckboxDefaults
                                        .colors(
                                            checkedColor = PrimaryColor,
                                            uncheckedColor = PrimaryColor,
                                            checkmarkColor = SurfaceColor
                                        )
                                )
                            } else {
                                // The menu icon has no content description. Pressing it hands the
                                // document to optionClicked and does not trigger the card's own
                                // click.
                                IconButton(
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    onClick = { optionClicked(document) },
                                    content = {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_more),
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                        }
                    }
                    // Metadata line: an optional security badge, then one caption that joins the
                    // author part and the timestamp part.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A document with no security entry is treated as normally accessible, so
                        // it gets no badge and no formatted author part.
                        val security = document.security?.securityCode ?: SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS
                        val author = document.author
                        // When an author exists, the given and family names are joined with a
                        // space, and a missing part becomes empty. For example, a null given name
                        // and the family name "Muster" give " Muster". The string always contains
                        // that space, so it is never empty. Only a missing author falls back to
                        // the placeholder.
                        val authorName = author?.let { "${it.name?.getGiven().orEmpty()} ${it.name?.getFamily().orEmpty()}" } ?: Placeholders.missingValue
                        // The author part goes through the document_meta_format resource, with an
                        // empty first argument, only when the name is non-empty and the security
                        // code is not the normal one. Otherwise the bare name is used.
                        val leadingAuthor = if (authorName.isNotEmpty() && security != SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS) {
                            stringResource(R.string.document_meta_format, "", authorName)
                        } else authorName
                        val timeStamp = document.formatDateTime()
                        // This test uses "or", while the author test uses "and", so the timestamp
                        // is formatted whenever the name is non-empty, even for normally
                        // accessible documents. Because a present author always yields a non-empty
                        // name, this branch is taken for every document with an author.
                        val timeStampText =
                            if (authorName.isNotEmpty() || security != SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS) {
                                stringResource(R.string.document_meta_format, "", timeStamp)
                            } else timeStamp
                        // Only secret and restricted documents get a 24 dp circular badge:
                        // danger-colored with the secret icon, or accent-colored with the
                        // restricted icon. Every other code shows no badge.
                        if (security == SecurityCode.SECRET_DOCUMENTS) {
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .background(
                                        color = DangerColor,
                                        shape = RoundedCornerShape(50)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    modifier = Modifier.size(16.dp),
                                    painter = painterResource(id = R.drawable.ic_secret),
                                    contentDescription = "DocumentThumbnail",
                                    tint = SurfaceColor
                                )

                            }
                        }else if (security == SecurityCode.RESTRICTED_ACCESS_DOCUMENTS) {
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .background(
                                        color = AccentColor,
                                        shape = RoundedCornerShape(50)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    modifier = Modifier.size(16.dp),
                                    painter = painterResource(id = R.drawable.ic_restricted),
                                    contentDescription = "DocumentThumbnail",
                                    tint = SecondaryTextColor
                                )
                            }
                        }
                        // Weight 1 lets the caption take whatever width the badge leaves, and the
                        // two parts are concatenated with no separator of their own before being
                        // cut to one ellipsized line.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = leadingAuthor + timeStampText,
                            overflow = TextOverflow.Companion.Ellipsis,
                            style = TextStyles.caption,
                            maxLines = 1,
                            color = CaptionTextColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * Makes a document row swipeable: a start-to-end swipe calls onShareDocument and an end-to-start
 * swipe calls onDeleteDocument, each with the most recent document. Because confirmValueChange
 * always returns false, the state never settles in a dismissed position and the row snaps back
 * after every swipe. Deleting or sharing is left entirely to the callbacks. positionalThreshold
 * sets how far the row must be dragged before a swipe counts, and the row's content is a
 * DocumentItem fed with the same flags and callbacks.
 */
@Composable
fun SwipeToDismissDocumentItem(
    document: DocumentModel,
    isFavorite: Boolean,
    isCompact: Boolean,
    isChecked: Boolean,
    isSelectionMode: Boolean,
    optionClicked: (DocumentModel) -> Unit,
    onCheckedChanged: (DocumentModel, Boolean) -> Unit,
    previewDocument: (DocumentModel) -> Unit,
    onDeleteDocument: (DocumentModel) -> Unit,
    onShareDocument: (DocumentModel) -> Unit,
    openEditMode: (Boolean) -> Unit,
    positionalThreshold: Float,
    featureEnabled: (Boolean) -> Unit
) {
    val isVisible by remember { mutableStateOf(true) }
    // The confirmValueChange lambda is handed to the remembered swipe state, which keeps it across
    // recompositions. Reading the document through rememberUpdatedState ensures a swipe acts on
    // the model from the latest composition, not the one the state was created with.
    val currentDocument by rememberUpdatedState(document)
    // The threshold lambda ignores the total swipe distance it is given and returns the caller's
    // value, so the trigger distance is fixed rather than a fraction of the row width.
    val dismissState = rememberSwipeToDismissBoxState(
        positionalThreshold = { positionalThreshold },
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.StartToEnd) onShareDocument(currentDocument)
            else if (it == SwipeToDismissBoxValue.EndToStart) onDeleteDocument(currentDocument)
            // the swipe only triggers the action, the item never stays dismissed
            false
        })
    AnimatedVisibility(
        visible = isVisible,
        exit = fadeOut(animationSpec = spring())
    ) {
        // The background lambda reads the same dismissState as the box, so its color and icon
        // follow the live swipe direction while dragging.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { DismissBackground(dismissState, isEnabled = true) },
            modifier = Modifier,
            enableDismissFromEndToStart = true
        ) {
            // The row is drawn from currentDocument, the same value the swipe callbacks use, so
            // what is shown and what is shared or deleted cannot drift apart.
            DocumentItem(
                document = currentDocument,
                isChecked = isChecked,
                isSelectionMode = isSelectionMode,
                isFavorite = isFavorite,
                isCompact = isCompact,
                optionClicked = optionClicked,
                onCheckedChanged = onCheckedChanged,
                previewDocument = previewDocument,
                openEditMode = openEditMode
            )
        }
    }
}
