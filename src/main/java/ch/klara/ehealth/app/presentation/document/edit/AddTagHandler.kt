package ch.klara.ehealth.app.presentation.document.edit

/**
 * Helper class for handling add tag
 */
internal class AddTagHandler(private val viewModel: EditDocumentViewModel) : Function1<String, Unit> {
    /**
     * Passes the tag text on unchanged, with no trimming or empty check.
     */
    override fun invoke(tag: String) {
        viewModel.addTag(tag)
    }
}
