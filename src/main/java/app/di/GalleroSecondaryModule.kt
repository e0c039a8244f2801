/*
 * Builds page storages and file processors from one Application. The module keeps no instances,
 * and the storage choice is made again on each call through hasCustomPath.
 */
package app.di

import android.app.Application
import android.preference.PreferenceManager
import app.page.CustomPathDraftPageStorage
import app.page.CustomSnappingPageStorage
import app.page.DefaultSnappingPageStorage
import app.page.DraftPageProcessor
import app.page.DraftPageStorage
import app.page.DraftToMainMover
import app.page.GalleroSdkPageStorage
import app.page.PageImageManager
import app.page.PageProcessor
import app.page.PageStorage
import app.page.PageStorageSettings
import fileio.FileIOProcessor
import fileio.ImageFileIOProcessor
import fileio.PlainFileIOProcessor

/**
 * Gives the SDK's graph its page storages and file processors. Pages go under the custom SDK files
 * path when one is set (CUSTOM_SDK_FILES_PATH), else under the app's files.
 */
class GalleroSecondaryModule(private val application: Application) {

    /**
     * Reads the default SharedPreferences on every access, so a path set or cleared at runtime
     * affects the next storage built. An absent key and an empty value both count as no custom
     * path.
     */
    private val hasCustomPath: Boolean
        get() = !PreferenceManager.getDefaultSharedPreferences(application)
            .getString("CUSTOM_SDK_FILES_PATH", "").isNullOrEmpty()

    fun provideFileIOProcessor(): FileIOProcessor = PlainFileIOProcessor()

    /**
     * Wraps the FileIOProcessor it is given rather than creating one, so it shares whatever
     * instance the caller passes.
     */
    fun provideImageFileIOProcessor(fileIOProcessor: FileIOProcessor) = ImageFileIOProcessor(fileIOProcessor)

    fun providePageStorageSettings(): PageStorageSettings = PageStorageSettings.Builder().build()

    fun providePageStorage(settings: PageStorageSettings): PageStorage =
        if (hasCustomPath) CustomSnappingPageStorage(application, settings) else DefaultSnappingPageStorage(application, settings)

    /**
     * Chosen independently of providePageStorage. If the preference changes between the two calls,
     * the main and draft storages can end up on different locations.
     */
    fun provideDraftPageStorage(settings: PageStorageSettings): DraftPageStorage =
        if (hasCustomPath) CustomPathDraftPageStorage(application, settings) else GalleroSdkPageStorage(application, settings)

    fun providePageImageManager(pageProcessor: PageProcessor, pageStorage: PageStorage, fileIOProcessor: FileIOProcessor) =
        PageImageManager(pageProcessor, pageStorage, fileIOProcessor)

    fun provideDraftPageProcessor(mover: DraftToMainMover, draftPageStorage: DraftPageStorage, fileIOProcessor: FileIOProcessor) =
        DraftPageProcessor(mover, draftPageStorage, fileIOProcessor)
}
