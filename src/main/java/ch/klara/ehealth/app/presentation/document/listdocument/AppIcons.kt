/*
 * Each public function draws one document-list bar icon from a drawable resource, with a fixed
 * English word as its accessibility description. They have to be called from a composable, because
 * Icon and painterResource are composables.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ch.klara.ehealth.app.R

/** The icons of the document list's bottom bars. */
object AppIcons {
    @Composable fun searchIcon() = icon(R.drawable.ic_search, "search")
    @Composable fun filterIcon() = icon(R.drawable.ic_filter, "filter")
    @Composable fun shareIcon() = icon(R.drawable.ic_share, "share")
    @Composable fun scanIcon() = icon(R.drawable.ic_scan, "scan")
    @Composable fun addIcon() = icon(R.drawable.ic_add, "add")
    @Composable fun closeIcon() = icon(R.drawable.ic_close, "close")

    /**
     * Shared body: loads the painter for the resource id and passes the description straight to
     * Icon.
     */
    @Composable
    private fun icon(@DrawableRes id: Int, description: String) = Icon(painterResource(id), description)
}
