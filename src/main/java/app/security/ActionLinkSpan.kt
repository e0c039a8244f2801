/*
 * Clickable text span that runs the supplied action when tapped. For two known app names it also
 * recolors its link text from a color resource.
 */
package app.security

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.state.AppState
import gb.ColorRes

class ActionLinkSpan(
    private val action: () -> Unit,
    private val context: Context,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Applies the default link styling first, so the early return below keeps it and the color
        // set afterwards only overrides it.
        super.updateDrawState(ds)
        // Other app flavours keep the default link color
        val colorRes = when (AppState.appName) {
            "e_post", "EPOST_APP" -> ColorRes.link_primary
            "my_life", "MYLIFE_APP" -> ColorRes.link_secondary
            else -> return
        }
        ds.color = ContextCompat.getColor(context, colorRes)
    }
}
