/*
 * Standalone Compose and Android helpers that share no state: a keyboard-visibility state
 * refreshed on every global layout pass, a layoutlib device flag, an activity lookup that unwraps
 * context wrappers, a dashed rounded border drawn behind content, and a black shadow scrim.
 */
package ch.klara.ehealth.app.presentation.utils.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection.Ltr
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun isKeyboardOpen(): State<Boolean> {
    // Remembered so the same State object survives recomposition and the listener keeps writing
    // into it.
    val keyboardState = remember { mutableStateOf(false) }

    val view: View = LocalView.current
    val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver

    // Keyed on the observer, so a new observer removes the old listener and registers a fresh one.
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // When the root insets are unavailable, the keyboard is reported as open.
            keyboardState.value =
                ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        }

        viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    return keyboardState
}

val isLayoutLib = Build.DEVICE == "layoutlib"

/**
 * Walks the baseContext chain until it reaches an Activity.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    // Reached when the chain ends at a context that is not a ContextWrapper, so no Activity was
    // found.
    throw IllegalStateException(
        "Context is not an Activity context, but a ${context::class.java.simpleName} context. "
    )
}

/**
 * Padding is resolved with a fixed left-to-right direction, so start and end do not swap in RTL
 * layouts.
 */
fun Modifier.dashedBorder(
    strokeWidth: Dp,
    cornerRadius: Dp,
    color: Color,
    padding: PaddingValues
): Modifier = this.drawBehind {

        drawIntoCanvas {
            val paint = Paint()
                .apply {
                    this.strokeWidth = strokeWidth.toPx()
                    this.color = color
                    this.style = PaintingStyle.Stroke
                    // Dashes and gaps are each 10 px, starting at phase 0.
                    this.pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(10f, 10f),
                        phase = 0f
                    )
                }

            // Each edge is inset by the stroke width plus its padding. For example, a 2 px stroke
            // with 8 px left padding gives left = 10, and on a 100 px width with 8 px right
            // padding, right = 100 - 10 = 90.
            it.drawRoundRect(
                left = strokeWidth.toPx() + padding.calculateLeftPadding(Ltr).toPx(),
                top = strokeWidth.toPx() + padding.calculateTopPadding().toPx(),
                right = this.size.width - (strokeWidth.toPx() + padding.calculateRightPadding(
                    Ltr
                ).toPx()),
                bottom = this.size.height - (strokeWidth.toPx() + padding.calculateBottomPadding().toPx()),
                radiusX = cornerRadius.toPx(),
                radiusY = cornerRadius.toPx(),
                paint = paint
            )
        }
    }

/** A shadow of [blurRadius] (dp) at [alpha] cast around the element (the bottom action bars over their content). */
fun Modifier.createScrimModifier(blurRadius: Float, alpha: Float): Modifier =
    shadow(blurRadius.dp, ambientColor = Color.Black.copy(alpha = alpha), spotColor = Color.Black.copy(alpha = alpha))
