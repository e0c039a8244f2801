/*
 * Declares three constants, TAP, LONG and DOUBLE, telling kinds of item click apart.
 */
package com.valrelin.utilities.listener

enum class ItemClickType {
    TAP,
    LONG,
    DOUBLE
}
