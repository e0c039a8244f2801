/*
 * Maps a list position to the id of the document at that position, and that id may be null.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import state.DeleteRequestState

internal class DocumentIdByIndex(private val selection: DeleteRequestState) : (Int) -> String? {
    override fun invoke(index: Int) =
        getAllDocuments(selection)[index].id
}
