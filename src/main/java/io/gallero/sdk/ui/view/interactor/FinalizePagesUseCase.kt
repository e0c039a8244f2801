/*
 * Moves each given draft page to main storage one at a time in list order, then emits Unit once.
 * An empty list emits Unit straight away.
 */
package io.gallero.sdk.ui.view.interactor

import app.page.DraftToMainMover
import app.page.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class FinalizePagesUseCase(
    private val draftPageStorageProcessor: DraftToMainMover
) {
    fun finalizePages(pages: List<Page>): Flow<Unit> {
        return flow {
            pages.forEach {
                draftPageStorageProcessor.moveDraftPagesToMain(it)
            }
            emit(Unit)
        }.buffer(1)
    }
}
