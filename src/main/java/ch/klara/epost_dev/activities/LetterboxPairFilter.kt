/*
 * Predicate that matches pairs whose first element equals the letter's id as a string.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.LetterboxModel

class LetterboxPairFilter(private val letterboxModel: LetterboxModel) : (Pair<String, String?>) -> Boolean {
    override fun invoke(it: Pair<String, String?>): Boolean {
        return it.first == letterboxModel.id.toString()
    }
}
