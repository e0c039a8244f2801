/*
 * Callback that stores the selected letter in a shared Ref holder, so the caller can read it after
 * the callback runs.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.LetterboxModel
import kotlin.jvm.internal.Ref

class NavigateToAddToFolderCallback(private val letter: Ref.ObjectRef<LetterboxModel?>) : (String?, LetterboxModel?) -> Unit {
    override fun invoke(name: String?, selectedLetter: LetterboxModel?) {
        letter.element = selectedLetter
    }
}
