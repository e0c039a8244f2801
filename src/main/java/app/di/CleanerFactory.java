package app.di;

import app.page.DocumentStorage;
import app.page.DraftToMainMover;
import app.page.PageProcessor;
import cleanup.Cleaner;
import dagger.internal.Preconditions;

/**
 * Static-only. Builds the Cleaner from document storage, page processor and draft mover, checked
 * by Preconditions.checkNotNullFromProvides.
 */
public final class CleanerFactory {
    public static Cleaner create(ComponentModule instance, DocumentStorage documentStorage,
                                 PageProcessor pageProcessor, DraftToMainMover draftToMainMover) {
        return Preconditions.checkNotNullFromProvides(instance.provideCleaner(documentStorage, pageProcessor, draftToMainMover));
    }
}
