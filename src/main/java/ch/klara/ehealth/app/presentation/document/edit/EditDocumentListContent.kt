/*
 * Builds the rows of the edit-document LazyColumn. invoke runs as the LazyColumn's content block.
 * It always adds a pinned header first and the copyable row last. Between them it adds either the
 * metadata field rows or the author row, depending on the selected page. Most rows are objects
 * that implement the item content lambda, and they share one metadata state, view model and
 * type-change callback.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class EditDocumentListContent(private val isTabsVisible: Boolean,
                                       private val isCategoryVisible: Boolean,
                                       private val selection: MutableIntState,
                                       private val metadata: MutableState<*>,
                                       private val viewModel: EditDocumentViewModel,
                                       private val typchange: (Int) -> Unit,
                                       private val documentPreviewType: Int,
                                       private val pageState: MutableState<*>,
                                       private val setSecurityMode: MutableState<*>,
                                       private val otherTabState: MutableState<*>
                          ) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override  fun invoke(lazyColumn: LazyListScope) {
        // stickyHeader keeps the header, with its tabs, pinned at the top while the rows beneath
        // it scroll.
        lazyColumn.stickyHeader {
            EditDocumentHeaderItem(isTabsVisible, isCategoryVisible, selection)
        }
       // The first tab lists the metadata fields, any other tab a single item.
       if (getPage(selection)==0) {
           lazyColumn.item {
               EditDocumentTitleSection(metadata)
           }
           lazyColumn.item {
               EditDocumentValueItem(metadata, viewModel)
           }


           lazyColumn.item {
               EditDocumentDescriptionItem(metadata, viewModel)
           }

           lazyColumn.item {
               EditDocumentSecurityItem(typchange,documentPreviewType,metadata,pageState,viewModel)
           }
           lazyColumn.item (content = EditDocumentCultureItem(typchange,documentPreviewType,metadata,viewModel))
           lazyColumn.item {
               // The tag row receives setSecurityMode and the view model, not the metadata state.
               EditDocumentTagItem(setSecurityMode, viewModel)
           }

           lazyColumn.item (content = EditDocumentTypeItem(typchange,documentPreviewType,pageState,metadata,viewModel))
           lazyColumn.item (content = DocumentCategoryItem(typchange, documentPreviewType, metadata))
           lazyColumn.item (content = EditDocumentPracticeItem(typchange,documentPreviewType,pageState,metadata,viewModel))
           lazyColumn.item (content = EditDocumentFacilityItem(typchange,documentPreviewType,pageState,metadata,viewModel))
       } else {
          // Any page other than 0 shows only the author row, and this is the one row that receives
          // otherTabState.
          lazyColumn.item (content = EditDocumentAuthorItem(typchange,documentPreviewType,metadata,viewModel,otherTabState))

       }
        // This call sits outside the branch, so the copyable row ends the list on every page.
        lazyColumn.item (content = EditDocumentCopyableItem(viewModel))


    }

}
