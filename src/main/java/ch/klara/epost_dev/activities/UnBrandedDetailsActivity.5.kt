package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import com.google.gson.Gson
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.customUI.ActionPopUp
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.viewmodel.ArchiveViewModel

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {
    private var isFromListBool: Boolean =  false
    private var detailJson: String = ""
    private lateinit var binding: ActivityUnbrandedDetailsBinding
    private var size: Int = 10
    private lateinit var tenantID: String

    private lateinit var cvFrontAnswered: RelativeLayout
    private lateinit var swipeLayoutAnswered: SwipeLayout

    lateinit var viewModel: ArchiveViewModel
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter

    private var isArchiveEdited: Boolean = false

    private var isMultiSelectModeOn : Boolean = false

    var areAllLettersSelected : Boolean = false

    var isSmartLetterAnswered : Boolean = false

    lateinit var folderData: ArchiveBrandedUnbrandedFolderData


    private val launchNewArchive = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            LibConstants.archiveVisible = true
            // Counts the new document locally before the file count is refreshed.
            folderData.noOfDoc = folderData.noOfDoc.plus(1)
            getNumberOfFiles()
        }

    }

    private val launcherCreateFolder = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK) {
            // Reloads only when this screen was opened with a detailJson extra and not from the
            // list. The result must then carry detailJson, or the !! throws.
            if (intent.hasExtra("detailJson")) {
                if (!isFromListBool) {
                    detailJson = data?.extras?.getString("detailJson")!!
                        folderData = Gson().fromJson(detailJson, ArchiveBrandedUnbrandedFolderData::class.java)
                    initView()
                }
            }
        }
    }

    /**
     * The letter id list and folder id are sent only when all letters are selected. Otherwise both
     * are null.
     */
    private fun markAsReadUnreadMultipleLetter(markAsUnread : Boolean) {
        viewModel.markAsReadUnreadMultipleLetter(
            MarkAsReadUnreadMultipleLetterRequest(
                markAsUnread,
                getDataSendInSelectionModeAPI().second,
                getDataSendInSelectionModeAPI().third,
                areAllLettersSelected,
                letterIdList = if (areAllLettersSelected) getDataSendInSelectionModeAPI().first else null,
                folderId = if (areAllLettersSelected) folderData.id else null
            )
        )
    }

    private val moveLauncher =
        (this as AppCompatActivity).registerForActivityResult<Intent, ActivityResult>(
            StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {

                try {
                    LibConstants.trashLoaded = true
                    LibConstants.inboxLoaded = true
                    // These flags make the trash and inbox lists reload and mark a pending
                    // navigation after a move.
                    LibConstants.pendingNavigation = true
                    ActionPopUp(this,"MOVE",binding.infoLayout)

                    // In multi-select mode, the back-press handler is reused to leave selection
                    // after a successful move.
                    if(isMultiSelectModeOn) {
                        getBackPressListener()?.handleOnBackPressed()
                    }

                } catch (e: Exception) {
                    // A failure while handling the move result is shown rather than crashing the
                    // activity.
                    with(Extensions) {
                        this@UnBrandedDetailsActivity.showException("Exception: Move OnActivity Result OK", e)
                    }
                }
            }
        }

    private val launchLetterDetailEnd =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            run {
                val data = it.data
                if (it.resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getBooleanExtra("key_letter_read_flag", false)) {

                        // Guards the index so it is never negative and never at or past the
                        // adapter's item count before the item list is read.
                        if ((viewModel.currentPage != null && viewModel.currentPage!! >= 0) && (viewModel.currentPage!! < archiveLettersAdapter.itemCount)) {
                            (archiveLettersAdapter.itemList[viewModel.currentPage!!] as LetterboxModel).newLetter = false
                            // An answered letter's row is not redrawn here, because the answered
                            // branch below animates its card instead.
                            if (!data.getStringExtra("key_action_flag").equals("tag_letter_answered")) {
                                archiveLettersAdapter.notifyItemChanged(viewModel.currentPage!!)
                            }
                            LibConstants.trashLoaded = true
                        }
                    }
                    if (data != null && data.getStringExtra("key_action_flag").equals("tag_delete")) {
                        LibConstants.trashLoaded = true
                        LibConstants.inboxLoaded = true
                        LibConstants.letterSelectionMode = true
                        if (viewModel.currentPage != null) viewModel.totalCount = viewModel.currentPage
                        if (viewModel.currentLetter != null) viewModel.previousLetter = viewModel.currentLetter
                        // The "letterId" extra holds a whole LetterboxModel as JSON, not an id.
                        // When present, it replaces both the previous and current letter.
                        if (data.hasExtra("letterId")&&(!data.getStringExtra("letterId").isNullOrEmpty()) ) {
                            val letterData = Gson().fromJson(data.getStringExtra("letterId"), LetterboxModel::class.java)
                            viewModel.previousLetter = letterData
                            viewModel.currentLetter = letterData
                        }
                        // The !! requires currentLetter to be set at this point. A letter in more
                        // than one directory keeps the default isByHashTags, and any other letter
                        // is deleted with isByHashTags false.
                        if (viewModel.currentLetter?.directoryIds?.size!! > 1) {
                            val letterIds = arrayOf(viewModel.currentLetter?.id.toString())
                            val element = DeleteMultipleLetterRequest(letterIds.toMutableSet())
                            viewModel.deleteMultipleLetters(element, letter = viewModel.currentLetter)
                        } else {
                            val letterIds = arrayOf(viewModel.currentLetter!!.id.toString())
                            val element = DeleteMultipleLetterRequest(letterIds.toMutableSet())
                            viewModel.deleteMultipleLetters(element, isByHashTags = false, letter = viewModel.currentLetter!!)
                        }
                        setIsDeleteFromDetail(viewModel.currentLetter!!.id.toString(), true)
                   }
                   else if (data != null && data.getStringExtra("key_action_flag")
                            .equals("tag_edit")
                    ) {
                        isArchiveEdited = true
                        // Editing may change the folder's contents, so its details are fetched
                        // again with the stored sort field and mode.
                        viewModel.fetchFolderDetails(tenantId = tenantID,folderId = folderData.id,sortField = UserSharedPreference.sortField,sortMode = UserSharedPreference.sortMode)
                    }

                    else if (data != null
                        && data.getStringExtra("key_action_flag").equals("tag_letter_answered")) {
                        // The flag is set before the delayed swipe animation is posted.
                        isSmartLetterAnswered = true
                        if (data.hasExtra("letterId") && data.hasExtra("letterId")) {
                            if (!data.getStringExtra("letterId").isNullOrEmpty()) {
                                val letterData = Gson().fromJson(data.getStringExtra("letterId"), LetterboxModel::class.java)
                                viewModel.previousLetter = letterData
                                viewModel.currentLetter = letterData
                            }
                        }
                        val mainLooper = Looper.getMainLooper()
                        val handler = Handler(mainLooper)
                        // Runs 500 ms later on the main thread. cvFrontAnswered and
                        // swipeLayoutAnswered must be initialised by then, or lateinit access
                        // throws.
                        handler.postDelayed({
                            animateCardToLeft(cvFrontAnswered, swipeLayoutAnswered)
                        }, 500)
                    }

                }
            }
        }


}
