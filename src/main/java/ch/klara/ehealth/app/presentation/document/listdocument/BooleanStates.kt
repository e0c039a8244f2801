/*
 * Gets and sets a BooleanState's value. The extension is renamed on the JVM because it would
 * otherwise compile to the same static signature as the top-level getter.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import state.BooleanState

internal fun getBooleanValue(state: BooleanState): Boolean = state.value

@JvmName("booleanValueOf")
internal fun BooleanState.getBooleanValue(): Boolean = value

internal fun updateBooleanState(state: BooleanState, value: Boolean) {
    state.value = value
}
