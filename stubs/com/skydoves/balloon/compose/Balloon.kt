// Stand-in for Balloon's Compose module (com.github.skydoves:balloon-compose, not in this build's
// offline repository): the anchored content gets a window whose showAlignTop() shows the balloon's
// content in a popup above it until it is tapped or dismissed; the builder is the view library's.
package com.skydoves.balloon.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Popup
import com.skydoves.balloon.Balloon as ViewBalloon

/** The handle the anchored content uses to show its balloon. */
interface BalloonWindow {
    fun showAlignTop()
}

@Composable
fun rememberBalloonBuilder(block: ViewBalloon.Builder.() -> Unit): ViewBalloon.Builder {
    val context = LocalContext.current
    return remember { ViewBalloon.Builder(context).apply(block) }
}

@Composable
fun Balloon(
    modifier: Modifier = Modifier,
    builder: ViewBalloon.Builder,
    balloonContent: @Composable () -> Unit,
    content: @Composable (BalloonWindow) -> Unit
) {
    var shown by remember { mutableStateOf(false) }
    val window = remember { object : BalloonWindow { override fun showAlignTop() { shown = true } } }
    Box(modifier) {
        content(window)
        if (shown) {
            Popup(alignment = Alignment.TopCenter, onDismissRequest = { shown = false }) {
                Box(Modifier.clickable { shown = false }) { balloonContent() }
            }
        }
    }
}
