package extractor

import document.DocumentDraft
import document.DraftInput

/**
 * Interface for extracting document drafts from a [DraftInput].
 */
interface DocumentDraftExtractor {
    /**
     * Returns the documents built from one draft, each paired with its pages.
     */
    fun extract(draft: DraftInput): Array<DocumentDraft>
}
