/*
 * Static factory with no state that passes SharedPreferences to ComponentModule and null-checks
 * what comes back.
 */
package app.di;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import extractor.MultipleDocumentsDraftExtractor;

/**
 * Static-only. provideDocumentPreferences returns a MultipleDocumentsDraftExtractor.
 */
public final class MultipleDocumentsDraftExtractorFactory {
    public static MultipleDocumentsDraftExtractor create(ComponentModule instance, SharedPreferences preferences) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideDocumentPreferences(preferences));
    }
}
