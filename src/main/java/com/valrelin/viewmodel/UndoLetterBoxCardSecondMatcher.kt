/*
 * A predicate object that matches an Int-to-String pair when its second element equals the model's
 * id as text. For example, an id of 42 matches Pair(0, "42").
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel

internal class UndoLetterBoxCardSecondMatcher(private val model: LetterboxModel) : (Pair<Int, String>) -> Boolean {
    override fun invoke(it: Pair<Int, String>): Boolean {
        return it.second == model.id.toString()
    }
}
