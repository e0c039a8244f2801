/*
 * Declares the single navigation event that closes the scanner, carrying the snapped pages and the
 * flash state.
 */
package io.gallero.sdk.ui.view.camera

import app.page.Page
import io.gallero.sdk.ui.utils.Event

sealed class DocumentScannerNavigationEvent : Event {
    data class CloseSnapping(val snappedPages: List<Page> = emptyList(), val flashEnabled: Boolean = false) :
        DocumentScannerNavigationEvent()
}
