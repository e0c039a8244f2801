package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around list items: space split on both sides of each item, verticalSpace below it. */
class SpacingItemDecoration(private val space: Int, private val verticalSpace: Int) : RecyclerView.ItemDecoration() {

    /** The same space beside and below each item. */
    constructor(space: Int) : this(space, space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space / 2
        outRect.right = space / 2
        outRect.bottom = verticalSpace
    }
}
