/*
 * Navigation events for the polygon editor; Save carries the page that BaseCroppingActivity
 * returns as its result.
 */
package io.gallero.sdk.ui.view.edit

import app.page.Page
import io.gallero.sdk.ui.utils.Event

sealed class EditPolygonNavigationEvent : Event {
    data class Save(val page: Page) : EditPolygonNavigationEvent()
}
