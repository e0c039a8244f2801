package ch.klara.ehealth.app.presentation.document

/** Where a delete of documents stands while it can still be undone. */
sealed class DeleteProgress {
    data class Started(val count: Int) : DeleteProgress()
}
