/*
 * Renders the vaccination section as Compose UI: collapsible groups of records, one card layout
 * per record kind, a document card, and a sorting header. VaccinationGroup holds the only local UI
 * state, its expanded flag, and picks a card for each item by its runtime type. It passes the
 * caller's callbacks down unchanged. Tapping a record card calls openDetails with that record,
 * while a document card calls openPreview or openOption. The record cards share a layout: an
 * optional copyable header with a divider, a labelled summary, and a VaccinationDoctorPanel built
 * from the record's note and description. HighlightedBackgroundText adds the dose count as a
 * circular badge inside the immunization header text.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.domain.model.document.securityCode
import ch.klara.ehealth.app.presentation.document.listdocument.SortingRow
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel.AdverseEventsRecord
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel.ImmunizationRecord
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel.InfectiousDiseaseRecord
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel.RiskFactorRecord
import ch.klara.ehealth.app.presentation.view.CopyableText

import theme.BodyStyles
import theme.ChipSelectedColor
import theme.CompletedChipColor
import theme.Dimens
import theme.DocumentTitleColor
import theme.GroupBackgroundColor
import theme.HighlightColor
import theme.LabelStyles
import theme.OutlineColor
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import theme.SecretBackgroundColor
import theme.SurfaceColor
import theme.TextDefaults
import theme.ThumbnailBackgroundColor
import theme.TitleStyles

import util.numberToWord

/**
 * Shows one titled, bordered group that starts collapsed and renders its items only while
 * expanded. Each item goes to the card that matches its subtype. The openDetails parameter takes
 * any VaccinationRecordModel, so Kotlin's function-type contravariance lets it be passed straight
 * to the cards, which expect a narrower record type.
 */
