/*
 * Removes draft pages through the cleaner inside cold flows. Nothing is removed until the flow is
 * collected, and the collector then gets one Unit.
 */
package io.gallero.sdk.ui.view.interactor

import app.page.Page

import cleanup.Cleaner

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class RemoveDraftPageUseCase(private val cleaner: Cleaner) {

    fun removeDraftPage(page: Page) = flow {
        cleaner.removeDraftPages(listOf(page))
        emit(Unit)
    }.take(1)

    fun removeDraftPages(pages: List<Page>) = flow {
        cleaner.removeDraftPages(pages)
        emit(Unit)
    }.take(1)

}
