/*
 * Navigation events for the scanner; SaveAndFinish carries the pages snapped so far.
 */
package io.gallero.sdk.ui.view.multiple_objects

import app.page.Page

import io.gallero.sdk.ui.utils.Event

sealed class BusinessCardsScannerNavigationEvent : Event {
    data class SaveAndFinish(val snappedObjects: List<Page>) : BusinessCardsScannerNavigationEvent()
}
