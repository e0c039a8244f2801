/*
 * Position callback object whose invoke delegates to onPositionChanged, which ignores the offset.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.ui.geometry.Offset

object PositionChangedHandler : (Offset) -> Unit {
    fun onPositionChanged(position: Offset) = Unit
    override fun invoke(position: Offset) = onPositionChanged(position)
}