@Composable
fun VaccinationGroup(
    title: String,
    items: List<VaccinationRecordModel>,
    openDetails: (VaccinationRecordModel) -> Unit,
    openPreview: (DocumentModel) -> Unit,
    openOption: (DocumentModel) -> Unit
) {
    // rememberSaveable keeps the flag across recomposition and activity recreation, so an expanded
    // group stays open after a rotation. Each group instance keeps its own flag, so groups expand
    // independently.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // Padding comes before background and border in the chain, so the rounded background and
    // outline are drawn inset by contentPadding from the screen edges. Background and border use
    // the same 16dp shape so their corners line up.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.contentPadding)
            .background(color = GroupBackgroundColor, shape = RoundedCornerShape(16.dp))
            .border(width = 1.dp, color = OutlineColor, shape = RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bottom padding is 0 because the parent column's spacedBy already puts itemSpacing
        // between this header and the next child.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
        ) {
            // weight(1f) gives the title all the width left after the icon button, so a long title
            // wraps instead of pushing the button off screen.
            Text(
                text = title,
                color = PrimaryTextColor,
                style = TitleStyles.groupTitle,
                modifier = Modifier.weight(1f)
            )
            // Flipping the state triggers recomposition, which both swaps the icon and adds or
            // removes the item list below.
            IconButton(onClick = { expanded = !expanded }) {
                // The drawable follows the current state: the collapse icon while expanded, the
                // expand icon while collapsed.
                Icon(
                    painter = painterResource(if (expanded) R.drawable.ic_collapse else R.drawable.ic_expand),
                    contentDescription = "expandIcon",
                    modifier = Modifier.size(17.dp)
                )
            }
        }

        // While collapsed, the items are not composed at all, so their cards do no work until the
        // group is opened. An empty items list gives an expanded but empty column.
        if (expanded) {
            Column {
                // Items are drawn in list order inside a plain Column, so every card is composed
                // at once and the list is not lazy.
                items.forEach {
                    // The match is on runtime type. Any subtype not listed below falls into the
                    // empty else branch and draws nothing.
                    when (it) {
                        is VaccinationRecordModel.VaccinationDocumentRecord -> {
                            // Document records are unwrapped to their DocumentModel, and their
                            // taps go to openPreview and openOption instead of openDetails.
                            VaccinationDocumentItem(
                                document = it.detail,
                                openPreview = openPreview,
                                openOption = openOption
                            )
                        }

                        is ImmunizationRecord -> {
                            // showDetails is always true inside a group, so each immunization card
                            // here shows its code header with the dose badge.
                            VaccinationItem(
                                item = it,
                                showDetails = true,
                                openDetails = openDetails
                            )
                        }

                        is InfectiousDiseaseRecord -> {
                            // showDetails is true here as well, so the copyable code header is
                            // shown.
                            InfectiousDisease(
                                item = it,
                                showDetails = true,
                                openDetails = openDetails
                            )
                        }

                        is AdverseEventsRecord -> {
                            // Adverse events use the same details flag; their header shows the
                            // category rather than a code.
                            AdverseEvent(
                                item = it,
                                showDetails = true,
                                openDetails = openDetails
                            )
                        }

                        is RiskFactorRecord -> {
                            // Risk factors follow the same pattern as the other record cards.
                            RiskFactor(
                                item = it,
                                showDetails = true,
                                openDetails = openDetails
                            )
                        }

                        else -> {}
                    }
                }
            }
        }

        // This adds bottom space after the last child, on top of the spacedBy gap. That gives
        // itemSpacing plus 8dp under the header when collapsed, or under the list when expanded.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Card for an immunization record. It shows an optional code header with a dose badge, the summary
 * with a completion badge, and a details column beside the doctor panel. Tapping anywhere on the
 * card calls openDetails with this record.
 */
@Composable
fun VaccinationItem(
    item: ImmunizationRecord, showDetails: Boolean = true,
    openDetails: (ImmunizationRecord) -> Unit
) {
    // clickable comes after padding, so the outer contentPadding and itemSpacing margin is not
    // part of the tap target.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.itemSpacing)
            .clickable { openDetails(item) },
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
    ) {
        // The Box paints SurfaceColor behind the content, which covers the Card's own container
        // color inside the card's shape.
        Box(
            modifier = Modifier
                .background(SurfaceColor)
        ) {
            Column(
                modifier = Modifier.padding(Dimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            ) {
                // Callers that pass false get no code header and no divider, so the card starts
                // directly with the summary row.
                if (showDetails) {
                    // doseCount is read once and turned into text for the badge. For example, a
                    // count of 2 draws the code followed by a circle holding "2".
                    val doseCount = item.doseCount
                    // value is the code itself, separate from the composed content, so the badge
                    // digit is not part of the value passed to CopyableText.
                    CopyableText(
                        modifier = Modifier,
                        value = item.code,
                        showCopyIcon = false,
                        content = {
                            HighlightedBackgroundText(
                                text = item.code,
                                highlightedText = doseCount.toString()
                            )
                        },
                    )
                    Divider()
                }

                // The summary column has weight(1f), so the completion chip, when present, takes
                // only the width it needs at the end of the row.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.vaccination_title),
                            color = SecondaryTextColor,
                            style = LabelStyles.label
                        )
                        Text(
                            text = item.summary,
                            color = PrimaryTextColor,
                            style = BodyStyles.value
                        )
                    }

                    // The chip appears only for completed records; otherwise the summary column
                    // fills the whole row.
                    if (item.isComplete) {
                        // The chip is a fixed badge, not a control. selected is always true so
                        // selectedContainerColor is applied, and onClick does nothing.
                        FilterChip(
                            selected = true,
                            onClick = {},
                            label = {
                                Text(
                                    text = stringResource(R.string.validated_vaccine)
                                )
                            },
                            modifier = Modifier
                                .height(24.dp)
                                .padding(start = 8.dp),
                            shape = RoundedCornerShape(50),
                            colors = FilterChipDefaults.filterChipColors().copy(
                                selectedContainerColor = CompletedChipColor
                            )
                        )
                    }
                }

                // This adds smallSpacing on top of the column's spacedBy gap, so the summary and
                // details blocks sit further apart than the other children.
                Spacer(modifier = Modifier.height(Dimens.smallSpacing))

                // The details column and the doctor panel both use weight(1f), so each gets half
                // of the row width whatever their text lengths.
                Row {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.vaccination_details_title),
                            color = SecondaryTextColor,
                            style = LabelStyles.label
                        )

                        // The 4dp spacer plus the 2dp spacedBy gap on each side puts 8dp between
                        // the label and the comment, compared with 2dp between the other lines.
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = item.comment,
                            color = PrimaryTextColor,
                            style = BodyStyles.value
                        )
                        Text(
                            text = item.route,
                            color = SecondaryTextColor,
                            style = LabelStyles.caption
                        )

                        // A sequence of zero or less hides this line. For sequence 3, the text is
                        // numberToWord(3), then a space, then the sequence_suffix string.
                        if (item.sequence > 0) {
                            Text(
                                text = numberToWord(item.sequence) + " " +
                                        stringResource(R.string.sequence_suffix),
                                color = SecondaryTextColor,
                                style = LabelStyles.caption
                            )
                        }
                    }

                    // The record's note is shown as the doctor name and its description as the
                    // organization line.
                    VaccinationDoctorPanel(
                        title = stringResource(R.string.vaccination_doctor_title),
                        modifier = Modifier.weight(1f),
                        doctorName = item.note,
                        organization = item.description
                    )
                }
            }
        }
    }
}

