/*
 * Handles the download choice from the multi-select options sheet on the unbranded details screen.
 * On a positive choice it closes the sheet and builds a multi-letter download request from the
 * activity's current selection. Depending on the selection it either asks the view model for the
 * download key at once or shows the download limit sheet first, with a follow-up action that
 * carries the same request.
 */
package ch.klara.epost_dev.activities

import com.valrelin.bottomsheet.MultiSelectOptionsBottomSheetFragment
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

internal class UnBrandedDownloadClick(
    val multiselectOptionsBottomSheet: MultiSelectOptionsBottomSheetFragment,
    val activity: UnBrandedDetailsActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        // A false value does nothing, and the sheet stays open.
        if (selected) {
            multiselectOptionsBottomSheet.dismiss()
            // The second element of the selection data holds the chosen letter ids, and the third
            // holds the create date.
            val multiLetterInputList = activity.getDataSendInDownloadSelectionModeAPI().second

            // excludeLetterIds and parentFolderId are set only when every letter is selected;
            // otherwise they are null.
            val request = MultiLetterDownloadKeyRequest(
                customFolderIds = LibConstants.archiveBrandedFolders.keys,
                letterIds = multiLetterInputList,
                createDate = activity.getDataSendInDownloadSelectionModeAPI().third,
                selectedAll = activity.areAllLettersSelected,
                excludeLetterIds = if (activity.areAllLettersSelected) activity.getDataSendInSelectionModeAPI().first else null,
                excludeFolderIds = activity.getGetExcludeFolderIds(),
                parentFolderId = if (activity.areAllLettersSelected) activity.folderData.id else null,
            )

            // The key is fetched directly only when select-all is off and the chosen ids match the
            // count of loaded letterbox models. Every other case goes through the limit sheet,
            // which receives the request inside MultiselectDownloadAction.
            if (!activity.areAllLettersSelected && multiLetterInputList.size == LibConstants.letterboxModels.size) {
                activity.viewModel.fetchMultiLetterDownloadKey(request)
            } else {
                LibUtilities.showDownloadLimitBottomSheet(
                    activity.supportFragmentManager, activity.networkType, MultiselectDownloadAction(activity, request)
                )
            }
        }
    }
}
