/*
 * Lays out the body of the document history sheet: a full-width box with small horizontal padding,
 * whose top and bottom padding follow the caller's padding values, plus an extra large gap at the
 * bottom. A centred progress spinner appears while historyLoadState reports Resource2.Loading. The
 * lazy list is drawn after the spinner in the same box in every state, so it sits on top of it.
 * The list passes nested scroll events through the given connection and hands its content to
 * DocumentHistoryListContent.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppDimens
import theme.AppTheme
import ch.klara.ehealth.core.domain.Resource as Resource2
import q1.m1_2

class DocumentHistoryScreenContent(
    private val nestedScrollConnection: NestedScrollConnection,
    private val selection: m1_2<*>,
    private val document: DocumentModel,
    private val tagSelection: m1_2<*>,
    private val viewModel: HistoryDocumentViewModel,
    private val readStatusSelection: m1_2<*>,
    private val fileUtils: FilesUtils,
    private val context: Context
) {
    @Composable
    fun render(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.small,
                    top = paddingValues.calculateTopPadding(),
                    end = AppDimens.small,
                    bottom = AppDimens.large + paddingValues.calculateBottomPadding()
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Compared with ==, so only a state equal to Resource2.Loading shows the spinner; any
            // other state, errors included, shows just the list.
            if (historyLoadState(selection) == Resource2.Loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = AppTheme.colors.primary
                )
            }
            // spacedBy(AppDimens.medium) puts a medium gap between every pair of entries,
            // including between the sticky header and the first item.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(nestedScrollConnection),
                verticalArrangement = Arrangement.spacedBy(AppDimens.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    DocumentHistoryListContent(
                        document,
                        selection,
                        viewModel,
                        tagSelection,
                        fileUtils,
                        context
                    ).populate(this)
                }
            )
        }
    }
}
