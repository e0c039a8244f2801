/*
 * Maps each BlobType to the path pairs used when copying it out of the app's assets: one path from
 * blobStoreStrategy and one asset path from getLocalFile. Folder types expand into one pair per
 * asset that the AssetManager lists, and file types give a single pair. hasBlobs only checks
 * whether the assets exist.
 */
package app.blob

import android.content.res.AssetManager
import app.page.SdkBinaryStorage
import ocrconfig.OcrBlobsConfig
import model.BlobFile
import java.io.File
import java.io.IOException

class BlobFileResolver(
    private val blobStoreStrategy: SdkBinaryStorage,
    private val blobsStorage: OcrBlobsConfig,
    private val assetManager: AssetManager
) {
    /**
     * For a folder type, each listed asset name is joined onto both folders, so assets a.bin and
     * b.bin under image_processor_models give two pairs. A null listing gives an empty set, and an
     * IOException from list is not caught here.
     */
    fun listBlobs(blobType: BlobType): Collection<BlobFile> {
        val folderLocalPath = getLocalFile(blobType).path
        val folderRemotePath = blobStoreStrategy.blobFile(blobType).path

        return if (blobType.isFolder) {
            val result: MutableSet<BlobFile> = HashSet()

            val assets = assetManager.list(folderLocalPath)
            if (assets != null) {
                for (filename in assets) {
                    val localFile = File(folderLocalPath, filename)
                    val remoteFile = File(folderRemotePath, filename)
                    result.add(BlobFile(remoteFile.path, localFile.path))
                }
            }

            result
        } else {
            setOf(BlobFile(folderRemotePath, folderLocalPath))
        }
    }

    fun getLocalFile(blobType: BlobType): File {
        return if (blobType == BlobType.OCR_BLOBS) {
            File(blobsStorage.ocrBlobsUri.toString())
        } else {
            File(blobType.filename)
        }
    }

    // A folder blob needs a non-empty asset folder, a file blob must be listed in the asset root.
    fun hasBlobs(blobType: BlobType): Boolean {
        return try {
            val assets = if (blobType.isFolder) {
                assetManager.list(blobType.filename)
            } else {
                assetManager.list("")
            }
            if (assets == null) {
                return false
            }
            blobType.isFolder && assets.isNotEmpty() || assets.contains(blobType.filename)
        } catch (e: IOException) {
            false
        }
    }
}
