/*
 * Static factory asking ComponentModule for a Document ObjectProcessor built over the given
 * DocumentStorage; a null result throws NullPointerException.
 */
package app.di;

import app.page.DocumentStorage;
import document.processing.ObjectProcessor;
import dagger.internal.Preconditions;
import document.Document;

public final class LockFactory {
    public static ObjectProcessor<Document> create(ComponentModule instance, DocumentStorage documentStorage) {
        return Preconditions.checkNotNullFromProvides(instance.provideDocumentProcessorMonitor(documentStorage));
    }
}
