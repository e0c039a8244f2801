/*
 * Builds a predicate that matches pairs whose first string equals the letter's id as text.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel

import kotlin.Pair

fun deleteReminderOnServerFilterA(letter: LetterboxModel): (Pair<String, String>) -> Boolean =
    { it.first == letter.id.toString() }
