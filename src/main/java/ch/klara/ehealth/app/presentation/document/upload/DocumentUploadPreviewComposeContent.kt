/*
 * Renders a read-only, scrollable summary of a document before it is uploaded.
 * DocumentUploadPreviewComposeContent takes values the caller has already formatted as strings,
 * plus a SecurityCode. It lays them out as three list items, in this order:
 * DocumentUploadPreviewHeader, DocumentUploadPreviewInfo showing the created date, and
 * DocumentUploadPreviewDetails showing the access level, the file and the classification data. No
 * state is held or changed; every value flows one way, from the parameters into text, and the
 * access chip does nothing when clicked.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.presentation.document.listdocument.FileThumbnail

import theme.AppCaptionTypography
import theme.AppColors
import theme.AppDimens
import theme.AppHeadlineTypography
import theme.AppListDimens
import theme.AppSizes
import theme.AppTypography
import theme.AppValueTypography

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

/**
 * Shows each string exactly as passed, so any date, size or language formatting must be done by
 * the caller.
 */
@Composable
internal fun DocumentUploadPreviewComposeContent(
    documentTitle: String,
    documentCreatedDate: String,
    tags: List<String>,
    securityCode: SecurityCode,
    fileType: String,
    fileSize: String,
    documentType: String,
    documentCategory: String,
    documentLanguage: String,
    documentFacility: String,
    documentPractice: String
) {
    // Lets the LazyColumn pass scroll deltas to an enclosing View-based scrolling parent, so
    // scrolling this list can also drive that parent.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    Column {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().nestedScroll(nestedScrollInterop),
            contentPadding = PaddingValues(AppDimens.contentPadding()),
            verticalArrangement = Arrangement.spacedBy(AppListDimens.itemSpacing()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Items are emitted in a fixed order, so the screen always reads header, then date,
            // then details; reordering these blocks reorders the screen.
            item {
                DocumentUploadPreviewHeader()
            }
            item {
                DocumentUploadPreviewInfo(documentDate = documentCreatedDate)
            }
            item {
                DocumentUploadPreviewDetails(
                    documentTitleDisplay = documentTitle,
                    securityCode = securityCode,
                    fileType = fileType,
                    fileSize = fileSize,
                    documentTypeDisplay = documentType,
                    documentCategoryDisplay = documentCategory,
                    documentLanguage = documentLanguage,
                    documentFacility = documentFacility,
                    documentPractice = documentPractice
                )
            }
        }
    }
}

@Composable
fun DocumentUploadPreviewDetails(
    documentTitleDisplay: String,
    securityCode: SecurityCode,
    fileType: String,
    fileSize: String,
    documentTypeDisplay: String,
    documentCategoryDisplay: String,
    documentLanguage: String,
    documentFacility: String,
    documentPractice: String
) {

    // Children are separated by AppDimens.spacing(); the dividers below add their own vertical
    // padding on top of that gap.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing())
    ) {
        Text(
            text = stringResource(AppStrings.SECURITY_CODE_LABEL),
            color = AppColors.onSurface(),
            style = AppTypography.labelMedium()
        )

        // selected is fixed to true and onClick is empty, so the chip acts as a static badge.
        // Because it is always selected, selectedContainerColor is the background that is actually
        // drawn.
        FilterChip(
            selected = true,
            onClick = { },
            label = {
                Text(
                    text = stringResource(securityCode.resId),
                    color = if (securityCode == SecurityCode.RESTRICTED_ACCESS_DOCUMENTS) AppColors.primary() else AppColors.chipLabel(),
                    style = AppTypography.labelMedium()
                )
            },
            shape = RoundedCornerShape(50),
            // Chip background reflects the document's access level
            colors = FilterChipDefaults.filterChipColors().copy(
                selectedContainerColor = when (securityCode) {
                    // Any SecurityCode other than these two falls through to defaultAccess, so
                    // adding a new code needs no change here unless it should get its own color.
                    SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS -> AppColors.normalAccess()
                    SecurityCode.RESTRICTED_ACCESS_DOCUMENTS -> AppColors.restrictedAccess()
                    else -> AppColors.defaultAccess()
                }
            )
        )


        // Thumbnail and text share one row; the thumbnail is sized by AppSizes.thumbnail() and the
        // text column takes the remaining width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FileThumbnail(
                modifier = Modifier.size(AppSizes.thumbnail()),
                fileType = fileType
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppDimens.textSpacing())
            ) {
                Text(
                    text = documentTitleDisplay,
                    color = AppColors.onBackground(),
                    style = AppValueTypography.medium()
                )
                // Builds a single caption line; for example fileType "PDF" and fileSize "1.2 MB"
                // give "PDF  •  1.2 MB". Empty inputs still leave the separator in place.
                Text(
                    text = "$fileType  •  $fileSize",
                    color = AppColors.onSurface(),
                    style = AppCaptionTypography.caption()
                )
            }
        }

        Divider(
            modifier = Modifier.padding(vertical = AppDimens.spacing()),
            color = AppColors.outline()
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is the same drawable for every document, whatever its type; only the text
            // beside it varies.
            Icon(
                painter = painterResource(DrawableRes.icFileType),
                contentDescription = "File type",
                modifier = Modifier.size(AppSizes.thumbnail())
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppDimens.textSpacing())
            ) {

                Text(
                    text = documentTypeDisplay,
                    color = AppColors.onBackground(),
                    style = AppValueTypography.medium()
                )
                Text(
                    text = documentCategoryDisplay,
                    color = AppColors.onBackground(),
                    style = AppValueTypography.medium()
                )

                // Uppercases the language for display, so "de" becomes "DE". With facility "X" and
                // practice "Y" the caption reads "DE  •  X  •  Y"; empty parts keep their bullets.
                val language = documentLanguage.uppercase()
                val details = "$language  •  $documentFacility  •  $documentPractice"
                Text(
                    text = details,
                    color = AppColors.onSurface(),
                    style = AppCaptionTypography.caption()
                )

            }
        }

        Divider(
            modifier = Modifier.padding(vertical = AppDimens.spacing()),
            color = AppColors.outline()
        )
    }
}

@Composable
fun DocumentUploadPreviewHeader() {
    // Everything in the header is centered horizontally, unlike the info and details sections,
    // which keep the default start alignment.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableRes.icDocumentPreview),
            contentDescription = "Icon document preview"
        )
        // This spacer adds to the Column's spacedBy gap, so the image and the title end up about
        // two spacing units apart.
        Spacer(Modifier.size(AppDimens.spacing()))
        Text(
            text = stringResource(AppStrings.documentUploadPreviewTitle),
            color = AppColors.primary(),
            textAlign = TextAlign.Center,
            style = AppHeadlineTypography.headline()
        )
        Text(
            text = stringResource(AppStrings.documentUploadPreviewSubtitle),
            color = AppColors.onSurface(),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyMedium()
        )
    }
}

@Composable
fun DocumentUploadPreviewInfo(documentDate: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing())
    ) {
        // The leading spacer, plus the arrangement gap after it, puts roughly two spacing units
        // above the date label so it is set apart from the header item.
        Spacer(Modifier.size(AppDimens.spacing()))
        Text(
            text = stringResource(AppStrings.documentDateLabel),
            color = AppColors.onSurface(),
            style = AppTypography.labelMedium()
        )
        // The date string is shown as received, with no parsing or localisation here.
        Text(
            text = documentDate,
            color = AppColors.onBackground(),
            style = AppValueTypography.small()
        )
    }
}
