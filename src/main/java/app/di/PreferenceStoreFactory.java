package app.di;

import android.content.SharedPreferences;
import util.Checks;
import extractor.MultipleDocumentsDraftExtractor;

/**
 * Static-only. provideDocumentPreferences returns a MultipleDocumentsDraftExtractor.
 */
public final class PreferenceStoreFactory {
    public static MultipleDocumentsDraftExtractor create(ComponentModule instance, SharedPreferences preferences) {
        return Checks.check(instance.provideDocumentPreferences(preferences));
    }
}
