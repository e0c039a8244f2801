/*
 * Pointer-change callback object whose invoke delegates to onPointerChange, which ignores both the
 * change and the position.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

object PointerChangeHandler : (PointerInputChange, Offset) -> Unit {
    fun onPointerChange(change: PointerInputChange, position: Offset) = Unit
    override fun invoke(change: PointerInputChange, position: Offset) =
        onPointerChange(change, position)
}
