/*
 * Builds a predicate that matches delete-status pairs whose first element equals the letter's id
 * as a string.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel

fun matchesLetterId(letter: LetterboxModel): (Pair<String, String>) -> Boolean = {
    it.first == letter.id.toString()
}
