/*
 * Static factory that hands a SapManager, a DocumentStorage, a ComposerProvider and a Document
 * ObjectProcessor to ComponentModule's provideDocumentProcessor, returning the DocumentProcessor
 * it builds and throwing NullPointerException if that is null.
 */
package app.di;

import app.page.DocumentStorage;
import composer.ComposerProvider;
import document.processing.DocumentProcessor;
import document.processing.ObjectProcessor;
import io.gallero.sap.SapManager;
import dagger.internal.Preconditions;
import document.Document;

public final class ScanFactory {
    public static DocumentProcessor create(ComponentModule instance, SapManager sapManager, DocumentStorage documentStorage,
                                           ComposerProvider composerProvider, ObjectProcessor<Document> lock) {
        return Preconditions.checkNotNullFromProvides(instance.provideDocumentProcessor(sapManager, documentStorage, composerProvider, lock));
    }
}
