/*
 * Fills the body of the edit-document screen, taking the scaffold's PaddingValues. It produces a
 * Box that holds an optional loading spinner and the scrolling list of edit rows. The metadata
 * supplies the tab and category visibility flags, and loadingState only decides whether the
 * spinner appears. Every other state holder and callback is forwarded unchanged to
 * EditDocumentListContent.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import theme.AppDimens
import theme.progressIndicatorColor

internal class EditDocumentScaffoldContent(private val nestedScrollConnection: NestedScrollConnection,
                                           private val loadingState: MutableState<*>,
                                           private val metadata: MutableState<*>,
                                           private val selection: MutableIntState,
                                           private val viewModel: EditDocumentViewModel,
                                           private val typchange: (Int) -> Unit,
                                           private val documentPreviewType: Int,
                                           private val pageState: MutableState<*>,
                                           private val setSecurityMode: MutableState<*>,
                                           private val otherTabState: MutableState<*>
                        ) : @Composable (PaddingValues) -> Unit {
    override @Composable fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.screenPadding,
                    top = paddingValues.calculateTopPadding(),
                    end = AppDimens.screenPadding,
                    bottom = AppDimens.screenPadding + paddingValues.calculateBottomPadding()
                ), contentAlignment = Alignment.TopStart
        ) {
            // The spinner is placed before the list in the same Box, so the list is drawn over it,
            // and the list stays composed while loading.
            if (isLoading(loadingState)) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    color = progressIndicatorColor
                )
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(connection = nestedScrollConnection),
                contentPadding = PaddingValues(vertical = AppDimens.itemSpacing),
                verticalArrangement = Arrangement.spacedBy(space = AppDimens.itemSpacing),
                content = EditDocumentListContent(getDocumentMetadata(metadata).isTabsVisible,
                    isCategoryVisible = getDocumentMetadata(metadata).isCategoryVisible,
                    selection = selection,
                    metadata = metadata,
                    viewModel = viewModel,
                    typchange = typchange,
                    documentPreviewType = documentPreviewType,
                    pageState = pageState,
                    setSecurityMode = setSecurityMode,
                    otherTabState = otherTabState
                )
            )
        }
    }
}
