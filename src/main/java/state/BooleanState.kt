package state

import androidx.compose.runtime.MutableState

/** A Compose state holding a flag (selection mode, search field shown, ...). */
typealias BooleanState = MutableState<Boolean>