/**
 * Card for a document entry. It shows a fixed thumbnail, the title, a security icon, and a single
 * line with author and date, plus an options button. Here clickable comes before padding, so the
 * padded margin around the card also triggers openPreview, unlike on the record cards.
 */
@Composable
fun VaccinationDocumentItem(
    document: DocumentModel,
    openPreview: (DocumentModel) -> Unit,
    openOption: (DocumentModel) -> Unit
) {
    // Card Composable displaying document preview
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { openPreview(document) }
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.itemSpacing),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
    ) {
        // Padding is applied after the background, so the surface color fills the padded area as
        // well.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(SurfaceColor)
                .padding(Dimens.contentPadding)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The thumbnail has a fixed 64x75dp size and shows the same generic icon for every
                // document; nothing from the document is drawn in it.
                Box(
                    modifier = Modifier
                        .width(64.dp)
                        .height(75.dp)
                        .background(
                            color = ThumbnailBackgroundColor,
                            shape = RoundedCornerShape(4.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_document_thumbnail),
                        contentDescription = "DocumentThumbnail",
                        modifier = Modifier
                            .size(24.dp)
                    )
                }

                // This 8dp spacer separates the thumbnail from the text column.
                Spacer(modifier = Modifier.size(8.dp))

                // weight(1f) lets the text take all the space between the thumbnail and the
                // options button, which keeps the button at the right edge.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {

                    // The title line comes from getTitleOrDescription on the model.
                    Text(
                        text = document.getTitleOrDescription(),
                        color = DocumentTitleColor,
                        style = TitleStyles.documentTitle,
                    )

                    // Author and date section
                    val security =
                        document.security?.securityCode
                            ?: SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS

                    // Format author's name
                    val authorName =
                        document.author?.let { it.name?.getGiven().orEmpty() + " " + it.name?.getFamily().orEmpty() }
                            ?: TextDefaults.authorFallback

                    // Formatted author name
                    val formattedAuthor =
                        if (authorName.isNotEmpty() && security != SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS) {
                            // This wraps the author through separator_format with an empty first
                            // argument, but only when the author text is non-empty and the
                            // document is not normally accessible, so it follows the security
                            // icon. When a document has an author, authorName is never empty,
                            // because the space is always added. For example, with both name parts
                            // null it is a single space. Only the fallback path can give an empty
                            // string.
                            stringResource(R.string.separator_format, "", authorName)
                        } else {
                            authorName
                        }

                    // Format the date
                    var formattedDate = document.formatDateTime()
                    // This uses || where the author check above uses &&. So with normal security
                    // and author "A B", the author stays unwrapped while the date still goes
                    // through separator_format. The date is left bare only when the author is
                    // empty and security is normal.
                    formattedDate =
                        if (authorName.isNotEmpty() || security != SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS) {
                            stringResource(R.string.separator_format, "", formattedDate)
                        } else {
                            formattedDate
                        }

                    // Security icon followed by author and date
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon depends only on the security code; normal documents, including
                        // those whose security value was null, get no icon.
                        when (security) {
                            // Secret documents get a small round badge in the secret background
                            // color with a surface-colored icon.
                            SecurityCode.SECRET_DOCUMENTS -> {
                                Box(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .background(
                                            color = SecretBackgroundColor,
                                            shape = RoundedCornerShape(50)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_secret),
                                        contentDescription = "DocumentThumbnail",
                                        modifier = Modifier.size(16.dp),
                                        tint = SurfaceColor
                                    )
                                }
                            }

                            // Restricted documents get the same 24dp round badge in the highlight
                            // color, with the icon tinted in the primary text color.
                            SecurityCode.RESTRICTED_ACCESS_DOCUMENTS -> {
                                Box(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .background(
                                            color = HighlightColor,
                                            shape = RoundedCornerShape(50)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_restricted),
                                        contentDescription = "DocumentThumbnail",
                                        modifier = Modifier.size(16.dp),
                                        tint = PrimaryTextColor
                                    )
                                }
                            }

                            else -> {} // No icon for other security types
                        }

                        // Author and date display
                        Text(
                            text = formattedAuthor + formattedDate,
                            color = OutlineColor,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                            maxLines = 1,
                            style = LabelStyles.label
                        )
                    }
                }

                // The options button sits inside the card and handles its own taps, so a tap on it
                // calls openOption instead of openPreview. The 24dp button holds an 8dp icon.
                IconButton(
                    onClick = { openOption(document) },
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.adjust),
                        contentDescription = "OptionButton",
                        modifier = Modifier.size(8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Sticky-style header strip that hosts SortingRow. The current sort option and its change callback
 * are passed through unchanged, so the caller owns the sorting state.
 */
@Composable
fun VaccinationListHeader(
    sortSelected: DocumentSorting,
    onSortSelected: (DocumentSorting) -> Unit,
) {
    // Background comes before padding, so the surface color fills the whole strip, including the
    // asymmetric header padding around the row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = SurfaceColor
            )
            .padding(
                Dimens.headerHorizontalPadding,
                Dimens.contentPadding,
                Dimens.headerHorizontalPadding,
                Dimens.smallSpacing
            )
    ) {
        // Selecting a sort option only calls onSortSelected; this composable keeps no sort state
        // of its own.
        SortingRow(
            sortSelected = sortSelected,
            onSortSelected = onSortSelected
        )
    }
}

