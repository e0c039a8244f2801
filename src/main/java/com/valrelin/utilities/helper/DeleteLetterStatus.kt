/*
 * Tracks a letter deletion as either STARTED or SUCCESS.
 */
package com.valrelin.utilities.helper

enum class DeleteLetterStatus {
    STARTED, SUCCESS
}
