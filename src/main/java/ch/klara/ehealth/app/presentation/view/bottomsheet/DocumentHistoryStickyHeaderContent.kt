/*
 * Builds the history sheet's sticky header as a column on the sheet background, with a drag handle
 * above a top bar. The top bar's title, facility code, security code and favourite flag are read
 * from the document model and the selection state on each composition. Toggling the favourite is
 * forwarded to the view model.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel
import q1.m1_2
import theme.DefaultValues
import theme.Dimens
import theme.sheetBackgroundColor

internal class DocumentHistoryStickyHeaderContent(private val model: DocumentModel, private val selection: m1_2, private val viewModel: HistoryDocumentViewModel) {

    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        val title = model.getTitleOrDescription()
        // A missing facility code falls back to the default text, and a missing security code
        // falls back to normally accessible documents, so the top bar gets non-null values for
        // both.
        val facility = model.getFacilityCode() ?: DefaultValues.fallbackText
        val security = model.getSecurity()?.getSecurityCode() ?: SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS
        val isFavorite = favoriteFromState(this.selection) != null

        Column(
            modifier = Modifier
                .background(sheetBackgroundColor)
                .h(), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            horizontalAlignment = c2.c_2.a.g(),
        ) {
            BottomSheetDefaults.DragHandle()

            DocumentHistoryTopBar(title, facility, security, isFavorite, { newValue -> this@DocumentHistoryStickyHeaderContent.viewModel.setFavorite(newValue) })
        }
    }

}
