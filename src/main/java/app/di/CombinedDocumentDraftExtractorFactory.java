/*
 * Builds the combined draft extractor by handing storage and preferences to ComponentModule, and
 * throws if the module returns null.
 */
package app.di;

import android.content.SharedPreferences;
import app.page.DocumentStorage;
import dagger.internal.Preconditions;
import extractor.CombinedDocumentDraftExtractor;

/**
 * Static-only. Document storage comes before preferences, matching provideCombinedDraftExtractor.
 */
public final class CombinedDocumentDraftExtractorFactory {
    public static CombinedDocumentDraftExtractor create(ComponentModule instance, DocumentStorage documentStorage,
                                                        SharedPreferences preferences) {
        // Nothing is cached: each call asks the module again.
        return Preconditions.checkNotNullFromProvides(instance.provideCombinedDraftExtractor(documentStorage, preferences));
    }
}
