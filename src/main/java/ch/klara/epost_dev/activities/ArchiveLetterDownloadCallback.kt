/*
 * Confirmation callback for downloading one archived letter; a refusal does nothing.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MultiLetterDownloadKeyRequest

class ArchiveLetterDownloadCallback ( private val activity: UnBrandedDetailsActivity, private val itemData: LetterboxModel) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            activity.archiveLetterActionsBSF.dismiss()
            // setOfNotNull leaves the set empty if the letter has no id; every version is
            // requested and the request is marked as not a folder download.
            activity.viewModel.fetchMultiLetterDownloadKey(MultiLetterDownloadKeyRequest(letterIds = setOfNotNull(itemData.id), saveAllLetterVersions = true, isFolderDownload = false))
        }
    }
}
