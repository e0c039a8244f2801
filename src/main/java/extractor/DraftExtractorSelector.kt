/*
 * Routes a draft by its combined flag: true gives one document for all pages, and false gives one
 * document per page.
 */
package extractor

import document.DocumentDraft
import document.DraftInput

class DraftExtractorSelector(
    private val combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor,
    private val multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor
) : DocumentDraftExtractor {
    override fun extract(draft: DraftInput): Array<DocumentDraft> =
        if (draft.combined) {
            combinedDocumentDraftExtractor.extract(draft)
        } else
            multipleDocumentsDraftExtractor.extract(draft)
}
