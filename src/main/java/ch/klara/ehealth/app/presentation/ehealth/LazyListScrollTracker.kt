package ch.klara.ehealth.app.presentation.ehealth

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow

enum class ScrollDirection { None, Up, Down }

/**
 * Which way a screen's list was scrolled last. The screens read it during composition and hand it
 * on (scrollDirection of instance); the main screen hides its bottom bar while the list moves down.
 */
class LazyListScrollTracker(private val listState: LazyListState) {

    val scrollDirection: ScrollDirection
        @Composable get() {
            var previousIndex by remember(listState) { mutableIntStateOf(listState.firstVisibleItemIndex) }
            var previousOffset by remember(listState) { mutableIntStateOf(listState.firstVisibleItemScrollOffset) }
            val index = listState.firstVisibleItemIndex
            val offset = listState.firstVisibleItemScrollOffset
            val direction = when {
                index > previousIndex || (index == previousIndex && offset > previousOffset) -> ScrollDirection.Down
                index < previousIndex || (index == previousIndex && offset < previousOffset) -> ScrollDirection.Up
                else -> ScrollDirection.None
            }
            previousIndex = index
            previousOffset = offset
            instance.notifyScroll(direction)
            return direction
        }

    /** The direction of the list scrolled last, for the main screen's bottom bar. */
    class Shared {
        val scrollDirection = MutableStateFlow(ScrollDirection.None)

        fun notifyScroll(direction: ScrollDirection) {
            if (direction != ScrollDirection.None) scrollDirection.value = direction
        }
    }

    companion object {
        val instance = Shared()
    }
}
