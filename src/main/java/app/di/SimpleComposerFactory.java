package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.page.DocumentStorage;
import app.page.PageImageManager;
import composer.ComposerCache;
import composer.SimpleComposer;
import fileio.FileIOProcessor;
import dagger.internal.Provider;

/**
 * Supplies the SimpleComposer built by ComponentModule.provideSimpleComposer. AppComponent uses
 * get() in the provider graph. It also calls provideRecognizer directly from createRecognizerDeps,
 * with a new DocumentStorage and ComposerCache.
 */
public final class SimpleComposerFactory implements Provider {
  private final ComponentModule module;

  private final Provider<DocumentStorage> documentStorageProvider;

  private final Provider<PageImageManager> pageImageManagerProvider;

  private final Provider<ComposerCache> composerCacheProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SimpleComposerFactory(ComponentModule module,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<PageImageManager> pageImageManagerProvider,
      Provider<ComposerCache> composerCacheProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.documentStorageProvider = documentStorageProvider;
    this.pageImageManagerProvider = pageImageManagerProvider;
    this.composerCacheProvider = composerCacheProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  public static SimpleComposerFactory create(ComponentModule module,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<PageImageManager> pageImageManagerProvider,
      Provider<ComposerCache> composerCacheProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SimpleComposerFactory(module, documentStorageProvider, pageImageManagerProvider, composerCacheProvider, fileIOProcessorProvider);
  }

  public static SimpleComposer provideRecognizer(ComponentModule instance,
      DocumentStorage documentStorage, PageImageManager pageImageManager,
      ComposerCache composerCache, FileIOProcessor fileIOProcessor) {
    return checkNotNullFromProvides(instance.provideSimpleComposer(documentStorage, pageImageManager, composerCache, fileIOProcessor));
  }

  @Override
  public SimpleComposer get() {
    // Each call reads four providers and asks the module again, and no result is kept.
    return provideRecognizer(module, documentStorageProvider.get(), pageImageManagerProvider.get(), composerCacheProvider.get(), fileIOProcessorProvider.get());
  }
}
