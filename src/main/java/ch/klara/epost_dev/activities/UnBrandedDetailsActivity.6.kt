package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnBrandedDetailsBinding
import com.google.gson.Gson
import com.valrelin.adapter.FolderSelectionOperation
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities

/**
 * Screen listing the contents of one unbranded archive folder (folderData). Letters can be moved
 * or added to folders in multi-select mode, and a single folder can be moved.
 */
class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityUnBrandedDetailsBinding
    lateinit var adapterUnBrand: ArchiveUnbrandFolderLetterListAdapter
    lateinit var folderData : ArchiveBrandedUnbrandedFolderData
    private var letterBoxModel: LetterboxModel? = null
    private var isMultiSelectModeOn: Boolean = false
    var areAllLettersSelected: Boolean = false
    private lateinit var selectedFolderData: ArchiveBrandedUnbrandedFolderData

    /**
     * The result is ignored unless it is RESULT_OK and multi-select mode is still on. The request
     * is rebuilt from the selection as it stands when the picker returns, not from what
     * navigateToMove prepared.
     */
    private val moveLauncher = LibUtilities.registerForResultCustom(this) { result ->
        if (result.resultCode == Activity.RESULT_OK && isMultiSelectModeOn) {

                // The first value holds the selected document ids. The keys in the second become
                // the destination folder ids.
                val (selectedModelList, listOfKeys) = getDataSendInSelectionModeAPI()
                val excludeFolderId: List<String> = getGetExcludeFolderIds()
                val moveFolderReqModel = MoveMultipleLettersAndFolders(
                    senderEmailID = AddressHelper.formatName(UserSharedPreference.getUserEmail()),
                    sourceFolderID = listOf(folderData.id),
                    destinationFolderID = listOfKeys.toList(),
                    selectedDocIds = selectedModelList,
                    excludeFolderID = excludeFolderId,
                    responseSource = Constants.SOURCE_MY_POST
                )

                // Call the move business API
                libOGSNetworkManager.callLibOGSMoveFolderAPI(moveFolderReqModel) { error ->
                    // Always refresh the UI folder screen
                    error?.let {
                        // Show error popup to user
                        AppUtils.showErrorAlertMessage(
                            this@UnBrandedDetailsActivity, resources.getString(R.string.error), it
                        )
                    } ?: run {
                        Log.d("IOS_SAPP", "Resume")
                        LibUtilities.showMessage(
                            this@UnBrandedDetailsActivity,
                            result.data,
                            context = this
                        )
                        // The cached brand folder data is cleared before the folder detail is
                        // fetched again, so the refresh cannot show stale entries.
                        LibOGSNetworkManager.getInstance().deleteBrandFolderDB()
                        LibOGSNetworkManager.getInstance()
                            .callAPIArchiveUnbrandFolderDetail(
                                this,
                                folderData.id,
                                null,
                                null

                            )
                    }
                    // This runs after both success and error. It resets the counter to "0", leaves
                    // multi-select, and re-arms the accessibility announcements for the next
                    // onResume.
                    isA11yStateSpeaking = true
                    binding.tvSelectCount.text = "0"
                    binding.tvOf.text = " ${getString(R.string.of)}"
                    adapterUnBrand.dismissMultiSelectionOptions()
                }
        }
    }
    /**
     * Same flow as moveLauncher, but the target is the current folder (formatted id) and the
     * source is the current folder id.
     */
    private val addToFolderLauncher = LibUtilities.registerForResultCustom(this) { result ->
        if (result.resultCode == Activity.RESULT_OK && isMultiSelectModeOn) {

            val (selectedModelList, listOfKeys) = getDataSendInSelectionModeAPI()
            val excludeFolderId: List<String> = getGetExcludeFolderIds()
            val moveFolderReqModel = AddToFolderMultiLetter(
                senderEmailID = AddressHelper.formatName(UserSharedPreference.getUserEmail()),
                selectedDocIds = selectedModelList,
                addedDocSource = Constants.SOURCE_ARCHIVE_SEARCH_LIST,
                excludeFolderID = excludeFolderId,
                responseSource = Constants.SOURCE_ARCHIVE_UNBRANDED,
                targetFolderID = listOf(AddressHelper.formatName(folderData.id)),
                sourceFolderID = folderData.id
            )

            // Call the add to folder business API
            libOGSNetworkManager.callAPIAddToFolderLetter(moveFolderReqModel) { error ->
                // Always refresh the UI folder screen
                error?.let {
                    // Show error popup to user
                    AppUtils.showErrorAlertMessage(
                        this@UnBrandedDetailsActivity, resources.getString(R.string.error), it
                    )
                } ?: run {
                    LibUtilities.showMessage(
                        this@UnBrandedDetailsActivity,
                        result.data,
                        context = this
                    )
                    LibOGSNetworkManager.getInstance().deleteBrandFolderDB()
                    LibOGSNetworkManager.getInstance()
                        .callAPIArchiveUnbrandFolderDetail(
                            this,
                            folderData.id,
                            null,
                            null
                        )
                }
                isA11yStateSpeaking = true
                binding.tvSelectCount.text = "0"
                binding.tvOf.text = " ${getString(R.string.of)}"
                adapterUnBrand.dismissMultiSelectionOptions()
            }
        }
    }

    private val moveSingleFolderLauncher = LibUtilities.registerForResultCustom(this) { result ->
        if (result.resultCode == RESULT_OK) {

            // Nothing happens unless the picker returned a non-empty "objSelectedFolder" JSON
            // string.
            if (!result?.data?.getStringExtra("objSelectedFolder").isNullOrEmpty()) {
                val folderDataStr = result.data?.getStringExtra("objSelectedFolder")
                val folderData =
                    Gson().fromJson(folderDataStr, ArchiveBrandedUnbrandedFolderData::class.java)
                selectedFolderData = folderData
                // An id of "-1" leads back to ArchiveHomeActivity. The task is cleared and
                // finishAffinity() closes this stack. Any other id opens the chosen folder.
                if (selectedFolderData?.id == "-1") {
                    startActivity(Intent(this, ArchiveHomeActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    })
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    finishAffinity()
                } else {
                    val intent = Intent(this, UnBrandedDetailsActivity::class.java).apply {
                        putExtra("detailJson", folderDataStr)
                        // This global flag is set just before the new screen starts, even though
                        // it sits inside the intent's apply block.
                        LibConstants.isArchiveVisible = true
                    }
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val a11yStatus = LibUtilities.getAccessibilityStatus(this)
        Constants.SCREEN_ARCHIVE_FOLDER = getString(R.string.screen_archive_folder)

        // The forceFull flag is set only when accessibility is on. It is true when no voice output
        // is playing.
        if (a11yStatus == true) {
            val isPlaying = AppUtils.getVoiceStatus("isPlaying")
            if (!isPlaying)
                AppUtils.forceFull = true
            else {
                AppUtils.forceFull = false
                if (isA11yStateSpeaking)
                    LibUtilities.setBackFocusOnSingleElement(this, binding.rvBrand)

            }
        }
        // The announcements run once per pass. The flag is set again by onPause and by the move
        // and add callbacks, and cleared at the end of this block.
        if (isA11yStateSpeaking) {
            // ATV Title folder name
            LibUtilities.setA11yMsgContentDescription(
                this@UnBrandedDetailsActivity,
                if (folderData.name.isNullOrEmpty()) {
                    if (folderData.nameT4.isNullOrEmpty()) {
                        folderData.folderHAVName.toString()
                    } else {
                        folderData.nameT4.toString()
                    }
                } else {
                    folderData.name.toString()
                },
                binding.tvFileName,
                Constants.ACCESS_POLITE, true
            )
            // This uses the same fallback as the announced title above, so the spoken and visible
            // titles match. Change both together.
            binding.tvFileName.text =
                if (folderData.name.isNullOrEmpty()) {
                    if (folderData.nameT4.isNullOrEmpty()) {
                        folderData.folderHAVName.toString()
                    } else {
                        folderData.nameT4.toString()
                    }
                } else {
                    folderData.name.toString()
                }
            // The back button description is set only when the list has items. In multi-select
            // mode it is empty.
            if (adapterUnBrand.items.isNotEmpty())
                LibUtilities.setA11yMsgContentDescription(
                    this@UnBrandedDetailsActivity,
                    if (isMultiSelectModeOn) "" else getString(R.string.back_text),
                    binding.ivBack, Constants.ACCESS_POLITE, true
                )
            // ATV Select All
            LibUtilities.setA11yMsgContentDescription(
                this@UnBrandedDetailsActivity,
                binding.tvSelectAll.text.toString(),
                binding.tvSelectAll,
                Constants.ACCESS_POLITE, true
            )

            // LA Select All
            LibUtilities.setA11yMsgContentDescription(
                this@UnBrandedDetailsActivity,
                binding.tvSelectCount.text.toString(),
                binding.tvSelectCount,
                Constants.ACCESS_POLITE, true
            )
            LibUtilities.setA11yMsgContentDescription(
                this@UnBrandedDetailsActivity,
                binding.tvOf.text.toString(),
                binding.tvOf,
                Constants.ACCESS_POLITE, true
            )
            // ABTN Close
            LibUtilities.setA11yMsgContentDescription(
                this@UnBrandedDetailsActivity,
                getString(R.string.close_text),
                binding.ivCancel,
                Constants.ACCESS_POLITE, true
            )
            // The empty-list message is announced only while it is shown.
            if (binding.tvNoMsg.isVisible) {
                LibUtilities.setA11yMsgContentDescription(
                    this@UnBrandedDetailsActivity,
                    binding.tvNoMsg.text.toString(),
                    binding.tvNoMsg, Constants.ACCESS_POLITE, true
                )
            }
            isA11yStateSpeaking = false
        }

    }

    override fun onPause() {
        super.onPause()
        // Ensures the screen is announced again when the user returns.
        isA11yStateSpeaking = true
    }

    private fun navigateToAddToFolder() {
        // This local hides the property of the same name. A letterbox model is passed on only when
        // exactly one entry exists; otherwise it stays null.
        var letterBoxModel: LetterboxModel? = null
        if (LibConstants.letterboxModels.size == 1) {
            LibConstants.letterboxModels.forEach { _, entry ->
                letterBoxModel = entry
            }
        }
        var addToFolderMultiLetter: AddToFolderMultiLetter? = null
        // A prebuilt request is sent only when all letters are selected. Otherwise the picker gets
        // null.
        if (areAllLettersSelected) {
            val senderEmailID = AddressHelper.formatName(UserSharedPreference.getUserEmail())
            val selectedModelID = if (areAllLettersSelected) (getDataSendInSelectionModeAPI().first) else null
            val excludeFolderID = getGetExcludeFolderIds()
            val sourceID = if(areAllLettersSelected) folderData.id else null

            addToFolderMultiLetter = AddToFolderMultiLetter(
                senderEmailID = senderEmailID,
                selectedDocIds = selectedModelID,
                excludeFolderID = excludeFolderID,
                targetFolderID = listOf(AddressHelper.formatName(folderData.id)),
                sourceFolderID = sourceID,
                areAllLettersSelected = areAllLettersSelected
                )
        }
        val intent = FolderSelectionActivity.getIntentForCaller(
            this,
            "from_unbranded_list",
            operation = FolderSelectionOperation.ADD_TO_FOLDER,
            isMultiSelection = isMultiSelectModeOn,
            letterBoxModel = letterBoxModel,
            sourceFolder = folderData.toArchiveFolderData(),
            addToFolderMultiLetter
        )
        addToFolderLauncher.launch(intent)
        // Called right after launch so the fade replaces the default transition.
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)

    }

    private fun navigateToMove() {
        var multiLetter: MoveMultipleLettersAndFolders? = null

        if (areAllLettersSelected) {
            val senderEmailID = AddressHelper.formatName(UserSharedPreference.getUserEmail())
            val docID = listOf(folderData.id)
            val selectedModelID = if (areAllLettersSelected) getDataSendInSelectionModeAPI().first  else null
            val excludeFolderID = getGetExcludeFolderIds()
            val selectedAllModelID = if(areAllLettersSelected) folderData.id else null
            // Every non-null key of LibConstants.archiveBrandedFolders is offered as a
            // destination.
            val brandLetterList = LibConstants.archiveBrandedFolders.keys.toList().filterNotNull()
            multiLetter = MoveMultipleLettersAndFolders(
                senderEmailID = senderEmailID,
                sourceFolderID = docID,
                destinationFolderID = brandLetterList,
                selectedDocIds = selectedModelID,
                excludeFolderID = excludeFolderID,
                responseSource = selectedAllModelID,
                areAllLettersSelected = areAllLettersSelected
            )
        }

        val intent = FolderSelectionActivity.getIntentForCaller(
            this,
            "from_unbranded_list",
            operation = FolderSelectionOperation.MOVE,
            isMultiSelection = isMultiSelectModeOn,
            letterBoxModel = null,
            sourceFolder = folderData.toArchiveFolderData(),
            multiLetter
        )
        moveLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun navigateToMoveSingleFolder(itemData: ArchiveBrandedUnbrandedFolderData) {
        val intent = FolderSelectionActivity.getIntentForCaller(
            this,
            "from_unbranded_list",
            operation = FolderSelectionOperation.MOVE_FOLDER,
            isMultiSelection = isMultiSelectModeOn,
            letterBoxModel = null,
            sourceFolder = itemData.toArchiveFolderData()
        )
        // A single-folder move goes through LibUtilities.launchForResult, and its result is
        // handled by moveSingleFolderLauncher.
        LibUtilities.launchForResult(this, moveSingleFolderLauncher, intent)
    }

    private fun navigateToSearchArchiveLettersList() {
        val intent = Intent(this, SearchArchiveLettersListActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    private fun navigateToSelectedChatDocumentList() {
        val intent = Intent(this, SelectedChatDocumentListActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)


    }

    /**
     * A non-empty selectedFolderId wins, and then only "folderId" is sent. Otherwise detailJson is
     * sent, with "position" added only when it is not -1.
     */
    private fun navigateToUnBrandActivity(
        detailJson: String = "",
        position: Int = -1,
        selectedFolderId: String = ""
    ) {
        val intent = Intent(this, UnBrandedDetailsActivity::class.java)
        if (selectedFolderId.isNotEmpty())
            intent.putExtra("folderId", selectedFolderId)
        else {
            intent.putExtra("detailJson", detailJson)
            if (position != -1)
                intent.putExtra("position", position)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }
}
