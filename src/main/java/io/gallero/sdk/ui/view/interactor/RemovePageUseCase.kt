/*
 * Removes pages through the cleaner inside cold flows. The removal runs only when a collector
 * starts, and the collector gets a single Unit once the cleaner call returns.
 */
package io.gallero.sdk.ui.view.interactor

import app.page.Page

import cleanup.Cleaner

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class RemovePageUseCase(private val cleaner: Cleaner) {

    fun removePage(page: Page) = flow {
        cleaner.removePages(listOf(page))
        emit(Unit)
    }.take(1)

    fun removePages(pages: List<Page>) = flow {
        cleaner.removePages(pages)
        emit(Unit)
    }.take(1)

}
