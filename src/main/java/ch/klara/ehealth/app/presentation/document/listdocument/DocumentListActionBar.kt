/*
 * Two bottom action bars for a document list: a default bar and a selection-mode bar. Neither
 * holds any state. Counts and flags come from the caller, and every button only forwards its click
 * to a callback the caller supplies. The selection bar sits in an outer Box so that, when the
 * count is positive, a chip can overlap its top edge showing how many items are selected, with a
 * control to clear the selection.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import theme.AppColors
import theme.AppElevation
import theme.AppOffsets
import theme.AppRadius
import theme.AppSize
import theme.AppSpacing
import theme.AppTypography

/**
 * Lays out five buttons from left to right: search, filter with a count badge, share, scan and
 * add. Each calls its matching callback with no arguments, so the caller decides what each action
 * does.
 */
@Composable
fun DocumentBottomActionBar(
    badgeCount: Int,
    showFilterSetting: () -> Unit,

    scanDocument: () -> Unit,
    openFilePicker: () -> Unit,
    onActionShare: () -> Unit,
    onSearchDocument: () -> Unit,
) {
    // Padding is applied only at the start, end and bottom, so the card floats above the screen's
    // bottom edge with no gap above it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = AppSpacing.base(),
                end = AppSpacing.base(),
                bottom = AppSpacing.base()
            ),
        shape = RoundedCornerShape(AppRadius.card()),
        elevation = CardDefaults.cardElevation(
            defaultElevation = AppElevation.card()
        )
    ) {
        // SpaceBetween puts the first and last buttons at the row's edges and spreads the
        // remaining gaps evenly.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface())
                .padding(horizontal = AppSpacing.inner(), vertical = AppSpacing.base()),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Sized at a fixed 48.dp, while the other buttons use AppSize.icon(), so its size does
            // not follow that theme value.
            IconButton(
                onClick = {
                    onSearchDocument()
                },
                modifier = Modifier.size(48.dp)
            ) {
                AppIcons.searchIcon()
            }
            // The badge lambda draws nothing when badgeCount is zero or negative, leaving a plain
            // filter button; a count of 3 shows "3".
            BadgedBox(
                badge = {
                    if (badgeCount > 0) {
                        // The badge box is a fixed 24.dp, and the text is the raw toString of the
                        // count, so 12 shows "12" with no cap or abbreviation.
                        Badge(
                            modifier = Modifier.size(24.dp),
                            containerColor = AppColors.badge(),
                        ) {
                            Text(
                                text = badgeCount.toString(),
                                color = AppColors.outline(),
                                style = AppTypography.badge(),
                            )
                        }
                    }
                }
            ) {
                IconButton(
                    onClick = {
                        showFilterSetting()
                    },
                    modifier = Modifier.size(AppSize.icon())
                ) {
                    AppIcons.filterIcon()
                }
            }

            IconButton(
                onClick = {
                    onActionShare()
                },
                modifier = Modifier.size(AppSize.icon())
            ) {
                AppIcons.shareIcon()
            }
            IconButton(
                onClick = {
                    scanDocument()
                },
                modifier = Modifier.size(AppSize.icon())
            ) {
                AppIcons.scanIcon()
            }
            // The filled style sets the add button apart from the others. Because padding comes
            // after size, it is taken out of the icon-size box rather than added to it, so the
            // filled circle draws smaller inside that box.
            FilledIconButton(
                onClick = {
                    openFilePicker()
                },
                modifier = Modifier
                    .size(AppSize.icon())
                    .padding(AppSpacing.buttonPadding())
            ) {
                AppIcons.addIcon()
            }
        }
    }
}

/**
 * Selection-mode bar. Close is always clickable. Delete and share depend on hasSelection, while
 * manage-access and more-menu depend on isEnabled. Icon tints always follow hasSelection.
 */