/**
 * Card for an infectious disease record, laid out like the immunization card. It shows the code
 * without a dose badge, a chip when the record is not active, and status and pathogen rows beside
 * the doctor panel.
 */
@Composable
fun InfectiousDisease(
    item: InfectiousDiseaseRecord, showDetails: Boolean = true,
    openDetails: (InfectiousDiseaseRecord) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.itemSpacing)
            .clickable { openDetails(item) },
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
    ) {
        Box(
            modifier = Modifier
                .background(SurfaceColor)
        ) {
            Column(
                modifier = Modifier.padding(Dimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            ) {
                if (showDetails) {
                    // The header shows only the code, and the same string is passed as the copy
                    // value.
                    CopyableText(
                        modifier = Modifier,
                        content = {
                            Text(
                                text = item.code,
                                color = PrimaryTextColor,
                                style = BodyStyles.value
                            )
                        },
                        showCopyIcon = false,
                        value = item.code,
                    )
                    Divider()
                }

                // fillMaxWidth keeps the chip at the end even when the summary is short, because
                // the weighted column takes the remaining space.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.infectious_disease_title),
                            color = SecondaryTextColor,
                            style = LabelStyles.label,
                        )
                        Text(
                            text = item.summary,
                            color = PrimaryTextColor,
                            style = BodyStyles.value
                        )
                    }

                    // The chip shows when isActive is false, and it uses the same title string
                    // resource as the label on its left.
                    if (!item.isActive) {
                        // As with the other badges, selected is fixed to true with a no-op click,
                        // so only ChipSelectedColor changes how it looks. leadingIcon is null, so
                        // no check mark appears.
                        FilterChip(
                            selected = true,
                            onClick = {},
                            label = {
                                Text(
                                    text = stringResource(R.string.infectious_disease_title)
                                )
                            },
                            leadingIcon = null,
                            shape = RoundedCornerShape(50),
                            colors = FilterChipDefaults.filterChipColors().copy(
                                selectedContainerColor = ChipSelectedColor
                            )
                        )
                    }
                }

                // The details column and doctor panel each take weight(1f), with an extra 8dp gap
                // between the two halves.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.infectious_disease_details_title),
                            color = SecondaryTextColor,
                            style = LabelStyles.label
                        )
                        Spacer(modifier = Modifier.height(4.dp))

                        // The status row puts a caption label and its value side by side,
                        // separated by itemSpacing.
                        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                            Text(
                                text = stringResource(R.string.status_label),
                                color = SecondaryTextColor,
                                style = LabelStyles.caption
                            )
                            Text(
                                text = item.status,
                                color = PrimaryTextColor,
                                style = BodyStyles.value
                            )
                        }

                        // Under the category label this card shows the pathogen field, not a
                        // separate category.
                        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                            Text(
                                text = stringResource(R.string.category_label),
                                color = SecondaryTextColor,
                                style = LabelStyles.caption
                            )
                            Text(
                                text = item.pathogen,
                                color = PrimaryTextColor,
                                style = BodyStyles.value
                            )
                        }
                    }

                    // This uses the generic record doctor title rather than the
                    // vaccination-specific one used on immunization cards.
                    VaccinationDoctorPanel(
                        title = stringResource(R.string.record_doctor_title),
                        modifier = Modifier.weight(1f),
                        doctorName = item.note,
                        organization = item.description
                    )
                }
            }
        }
    }
}

