/*
 * Renders one titled group of vaccination documents as a lazy list item. The click, download and
 * delete callbacks pass through to the group unchanged.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.domain.model.document.DocumentModel

private class VaccinationSectionItem(
    private val title: VaccinationTitle,
    private val list: List<DocumentModel>,
    private val onDocumentClick: (DocumentModel) -> Unit,
    private val onDocumentDownload: (DocumentModel) -> Unit,
    private val onDocumentDelete: (DocumentModel) -> Unit,
) {
    // A title resource takes precedence over the plain title text.
    @Composable
    fun LazyItemScope.renderVaccinationSection() {
        // When resId is null, the elvis operator falls back to title.title. When resId is set, the
        // text is looked up as a string resource for the current configuration, and the plain
        // title is not used.
        VaccinationGroup(
            title = title.resId?.let { stringResource(it) } ?: title.title,
            list = list,
            onDocumentClick = onDocumentClick,
            onDocumentDownload = onDocumentDownload,
            onDocumentDelete = onDocumentDelete
        )
    }
}
