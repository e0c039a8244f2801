package ch.klara.epost_dev.utilities

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor

/**
 * Class that listens to scroll events is used to translate them into appropriate
 * page events in the connected PageIndicator.
 *
 * @param indicator The PageIndicator that we use to dispatch the scroll events on.
 */
class ScrollListener(private val indicator: PageIndicator) : RecyclerView.OnScrollListener() {
    private var scrollX = 0
    private var midPos = 0

    /**
     * Get notified when the view is being scrolled and tell the indicator when appropriate.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // scrollX adds up every dx since the listener was attached, so it assumes scrolling
        // started at offset zero.
        scrollX += dx
        val child = recyclerView.getChildAt(0)
        // The first child's width is taken as the page width. With width 1000, scrollX 499 gives
        // page 0 and 500 gives page 1, so the page changes at the halfway point.
        if (child != null) {

            // Get the median position by using the width of a child (the first child suffices) and
            // dividing by two.
            val midPos =
                floor((scrollX.toFloat() + child.width.toFloat() / 2f) / child.width.toFloat()).toInt()

            // Trigger appropriate indicator events based on scroll direction and whether we
            // passed to the next or previous page.
            if (this.midPos != midPos) {
                // Only one swipe is sent per event, even if midPos jumps several pages at once.
                if (this.midPos < midPos) {
                    indicator.swipeNext()
                } else {
                    indicator.swipePrevious()
                }
            }
            this.midPos = midPos
        }
    }

}
