/*
 * Predicate matching pairs whose first value equals the letter's id in string form.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.LetterboxModel

class DeleteLetterPairFilter(private val letter: LetterboxModel) : (Pair<String, String>) -> Boolean {
    override fun invoke(objDelete: Pair<String, String>): Boolean {
        return objDelete.first == letter.id.toString()
    }
}
