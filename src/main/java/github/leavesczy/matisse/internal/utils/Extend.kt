/*
 * Compose modifiers that make an element clickable: one shows no press indication, the other drops
 * clicks that come too soon after the last accepted one. The public throttled variant reads the
 * ambient indication and a remembered interaction source, then delegates to a private overload
 * that keeps the last-click timestamp in remembered state.
 */
package github.leavesczy.matisse.internal.utils

import android.os.SystemClock
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier {
    // composed gives each element its own remembered interaction source that survives
    // recomposition.
    return composed {
        clickable(
            role = null,
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
    }
}

// Ignores clicks that arrive within intervalMillis of the last accepted click
private fun Modifier.clickableLimit(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    intervalMillis: Long,
    onClick: () -> Unit
): Modifier {
    return composed {
        // Starting at 0 means the first click passes whenever elapsedRealtime already exceeds
        // intervalMillis.
        var lastClickTime by remember {
            mutableLongStateOf(value = 0L)
        }
        clickable(
            role = null,
            interactionSource = interactionSource,
            indication = indication,
            onClick = {
                val currentClickTime = SystemClock.elapsedRealtime()
                val elapsedTime = currentClickTime - lastClickTime
                if (elapsedTime > intervalMillis) {
                    // Only accepted clicks move the reference time, so a burst of taps cannot keep
                    // extending the blocked window. With intervalMillis 500 and an accepted click
                    // at 10,000, a tap at 10,400 is dropped and one at 10,600 runs and becomes the
                    // new reference.
                    lastClickTime = currentClickTime
                    onClick()
                }
            }
        )
    }
}

internal fun Modifier.clickableLimit(
    intervalMillis: Long,
    onClick: () -> Unit
): Modifier {
    return composed {
        // Using the current LocalIndication keeps the usual press feedback even while extra clicks
        // are ignored.
        val indication = LocalIndication.current
        val interactionSource = remember {
            MutableInteractionSource()
        }
        clickableLimit(
            interactionSource = interactionSource,
            indication = indication,
            intervalMillis = intervalMillis,
            onClick = onClick
        )
    }
}
