/*
 * Clickable span for one folder in a list. A tap passes the id of the folder at index to the
 * callback, or an empty string when that id is null, and an index past the list end ignores the
 * tap. It draws as bold link text in the link color, size and font.
 */
package app.security

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valrelin.data.model.ArchiveFolderData
import gb.ColorRes
import gb.Dimens
import gb.FontRes

class FolderLinkSpan(
    private val folders: List<ArchiveFolderData>?,
    private val index: Int,
    private val onFolderClick: (String) -> Unit,
    private val context: Context,
    private val selectedId: String?,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if ((folders?.size ?: 0) > index) {
            val suffix = folders?.get(index)?.id ?: ""
            onFolderClick(suffix)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, ColorRes.link_primary)
        ds.textSize = context.resources.getDimensionPixelSize(
            Dimens.link_text_size
        ).toFloat()
        val typeface: Typeface? = ResourcesCompat.getFont(context, FontRes.link_font)
        ds.typeface = typeface
        // Underline is dropped only for the selected folder, whose id equals selectedId; both
        // being null also counts as equal.
        if ((folders?.size ?: 0) > index) {
            ds.isUnderlineText = selectedId != folders?.get(index)?.id
        } else {
            ds.isUnderlineText = true
        }
        ds.isFakeBoldText = true
    }
}