@Composable
fun DocumentSelectionBottomActionBar(
    selectedCount: Int = 0,
    onActionClose: () -> Unit,
    onActionShare: () -> Unit,
    onActionDelete: () -> Unit,
    clearAllSelected: () -> Unit,
    isReadEnabled: Boolean,
    markDocumentsAsRead: (Boolean) -> Unit,
    isFavoriteEnabled: Boolean,
    featureEnabled: (Boolean) -> Unit,
    showMoreMenu: () -> Unit,
    markDocumentsAsFavorite: (Boolean) -> Unit,
    manageAccessDocument: () -> Unit,
) {
    // hasSelection and isEnabled give the same result for every count of zero or more; they differ
    // only when the count is negative.
    val hasSelection = selectedCount > 0
    val isEnabled = selectedCount != 0

    // The outer Box exists so the count chip can be aligned to TopCenter and drawn over the bar
    // below it.
    Box(modifier = Modifier.fillMaxWidth()) {

        // Modifier order matters here. Padding is applied first, so the border and both
        // backgrounds sit inside that inset. The first, rectangular background also fills the
        // corners outside the rounded border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.base())
                .background(color = AppColors.surface())
                .border(
                    BorderStroke(1.dp, AppColors.outline()),
                    RoundedCornerShape(AppRadius.card())
                )
                .background(
                    color = AppColors.surface(),
                    RoundedCornerShape(AppRadius.card())
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.base(), vertical = AppSpacing.inner()),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // No enabled argument is passed, so close stays active even when nothing is
                // selected.
                IconButton(
                    { onActionClose() }, modifier = Modifier.size(AppSize.icon())
                ) {
                    AppIcons.closeIcon()
                }

                IconButton(
                    onClick = { onActionDelete() }, enabled = hasSelection, modifier = Modifier.size(AppSize.icon())
                )
                {
                    // The tint is switched by hand to match the enabled state, so a disabled
                    // button also looks disabled.
                    Icon(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = "actionDelete",
                        tint = if (hasSelection) AppColors.enabledTint() else AppColors.disabledTint()
                    )
                }
                IconButton(
                    onClick = { onActionShare() }, enabled = hasSelection, modifier = Modifier.size(AppSize.icon())
                )
                {
                    Icon(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = "actionShare",
                        tint = if (hasSelection) AppColors.enabledTint() else AppColors.disabledTint()
                    )
                }

                // Clickability comes from isEnabled while the tint comes from hasSelection.
                IconButton(
                    { manageAccessDocument.invoke() },
                    enabled = isEnabled,
                    modifier = Modifier.size(AppSize.icon())
                ) {
                    Icon(
                        painter = painterResource(R.drawable.manage_access),
                        contentDescription = "actionManageAccess",
                        tint = if (hasSelection) AppColors.enabledTint() else AppColors.disabledTint()
                    )
                }


                // The click only calls showMoreMenu; no menu is drawn inside this composable.
                IconButton(
                    onClick = { showMoreMenu() },
                    enabled = isEnabled,
                    modifier = Modifier.size(AppSize.icon())) {
                    Box {
                        Icon(
                            painter = painterResource(R.drawable.ic_more_menu),
                            contentDescription = "actionOpenMoreMenu",
                            tint = if (hasSelection) AppColors.enabledTint() else AppColors.disabledTint()
                        )
                    }
                }
            }
        }
        // The chip appears only for a positive count, so with a count of 0 the bar shows without
        // any overlay.
        if (selectedCount > 0) {
            // Overlapping chip with the selected count
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = AppOffsets.chip())
            ) {
                // selected is fixed to true and onClick is empty, so tapping the chip body does
                // nothing. Only the trailing icon's clickable modifier calls clearAllSelected. The
                // label formats R.string.selected_count with the count, for example 2.
                // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape. The
                // selected container colour is replaced with the outline colour, and the text and
                // icon use the surface colour on top of it.
                FilterChip(
                    selected = true,
                    onClick = { },
                    label = {
                        Text(
                            text = stringResource(R.string.selected_count, selectedCount),
                            color = AppColors.surface(),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    },
                    trailingIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_clear_selection),
                            contentDescription = "Localized description",
                            modifier = Modifier
                                .size(AppSize.chipIcon())
                                .clickable(onClick = { clearAllSelected() }),
                            tint = AppColors.surface(),
                        )
                    },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors().copy(
                        selectedContainerColor = AppColors.outline()
                    )
                )
            }
        }
    }
}
