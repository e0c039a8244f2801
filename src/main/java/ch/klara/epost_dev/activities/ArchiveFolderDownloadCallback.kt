/*
 * Confirmation callback for downloading one archive folder; a refusal does nothing.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.MultiLetterDownloadKeyRequest

class ArchiveFolderDownloadCallback ( private val activity: UnBrandedDetailsActivity, private val itemData: ArchiveBrandedUnbrandedFolderData) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            activity.archiveFolderActionsBSF.dismiss()
            // The request holds only this folder's id; the other request options keep their
            // defaults.
            activity.viewModel.fetchMultiLetterDownloadKey(MultiLetterDownloadKeyRequest(mutableSetOf(itemData.id)))
        }
    }
}
