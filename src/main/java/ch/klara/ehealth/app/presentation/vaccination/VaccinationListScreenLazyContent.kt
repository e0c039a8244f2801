/*
 * Fills a LazyListScope with the vaccination list when invoked. Items are added in a fixed order:
 * a top spacer, an upload section shown only when the default feature toggle is enabled, a sticky
 * filter header, one item per map entry in the map's iteration order, and a bottom spacer. The
 * class keeps no state beyond its constructor values. It passes the given callbacks straight to
 * the composables.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import featuretoggle.FeatureToggles

internal class VaccinationListScreenLazyContent(
    private val isFeatureEnabled: (Feature) -> Boolean,
    private val sections: Map<VaccinationTitle, List<DocumentModel>>,
    private val onUploadClick: () -> Unit,
    private val changed: Int,
    private val filter: VaccinationListFilter,
    private val onEvent: (VaccinationUiEvent) -> Unit,
    private val onDocumentMenu: (DocumentModel) -> Unit,
    private val onDocumentClick: (DocumentModel) -> Unit,
    private val onDocumentCheck: (DocumentModel) -> Unit,
    private val changedNext: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Spacer(Modifier.height(Spacing.space_4))
        }

        // The toggle is checked on every invoke, so the upload item appears only when the lookup
        // returns true at that moment.
        if (isFeatureEnabled(FeatureToggles.defaultFeature())) {
            scope.item {
                VaccinationHardcodedSection(onUploadClick = onUploadClick)
            }
        }

        // Sticky header with the list filter
        scope.stickyHeader {
            VaccinationListHeader(
                filter = filter,
                onEvent = onEvent
            )
        }

        // Render each section (vaccine groups)
        sections.forEach { (header, documents) ->
            scope.item(key = header.resId ?: header.title) {
                // The menu callback goes to the section's onDelete, and the check callback goes to
                // onFavoriteClick.
                VaccinationListSection(
                    vaccinTitle = header,
                    documents = documents,
                    onDelete = onDocumentMenu,
                    onDocumentClick = onDocumentClick,
                    onFavoriteClick = onDocumentCheck
                )
            }
        }

        // Bottom spacing
        scope.item {
            Spacer(Modifier.height(Spacing.space_12))
        }
    }
}
