package com.valrelin.utilities.animation

/** Told when the on-screen keyboard opens or closes. */
interface KeyboardListener {
    fun isOpened(isOpen: Boolean)
}
