/*
 * Shared counter whose successive calls return 1, 2, 3 and so on.
 */
package com.valrelin.data.model

object MessageIdGenerator {
    private var currentId = 1
    fun generateMessageId(): Int {
        return currentId++
    }
}
