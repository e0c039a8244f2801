package ch.klara.ehealth.app.presentation.utils.compose

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.unit.IntOffset

// Translucent scrim used in place of the real blur.
private fun ScrimModifier(
    modifier: Modifier,
    radius: Float,
    downscale: Float
): Modifier = modifier.inspectable(
    inspectorInfo = debugInspectorInfo {
        // Reported under the same name as the real blur.
        name = "blur"
    }
) {
    background(
        color = Color
            .Black
            .copy(alpha = 0.4f)
    )
}

fun Modifier.blur(
    radius: Float,
    downscale: Float
): Modifier = then(
    if (isLayoutLib) {
        ScrimModifier(Modifier, radius, downscale)
    } else {
        RsBlurElement(radius, downscale)
    }
)

/**
 * Offset of this view from other in screen pixels.
 */
fun View.getRelativeOffset(other: View): IntOffset {

    // Compute the offset between the two views
    val loc = IntArray(2)
    getLocationOnScreen(loc)
    val x = loc[0]
    val y = loc[1]

    // Reuses loc, which is safe because x and y were already copied out.
    other.getLocationOnScreen(loc)
    return IntOffset(x - loc[0], y - loc[1])
}
