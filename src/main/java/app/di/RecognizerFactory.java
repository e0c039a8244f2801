package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import app.page.DocumentStorage;
import app.page.PageImageManager;
import composer.ComposerCache;
import composer.SimpleComposer;
import fileio.FileIOProcessor;
import inject.InstanceProvider;

/**
 * Supplies the SimpleComposer built by ComponentModule.provideSimpleComposer. AppComponent uses
 * get() in the provider graph. It also calls provideRecognizer directly from createRecognizerDeps,
 * with a new DocumentStorage and ComposerCache.
 */
public final class RecognizerFactory implements InstanceProvider {
  private final ComponentModule module;

  private final InstanceProvider<DocumentStorage> documentStorageProvider;

  private final InstanceProvider<PageImageManager> pageImageManagerProvider;

  private final InstanceProvider<ComposerCache> composerCacheProvider;

  private final InstanceProvider<FileIOProcessor> fileIOProcessorProvider;

  public RecognizerFactory(ComponentModule module,
      InstanceProvider<DocumentStorage> documentStorageProvider,
      InstanceProvider<PageImageManager> pageImageManagerProvider,
      InstanceProvider<ComposerCache> composerCacheProvider,
      InstanceProvider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.documentStorageProvider = documentStorageProvider;
    this.pageImageManagerProvider = pageImageManagerProvider;
    this.composerCacheProvider = composerCacheProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  public static RecognizerFactory create(ComponentModule module,
      InstanceProvider<DocumentStorage> documentStorageProvider,
      InstanceProvider<PageImageManager> pageImageManagerProvider,
      InstanceProvider<ComposerCache> composerCacheProvider,
      InstanceProvider<FileIOProcessor> fileIOProcessorProvider) {
    return new RecognizerFactory(module, documentStorageProvider, pageImageManagerProvider, composerCacheProvider, fileIOProcessorProvider);
  }

  public static SimpleComposer provideRecognizer(ComponentModule instance,
      DocumentStorage documentStorage, PageImageManager pageImageManager,
      ComposerCache composerCache, FileIOProcessor fileIOProcessor) {
    return checkNotNull(instance.provideSimpleComposer(documentStorage, pageImageManager, composerCache, fileIOProcessor));
  }

  @Override
  public SimpleComposer get() {
    // Each call reads four providers and asks the module again, and no result is kept.
    return provideRecognizer(module, documentStorageProvider.get(), pageImageManagerProvider.get(), composerCacheProvider.get(), fileIOProcessorProvider.get());
  }
}
