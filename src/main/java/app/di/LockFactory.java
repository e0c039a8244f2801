package app.di;

import app.page.DocumentStorage;
import document.processing.ObjectProcessor;
import util.Checks;
import model.Document;

/**
 * Static-only. The module builds the ObjectProcessor<Document> from document storage.
 */
public final class LockFactory {
    public static ObjectProcessor<Document> create(ComponentModule instance, DocumentStorage documentStorage) {
        return Checks.check(instance.provideDocumentProcessorMonitor(documentStorage));
    }
}
