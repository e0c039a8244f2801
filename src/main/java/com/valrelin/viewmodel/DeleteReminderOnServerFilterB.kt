/*
 * Same test as deleteReminderOnServerFilterA: a pair matches when its first string equals the
 * letter's id text.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel

import kotlin.Pair

fun deleteReminderOnServerFilterB(letter: LetterboxModel): (Pair<String, String>) -> Boolean =
    { it.first == letter.id.toString() }
