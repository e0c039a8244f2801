/*
 * Turns ViewPager selections into one-step swipe calls on a PageIndicator; only onPageSelected
 * reacts.
 */
package ch.klara.epost_dev.utilities

import androidx.viewpager.widget.ViewPager

/**
 * Simple OnPageChangeListener that updates the indicator.
 */
class PageChangeListener(private val indicator: PageIndicator) :
    ViewPager.OnPageChangeListener {

    /**
     * Assumes the pager starts on page 0, since the value is never read from the pager.
     */
    private var selectedPage: Int = 0

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Don't do anything here.
    }

    override fun onPageSelected(position: Int) {
        if (position != selectedPage) {
            // Only the direction counts: a jump from page 1 to page 4 still calls swipeNext once.
            if (selectedPage < position) {
                indicator.swipeNext()
            } else {
                indicator.swipePrevious()
            }
            selectedPage = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Don't do anything here.
    }
}
