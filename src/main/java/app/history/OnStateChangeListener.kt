package app.history

/** Told by a TriStateCheckBox when its state changes: the new state, then the previous one. */
interface OnStateChangeListener {
    fun onStateChanged(newState: CheckState, oldState: CheckState)
}
