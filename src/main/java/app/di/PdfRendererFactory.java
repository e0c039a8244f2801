/*
 * Static factory that passes eight collaborators, from a Context and file I/O through to a
 * composer, a cleaner and a SapManager, straight to ComponentModule's provideGalleroPdfRenderer
 * and returns the PDFRenderer it builds.
 */
package app.di;

import android.content.Context;
import composer.SimpleComposer;
import document.processing.DocumentProcessor;
import app.page.DocumentStorage;
import fileio.FileIOProcessor;
import io.gallero.sap.SapManager;
import io.gallero.sdk.process.PDFRenderer;
import cleanup.Cleaner;
import dagger.internal.Preconditions;
import extractor.DocumentDraftExtractor;

public final class PdfRendererFactory {
    /**
     * Every argument goes to the module unchanged, with no checks of its own here.
     */
    public static PDFRenderer create(ComponentModule instance, Context context, FileIOProcessor fileIOProcessor,
                                     DocumentDraftExtractor documentDraftExtractor, DocumentProcessor documentProcessor,
                                     DocumentStorage documentStorage, SimpleComposer simpleComposer, Cleaner cleaner, SapManager sapManager) {
        // Argument order must match provideGalleroPdfRenderer. The result goes through
        // Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideGalleroPdfRenderer(context, fileIOProcessor, documentDraftExtractor,
                documentProcessor, documentStorage, simpleComposer, cleaner, sapManager));
    }
}
