/*
 * A PageImageManager wired with a draft-to-main mover and the draft page storage.
 */
package app.page

import fileio.FileIOProcessor

class DraftPageProcessor(draftPageStorageProcessor: DraftToMainMover,
                         draftPageStorage: DraftPageStorage,
                         fileIOProcessor: FileIOProcessor) :
        PageImageManager(draftPageStorageProcessor, draftPageStorage, fileIOProcessor)
