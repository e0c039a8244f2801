/*
 * Fills in a document's stored metadata in place. It looks up the document file by id and title
 * and the thumbnail by id, then writes the file's length into fileSize and the thumbnail's path
 * into thumbnailPath.
 */
package document.processing

import app.page.DocumentStorage
import document.Document
import java.io.IOException

/**
 * This class is used to update a [Document] metadata.
 *
 */
class DocumentMetadataUpdater(
    private val documentStoreStrategy: DocumentStorage
) : ObjectProcessor<Document> {

    @Throws(IOException::class)
    override fun process(objectToProcess: Document) {
        val document = objectToProcess
        val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.title)
        val thumbnailFile = documentStoreStrategy.getThumbnailFile(document.id)
        document.fileSize = documentFile.length()
        document.thumbnailPath = thumbnailFile.path
    }
}