/**
 * Card for an adverse event. Its header shows the category instead of a code, and there is no
 * details row. The doctor panel spans the full width under the summary, because it gets a bare
 * Modifier and no weight.
 */
@Composable
fun AdverseEvent(
    item: AdverseEventsRecord, showDetails: Boolean = true,
    openDetails: (AdverseEventsRecord) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.itemSpacing)
            .clickable { openDetails(item) },
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
    ) {
        Box(
            modifier = Modifier
                .background(SurfaceColor)
        ) {
            Column(
                modifier = Modifier.padding(Dimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            ) {
                if (showDetails) {
                    // The category text is both the displayed content and the value passed to
                    // CopyableText.
                    CopyableText(
                        modifier = Modifier,
                        content = {
                            Text(
                                text = item.category,
                                color = PrimaryTextColor,
                                style = BodyStyles.value
                            )
                        },
                        showCopyIcon = false,
                        value = item.category,
                    )
                    Divider()
                }

                // fillMaxWidth lets the summary use the whole card width, since nothing sits
                // beside it here.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.record_summary_title),
                        color = SecondaryTextColor,
                        style = LabelStyles.label
                    )
                    Text(
                        text = item.summary,
                        color = PrimaryTextColor,
                        style = BodyStyles.value
                    )
                }

                // A bare Modifier without weight, outside any Row, lets the panel size to its
                // content in the column.
                VaccinationDoctorPanel(
                    title = stringResource(R.string.record_doctor_title),
                    doctorName = item.note,
                    organization = item.description,
                    modifier = Modifier
                )
            }
        }
    }
}

/**
 * Card for a risk factor. It shows an optional code header, an inactive row when the record is not
 * active, the summary, and then status and category beside the doctor panel.
 */
