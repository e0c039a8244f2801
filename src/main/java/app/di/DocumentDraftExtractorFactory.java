/*
 * Static entry point that asks ComponentModule for the DocumentDraftExtractor and passes it both
 * extractors in the order they were received.
 */
package app.di;

import dagger.internal.Preconditions;
import extractor.CombinedDocumentDraftExtractor;
import extractor.DocumentDraftExtractor;
import extractor.MultipleDocumentsDraftExtractor;

/**
 * Static-only. The module combines the combined and multiple-documents extractors into one
 * DocumentDraftExtractor.
 */
public final class DocumentDraftExtractorFactory {
    public static DocumentDraftExtractor create(ComponentModule instance, CombinedDocumentDraftExtractor combinedDocumentDraftExtractor,
                                                MultipleDocumentsDraftExtractor multipleDocumentsDraftExtractor) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers get either an extractor or an exception.
        return Preconditions.checkNotNullFromProvides(instance.provideDocumentDraftExtractor(combinedDocumentDraftExtractor, multipleDocumentsDraftExtractor));
    }
}
