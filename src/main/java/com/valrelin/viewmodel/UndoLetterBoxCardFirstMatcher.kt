/*
 * A predicate object that matches a string pair when its first element equals the model's id as
 * text. For example, an id of 42 matches Pair("42", "x").
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel

internal class UndoLetterBoxCardFirstMatcher(private val model: LetterboxModel) : (Pair<String, String>) -> Boolean {
    override fun invoke(it: Pair<String, String>): Boolean {
        return it.first == model.id.toString()
    }
}
