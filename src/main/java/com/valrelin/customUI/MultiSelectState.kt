package com.valrelin.customUI

/** Selection states: nothing, some or all items selected. */
enum class MultiSelectState {
    /**
     * Declaration order gives ordinals 0, 1 and 2.
     */
    EMPTY, PARTIAL, ALL
}
