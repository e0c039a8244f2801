/*
 * Applies a filter type to a draft page by handing both to DraftPageProcessor and returning the
 * page it gives back.
 */
package io.gallero.sdk.ui.view.interactor

import app.page.Page
import document.processing.DraftPageProcessor
import io.gallero.sdk.process.ImageFilterType

class FilterDraftDocumentPageUseCase(private val draftPageProcessor: DraftPageProcessor) {
    fun applyFilter(page: Page, imageFilterType: ImageFilterType): Page {
        return draftPageProcessor.applyFilter(page, imageFilterType)
    }
}
