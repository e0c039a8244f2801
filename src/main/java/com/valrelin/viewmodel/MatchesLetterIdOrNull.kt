/*
 * Same as matchesLetterId, but for a null letter the compared id is the text "null".
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel

fun matchesLetterIdOrNull(letter: LetterboxModel?): (Pair<String, String>) -> Boolean = {
    it.first == letter?.id.toString()
}
