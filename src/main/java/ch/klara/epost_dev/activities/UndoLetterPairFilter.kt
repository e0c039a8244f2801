/*
 * Predicate matching pairs whose nullable second value equals the letter's id.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.LetterboxModel

class UndoLetterPairFilter(private val letter: LetterboxModel) : (Pair<Int, String?>) -> Boolean {
    override fun invoke(objUndoObject: Pair<Int, String?>): Boolean {
        return objUndoObject.second == letter.id
    }
}