@Composable
fun RiskFactor(
    item: RiskFactorRecord, showDetails: Boolean = true,
    openDetails: (RiskFactorRecord) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.itemSpacing)
            .clickable { openDetails(item) },
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
    ) {
        Box(
            modifier = Modifier
                .background(SurfaceColor)
        ) {
            Column(
                modifier = Modifier.padding(Dimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            ) {
                if (showDetails) {
                    CopyableText(
                        modifier = Modifier,
                        content = {
                            Text(
                                text = item.code,
                                color = PrimaryTextColor,
                                style = BodyStyles.value
                            )
                        },
                        showCopyIcon = false,
                        value = item.code,
                    )
                    Divider()
                }

                // Inactive records get a full-width row with the same inactive string shown twice:
                // once as a caption on the left and once in the chip, which SpaceBetween pushes to
                // the right.
                if (!item.isActive) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.risk_factor_inactive_label),
                            color = SecondaryTextColor,
                            style = LabelStyles.caption
                        )
                        FilterChip(
                            selected = true,
                            onClick = {},
                            label = {
                                Text(
                                    text = stringResource(R.string.risk_factor_inactive_label)
                                )
                            },
                            leadingIcon = null,
                            shape = RoundedCornerShape(50),
                            colors = FilterChipDefaults.filterChipColors().copy(
                                selectedContainerColor = ChipSelectedColor
                            )
                        )
                    }
                }
                // The summary block spans the full width above the two-column details row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.record_summary_title),
                        color = SecondaryTextColor,
                        style = LabelStyles.label
                    )
                    Text(
                        text = item.summary,
                        color = PrimaryTextColor,
                        style = BodyStyles.value
                    )
                }

                // Each half takes weight(1f), with an 8dp gap between the details and the doctor
                // panel.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.risk_factor_details_title),
                            color = SecondaryTextColor,
                            style = LabelStyles.label
                        )
                        Spacer(modifier = Modifier.height(4.dp))

                        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                            Text(
                                text = stringResource(R.string.status_label),
                                color = SecondaryTextColor,
                                style = LabelStyles.caption
                            )
                            Text(
                                text = item.status,
                                color = PrimaryTextColor,
                                style = BodyStyles.value
                            )
                        }

                        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                            Text(
                                text = stringResource(R.string.category_label),
                                color = SecondaryTextColor,
                                style = LabelStyles.caption
                            )
                            // Unlike the infectious disease card, the category row here shows the
                            // record's category field.
                            Text(
                                text = item.category,
                                color = PrimaryTextColor,
                                style = BodyStyles.value
                            )
                        }
                    }

                    VaccinationDoctorPanel(
                        title = stringResource(R.string.record_doctor_title),
                        modifier = Modifier.weight(1f),
                        doctorName = item.note,
                        organization = item.description
                    )
                }
            }
        }
    }
}

/**
 * Right-hand column used by every record card: a label, then a name line and an organization
 * caption. Callers decide its width through the modifier they pass, which is weight(1f) inside
 * rows.
 */
@Composable
fun VaccinationDoctorPanel(title: String, modifier: Modifier, doctorName: String, organization: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        modifier = modifier
    ) {
        Text(
            text = title,
            color = SecondaryTextColor,
            style = LabelStyles.label
        )
        // The 4dp spacer plus the 2dp spacedBy gaps puts 8dp between the title and the name, while
        // name and organization sit 2dp apart.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = doctorName,
            color = PrimaryTextColor,
            style = BodyStyles.value
        )
        Text(
            text = organization,
            color = SecondaryTextColor,
            style = LabelStyles.caption
        )
    }
}

/**
 * Draws the text followed by a space and an inline circular badge holding highlightedText. The
 * badge is built with InlineTextContent, so it flows and wraps with the text rather than sitting
 * in a separate layout.
 */
@Composable
fun HighlightedBackgroundText(
    text: String,
    highlightedText: String,
    modifier: Modifier = Modifier,
) {
    // Create the annotated string with an inline placeholder
    val initialText = buildAnnotatedString {
        append(text)
        append(" ")
        // This id must match the key in the inlineContent map below; if the two differ, the
        // placeholder has no content and nothing is drawn for the badge.
        appendInlineContent(id = "highlightedText")
    }

    // Define the font size
    val fontSize = 24.sp

    // Calculate the width/height in `Dp` for the circular background
    val density = LocalDensity.current
    // The Placeholder is sized in sp, but Modifier.size needs dp, so the same 24sp is converted
    // with the current density. This keeps the drawn circle the same size as the reserved space at
    // any font scale.
    val circularSizeDp = with(density) { fontSize.toDp() }  // Convert 24sp to Dp

    // Map inline content for the highlighted text
    val inlineContent = mapOf(
        "highlightedText" to InlineTextContent(
            Placeholder(
                width = fontSize,
                height = fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            // The square size plus a 50 percent corner radius turns the background into a circle.
            // The text is centered horizontally inside a box of fixed size.
            Text(
                text = highlightedText,
                modifier = Modifier
                    .size(circularSizeDp)
                    .background(
                        color = HighlightColor,
                        shape = RoundedCornerShape(50)
                    ),
                color = PrimaryTextColor,
                textAlign = TextAlign.Center,
                style = BodyStyles.value,
            )
        }
    )

    // Display the text with the initial setup
    Text(
        text = initialText,
        modifier = modifier,
        color = PrimaryTextColor,
        style = BodyStyles.value,
        inlineContent = inlineContent
    )
}
