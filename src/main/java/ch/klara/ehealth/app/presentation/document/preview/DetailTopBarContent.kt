/*
 * Draws the document detail top bar, but only when the selection is enabled. The title, facility
 * and security code come from the model, with fallbacks for missing values. The favourite state
 * comes from a separate favourite selection, and tapping the star asks the view model to flip it.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel
import state.DeleteRequestState
import text.FallbackText

@Composable
fun DetailTopBarContent(
    model: DocumentModel?,
    selection: DeleteRequestState,
    favoriteSelection: DeleteRequestState,
    viewModel: PreviewDocumentViewModel,
) {
    if (isEnabled(selection)) {
        val status = getFavoriteStatus(favoriteSelection)
        // A missing favourite status counts as not favourite.
        val favorite = status?.isFavorite() ?: false
        // The title uses the title-or-description first, then the description, then fallback text.
        val title = model?.getTitleOrDescription() ?: model?.getDescription() ?: FallbackText.value()
        val facility = model?.getFacility()?.getDisplayName() ?: FallbackText.value()
        val code = model?.getSecurity()?.getSecurityCode() ?: SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS
        // The callback ignores its argument and always sends the opposite of the current favourite
        // value.
        DocumentDetailTopBar(title, facility, code, favorite) { _ ->
            viewModel.markAsFavourite(listOf(model?.id ?: ""), !favorite)
        }
    }
}
