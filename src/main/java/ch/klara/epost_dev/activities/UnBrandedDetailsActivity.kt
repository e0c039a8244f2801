/*
 * Shows one archive folder as a screen: its subfolders in a two-column grid and its letters in a
 * paged list, with action sheets, swipe delete with undo and a multi-select mode. User actions
 * call ArchiveViewModel, and observeViewModel turns each LiveData result back into adapter, header
 * and navigation changes, so most flows are request first, then observed result. The multi-select
 * choice lives in the shared LibConstants.letterboxModels and archiveBrandedFolders maps. Deletes
 * in progress are tracked through ArchiveViewModel.progressList and the view model's
 * selectedFolders and pendingDeleteLetters, guarded by lock. onCreate must create the view model
 * before observing it and before initView builds the adapters.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import app.adapters.LetterboxAdapter2
import app.dialogs.LetterboxOptionsDialog
import com.valrelin.customUI.ActionPopUp
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.Extensions.logVerbose
import com.valrelin.utilities.helper.Extensions.setGone
import com.valrelin.utilities.helper.Extensions.setVisible
import com.valrelin.utilities.helper.Extensions.setEnabledWithAlpha
import com.valrelin.utilities.helper.LibConstants
import app.state.AppState
import com.valrelin.utilities.utils.LibUtilities.setColorFilterByApp
import archive.viewmodel.ArchiveViewModel
import java.util.concurrent.Executors
import unnamed.NetworkType
import com.valrelin.bottomsheet.ActionDeniedBottomSheet
import com.valrelin.bottomsheet.MultiSelectAction
import app.history.CheckState as MultiSelectState
import app.history.OnStateChangeListener as MultiSelectStateListener
import app.security.FolderDisplayHelper
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import app.adapters.FolderAction
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.utilities.helper.DeleteLetterStatus
import app.prefs.SecurePreferences2
import android.util.TypedValue
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ArchiveFolderAdapter2
import app.security.FolderDisplayHelper.hasSecurityClassCodes
import org.json.JSONArray
import org.json.JSONObject
import decoration.SpacingItemDecoration
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.utilities.helper.Extensions
import android.util.Log
import androidx.core.view.isVisible
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import app.history.HistoryFormatter
import com.valrelin.data.model.SelectedFoldersRequest
import ch.klara.epost_dev.utilities.PermissionUtils
import app.dialogs.FolderOptionsSheet
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.bottomsheet.MultiSelectOptionsBottomSheetFragment
import app.dialogs.SortFilterDialog
import com.valrelin.bottomsheet.TrustedUserDeleteActionBottomSheetFragment
import com.valrelin.customUI.SortingFilterLayout
import app.repository.KlaraRepository
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import android.graphics.Paint
import android.os.Bundle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// This file shows part 8 of 14 of the UnBrandedDetailsActivity class. This part holds the
// folder actions bottom sheet, its callbacks, and the state they use.
// Members used here and declared in other parts:
//   private fun navigateToMoveSingleFolder(itemData: ArchiveBrandedUnbrandedFolderData)
//   private fun openCreateFolder(isEditFolder: Boolean, editFolderItemDetails: String)
/**
 * Lists the letters of one unbranded folder with load-more paging, swipe delete with undo, and
 * multi-select.
 *
 * Screen listing the contents of one unbranded archive folder (folderData). Letters can be moved
 * or added to folders in multi-select mode, and a single folder can be moved.
 *
 * Folder detail screen: shows one folder's subfolders and letters and reacts to every result the
 * ArchiveViewModel publishes.
 *
 * Archive folder detail screen, with a normal mode and a multi-select mode for acting on several
 * letters at once.
 */
class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created anew on each openSortingBSF call and bound to layoutSorting; the layout's own
     * listener, set in setupSortingFilter, applies the chosen sort.
     */
    private var sortingBSF: SortFilterDialog? = null
    private lateinit var binding: ActivityUnbrandedDetailsBinding
    /**
     * Assigned each time a letter's action sheet opens. The folderList observer checks
     * isInitialized before handing it folder data, because no letter sheet may have been opened
     * yet.
     */
    lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog
    /**
     * Assigned each time a folder action sheet opens, for either the current folder or a
     * subfolder. Its callbacks dismiss it, and the folderList observer feeds it child folders on
     * request.
     */
    lateinit var archiveFolderActionsBSF: FolderOptionsSheet
    /**
     * Built on first use and then reused for every refused action. onCreate attaches the listener
     * whose positive answers still run add to folder or mark read or unread.
     */
    private val actionDeniedBSF: ActionDeniedBottomSheet by lazy {
        ActionDeniedBottomSheet.newInstance()
    }
    /**
     * Set in setupViewModel, which onCreate runs before observeViewModel; any access earlier
     * throws, because the property is lateinit.
     */
    internal lateinit var viewModel: ArchiveViewModel
    private var isFileFromOutSide: Boolean = false
    private var isFromLetterEdit: Boolean = false
    /**
     * This view and cvFrontAnswered hold the row of the last letter opened through onItemOpened,
     * so an answered result from letter detail can slide that same row out.
     */
    private lateinit var swipeLayoutAnswered: SwipeLayout
    private lateinit var cvFrontAnswered: RelativeLayout
    /**
     * Folder position from the "position" extra, kept at 0 when absent; passed to
     * FolderOptionsSheet when the sheet is opened for the current folder.
     */
    private var position: Int = 0
    /**
     * Download button tapped in the multi-select options sheet; onRequestPermissionsResult clicks
     * it again once permission is granted and then clears it, so the download starts only with
     * permission.
     */
    private var viewClicked : View? = null
    /*function for open bottomsheet for the current folder (isFromList=false&folderItemData=null)
    or else for the passed folder item (folderItemData!=null)*/
    private var selectedSubFolderItemData: ArchiveBrandedUnbrandedFolderData? = null
    internal lateinit var archiveLettersAdapter: LetterboxAdapter2
    private lateinit var archiveUnbrandedFolderAdapter: ArchiveFolderAdapter2
    /**
     * JSON of the shown folder as received in the "detailJson" extra. openCreateFolder rewrites it
     * with the current folder before it starts an edit.
     */
    private var detailJson: String = ""
    /**
     * Passed unchanged to ArchiveFolderAdapter2 each time the subfolder grid is built.
     */
    private var gridSizeValue = 4
    /**
     * Guards paging. The scroll listener sets it false before asking for the next page, and only a
     * response that contains letters sets it true again, so an empty page stops further page
     * requests until a later response brings letters.
     */
    private var isLoadMore = true
    /**
     * Page size for every letter request. With the adapter's item count as offset, a list holding
     * 20 rows asks for offset 20 and size 10.
     */
    private var size: Int = 10
    /**
     * Folder shown on this screen. Set from "detailJson" in onCreate, or later by the folderData
     * observer when the screen was opened with only a "folderId"; the observer may also replace it
     * on reload.
     */
    internal lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    /**
     * Letter last copied, read from the copy picker's result; the COPY popup names it when the
     * copy succeeds.
     */
    lateinit var objLetter: LetterboxModel
    /**
     * Destination folder ids for copy and remove requests. redirectToFolder reads it to decide
     * where to go, and refreshFullScreen empties it whenever it reloads the subfolders.
     */
    internal var selectedFolderList: ArrayList<String> = arrayListOf()
    /**
     * This list and objFolderName are rebuilt together for each copy: the cached folders used as
     * targets and their names, which are joined into the COPY popup text after success.
     */
    private var objFolderList: java.util.ArrayList<ArchiveFolderData> = arrayListOf()
    private var objFolderName: ArrayList<String> = ArrayList<String>()
    /**
     * Title and message for the next delete popup, set by onRemoveRequested.
     * removeDeletedItemFromList shows them once and then resets both to empty, so a later swipe
     * delete shows no leftover text.
     */
    private var popUpTitle: String = ""
    private var popUpMessage: String = ""
    /**
     * True from a long press on a letter or subfolder until clearMultiSelectionMode. The move and
     * add-to-folder launchers ignore picker results once it is false.
     */
    private var isMultiSelectModeOn : Boolean = false
    /**
     * Set when a letter detail returns as answered, while its row slides out; the animation's end
     * resets it, and onResume skips its pending refresh while it is still set.
     */
    internal var isSmartLetterAnswered: Boolean = false
    /**
     * When set, the next copy success reloads the screen instead of showing the COPY popup, and
     * the flag is then cleared.
     */
    internal var isUndoClicked: Boolean = false
    /**
     * Tells the folderData observer that the next folder result answers a properties request
     * rather than a reload of this screen's folder; it is cleared on first use.
     */
    private var showFolderHistory: Boolean = false
    /**
     * Exactly one of this field and the letter below is set when a history sheet is built: the
     * folder or the letter whose properties were requested; the other is set to null.
     */
    private var selectedFolderDataForHistory: ArchiveBrandedUnbrandedFolderData? = null
    private var selectedLetterBoxModelForHistory: LetterboxModel? = null
    // whether the actions bottom sheet was opened for an item of the list
    var isFromListBool: Boolean =  false
    /**
     * first turns true when subfolders have arrived and second when letters have. getNumberOfFiles
     * shows the empty view and toggles the sorting bar only once both are true, so an empty screen
     * is not shown before both lists load.
     */
    private var isAPICalled: Pair<Boolean, Boolean> = Pair(false, false)
    /**
     * Count of selected items computed by updateHeaderAndMenuUIForMultiSelection; the options
     * sheet offers download and mark unread only when it is not 0.
     */
    private var selectedCount: Int = 0
    /**
     * These flags route the next folderList result: isDataForMoveFile to the letter sheet,
     * isDataForMoveFolder to the folder sheet, and isDataForMoveFolderForFirst tells that sheet
     * whether it asked for the top level. The routing flag is cleared when its result is
     * delivered.
     */
    private var isDataForMoveFile: Boolean = false
    private var isDataForMoveFolder: Boolean = false
    private var isDataForMoveFolderForFirst: Boolean = false
    /**
     * Letter whose row is refreshed when the copy picker returns; set by the copy action before
     * the picker or the left swipe opens.
     */
    private lateinit var selectedDocumentForCopy: LetterboxModel
    //variable to store selected move to folder data
    private lateinit var selectedFolderData: ArchiveBrandedUnbrandedFolderData
    /**
     * Updated from EventBus by onNetworkTypeChanged. Used to filter letters for download and to
     * test whether every selected letter is skipped on this network.
     */
    internal var networkType: NetworkType = NetworkType.OTHER
    /**
     * Title text color and toolbar background color, both derived from the folder color in
     * initView.
     */
    private var textTitleColor = 0
    private var backGroundColor = 0
    private var shouldRefreshArchiveHome: Boolean = false
    /**
     * Read from SecurePreferences2 in onCreate and sent with every letter, subfolder and
     * folder-content request.
     */
    private lateinit var tenantID: String
    /**
     * True while the choice means every item in the folder, not only the loaded rows. Requests
     * then carry selectedAll with exclusion lists in place of id lists, and new pages arrive
     * already selected.
     */
    internal var areAllLettersSelected: Boolean = false
    // announces the screen again for accessibility after a pause or a multi-select action
    private var isA11yStateSpeaking: Boolean = true
    /**
     * Guards ArchiveViewModel.progressList and the view model's selectedFolders and
     * pendingDeleteLetters, which the main thread and the executor thread both read and change.
     */
    private val lock = Any()
    /**
     * One background thread that runs the delayed check and removal of deleted rows; shut down in
     * onDestroy.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Letter type passed to the letter action sheet: a fixed tag when the letter is branded,
     * otherwise empty.
     */
    private var rootType: String = ""
    /**
     * Set when a letter detail reports an edit; the back operation then finishes with a "tag_edit"
     * result for the caller.
     */
    private var isArchiveEdited: Boolean = false
    /**
     * Whether a "position" extra came with the folder; copied to isPositionAvailable of a folder
     * about to be deleted.
     */
    private var isPositionPassed: Boolean = false
    /**
     * Value of the "key_from" extra; "from_branded_list" makes the back operation simply finish.
     */
    private var fromFlag = ""
    /**
     * Handles the picker opened for moving one subfolder. The picker returns the target folder as
     * JSON in "objSelectedFolder": id "-1" clears the task and opens ArchiveHomeActivity, while
     * any other id opens that folder in a new UnBrandedDetailsActivity on top of this one. An
     * empty or missing extra does nothing.
     */
    private val moveSingleFolderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {

            if (!result?.data?.getStringExtra("objSelectedFolder").isNullOrEmpty()) {
                val folderDataStr = result.data?.getStringExtra("objSelectedFolder")
                val folderData =
                    Gson().fromJson(folderDataStr, ArchiveBrandedUnbrandedFolderData::class.java)
                selectedFolderData = folderData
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
                        // archiveLoaded is set before the new screen starts, so its onCreate skips
                        // the first load and its onResume fetches the folder, which rebuilds and
                        // loads both lists.
                        AppState.archiveLoaded = true
                    }
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                }
            }
        }
    }
    /**
     * Runs when the move picker returns OK while multi-select is still on. The request reads ids
     * straight from both selection maps, so it must be built before clearMultiSelectionMode
     * empties them; success arrives as "multi_select_move_letter_folder_success".
     */
    private val moveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && isMultiSelectModeOn) {

                // The letters and folders selected here move from this folder to the folders
                // picked; the screen is refreshed on multi_select_move_letter_folder_success.
                viewModel.moveMultiSelected(folderData.id, MoveMultipleLettersAndFolders(
                    letterIds = LibConstants.letterboxModels.keys.toList(),
                    customFolderIds = LibConstants.archiveBrandedFolders.keys.toList(),
                    sourceDirectoryIds = listOf(folderData.id),
                    byUser = SecurePreferences2.userEmail
                ), false)
                    isA11yStateSpeaking = true
                    clearMultiSelectionMode()
        }
    }
    /**
     * Same order as the move launcher: the request takes its ids from letterboxModels before
     * clearMultiSelectionMode clears that map. Selected folders are not part of this request.
     */
    private val addToFolderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && isMultiSelectModeOn) {

            // The letters selected here are added to the folders picked; the screen is
            // refreshed on multi_select_add_to_folder_success.
            viewModel.addToFolderMultiSelect(folderData.id, AddToFolderMultiLetter(
                byUser = SecurePreferences2.userEmail,
                letterIds = LibConstants.letterboxModels.keys,
                sourceDirectoryIds = listOf(folderData.id)
            ))
                isA11yStateSpeaking = true
                clearMultiSelectionMode()
        }
    }
    /**
     * The result is handled in the companion function, which receives this activity explicitly.
     */
    private val launchCopySelectFolders =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { launchCopySelectFoldersResult(this, it) }
    /**
     * Handles a letter detail's result. viewModel.pendingCount is the row index of the opened
     * letter, and the "key_action_flag" extra picks the follow-up: delete, edit or answered.
     */
    private val launchLetterDetailEnd =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            run {
                val data = it.data
                if (it.resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getBooleanExtra("key_letter_read_flag", false)) {

                        // The stored index is checked against the adapter size, because the list
                        // may have changed while detail was open; index 4 with only 3 rows is
                        // ignored.
                        if ((viewModel.pendingCount != null && viewModel.pendingCount!! >= 0) && (viewModel.pendingCount!! < archiveLettersAdapter.itemCount)) {
                            archiveLettersAdapter.items[viewModel.pendingCount!!].isNewLetter = false
                            // An answered letter's row is not redrawn here, because it is animated
                            // out below.
                            if (!data.getStringExtra("key_action_flag").equals("tag_letter_answered")) {
                                archiveLettersAdapter.notifyItemChanged(viewModel.pendingCount!!)
                            }
                            AppState.trashLoaded = true
                        }
                    }
                    // A delete from detail sends the same request as a swipe. totalCount and
                    // previousLetter keep the row index and the letter so the letterUpdate
                    // observer can reinsert the letter at that index on undo.
                    if (data != null && data.getStringExtra("key_action_flag").equals("tag_delete")) {
                        AppState.trashLoaded = true
                        AppState.inboxLoaded = true
                        LibConstants.letterSelectionMode = true
                        if (viewModel.pendingCount != null) viewModel.totalCount = viewModel.pendingCount
                        if (viewModel.selectedLetter != null) viewModel.previousLetter = viewModel.selectedLetter
                        // The "letterId" extra carries the letter as JSON; when present it
                        // replaces the stored letter, so the delete uses the detail screen's copy.
                        if (data.hasExtra("letterId")&&(!data.getStringExtra("letterId").isNullOrEmpty()) ) {
                            val letterData = Gson().fromJson(data.getStringExtra("letterId"), LetterboxModel::class.java)
                            viewModel.previousLetter = letterData
                            viewModel.selectedLetter = letterData
                        }
                        if (viewModel.selectedLetter?.directoryIds?.size!! > 1) {
                            val letterIds = arrayOf(viewModel.selectedLetter?.id.toString())
                            val element = DeleteMultipleLetterRequest(letterIds.toMutableSet())
                            viewModel.deleteLetters(element, objLetterboxModel = viewModel.selectedLetter)
                        } else {
                            val letterIds = arrayOf(viewModel.selectedLetter!!.id.toString())
                            val element = DeleteMultipleLetterRequest(letterIds.toMutableSet())
                            viewModel.deleteLetters(element, objLetterboxModel = viewModel.selectedLetter!!)
                        }
                        // Flagging the row as deleted from detail makes removeDeletedItemFromList
                        // show the undo popup instead of swiping the row away.
                        setIsDeleteFromDetail(viewModel.selectedLetter!!.id.toString(), true)
                   }
                   else if (data != null && data.getStringExtra("key_action_flag")
                            .equals("tag_edit")
                    ) {
                        // An edit sets isArchiveEdited, so back reports "tag_edit" to the caller,
                        // and both lists reload from the first page.
                        isArchiveEdited = true
                        refreshFullScreen()
                    }

                    else if (data != null
                        && data.getStringExtra("key_action_flag").equals("tag_letter_answered")) {
                        // The row slides out after a 500 ms delay on the main thread, using the
                        // row views saved when the letter was opened.
                        isSmartLetterAnswered = true
                        if (data.hasExtra("letterId") && data.hasExtra("letterId")) {
                            if (!data.getStringExtra("letterId").isNullOrEmpty()) {
                                val letterData = Gson().fromJson(data.getStringExtra("letterId"), LetterboxModel::class.java)
                                viewModel.previousLetter = letterData
                                viewModel.selectedLetter = letterData
                            }
                        }
                        val mainLooper = Looper.getMainLooper()
                        val handler = Handler(mainLooper)
                        handler.postDelayed({
                            animateCardToLeft(cvFrontAnswered, swipeLayoutAnswered)
                        }, 500)
                    }

                }
            }
        }
    /**
     * Handles the create-folder screen used for editing. Only when the edited folder is the one
     * shown here (isFromListBool false) is folderData replaced from the returned "detailJson" and
     * the view rebuilt; this screen's own intent must also carry "detailJson".
     */
    private val launcherCreateFolder = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK) {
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
     * A new file was added to this folder: its count rises by one, and getNumberOfFiles runs for
     * its effect on the separator, empty view and sorting bar.
     */
    private val launchNewArchive = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            AppState.archiveLoaded = true
            folderData.noOfDoc = folderData.noOfDoc.plus(1)
            getNumberOfFiles()
        }

    }
    private var letterBoxModel: LetterboxModel? = null

    companion object {
        /**
         * Refreshes the copied letter's row first, whatever the result code, which needs
         * selectedDocumentForCopy to have been set. On RESULT_OK with data, the returned letter
         * JSON replaces objLetter, the target lists are rebuilt from the folder cache, and a COPY
         * action goes to the view model; success arrives as "send_archive_multi_letter_success".
         */
        private fun launchCopySelectFoldersResult(activity: UnBrandedDetailsActivity, result: ActivityResult) {
            val updateAdapterData = activity.archiveLettersAdapter.indexOfLetter(activity.selectedDocumentForCopy.id!!)
            activity.archiveLettersAdapter.notifyItemChanged(updateAdapterData)

            val data: Intent? = result.data
                if (result.resultCode == Activity.RESULT_OK) {

                    if (data != null) {

                        if (data.hasExtra("letterId")) {
                            if (data.getStringExtra("letterId") != null && data.getStringExtra("letterId")!!.isNotEmpty()) {
                                val json: String = data.getStringExtra("letterId") ?: ""
                                activity.objLetter = Gson().fromJson(json, LetterboxModel::class.java)
                            }
                        }
                        activity.objFolderName.clear()
                        activity.objFolderList.clear()
                        activity.selectedFolderList.clear()
                        // Copy targets are all cached archive folders except the one with id "-1"
                        for (entry in LibConstants.archiveFolderCache.entries) {
                            val eachFolder = entry.value
                            if (eachFolder.id != "-1") {
                                activity.objFolderList.add(eachFolder)
                                activity.selectedFolderList.add(eachFolder.id)
                                activity.objFolderName.add(eachFolder.directory)
                            }
                        }
                        // With cached folders "a" and "b", the body is
                        // {"action":"COPY","destinationDirectoryIds":["a","b"]}.
                        val copyJson = JSONObject()
                        copyJson.put("action", "COPY")
                        copyJson.put("destinationDirectoryIds", JSONArray(activity.selectedFolderList))
                        activity.viewModel.updateLetterAction(false, copyJson, activity.objLetter, "COPY")
                    }
                }
            }
    }

    /**
     * On RESULT_OK, marks trash and inbox for reload, shows a COPY popup titled with every cached
     * folder name joined by commas, leaves multi-select if it is on, and reloads. The caches are
     * cleared only after the title is built from them. Any exception is only logged.
     */
    private fun addToFolderLauncherResult(activity: UnBrandedDetailsActivity, it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                AppState.trashLoaded = true
                AppState.inboxLoaded = true
                val listFolderTitleMain: ArrayList<String> = arrayListOf()
                LibConstants.archiveFolderCache.forEach { _, value ->
                    listFolderTitleMain.add(value.directory)
                }
                ActionPopUp(
                    this,
                    "COPY",
                    binding.infoLayout,
                    title = listFolderTitleMain.joinToString()
                )
                if (isMultiSelectModeOn) {
                    backPressListener?.handleOnBackPressed()
                }
                refreshFullScreen()
                LibConstants.clearCaches()
            } catch (e: Exception) {
                logVerbose("Exception: Move OnActivity Result OK", e)
            }
        }
    }

    /**
     * Slides the answered card out and plays the delete animation on the layout behind it.
     */
    private fun animateCardToLeft(cv_front: RelativeLayout, swipe_layout: SwipeLayout) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_smart_letter_answered)
        val animation1 = AnimationUtils.loadAnimation(this, R.anim.anim_smart_letter_answered_delete)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // When the slide ends, the row is hidden and the answered flag is reset, which lets
            // onResume refresh again.
            override fun onAnimationEnd(animation: Animation?) {
                swipe_layout.visibility = View.GONE
                isSmartLetterAnswered = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        cv_front.startAnimation(animation)
        swipe_layout.getChildAt(0).findViewById<CardView>(R.id.llDeleteLayout).startAnimation(animation1)
    }

    /**
     * Leaves multi-select and resets the UI only if the mode was on, but empties both selection
     * maps in every case, so a stale choice never survives a call.
     */
    private fun clearMultiSelectionMode() {
        if (isMultiSelectModeOn) {
            LibConstants.retryCount = 0
            isMultiSelectModeOn = false
            areAllLettersSelected = false
            updateUIForMultiSelectMode()
        }
        LibConstants.letterboxModels.clear()
        LibConstants.archiveBrandedFolders.clear()
    }

    /**
     * Refreshes the profile button label only while scanning is active.
     */
    private fun extractName() {
        if (LibConstants.isScanningActive)
            binding.layoutBottomMain.btnProfile.text = getProfileName()
    }

    /**
     * Routes the bound buttons to onClick and tints their icons with the e_post color.
     */
    private fun findViews() {
        binding.layoutMenuList.ivMenuPrimary.setOnClickListener(this)
        binding.layoutMenuList.ivMenuSecondary.setOnClickListener(this)
        binding.layoutBottomMain.btnProfile.setOnClickListener(this)
        binding.layoutBottomMain.btnKlara.setOnClickListener(this)
        binding.layoutMenuList.btnMenu.setOnClickListener(this)
        binding.ivBrandMore.setOnClickListener(this)

        binding.multiSelectionHeaderLayout.btnHeaderAction.setOnClickListener(this)

        binding.menuMultiSelectLayout.ivMultiPrimary.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivMultiSecondary.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivMultiOptionMenu.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivMultiMarkUnread.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivMove.setOnClickListener(this)
        binding.menuMultiSelectLayout.ivAddToFolder.setOnClickListener(this)

        binding.chatDocumentSelectBottomLayout.btnBottomTertiary.setOnClickListener(this)
        binding.chatDocumentSelectBottomLayout.btnBottomPrimary.setOnClickListener(this)
        binding.chatDocumentSelectBottomLayout.btnBottomSecondary.setOnClickListener(this)
        binding.chatDocumentSelectHeaderLayout.btnHeaderPrimary.setOnClickListener(this)
        binding.chatDocumentSelectHeaderLayout.btnHeaderSecondary.setOnClickListener(this)

        binding.layoutMenuList.ivMenuPrimary.setColorFilterByApp("e_post", this)
        binding.layoutMenuList.ivMenuSecondary.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMultiPrimary.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMultiSecondary.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMultiOptionMenu.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMultiMarkUnread.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMove.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivAddToFolder.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.selectAllView.ivCheckBox.setColorFilterByApp("e_post", this)

        // The multi-select menu starts with move, mark unread and download hidden, leaving add to
        // folder and the options menu visible.
        binding.menuMultiSelectLayout.ivMove.setGone()
        binding.menuMultiSelectLayout.ivMultiMarkUnread.setGone()
        binding.menuMultiSelectLayout.ivMultiDownload.setGone()

        binding.menuMultiSelectLayout.ivAddToFolder.setVisible()
        binding.menuMultiSelectLayout.ivMultiOptionMenu.setVisible()
    }

    /**
     * Builds the download choice as a Triple. With everything selected, first holds the loaded
     * letters filtered for the current network and third the latest letter creation date;
     * otherwise second holds selected ids filtered for the network. Unused slots stay empty or
     * null.
     */
    fun getDataSendInDownloadSelectionModeAPI(): Triple<List<String>, Set<String>, String?> {
        var triple: Triple<List<String>, Set<String>, String?> = Triple(emptyList(), mutableSetOf(), null)

        if (areAllLettersSelected) {
            val filteredLetters = LibUtilities.filterLettersForNetwork(archiveLettersAdapter.items, networkType)
            triple = triple.copy(first = filteredLetters)
            triple = triple.copy(third = LibUtilities.getLatestLetterCreatedDate())
        } else {
            triple = triple.copy(second = LibUtilities.getLetterIdsForNetwork(networkType))
        }

        return triple
    }

    /**
     * Same Triple layout as the download variant, without network filtering. With everything
     * selected, first is sent as excludeLetterIds and third as the creation date; otherwise second
     * holds the keys of letterboxModels.
     */
    fun getDataSendInSelectionModeAPI(): Triple<List<String>, Set<String>, String?> {
        var triple: Triple<List<String>, Set<String>, String?> = Triple(emptyList(), mutableSetOf(), null)
        if (areAllLettersSelected) {
            val ids = LibUtilities.getMissingLetterIds(
                archiveLettersAdapter.items.mapNotNull { it.id }
            )
            triple = triple.copy(
                first = ids
            )
            triple = triple.copy(third = LibUtilities.getLatestLetterCreatedDate())
        } else {
            triple = triple.copy(second = LibConstants.letterboxModels.keys)
        }
        return triple
    }

    /**
     * The result is sent as excludeFolderIds, computed from the ids of the subfolders currently in
     * the grid.
     */
    fun getGetExcludeFolderIds(): List<String> {
        return LibUtilities.getMissingFolderIds(
            archiveUnbrandedFolderAdapter.items.map { it.id }
        )
    }

    /**
     * Builds the header count text and also sets separator, empty view and sorting visibility. A
     * non-zero deleted lowers noOfDoc by one, never below 0.
     */
    private fun getNumberOfFiles(deleted: Int = 0): String {
        var numberOfFiles: String = ""

        if (deleted != 0 && folderData.noOfDoc != 0) {
            folderData.noOfDoc = folderData.noOfDoc - 1
        }

        // Below 10 documents the loaded row count replaces the stored count: noOfDoc 7 with 5 rows
        // loaded becomes 5. At 10 or more the server count is kept, since paging loads only 10
        // rows at a time.
        if(folderData.noOfDoc < 10){
            if (::archiveLettersAdapter.isInitialized && archiveLettersAdapter.itemCount != folderData.noOfDoc) {
                folderData.noOfDoc = archiveLettersAdapter.itemCount
            }
        }
        val fileData = FolderDisplayHelper.formatItemCount(this,folderData.noOfDoc)
        numberOfFiles = fileData

        // Subfolder label: 0 folders give empty text, 1 gives "1 " plus the singular label, 3 give
        // "3 " plus the plural label. It stays empty while no subfolder list has arrived.
        var folderNo = ""
        if (viewModel.unbrandedFolders.value?.size!=null){
            if (viewModel.unbrandedFolders.value?.size==0){
                folderNo = ""
            } else if (viewModel.unbrandedFolders.value?.size==1){
                folderNo = String.format("%d %s",viewModel.unbrandedFolders.value?.size,getString(R.string.lbl_folder))
            }else{
                folderNo = String.format("%d %s",viewModel.unbrandedFolders.value?.size,getString(R.string.lbl_folders))
            }
        }

        binding.llEmptyView.visibility= View.GONE

        // Both parts present: "<folders> / <files>" with the separator shown. Only folders: the
        // folder text alone. Neither: empty text, and the empty view appears once letters and
        // subfolders have both loaded.
        if(folderNo.isNotEmpty() && numberOfFiles.isNotEmpty()){
            numberOfFiles ="$folderNo / $numberOfFiles"
            binding.viewSeparator.visibility= View.VISIBLE
        }else{
            if(numberOfFiles.isEmpty()){
                binding.viewSeparator.visibility= View.GONE
                if(folderNo.isNotEmpty()){
                    numberOfFiles = folderNo
                }else{
                    if(isAPICalled.second && isAPICalled.first){
                        binding.llEmptyView.visibility= View.VISIBLE
                    }
                    numberOfFiles =""
                }
            }else{
                binding.viewSeparator.visibility= View.GONE
            }
        }

        // After both lists have loaded, the sorting bar shows exactly when the empty view does
        // not.
        if(isAPICalled.second && isAPICalled.first){
            binding.layoutSorting.visibility= if(binding.llEmptyView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        return numberOfFiles
    }

    /**
     * Counts entries in both selection maps; after select-all those hold only the loaded rows.
     */
    private fun getSelectedItemCount(): Int {
        return LibConstants.letterboxModels.size + LibConstants.archiveBrandedFolders.size

    }

    /**
     * Actions offered by the multi-select options sheet: download needs a selection with at least
     * one letter not skipped on the current network, move is always offered, and mark unread needs
     * selected letters.
     */
    private fun getSupportedActionsForMultiOptions(): Map<MultiSelectAction, Boolean> {
        val letters = LibConstants.letterboxModels
        val folders = LibConstants.archiveBrandedFolders
        val hasOnlyLetters = letters.isNotEmpty() && folders.isEmpty()

        return mapOf(
            MultiSelectAction.DOWNLOAD    to (selectedCount != 0 && !LibUtilities.areAllLettersSkipped(networkType)),
            MultiSelectAction.MOVE        to true,
            MultiSelectAction.MARK_UNREAD to (selectedCount != 0 && letters.isNotEmpty())
        )
    }

    /**
     * Reacts to the select-all control. ALL puts every loaded letter and subfolder into the
     * selection maps and marks them, EMPTY clears both maps and every mark, and PARTIAL changes
     * nothing. areAllLettersSelected follows the new state.
     */
    private fun initBottomMenu() {
        binding.menuMultiSelectLayout.multiSelectView.setOnStateChangeListener(object : MultiSelectStateListener {
            override fun onStateChanged(newState: MultiSelectState, oldState: MultiSelectState) {

                runOnUiThread {
                    areAllLettersSelected = (newState == MultiSelectState.ALL)
                    when (newState) {
                        MultiSelectState.EMPTY -> {
                            LibConstants.letterboxModels.clear()
                            LibConstants.archiveBrandedFolders.clear()
                            archiveLettersAdapter.items.forEach { it.isItemSelected = false }
                            archiveUnbrandedFolderAdapter.items.forEach { it.isItemSelected = false }
                            archiveLettersAdapter.notifyItemRangeChanged(0, archiveLettersAdapter.items.size)
                            archiveUnbrandedFolderAdapter.notifyItemRangeChanged(0, archiveUnbrandedFolderAdapter.items.size)
                        }
                        MultiSelectState.ALL -> {
                            LibConstants.letterboxModels.clear()
                            LibConstants.archiveBrandedFolders.clear()
                            archiveLettersAdapter.items.forEach {
                                it.isItemSelected = true
                                LibConstants.letterboxModels[it.id.toString()] = it
                            }
                            archiveLettersAdapter.notifyItemRangeChanged(0, archiveLettersAdapter.items.size)
                            archiveUnbrandedFolderAdapter.items.forEach {
                                it.isItemSelected = true
                                LibConstants.archiveBrandedFolders[it.id] = it
                            }
                            archiveUnbrandedFolderAdapter.notifyItemRangeChanged(0, archiveUnbrandedFolderAdapter.items.size)
                        }
                        else -> {
                        }
                    }

                    // The header is recounted first; the control is then set with notify false, so
                    // this listener is not called a second time.
                    updateHeaderAndMenuUIForMultiSelection()
                    // ensure the view reflects newState
                    binding.menuMultiSelectLayout.multiSelectView.setState(newState, notify = false)
                }
            }
        })
    }

    /**
     * Builds the letter adapter for this folder and attaches its click listener. Nested scrolling
     * is off so the list scrolls with nsMainScroll, whose scroll listener drives paging.
     */
    private fun initLetterListRecyclerView() {
        binding.rvUnbrandList.layoutManager = LinearLayoutManager(this)
        binding.rvUnbrandList.isNestedScrollingEnabled = false
        archiveLettersAdapter =
            LetterboxAdapter2(
                context = this,
                isSmallDisplay = AppUiHelper.isSmallScreen(this),
                appName = "e_post",
                fromFlag = "from_unbranded_list",
                isFromBrandedFolder = false,
                rootFolderId = folderData.id
            )
        binding.rvUnbrandList.adapter = archiveLettersAdapter

        archiveLettersAdapter.setItemClickListener(object : LetterboxAdapter2.LetterClickListener {
            fun itemAddToFolder(itemData: LetterboxModel, position: Int) {
                selectedDocumentForCopy = itemData
                val intent = FolderSelectionActivity.newIntent(
                    this@UnBrandedDetailsActivity,
                    "from_letter_list",
                    FolderAction.ADD_TO_FOLDER,
                    false,
                   itemData
                )
                launchCopySelectFolders.launch(intent)
                this@UnBrandedDetailsActivity.overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }

            override fun onItemOpened(
                itemData: LetterboxModel,
                position: Int,
                swipe_layout: SwipeLayout,
                rl_front: RelativeLayout
            ) {
                // The letter and its row index are stored for the detail result, together with the
                // row views used if the letter comes back answered.
                viewModel.selectedLetter = itemData
                viewModel.pendingCount = position
                cvFrontAnswered = rl_front
                swipeLayoutAnswered = swipe_layout
                val gson = Gson()
                val s1 = gson.toJson(itemData)
                val intent = Intent(
                    this@UnBrandedDetailsActivity,
                    LetterDetailEndActivity::class.java
                )
                intent.putExtra("detailJson", s1)
                intent.putExtra("nameText", getProfileName())
                intent.putExtra("directoryID", folderData.id)
                intent.putExtra("directoryType", folderData.isBranded)
                intent.putExtra("isFromFolder", true)
                intent.putExtra("key_from", "from_archive_feature")
                launchLetterDetailEnd.launch(intent)
                this@UnBrandedDetailsActivity.overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }

            // A swipe is ignored while the row's delete swipe is still flagged open. A letter
            // filed in more than one directory also gets its row opened to the right first; both
            // cases send the same delete request.
            override fun onItemSwiped(itemData: LetterboxModel, position: Int) {
                if (isSwipeDeleteOpen(itemData.id.toString())) {
                    return
                }

                if (itemData.directoryIds?.size!! > 1) {
                    swipeRight(itemData.id.toString())
                    viewModel.deleteLetters(
                        DeleteMultipleLetterRequest(
                            mutableSetOf(itemData.id.toString())
                        ), objLetterboxModel =  itemData)

                } else {
                    viewModel.deleteLetters(
                        DeleteMultipleLetterRequest(
                            mutableSetOf(itemData.id.toString())
                        ), objLetterboxModel =  itemData)
                }
            }

            // A long press switches to multi-select; updateUIForMultiSelectMode then clears every
            // mark, so nothing starts selected.
            override fun onItemLongPressed(itemData: LetterboxModel, position: Int) {
                isMultiSelectModeOn = true
                updateUIForMultiSelectMode()
            }

            override fun onItemClicked(itemData: LetterboxModel, position: Int) {
                viewModel.selectedLetter = itemData
                viewModel.pendingCount = position
                openArchiveLetterActionsBottomSheet(itemData, position)

            }

            // While chat document selection is in progress the chat counter updates; otherwise the
            // multi-select header and menu do.
            override fun onItemSelectionChanged(itemData: LetterboxModel, position: Int) {
                if (LibConstants.SyncState2.INPROGRESS) {
                    updateChatDocCountAndVisibility()
                } else {
                    updateHeaderAndMenuUIForMultiSelection()
                }
            }

            override fun onFolderSelected(
                folderId: String,
                folderList: List<ArchiveFolderData>
            ) {
                redirectToUnbrandedByGivenFolderId(
                    folderId = folderId,
                    folderList = folderList,
                    isFromStoredIn = true
                )
            }

            // Undo on a deleting row. It returns when every recorded pair is for this letter, so
            // repeated taps add nothing. Otherwise index and id go into selectedFolders, which the
            // letterUpdate observer uses to put the letter back, and the letter reloads once its
            // delete reached SUCCESS. Zero or several progressList entries for the id give null,
            // so nothing is recorded.
            override fun onItemActionClicked(itemData: LetterboxModel, position: Int) {
                if (viewModel.selectedFolders.isNotEmpty()) {
                    if (viewModel.selectedFolders.all { it.second == itemData.id.toString() }) {
                        return
                    }
                }
                viewModel.selectedLetter = itemData
                viewModel.pendingCount = position
                val targetLetterId = itemData.id.toString()
                val deleteStatus = ArchiveViewModel.progressList
                    .filter { it.first == targetLetterId }
                    .singleOrNull()

                deleteStatus?.let { status ->
                    synchronized(lock) {
                        viewModel.selectedFolders.add(
                            Pair(position, itemData.id.toString())
                        )
                    }

                    if (status.second == DeleteLetterStatus.SUCCESS.toString()) {
                        viewModel.refreshLetter(itemData, false)
                    }
                }
            }

        })
        initLoadMoreListener()
    }

    /**
     * The bottom is reached when scrollY equals content height minus viewport height: 3000 px of
     * content in a 1200 px view triggers at 1800. The next page starts at the adapter's item
     * count.
     */
    private fun initLoadMoreListener() {
        // Requests the next page once the scroll view reaches its bottom
        binding.nsMainScroll.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            val bottomScrollY = binding.nsMainScroll.getChildAt(0).measuredHeight - v.measuredHeight
            if (scrollY == bottomScrollY) {
                if (isLoadMore) {
                    isLoadMore = false
                    viewModel.getArchiveLetterListByDirectory(
                        false,
                        tenantID,
                        folderData.id,
                        archiveLettersAdapter.itemCount,
                        size,
                        SecurePreferences2.sortField.orEmpty(),
                        SecurePreferences2.sortMode.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Builds the two-column subfolder grid with 15 dp spacing converted to pixels. The decoration
     * is added only when none exists, because initView can run again on the same RecyclerView,
     * while the adapter is replaced each time.
     */
    private fun initUnbrandedFolderListRecyclerView() {
        binding.rvUnbrandedSubfolders.layoutManager = GridLayoutManager(this, 2)
        binding.rvUnbrandedSubfolders.isNestedScrollingEnabled = false
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f, resources.displayMetrics
        ).toInt()
        if (binding.rvUnbrandedSubfolders.itemDecorationCount == 0) {
            binding.rvUnbrandedSubfolders.addItemDecoration(SpacingItemDecoration(spacing, spacing))
        }
        this.archiveUnbrandedFolderAdapter = ArchiveFolderAdapter2(this, gridSizeValue)
        binding.rvUnbrandedSubfolders.adapter = this.archiveUnbrandedFolderAdapter
        this.archiveUnbrandedFolderAdapter.setItemClickListener(object :
            ArchiveFolderAdapter2.ArchiveItemActionListener {
            override fun onItemClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                navigateToUnBrandActivity(
                    Gson().toJson(itemData),
                    position
                )
            }

            override fun onItemLongClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                this@UnBrandedDetailsActivity.isMultiSelectModeOn = true
                this@UnBrandedDetailsActivity.updateUIForMultiSelectMode()
            }

            override fun onMoreOptionClick(
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                openArchiveFolderActionsBottomSheet(true, itemData, position)
            }

            override fun onItemSelected(
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                updateHeaderAndMenuUIForMultiSelection()
            }
        })
    }

    /**
     * Applies the folder color: a missing color gets a default, the title color is its contrast,
     * and the status bar takes the background color.
     */
    private fun initView() {
        this.folderData.backgroundColor =
            LibUtilities.getColorOrDefault(this.folderData.backgroundColor)
        this.backGroundColor = LibUtilities.parseColorSafe(this.folderData.backgroundColor)
        this.textTitleColor = LibUtilities.parseColorSafe(
            LibUtilities.contrastHexColor(
                this.folderData.backgroundColor
            )
        )
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = backGroundColor
        }

        binding.layoutBottomMain.btnProfile.text = getProfileName()

        binding.llToolBar.setBackgroundColor(backGroundColor)
        binding.tvFolderName.setTextColor(textTitleColor)
        binding.tvFolderName.text = this.folderData.directory

        binding.tvDocNum.setTextColor(textTitleColor)

        // On a white background the more and private icons are tinted with the contrast color; the
        // match ignores case.
        if (this.folderData.backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
            binding.ivBrandMore.setColorFilter(LibUtilities.parseColorSafe(
                LibUtilities.contrastHexColor(this.folderData.backgroundColor)
            ))
            binding.ivPrivateFolder.setColorFilter(LibUtilities.parseColorSafe(
                LibUtilities.contrastHexColor(this.folderData.backgroundColor)
            ))
        }

        binding.layoutMenuList.ivMenu.visibility = View.VISIBLE
        // The private icon shows only when the folder has security class codes.
        binding.ivPrivateFolder.visibility =
            if (this.folderData.hasSecurityClassCodes()) View.VISIBLE else View.GONE

        // Both adapters are rebuilt, dropping loaded rows, so callers that run initView again also
        // reload both lists.
        initLetterListRecyclerView()
        initUnbrandedFolderListRecyclerView()
    }

    /**
     * singleOrNull returns null when no row or more than one row has this id, so this check and
     * isSwipeDeleteOpen then report false.
     */
    private fun isDeleteFromDetail(letterId: String?): Boolean {
        val letter = archiveLettersAdapter.items.singleOrNull { it.id == letterId }
        return letter?.isDeleteFromDetail == true
    }

    private fun isSwipeDeleteOpen(letterId: String?): Boolean {
        val letter = archiveLettersAdapter.items.singleOrNull { it.id == letterId }
        return letter?.isSwipeDeleteOpen == true
    }

    /**
     * Marks the choice read or unread in one request. With select-all, the exclusion list and this
     * folder as parent are sent; otherwise only the selected ids and no parent.
     */
    private fun markAsReadUnreadMultipleLetter(markAsUnread : Boolean) {
        viewModel.markAsReadUnreadMultiple(
            MarkAsReadUnreadMultipleLetterRequest(
                markAsUnread,
                getDataSendInSelectionModeAPI().second,
                getDataSendInSelectionModeAPI().third,
                areAllLettersSelected,
                excludeLetterIds = if (areAllLettersSelected) getDataSendInSelectionModeAPI().first else null,
                parentFolderId = if (areAllLettersSelected) folderData.id else null
            )
        )
    }

    /**
     * After each pause, the accessibility texts are set again so they are read anew; the back
     * button has a description only outside multi-select.
     */
    override fun onResume() {
        super.onResume()
        if (isA11yStateSpeaking && this::folderData.isInitialized) {
            // Title folder name, read as it is shown
            binding.tvFolderName.text = folderData.directory
            binding.tvFolderName.contentDescription = folderData.directory
            // The back button has a description only outside multi-select mode.
            binding.layoutMenuList.btnBack.contentDescription =
                if (isMultiSelectModeOn) "" else getString(R.string.back_text)
            binding.multiSelectionHeaderLayout.tvSelectedCount.contentDescription =
                binding.multiSelectionHeaderLayout.tvSelectedCount.text
            binding.multiSelectionHeaderLayout.tvCancel.contentDescription = getString(R.string.close_text)
            if (binding.tvEmptyText.isVisible) {
                binding.tvEmptyText.contentDescription = binding.tvEmptyText.text
            }
            isA11yStateSpeaking = false
        }

        // During chat document selection a STATUS already set by done or cancel leaves this screen
        // at once; otherwise the counter and all rows are refreshed.
        val syncState = LibConstants.SyncState2
        if (syncState.INPROGRESS) {
            if (syncState.STATUS.isNotEmpty()) {
                backPressListener?.handleOnBackPressed()
                return
            } else {
                updateChatDocCountAndVisibility()
                if (::archiveLettersAdapter.isInitialized) {
                    archiveLettersAdapter.notifyDataSetChanged()
                }
            }
        }
        // Skipped for screens opened with only a folder id, whose folder arrives later through the
        // observer. Also skipped while a row is being deleted from detail, so no reload replaces
        // it before the undo popup ends.
        if (!intent.hasExtra("folderId")) {
            extractName()
            val selected = archiveLettersAdapter.items
                .filter { it.isDeleteFromDetail }
            if (selected.isEmpty()) {
                val prefs = LibConstants
                // The shared flags decide the reload: archiveLoaded or isInitialized set
                // trashLoaded, and chatEnabled or trashLoaded fetch this folder, whose folderData
                // result rebuilds the view and reloads both lists.
                if (AppState.archiveLoaded || AppState.isInitialized) {
                    prefs.subfolderVisible = true
                    AppState.trashLoaded = true
                }

                if (prefs.chatEnabled || AppState.trashLoaded) {
                    viewModel.fetchDirectoryItems(false, folderData.id)
                    AppState.trashLoaded = true
                }
                // pendingNavigation also forces a reload, unless an answered letter is still
                // sliding out.
                if (prefs.pendingNavigation && !isSmartLetterAnswered) {
                    isSmartLetterAnswered = false
                    refreshFullScreen()
                }

                // With dueReminder set, the app's files directory is deleted, as in onCreate.
                if (prefs.dueReminder) {
                    LibUtilities.deleteDirectory(filesDir)
                }
            }
        }
    }


    /**
     * Makes the next onResume set the accessibility texts again.
     */
    override fun onPause() {
        super.onPause()
        isA11yStateSpeaking = true
    }

    /**
     * Opens the picker for adding selected letters. Exactly one selected letter is passed as the
     * letter. With select-all, a request object with exclusion lists, this folder as source and
     * parent, and selectedAll is passed as well. addToFolderLauncher handles the OK result.
     */
    private fun navigateToAddToFolder() {
        var letterBoxModel: LetterboxModel? = null
        if (LibConstants.letterboxModels.size == 1) {
            LibConstants.letterboxModels.forEach { _, entry ->
                letterBoxModel = entry
            }
        }
        var addToFolderMultiLetter: AddToFolderMultiLetter? = null
        if (areAllLettersSelected) {
            val senderEmailID = SecurePreferences2.userEmail
            val selectedModelID = if (areAllLettersSelected) (getDataSendInSelectionModeAPI().first) else null
            val excludeFolderID = getGetExcludeFolderIds()
            val sourceID = if(areAllLettersSelected) folderData.id else null

            addToFolderMultiLetter = AddToFolderMultiLetter(
                byUser = senderEmailID,
                excludeLetterIds = selectedModelID,
                excludeFolderIds = excludeFolderID,
                destinationDirectoryIds = listOf(folderData.id),
                sourceDirectoryIds = listOfNotNull(sourceID),
                parentFolderId = sourceID,
                selectedAll = areAllLettersSelected
                )
        }
        val intent = FolderSelectionActivity.newIntent(
            this,
            "from_unbranded_list",
            operation = FolderAction.ADD_TO_FOLDER,
            isMultiSelectOn = isMultiSelectModeOn,
            letter = letterBoxModel,
            folder = folderData.toArchiveFolderData(),
            selectAllRequestObject = addToFolderMultiLetter
        )
        addToFolderLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)

    }

    /**
     * Opens the picker for moving the choice. Only with select-all is a request object built, with
     * this folder as source, selected subfolder ids as destinationDirectoryIds and the exclusion
     * lists; moveLauncher sends the move after OK.
     */
    private fun navigateToMove() {
        var multiLetter: MoveMultipleLettersAndFolders? = null

        if (areAllLettersSelected) {
            val senderEmailID = SecurePreferences2.userEmail
            val docID = listOf(folderData.id)
            val selectedModelID = if (areAllLettersSelected) getDataSendInSelectionModeAPI().first  else null
            val excludeFolderID = getGetExcludeFolderIds()
            val selectedAllModelID = if(areAllLettersSelected) folderData.id else null
            val brandLetterList = LibConstants.archiveBrandedFolders.keys.toList().filterNotNull()
            multiLetter = MoveMultipleLettersAndFolders(
                byUser = senderEmailID,
                sourceDirectoryIds = docID,
                destinationDirectoryIds = brandLetterList,
                excludeLetterIds = selectedModelID,
                excludeFolderIds = excludeFolderID,
                parentFolderId = selectedAllModelID,
                selectedAll = areAllLettersSelected
            )
        }

        val intent = FolderSelectionActivity.newIntent(
            this,
            "from_unbranded_list",
            operation = FolderAction.MOVE,
            isMultiSelectOn = isMultiSelectModeOn,
            letter = null,
            folder = folderData.toArchiveFolderData(),
            selectAllRequestObject = multiLetter
        )
        moveLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Lets the user pick a new parent for one subfolder; moveSingleFolderLauncher handles the
     * result.
     */
    private fun navigateToMoveSingleFolder(itemData: ArchiveBrandedUnbrandedFolderData) {
        val intent = FolderSelectionActivity.newIntent(
            this,
            "from_unbranded_list",
            operation = FolderAction.MOVE,
            isMultiSelectOn = isMultiSelectModeOn,
            letter = null,
            folder = itemData.toArchiveFolderData()
        )
        moveSingleFolderLauncher.launch(intent)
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
     * Opens another folder as a new screen on top. A non-empty selectedFolderId wins and is sent
     * alone as "folderId"; otherwise detailJson is sent, plus "position" unless it is -1.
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

    /**
     * Connects each view model result to the screen. Observers use this activity as owner, so
     * results are delivered only while it is started.
     */
    private fun observeViewModel() {
        // A message equal to the folder-not-found text closes this screen after the toast;
        // pageCount does the same with a string resource id.
        viewModel.title.observe(this) {
            showToast(it)
            if (it == getString(R.string.msg_404_folder_id_is_not_found)) {
                finish()
            }
        }
        viewModel.pageCount.observe(this) {
            this.showToast(getString(it))
            if (it == R.string.msg_404_folder_id_is_not_found) {
                finish()
            }
        }
        // Both loading and refreshState show or hide the same progress dialog.
        viewModel.loading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                this.dismissProgressDialog()
            }
        }
        viewModel.refreshState.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                this.dismissProgressDialog()
            }
        }
        // Two uses. After a properties request, the folder's directory ids are collected and their
        // folders fetched for the history sheet, or the sheet opens at once with none. Otherwise
        // the folder replaces folderData, and the screen is rebuilt and reloaded.
        viewModel.folderData.observe(this) {
            if (showFolderHistory) {
                showFolderHistory = false
                selectedLetterBoxModelForHistory = null
                selectedFolderDataForHistory = it
                val list = HistoryFormatter.collectFolderDirectoryIds(it)
                if (list.size > 0) {
                    viewModel.fetchSelectedFolders(true, SelectedFoldersRequest(
                            list
                        )
                    )
                } else {
                    dismissProgressDialog()
                    showHistoryDialogWithCondition(emptyList())
                }
            } else {
                folderData = it
                initView()
                refreshFullScreen()
            }
        }
        // A letter's properties: its directory ids are fetched as folders, and the archiveFolders
        // result then opens the history sheet with them; with no ids the sheet opens at once.
        viewModel.letterLive.observe(this) {
            selectedLetterBoxModelForHistory = it
            selectedFolderDataForHistory = null
            val list = HistoryFormatter.collectLetterDirectoryIds(it)
            if (list.size > 0) {
                viewModel.fetchSelectedFolders(true, SelectedFoldersRequest(list))
            } else {
                dismissProgressDialog()
                showHistoryDialogWithCondition(emptyList())
            }
        }
        viewModel.archiveFolders.observe(this) {
            showHistoryDialogWithCondition(it)
        }
        // Marks the letter with this id as read without redrawing its row.
        viewModel.downloadLink.observe(this) {
            val pos = archiveLettersAdapter.indexOfLetter(it)
            if (pos != -1 && pos < archiveLettersAdapter.items.size) {
                archiveLettersAdapter.items[pos].isNewLetter = false
            }
        }
        // Flips the letter's new flag and redraws its row; the trash screen is marked for reload.
        viewModel.uploadMessage.observe(this) {
            val pos = archiveLettersAdapter.indexOfLetter(it)
            if (pos != -1 && pos < archiveLettersAdapter.items.size) {
                archiveLettersAdapter.items[pos].isNewLetter =
                    !archiveLettersAdapter.items[pos].isNewLetter
                archiveLettersAdapter.notifyItemChanged(pos)
                AppState.trashLoaded = true
            }
        }
        // Replaces the letter's security class codes with INDIVIDUAL_PRIVATE alone and redraws the
        // row.
        viewModel.moveMessage.observe(this) {
            val pos = archiveLettersAdapter.indexOfLetter(it)
            if (pos != -1 && pos < archiveLettersAdapter.items.size) {
                archiveLettersAdapter.items[pos].securityClassCodes =
                    arrayListOf<String>("INDIVIDUAL_PRIVATE")
                archiveLettersAdapter.notifyItemChanged(pos)
            }
        }
        // Removes the letter's first security class code and redraws the row.
        viewModel.deleteMessage.observe(this) {
            val pos = archiveLettersAdapter.indexOfLetter(it)
            if (pos != -1 && pos < archiveLettersAdapter.items.size) {
                archiveLettersAdapter.items[pos].securityClassCodes?.removeFirst()
                archiveLettersAdapter.notifyItemChanged(pos)
            }
        }
        // A letter page arrived and the server total becomes noOfDoc. During select-all new rows
        // are added already selected and put into letterboxModels, so the choice grows with
        // paging. Otherwise hidden menus and the list are shown again, except during multi-select
        // or chat selection.
        viewModel.letterBoxResponse.observe(this) {
            folderData.noOfDoc = it.totalCountRecords ?: 0
            if (it.letters.isNotEmpty()) {
                if (isMultiSelectModeOn && areAllLettersSelected) {
                    for (data in it.letters) {
                        data.isItemSelected = true
                        archiveLettersAdapter.addItem(data)
                        LibConstants.letterboxModels[data.id.toString()] = data
                    }
                    runOnUiThread {
                        archiveLettersAdapter.notifyItemRangeChanged(
                            0,
                            archiveLettersAdapter.items.size
                        )
                    }
                } else {
                    if (!isMultiSelectModeOn && !LibConstants.SyncState2.INPROGRESS) {
                        binding.mylifeMenuShadow.visibility = View.VISIBLE
                        binding.mylifeMenu.visibility = View.VISIBLE
                        binding.layoutBottomMain.root.visibility = View.VISIBLE
                        binding.nsMainScroll.visibility = View.VISIBLE
                    }
                    archiveLettersAdapter.addAll(it.letters)
                }
                updateHeaderAndMenuUIForMultiSelection()
                isLoadMore = it.letters.isNotEmpty()
            }
            // Records that letters have loaded and rewrites the count, even for an empty page.
            isAPICalled = Pair(isAPICalled.first, true)
            binding.tvDocNum.text = getNumberOfFiles()
        }
        // Subfolders are fetched again with the stored sort and the grid cleared;
        // pendingNavigation makes the next onResume reload both lists.
        viewModel.count.observe(this) {
            viewModel.fetchSubFolders(true, tenantID, folderData.id, SecurePreferences2.sortField, SecurePreferences2.sortMode)
            LibConstants.pendingNavigation = true
            archiveUnbrandedFolderAdapter.clear()
        }
        // Sets pendingNavigation and closes this screen.
        viewModel.unreadCount.observe(this) {
            LibConstants.pendingNavigation = true
            finish()
        }
        // A letter's delete finished. It is first marked read, unless deleted from detail. If
        // exactly one recorded undo position matches, the undo wins: the progress entry is removed
        // and the letter reloaded. Otherwise removeDeletedItemFromList removes the row.
        viewModel.letterDetail.observe(this) {
            val removeImmediately = isDeleteFromDetail(it.id.toString())
            if (!removeImmediately) {
                if (it.isNewLetter) {
                    viewModel.setLetterFlagAsRead(false, it.id.toString())
                }
            }

            val stringPairs = viewModel.selectedFolders

            // Collect all matches
            val matches = stringPairs.filter { pair -> pair.second == it.id.toString() }

            // Only take the item if there's exactly one match
            val checkDuplicate = if (matches.size == 1) matches.first() else null

            if (checkDuplicate == null) {
                removeDeletedItemFromList(it.id.toString())
            } else {
                synchronized(lock) {
                    ArchiveViewModel.progressList.removeIf { pair ->
                        pair.first == it.id.toString()
                    }
                }
                viewModel.refreshLetter(it, false)
            }
        }
        // Removes the row of the letter with this id.
        viewModel.downloadKey.observe(this) {
            val pos = archiveLettersAdapter.indexOfLetter(it)
            if (pos != -1) {
                if (pos < archiveLettersAdapter.items.size) {
                    archiveLettersAdapter.removeItemAt(pos)
                }
            }
        }
        // Removes a row after a multi-letter request, taking the popup path in
        // removeDeletedItemFromList.
        viewModel.messageLive.observe(this) {
            removeDeletedItemFromList(it, true)
        }
        // A delete was undone. For a swipe delete the letter returns to its current row, else to
        // the index in selectedFolders, else to the end: recorded index 2 with 5 rows inserts at
        // 2. Its record is then dropped.
        viewModel.letterUpdate.observe(this) {
            logEvent("DOCUMENT_DELETE_UNDO")
            val removeImmediately = isDeleteFromDetail(it.id.toString())
            if (!removeImmediately) {
                val pos = archiveLettersAdapter.indexOfLetter(it.id.toString())
                // Position the letter had before it was deleted, if exactly one entry is known
                val matches = viewModel.selectedFolders.filter { pair -> pair.second == it.id }
                val previousPair = if (matches.size == 1) matches.first() else null
                val previousPos = previousPair?.first ?: -1
                if (pos >= 0 && pos < archiveLettersAdapter.itemCount) {
                    archiveLettersAdapter.updateItem(pos, it)
                } else if (previousPos >= 0 && previousPos < archiveLettersAdapter.itemCount) {
                    archiveLettersAdapter.insertItem(previousPos, it)
                } else {
                    archiveLettersAdapter.addItem(it)
                }
                synchronized(lock) {
                    viewModel.selectedFolders.removeIf { pair -> pair.second == it.id }
                }
            } else {
                // For a delete from detail the letter returns at totalCount, or at the end when
                // that index is out of range, and its flag is cleared.
                val pos = viewModel.totalCount!!
                if (pos >= 0 && pos < archiveLettersAdapter.itemCount) {
                    archiveLettersAdapter.insertItem(
                        viewModel.totalCount!!,
                        viewModel.previousLetter!!
                    )
                } else {
                    archiveLettersAdapter.addItem(viewModel.previousLetter!!)
                }

                setIsDeleteFromDetail(viewModel.previousLetter!!.id.toString(), false)
            }
            binding.tvDocNum.text = getNumberOfFiles()
            binding.llEmptyView.visibility = View.GONE
            binding.layoutSorting.visibility = View.VISIBLE
        }
        // Subfolders arrived and the grid is replaced, with every folder selected during
        // select-all. Until the grid adapter exists the rows are skipped, but the loaded flag,
        // count text and hasSubFolders are still updated.
        viewModel.unbrandedFolders.observe(this) {
            if (this::archiveUnbrandedFolderAdapter.isInitialized) {
                archiveUnbrandedFolderAdapter.clear()
                if (isMultiSelectModeOn && areAllLettersSelected) {
                    for (data in it) {
                        data.isItemSelected = true
                        archiveUnbrandedFolderAdapter.addItem(data)
                        LibConstants.archiveBrandedFolders[data.id] = data
                    }
                    runOnUiThread {
                        archiveUnbrandedFolderAdapter.notifyItemRangeChanged(
                            0,
                            archiveUnbrandedFolderAdapter.items.size
                        )
                    }
                } else {
                    if (!isMultiSelectModeOn && !LibConstants.SyncState2.INPROGRESS) {
                        binding.mylifeMenuShadow.visibility = View.VISIBLE
                        binding.mylifeMenu.visibility = View.VISIBLE
                        binding.layoutBottomMain.root.visibility = View.VISIBLE
                        binding.nsMainScroll.visibility = View.VISIBLE
                    }
                    archiveUnbrandedFolderAdapter.addAll(it)
                }
                updateHeaderAndMenuUIForMultiSelection()
            }
            isAPICalled = Pair(true, isAPICalled.second)
            binding.tvDocNum.text = getNumberOfFiles()

            folderData.hasSubFolders = it.isNotEmpty()
        }
        // A delete took effect: only a letter with a progressList entry loses that entry and its
        // row.
        viewModel.letterDelete.observe(this) {
            val matches =
                ArchiveViewModel.progressList.filter { pair -> pair.first == it.id.toString() }

            val checkDuplicate = matches.firstOrNull()
            if (checkDuplicate != null) {
                synchronized(lock) {
                    ArchiveViewModel.progressList.removeIf { pair ->
                        pair.first == it.id.toString()
                    }
                }
                val pos = archiveLettersAdapter.indexOfLetter(it.id.toString())
                if (pos != -1) {
                    if (pos < archiveLettersAdapter.items.size) {
                        archiveLettersAdapter.removeItemAt(pos)
                    }
                }
            }
        }
        // Routes folder contents to whichever action sheet asked for them, checked in this order,
        // and clears that request flag.
        viewModel.folderList.observe(this) {
            if (isDataForMoveFile && this::archiveLetterActionsBSF.isInitialized) {
                isDataForMoveFile = false
                archiveLetterActionsBSF.setFolders(it)
            } else if (isDataForMoveFolder && this::archiveFolderActionsBSF.isInitialized) {
                isDataForMoveFolder = false
                archiveFolderActionsBSF.populateFolders(
                    it,
                    isDataForMoveFolderForFirst
                )
            }
        }
        // Starts the zip download for the returned value and leaves multi-select if it is on.
        viewModel.downloadUrl.observe(this) {
            LibUtilities.downloadZip(
                this,
                "https://app.example/",
                it,
                getString(R.string.app_name)
            )
            if (isMultiSelectModeOn) {
                backPressListener?.handleOnBackPressed()
            }
        }
        // A folder was made private. Both lists reload, and INDIVIDUAL_PRIVATE is added to the
        // current folder when the sheet targeted it, otherwise to the chosen subfolder. Only the
        // current folder shows the private icon.
        viewModel.markMessage.observe(this) {
            viewModel.fetchSubFolders(true, tenantID, folderData.id, SecurePreferences2.sortField, SecurePreferences2.sortMode)
            LibConstants.pendingNavigation = true
            archiveUnbrandedFolderAdapter.clear()
            AppState.archiveLoaded = true
            refreshFullScreen(isRefreshFolderList = false)
            if (!isFromListBool && selectedSubFolderItemData == null) {
                folderData.securityClassCodes?.add("INDIVIDUAL_PRIVATE")
            } else {
                selectedSubFolderItemData?.securityClassCodes?.add("INDIVIDUAL_PRIVATE")
            }
            if (!isFromListBool) {
                binding.ivPrivateFolder.visibility = View.VISIBLE
            }
        }
        // A folder was made public: the same reload, and the target's security codes are cleared;
        // the private icon hides only for the current folder.
        viewModel.toastMessage2.observe(this) {
            LibConstants.pendingNavigation = true
            archiveUnbrandedFolderAdapter.clear()
            viewModel.fetchSubFolders(true, tenantID, folderData.id, SecurePreferences2.sortField, SecurePreferences2.sortMode)
            if (!isFromListBool && selectedSubFolderItemData == null) {
                folderData.securityClassCodes?.clear()
            } else {
                selectedSubFolderItemData?.securityClassCodes?.clear()
            }
            AppState.archiveLoaded = true
            refreshFullScreen(isRefreshFolderList = false)
            if (!isFromListBool) {
                binding.ivPrivateFolder.visibility = View.GONE
            }
        }
        // String results pick the follow-up; any text not matched below is shown as a toast.
        viewModel.toastMessage.observe(this) {
            when (it) {
                "multi_select_delete_letter_folder_success" -> {
                    AppState.trashLoaded = true
                    AppState.inboxLoaded = true
                    binding.tvDocNum.text = getNumberOfFiles()
                    ActionPopUp(
                        this,
                        "DELETE",
                        binding.infoLayout
                    )
                    // The maps are read before the back action, so the reload matches what kind of
                    // items were deleted.
                    var isFolderDelete = false
                    var isLetterDelete = false
                    if (LibConstants.archiveBrandedFolders.isNotEmpty()) {
                        isFolderDelete = true
                    }
                    if (LibConstants.letterboxModels.isNotEmpty()) {
                        isLetterDelete = true
                    }
                    backPressListener?.handleOnBackPressed()
                    refreshFullScreen(
                        isRefreshLetterList = isLetterDelete,
                        isRefreshFolderList = isFolderDelete
                    )
                }

                "trusted_user_can_not_delete_folder" -> {
                    openTrustedDeleteActionBottomSheet()
                }

                "success_full_read_unread_multiple_letters" -> {
                    // Read state changed: only letters reload, then the back action runs.
                    AppState.trashLoaded = true
                    AppState.inboxLoaded = true
                    refreshFullScreen(isRefreshFolderList = false)
                    backPressListener?.handleOnBackPressed()
                }

                "no-internet-connection" -> {
                    showNoInternetDialog()
                }

                "edit-folder-success" -> {
                    // After a folder move, selectedFolderData is the new parent: id "-1" restarts
                    // ArchiveHomeActivity as the only task, and any other id opens that parent on
                    // top.
                    val gson = Gson()
                    val json: String = gson.toJson(selectedFolderData)
                    if (selectedFolderData.id == "-1") {
                        val intent =
                            Intent(
                                this,
                                ArchiveHomeActivity::class.java
                            )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        overridePendingTransition(
                            R.anim.fade_in_splash,
                            R.anim.fade_out_splash
                        )
                        finishAffinity()
                    } else {
                        val intent2 =
                            Intent(
                                this,
                                UnBrandedDetailsActivity::class.java
                            )
                        intent2.putExtra("detailJson", json)
                        AppState.archiveLoaded = true
                        startActivity(
                            intent2
                        )
                        overridePendingTransition(
                            R.anim.fade_in_splash,
                            R.anim.fade_out_splash
                        )
                    }
                }

                "multi_select_move_letter_folder_success", "multi_select_add_to_folder_success" -> {
                    // The picked selection was moved or added: reload the folder and its letters.
                    LibConstants.pendingNavigation = true
                    refreshFullScreen()
                }

                "send_archive_multi_letter_fail", "display_loader_with_success" -> {}

                "send_archive_multi_letter_success" -> {
                    // A copy succeeded. After an undo the screen reloads; otherwise the COPY popup
                    // names the letter and the target folders, with UndoCopyingListener passed as
                    // its dismiss callback.
                    AppState.archiveLoaded = true
                    if (isUndoClicked) {
                        isUndoClicked = false
                        refreshFullScreen()
                    } else {
                        ActionPopUp(
                            this,
                            "COPY",
                            binding.infoLayout,
                            objLetter,
                            objFolderName.joinToString(),
                            onPopUpDismissed = UndoCopyingListener(this)
                        )
                    }
                }

                // Other texts are error messages for the user.
                else -> showToast(it)
            }
        }
    }

    /**
     * Opens the folder action sheet for a subfolder (isFromList true, with its data and grid
     * position) or for the current folder with its received position. isFromListBool and
     * selectedSubFolderItemData record the target for the private and public results.
     */
    private fun openArchiveFolderActionsBottomSheet(
        isFromList: Boolean,
        folderItemData: ArchiveBrandedUnbrandedFolderData? = null,
        pos: Int = -1,
    ) {
        isFromListBool = isFromList
        if (isFromList || folderItemData != null) {
            selectedSubFolderItemData = folderItemData!!
            archiveFolderActionsBSF =
                FolderOptionsSheet(folderItemData, pos, "e_post")
        } else {
            selectedSubFolderItemData = null
            archiveFolderActionsBSF =
                FolderOptionsSheet(
                    folderData, position,
                    "e_post"
                )
        }
        archiveFolderActionsBSF.setItemClickListener(object : FolderOptionsSheet.FolderActionListener {
            override fun onDelete(
                strAction: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                // The parent sent with the delete is the last entry of parentFolderIDS: ["a","b"]
                // gives "b", and a top-level folder sends empty text.
                var parentFolderId = ""
                if (itemData.parentFolderIDS.isNotEmpty()) {
                    parentFolderId = itemData.parentFolderIDS[itemData.parentFolderIDS.size - 1]
                }
                itemData.position = position
                itemData.isPositionAvailable = isPositionPassed
                // A delete from the current folder's own sheet flags the folder as current.
                if (!isFromList) {
                    itemData.isCurrentFolder = true
                }
                viewModel.deleteLetters(
                    DeleteMultipleLetterRequest(customFolderIds = mutableSetOf(itemData.id)),
                    parentFolderId, folderData = itemData
                )
            }

            override fun onRename(
                strAction: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                val gson = Gson()
                val editFolderItemDetails = gson.toJson(itemData)
                openCreateFolder(true, editFolderItemDetails)
            }

            override fun onUnmarkAsPrivate(
                strAction: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                viewModel.setFolderPublic(true, itemData.id)
            }

            override fun onMarkAsPrivate(
                strAction: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                viewModel.setFolderPrivate(true, itemData.id)
            }

            override fun onBack() {
                archiveFolderActionsBSF.dismiss()
            }

            // Properties fetch the folder; the folderData observer then builds the history sheet
            // instead of replacing this screen's folder.
            override fun onProperties(itemData: ArchiveBrandedUnbrandedFolderData) {
                showFolderHistory = true
                viewModel.fetchDirectoryItems(true, itemData.id, true)
            }

            fun moveFolder(itemData: ArchiveBrandedUnbrandedFolderData) {
                navigateToMoveSingleFolder(itemData)
            }

            override fun onItemDetails(itemData: ArchiveBrandedUnbrandedFolderData) {
                // The download runs only after the permission check passes, possibly later.
                PermissionUtils.checkAndRequestPermission(
                    this@UnBrandedDetailsActivity,
                    ArchiveFolderDownloadCallback(this@UnBrandedDetailsActivity, itemData)
                )
            }

            // The first call asks for the top level, later calls for the children of folderId; the
            // flags route the answer back to this sheet.
            override fun getChildFolders(folderId: String, isFirstCall: Boolean) {
                isDataForMoveFolder = true
                isDataForMoveFolderForFirst = isFirstCall
                if (isFirstCall) {
                    viewModel.fetchFolderContents(false, tenantID)
                } else
                    viewModel.fetchFolderContents(false, tenantID, folderId)
            }

            // Moves a folder by renaming it with a new parent list. Target "-1" sends no parent
            // and keeps the folder's color; any other target sends its id and color. Success
            // arrives as "edit-folder-success".
            override fun onMoveFolder(
                selectedFolder: ArchiveBrandedUnbrandedFolderData,
                itemData: ArchiveBrandedUnbrandedFolderData
            ) {
                logEvent("STORAGE_MOVE_FOLDER_TRIGGER")
                selectedFolderData = selectedFolder
                val selectedIds = ArrayList<String>()
                var color = itemData.backgroundColor.toString()
                if (selectedFolder.id != "-1") {
                    selectedIds.add(selectedFolder.id)
                    color = selectedFolder.backgroundColor.toString()
                }
                val addData =
                    NewFolderModel(itemData.directory, color, parentFolderIds = selectedIds)

                viewModel.renameFolder(true, addData, tenantID, itemData.id)
                archiveFolderActionsBSF.dismiss()
            }

        })
        archiveFolderActionsBSF.show(supportFragmentManager, "archiveFolderActionsBottomSheetFragment")
    }

    /**
     * Opens the action sheet for one letter; branded letters shown in this unbranded folder get
     * their own letterType.
     */
    private fun openArchiveLetterActionsBottomSheet(itemData: LetterboxModel, position: Int, isDisplayAlertUI: Boolean = false) {
        rootType = if (itemData.isBranded) {
            "letter_type_branded_letter_in_unbranded_directory"
        } else {
            ""
        }

        archiveLetterActionsBSF = LetterboxOptionsDialog(
            itemData,
            position,
            "e_post",
            isDisplayAlertUI = isDisplayAlertUI,
            fromFlag = "from_unbranded_list",
            letterType = rootType
        )
        archiveLetterActionsBSF.setItemClickListener(object : LetterboxOptionsDialog.ActionListener {
            override fun onCloseRequested() {
                archiveLetterActionsBSF.dismiss()
            }

            // Opens the row to the right, marks trash and inbox for reload, and deletes without
            // reload; the outcome comes through letterDetail.
            override fun onDeleteRequested(strAction: String, letterBoxItem: LetterboxModel, position: Int) {
                swipeRight(letterBoxItem.id.toString())
                AppState.trashLoaded = true
                AppState.inboxLoaded = true
                LibConstants.letterSelectionMode = true
                viewModel.deleteLetters(
                    DeleteMultipleLetterRequest(mutableSetOf(letterBoxItem.id.toString())),
                    reload = false,
                    objLetterboxModel = letterBoxItem
                )
            }

            // Moves the letter from every directory it is filed in to the target; target "-1"
            // sends an empty destination list.
            override fun onMoveToFolderRequested(selectedFolder: ArchiveBrandedUnbrandedFolderData, letterBoxItem: LetterboxModel) {
                logEvent("STORAGE_MOVE_FILE_TRIGGER")
                selectedFolderData = selectedFolder
                val body = JSONObject().apply {
                    put("action", "MOVE")
                    put("sourceDirectoryIds", JSONArray(letterBoxItem.directoryIds ?: emptyList<String>()))
                    put("destinationDirectoryIds", JSONArray(if (selectedFolder.id == "-1") emptyList<String>() else listOf(selectedFolder.id)))

                }
                viewModel.updateLetterAction(true, body, letterBoxItem, "MOVE")
            }

            override fun onShareRequested(itemData: LetterboxModel) {
                // The download runs once the permission check passes.
                PermissionUtils.checkAndRequestPermission(
                    this@UnBrandedDetailsActivity,
                    ArchiveLetterDownloadCallback(this@UnBrandedDetailsActivity, itemData)
                )
            }

            override fun getChildFolders(folderId: String, isFirstCall: Boolean) {
                isDataForMoveFile = true
                if (isFirstCall)
                    viewModel.fetchFolderContents(false, tenantID)
                else
                    viewModel.fetchFolderContents(false, tenantID, folderId)
            }

            override fun onMarkPrivateRequested(strAction: String, itemData: LetterboxModel, position: Int) {
                viewModel.fetchLetterById(true, itemData.id!!)
            }

            override fun onUnmarkPrivateRequested(strAction: String, itemData: LetterboxModel, position: Int) {
                // Unmarking sends only the letter's first security class code.
                viewModel.verifySecurityCode(true, itemData.id!!, itemData.securityClassCodes?.get(0).toString())
            }

            // Sends the opposite of the new flag, so a new letter is marked read and a read one
            // unread.
            override fun onMarkReadRequested(strAction: String, itemData: LetterboxModel, position: Int) {
                viewModel.markLetterUnread(true, itemData.id!!, MarkUnreadLetterRequest(!itemData.isNewLetter))
            }

            fun moveLetter(itemData: LetterboxModel) {
                LibConstants.letterboxModels.clear()
                LibConstants.letterboxModels[itemData.id.toString()] = itemData
                logEvent("STORAGE_MOVE_FILE_TRIGGER")
                navigateToMove()
            }

            // Removes the letter from this folder only: the folder id leaves the letter's local
            // directoryIds, a REMOVE request names this folder, and the popup texts are prepared
            // for removeDeletedItemFromList.
            override fun onRemoveRequested(strAction: String, letterBoxItem: LetterboxModel, position: Int) {
                AppState.trashLoaded = true
                AppState.inboxLoaded = true
                LibConstants.letterSelectionMode = true
                popUpTitle = getString(ch.klara.epost_dev.R.string.lbl_document_removed)
                popUpMessage = getString(ch.klara.epost_dev.R.string.lbl_file_has_been_removed_from_folder, letterBoxItem.title, folderData.directory)
                letterBoxItem.directoryIds?.remove(folderData.id)
                selectedFolderList.clear()
                selectedFolderList.add(folderData.id)
                val body = JSONObject().apply {
                    put("action", "REMOVE")
                    put("destinationDirectoryIds", JSONArray(selectedFolderList))
                }
                viewModel.updateLetterAction(true, body, letterBoxItem, "REMOVE")
            }

            // Stores the letter for the copy result and opens its row to the left.
            override fun onCopyRequested(itemData: LetterboxModel) {
                selectedDocumentForCopy = itemData
                swipeLeft(itemData.id.toString())
            }

            override fun onRenameRequested(strAction: String, letterBoxItem: LetterboxModel, position: Int) {
                val detailJson = Gson().toJson(letterBoxItem)
                val intent = Intent(this@UnBrandedDetailsActivity, LetterEditActivity::class.java)
                intent.putExtra("detailJson", detailJson)
                intent.putExtra("nameText", getProfileName())
                startActivity(intent)
                overridePendingTransition(ch.klara.epost_dev.R.anim.fade_in_splash, ch.klara.epost_dev.R.anim.fade_out_splash)
            }

            override fun onRestoreRequested(strAction: String, itemData: LetterboxModel, position: Int) {}
            override fun onDetailsRequested(itemData: LetterboxModel) {
                viewModel.fetchLetterDetail(true, SecurePreferences2.tenantId.toString(), itemData.id!!, true)
            }

            // Closing the sheet closes the letter's swipe row if that row is on screen.
            override fun onDismissed(itemData: LetterboxModel, position: Int, isSwipeCloseItem: Boolean) {
                val pos = archiveLettersAdapter.indexOfLetter(itemData.id.toString())
                val itemView = binding.rvUnbrandList.findViewHolderForAdapterPosition(pos)?.itemView
                val viewHolder = itemView?.findViewById<SwipeLayout>(ch.klara.epost_dev.R.id.swipe_layout)
                viewHolder?.close(true)
            }
        })

        archiveLetterActionsBSF.show(supportFragmentManager, "archiveLetterActionsBottomSheetFragment")
    }

    /**
     * Editing sends the folder JSON and this folder's parents, and sets detailJson to the current
     * folder first. Creating opens NewArchiveActivity, whose OK result raises the document count.
     */
    private fun openCreateFolder(
        isEditFolder: Boolean, editFolderItemDetails: String? = ""
    ) {
        if (isEditFolder) {
            val gson = Gson()
            val intent = Intent(this, CreateFolderActivity::class.java)
            intent.putExtra("detailJson", editFolderItemDetails)
            intent.putExtra("parentsIdList", gson.toJson(folderData.parentFolderIDS))
            detailJson = gson.toJson(folderData)
            launcherCreateFolder.launch(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } else {
            val gson = Gson()
            // The current folder is cached with viewType -2, and the new folder's parent list ends
            // with it: parents ["a"] and id "b" give ["a","b"].
            val archiveFolderData = ArchiveFolderData(
                id = folderData.id,
                directory = folderData.directory,
                updatedAt = folderData.updatedAt,
                backgroundColor = folderData.backgroundColor,
                noOfDoc = folderData.noOfDoc,
                hasSubFolders = folderData.hasSubFolders,
                viewType = -2,
                parentFolderIDS = folderData.parentFolderIDS,
            )
            LibConstants.archiveFolderCache[folderData.id] = archiveFolderData
            val intent = Intent(this, NewArchiveActivity::class.java)
            val tmpList = ArrayList<String>()
            tmpList.addAll(folderData.parentFolderIDS)
            tmpList.add(folderData.id)
            intent.putExtra("parentsIdList", gson.toJson(tmpList))
            intent.putExtra("isSubFolder", true)
            intent.putExtra("parentColor", folderData.backgroundColor)
            intent.putExtra(
                "folder_json",
                gson.toJson(archiveFolderData)
            )
            launchNewArchive.launch(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    /**
     * Opens the options sheet with the actions allowed for the current choice. Mark read or unread
     * and add to folder are refused through actionDeniedBSF when letters and folders are both
     * selected.
     */
    private fun openMultiselectOptionsBottomSheet() {
        val multiselectOptionsBottomSheet = MultiSelectOptionsBottomSheetFragment.createInstance(
            "from_branded_unbranded_folder_activity",
            getSupportedActionsForMultiOptions(),
            networkType
        )
        multiselectOptionsBottomSheet.setItemClickListener(object :
            MultiSelectOptionsBottomSheetFragment.ItemClickListener {
            override fun downloadClick(areBothSelected: Boolean, view: View) {
                viewClicked = view
                // The sheet is dismissed and the download started only inside the permission
                // callback, once the permission is granted.
                PermissionUtils.checkAndRequestPermission(
                    this@UnBrandedDetailsActivity,
                    UnBrandedDownloadClick(multiselectOptionsBottomSheet, this@UnBrandedDetailsActivity)
                )
            }

            override fun markAsReadClick(areBothSelected: Boolean, markAsUnread: Boolean) {
                if (areBothSelected) {
                    actionDeniedBSF.showActionDenied(
                        supportFragmentManager,
                        MultiSelectAction.MARK_UNREAD,
                        markAsUnread
                    )

                } else {
                    markAsReadUnreadMultipleLetter(markAsUnread)
                }
            }

            override fun addToFolderClick(areBothSelected: Boolean) {
                if (areBothSelected) {
                    actionDeniedBSF
                        .showActionDenied(supportFragmentManager, MultiSelectAction.ADD_TO_FOLDER)
                } else {
                    navigateToAddToFolder()
                }
            }

            override fun deleteClick() {

            }

            override fun moveClick() {
                navigateToMove()
            }

            override fun storageClick() {

            }


        })
        multiselectOptionsBottomSheet.show(supportFragmentManager, "multiselectOptionsBottomSheet")

    }

    private fun openSortingBSF() {
        sortingBSF = SortFilterDialog(binding.layoutSorting)
        sortingBSF?.show(supportFragmentManager, "sortingBSF")
    }

    /**
     * Shown for the "trusted_user_can_not_delete_folder" result.
     */
    private fun openTrustedDeleteActionBottomSheet() {
        val trustedUserDeleteActionBottomSheetFragment =
            TrustedUserDeleteActionBottomSheetFragment.newInstance("e_post")
        trustedUserDeleteActionBottomSheetFragment.setItemClickListener(
            UnBrandedTrustedDeleteCloseListener(trustedUserDeleteActionBottomSheetFragment)
        )

        trustedUserDeleteActionBottomSheetFragment
            .show(
                supportFragmentManager,
                "trustedUserDeleteActionBottomSheetFragment"
            )
    }

    /**
     * Several destinations, or only the current folder, reload this screen. A single other
     * destination opens that folder from objFolderList; if it is missing or listed twice, single
     * throws and the screen reloads instead.
     */
    private fun redirectToFolder() {
        // Several folders or the current folder chosen: stay here and reload
        if(selectedFolderList.isNotEmpty()){
            if(selectedFolderList.size>1){
                refreshFullScreen()
                return
            }else if(selectedFolderList.first() == viewModel.currentFolderId){
                refreshFullScreen()
                return
            }
        }
        try {
            val data = objFolderList.single {
                it.id == selectedFolderList.first()
            }
            archiveLettersAdapter.clear()
            selectedFolderList.clear()
            val intent = Intent(this, UnBrandedDetailsActivity::class.java).putExtra(
                "detailJson",
                Gson().toJson(data)
            ).putExtra("isFromLetterEdit", true)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } catch (e: Exception){
            e.printStackTrace()
            refreshFullScreen()
        }
    }

    /**
     * Opens a folder chosen in a history sheet or a letter's folder list, unless it is this one.
     * Order of choice: the entry from folderList (skipped for stored-in lists), then the cached
     * unbranded folder, then the bare folder id.
     */
    private fun redirectToUnbrandedByGivenFolderId(
        folderId: String, folderList: List<ArchiveFolderData>,
        isFromStoredIn: Boolean = false
    ) {
        if (this::folderData.isInitialized) {
            if (folderData.id != folderId) {
                val obj = folderList.singleOrNull {
                    it.id == folderId
                }
                val unbrandObj = LibConstants.archiveUnbrandedFolders[folderId]
                if (obj != null && !isFromStoredIn) {
                    navigateToUnBrandActivity(Gson().toJson(obj)!!)
                } else if (unbrandObj != null) {
                    navigateToUnBrandActivity(Gson().toJson(unbrandObj)!!)
                } else {
                    navigateToUnBrandActivity(selectedFolderId = folderId)
                }

            }
        }
    }

    /**
     * Reloads from the first page for viewModel.currentFolderId. The letter request gets
     * isRefreshFolderList as its first argument, and the folder reload clears selectedFolderList.
     */
    internal fun refreshFullScreen(
        isRefreshLetterList: Boolean = true,
        isRefreshFolderList: Boolean = true
    ) {
        if (isRefreshLetterList) {
            archiveLettersAdapter.clear()
            viewModel.getArchiveLetterListByDirectory(
                isRefreshFolderList,
                tenantID,
                viewModel.currentFolderId ?: "",
                0,
                size,
                SecurePreferences2.sortField.orEmpty(),
                SecurePreferences2.sortMode.orEmpty()
            )
        }
        if (isRefreshFolderList) {
            selectedFolderList.clear()
            viewModel.fetchSubFolders(
                true,
                tenantID,
                viewModel.currentFolderId ?: "",
                SecurePreferences2.sortField,
                SecurePreferences2.sortMode
            )
        }
    }

    /**
     * Removes a deleted letter's row once its progressList entry reached SUCCESS. Deletes from
     * detail or multi-letter requests show a popup with undo; other deletes open the row to the
     * right and wait 3 seconds. The executor then checks again.
     */
    private fun removeDeletedItemFromList(
        letterId: String,
        isFromUpdateToDeleteMultipleAPICall: Boolean = false
    ) {
        val foundDeletedItem = ArchiveViewModel.progressList.find {
            it.first == letterId && it.second == DeleteLetterStatus.SUCCESS.toString()
        }
        var delay = 0L
        if (foundDeletedItem != null) {
            val letterPosition = archiveLettersAdapter.indexOfLetter(letterId)
            if (isDeleteFromDetail(letterId) || isFromUpdateToDeleteMultipleAPICall) {
                // On undo from the popup, the letter's index and id go into pendingDeleteLetters,
                // which stops the scheduled removal for it, and the letter reloads.
                val callback: (Boolean) -> Unit = { shouldExecute ->
                    if (shouldExecute) {
                        synchronized(lock) {
                            viewModel.pendingDeleteLetters.add(Pair(letterPosition, letterId))
                        }
                        viewModel.refreshLetter(viewModel.selectedLetter!!)
                        setIsDeleteFromDetail(viewModel.selectedLetter!!.id.toString(), true)
                    }
                }

                ActionPopUp(
                    this,
                    "DELETE",
                    binding.infoLayout,
                    showBottomButton = true,
                    title = popUpTitle,
                    message = popUpMessage,
                    onPopUpDismissed = callback
                )
                popUpTitle = ""
                popUpMessage = ""
            } else {
                swipeRight(letterId)
                delay = 3L
            }
        }
        // Scheduled even without a SUCCESS entry, after 0 or 3 seconds. It stops when every
        // pending undo is for this letter, and otherwise removes the row only if the SUCCESS entry
        // still exists.
        executor.schedule(Runnable {
            if (synchronized(lock) { viewModel.pendingDeleteLetters.isNotEmpty() && viewModel.pendingDeleteLetters.all { it.second == letterId } }) {
                return@Runnable
            }

            val foundDeletedItem = synchronized(lock) {
                ArchiveViewModel.progressList.find {
                    it.first == letterId && it.second == DeleteLetterStatus.SUCCESS.toString()
                }
            }
            if (foundDeletedItem != null) {
                var letterPosition = 0

                synchronized(lock) {
                    ArchiveViewModel.progressList.removeIf { it.first == letterId }
                }
                logEvent("DOCUMENT_DELETE")
                LibConstants.drawerOpen = true
                // Adapter and views change on the main thread: the row goes, the count drops by
                // one, and an empty list asks the server again.
                runOnUiThread {
                    letterPosition = archiveLettersAdapter.indexOfLetter(letterId)
                    setIsDeleteFromDetail(letterId, false)
                    setIsSwipeDeleteOpen(letterId, false)
                    archiveLettersAdapter.removeItemAt(letterPosition)
                    binding.tvDocNum.text = getNumberOfFiles(1)

                    if (archiveLettersAdapter.itemCount <= 0)
                        viewModel.getArchiveLetterListByDirectory(
                            true,
                            tenantID,
                            folderData.id,
                            archiveLettersAdapter.itemCount,
                            size,
                            SecurePreferences2.sortField.orEmpty(),
                            SecurePreferences2.sortMode.orEmpty()
                        )
                    // Rows after the removed one shift, so each letter still in progressList has
                    // its swipe state refreshed.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ArchiveViewModel.progressList.mapNotNull {
                            archiveLettersAdapter.indexOfLetter(it.first).takeIf { position -> position != -1 }
                        }.forEach { position ->
                            val viewHolder =
                                binding.rvUnbrandList.findViewHolderForAdapterPosition(position)

                            val itemView = viewHolder?.itemView
                            val swipeLayout = itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)

                            swipeLayout?.updateSwipeState()

                        }
                    }, 0)
                }
            }
        }, delay, TimeUnit.SECONDS)
    }

    /**
     * This setter and setIsSwipeDeleteOpen change the flag only when exactly one row has the id.
     */
    private fun setIsDeleteFromDetail(letterId: String, value : Boolean){

        archiveLettersAdapter.items.singleOrNull { it.id == letterId }?.isDeleteFromDetail = value
    }

    private fun setIsSwipeDeleteOpen(letterId: String, value : Boolean){

        archiveLettersAdapter.items.singleOrNull { it.id == letterId }?.isSwipeDeleteOpen = value
    }

    /**
     * Shows the stored sort in the sorting bar; a missing mode shows as "asc".
     */
    private fun setSortingSelection() {

        binding.layoutSorting.selectedSortMode = SecurePreferences2.sortMode ?: "asc"
        binding.layoutSorting.selectedFilter = FolderDisplayHelper.getSortFieldRes(SecurePreferences2.sortField)
    }

    /**
     * A new sort stores field and mode, raises the shared reload flags and reloads both lists from
     * the first page.
     */
    private fun setupSortingFilter() {

        setSortingSelection()

        binding.layoutSorting.setOnFilterClick {
            openSortingBSF()
        }

        binding.layoutSorting.listener = object : SortingFilterLayout.OnSortChangeListener {
            override fun onSortChanged(stringRes: Int, sortMode: String) {
                val sortField = FolderDisplayHelper.getSortFieldName(stringRes)
                SecurePreferences2.sortMode = sortMode
                SecurePreferences2.sortField = sortField

                LibConstants.hasUnreadLetters = true
                LibConstants.sortChanged = true
                LibConstants.drawerOpen = true

                refreshFullScreen()
            }
        }
    }

    /**
     * The view model is built directly with its repository, so each onCreate makes a new one.
     */
    private fun setupViewModel() {

        val mainRepository = KlaraRepository(ApiClient.createApiCalls(), "https://app.example/")
        viewModel = ArchiveViewModel(application, NetworkHelper(this), mainRepository)

    }

    /**
     * Opens the history sheet for whichever letter or folder was last requested; tapping a folder
     * there opens it.
     */
    private fun showHistoryDialogWithCondition(folderList: List<ArchiveFolderData>) {

        HistoryFormatter.showHistorySheet(this,
            selectedLetterBoxModelForHistory,
            folderList,
            selectedFolderDataForHistory,
            { folderId->
                redirectToUnbrandedByGivenFolderId(folderId, folderList)})
    }

    /**
     * Opens the row to the left once; the open flag stays set until something clears it, so swipes
     * for this letter are ignored meanwhile.
     */
    private fun swipeLeft(letterId: String) {
        if (isSwipeDeleteOpen(letterId)) return
        setIsSwipeDeleteOpen(letterId, true)
        val position = archiveLettersAdapter.indexOfLetter(letterId)
        val viewHolder = binding.rvUnbrandList.findViewHolderForAdapterPosition(position)
        val swipeLayout = viewHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)
        if (swipeLayout != null && !swipeLayout.isOpen()) {
            swipeLayout.openLeft(true)
        }
    }

    /**
     * Opens the row to the right once and blocks repeats for 600 ms before clearing the flag.
     */
    private fun swipeRight(letterId: String) {

        if (isSwipeDeleteOpen(letterId)) return

        setIsSwipeDeleteOpen(letterId, true)

        val position = archiveLettersAdapter.indexOfLetter(letterId)
        val viewHolder = binding.rvUnbrandList.findViewHolderForAdapterPosition(position)
        val swipeLayout = viewHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)

        if (swipeLayout != null && !swipeLayout.isOpen()) {
            swipeLayout.openRight(true)
        }

        // Allow swiping this letter again after the animation
        Handler(Looper.getMainLooper()).postDelayed({
            setIsSwipeDeleteOpen(letterId, false)
        }, 600)
    }

    /**
     * Updates the chat document count display and button visibility
     */
    private fun updateChatDocCountAndVisibility() {
        val selectedCount = LibConstants.letterboxModels.size
        // The done button is enabled only while at least one letter is selected.
        if (selectedCount > 0) {
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectCount.text =
                getString(R.string.number_selected, selectedCount)
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectCount.visibility = View.VISIBLE
            binding.chatDocumentSelectBottomLayout.ivChatDocSelectActionDone.setEnabledWithAlpha(true)
        } else {
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectCount.visibility = View.GONE
            binding.chatDocumentSelectBottomLayout.ivChatDocSelectActionDone.setEnabledWithAlpha(false)
        }
    }

    /**
     * Recounts the choice and sets the header, menu buttons and select-all control. With
     * select-all, noOfDoc 25 plus 3 subfolders, less 2 excluded letters and 1 excluded folder,
     * gives 25. Otherwise the count is both map sizes added.
     */
    private fun updateHeaderAndMenuUIForMultiSelection() {
        runOnUiThread {

            selectedCount = when {
                areAllLettersSelected -> {
                    val totalDocuments = folderData.noOfDoc + archiveUnbrandedFolderAdapter.items.size

                    val excludedFoldersCount = getGetExcludeFolderIds()?.size ?: 0
                    val selectedLettersCount = getDataSendInSelectionModeAPI().first.size

                    totalDocuments - (selectedLettersCount + excludedFoldersCount)
                }
                else -> {
                    LibConstants.letterboxModels.size + LibConstants.archiveBrandedFolders.size
                }
            }
            LibConstants.retryCount=selectedCount

            val isAnyItemSelected = selectedCount != 0

            binding.multiSelectionHeaderLayout.tvSelectedCount.text =
                resources.getQuantityString(
                    R.plurals.lbl_number_of_element_selected,
                    selectedCount,
                    selectedCount
                )

            // The sorting bar stays hidden during multi-select.
            binding.layoutSorting.visibility = View.GONE

            binding.menuMultiSelectLayout.viewMultiSelectDelete.apply {
                alpha = if (isAnyItemSelected) 1.0f else 0.5f
                isEnabled = isAnyItemSelected
            }

            // Only enabled while letters are among the selected items
            binding.menuMultiSelectLayout.ivMultiSelectMove.setEnabledWithAlpha(isAnyItemSelected && LibConstants.letterboxModels.isNotEmpty()
            )

            binding.menuMultiSelectLayout.viewMultiSelectShare.apply {
                alpha = if (isAnyItemSelected) 1.0f else 0.5f
                isEnabled = isAnyItemSelected
            }
            binding.menuMultiSelectLayout.viewMultiSelectDownload.apply {
                alpha = if (isAnyItemSelected) 1.0f else 0.5f
                isEnabled = isAnyItemSelected
            }

            val multiSelectionButton = binding.menuMultiSelectLayout.btnMultiSelect

            // Whether every letter and every folder is selected
            val isSelectedAll = archiveLettersAdapter.items.size == LibConstants.letterboxModels.size && archiveUnbrandedFolderAdapter.items.size == LibConstants.archiveBrandedFolders.size

            // Moves the control between EMPTY, PARTIAL and ALL without notifying, so the listener
            // in initBottomMenu does not change the maps.
            when (multiSelectionButton.currentState) {
                // If we were in the full selection state, only change to PARTIAL if not full
                MultiSelectState.ALL -> {
                    if (!isSelectedAll) {
                        // Set EMPTY when nothing is selected, otherwise PARTIAL
                        val newState = if (isAnyItemSelected) MultiSelectState.PARTIAL else MultiSelectState.EMPTY
                        multiSelectionButton.setState(newState, false)
                    }
                }
                // If we were in the partial selection state, only change to ALL if fully selected
                MultiSelectState.PARTIAL -> {
                    if (isSelectedAll) {
                        multiSelectionButton.setState(MultiSelectState.ALL, false)
                    } else if (!isAnyItemSelected) {
                        // If partially selected becomes 0, reset to EMPTY
                        multiSelectionButton.setState(MultiSelectState.EMPTY, false)
                    }
                }
                // For empty or other states, set based on selection status
                else -> {
                    if (isSelectedAll) {
                        // Reaching full selection from a non-full state, with every letter loaded,
                        // also switches later counts to the subtract-from-total formula above.
                        if (archiveLettersAdapter.items.size >= folderData.noOfDoc) {
                            areAllLettersSelected = true
                        }
                        multiSelectionButton.setState(MultiSelectState.ALL, false)
                    } else {
                        // If none are selected, set to EMPTY, otherwise set to PARTIAL
                        val newState = if (isAnyItemSelected) MultiSelectState.PARTIAL else MultiSelectState.EMPTY
                        multiSelectionButton.setState(newState, false)
                    }
                }
            }
        }
    }

    /**
     * Chat document selection hides the normal menus and shows its own header and footer. The
     * list's bottom padding grows by 200 px each time this runs while selection is in progress.
     */
    private fun updateUIForChatDocSelectMode() {
        if (LibConstants.SyncState2.INPROGRESS) {
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectLink.paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
            binding.chatDocumentSelectHeaderLayout.tvChatDocSelectCount.paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
            binding.rvUnbrandList.setPadding(
                binding.rvUnbrandList.paddingStart,   // Keep existing start padding
                binding.rvUnbrandList.paddingTop,     // Keep existing top padding
                binding.rvUnbrandList.paddingEnd, 
                binding.rvUnbrandList.paddingBottom + 200                 // Extra room at the bottom
            )
            updateChatDocCountAndVisibility()
            binding.chatDocumentSelectHeaderLayout.root.visibility = View.VISIBLE
            binding.chatDocumentSelectBottomLayout.root.visibility = View.VISIBLE

            binding.ivBrandMore.visibility = View.GONE
            binding.mylifeMenuShadow.visibility = View.GONE
            binding.mylifeMenu.visibility = View.GONE
            binding.layoutBottomMain.root.visibility = View.GONE
            binding.nsMainScroll.visibility = View.VISIBLE
        } else {
            binding.chatDocumentSelectHeaderLayout.root.visibility = View.GONE
            binding.chatDocumentSelectBottomLayout.root.visibility = View.GONE
        }

        if (::archiveLettersAdapter.isInitialized) {
            archiveLettersAdapter.setSelectionMode(LibConstants.SyncState2.INPROGRESS)
        }
    }

    /** Update UI when multi select mode is on or off. */
    private fun updateUIForMultiSelectMode() {
        if (isMultiSelectModeOn) {
            binding.layoutSorting.visibility = View.GONE
            binding.multiSelectionHeaderLayout.tvCancel.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            val count = getSelectedItemCount()
            binding.multiSelectionHeaderLayout.tvSelectedCount.text = resources.getQuantityString(R.plurals.lbl_number_of_element_selected, count, count)
            binding.llToolBar.visibility = View.GONE
            binding.multiSelectionHeaderLayout.root.visibility = View.VISIBLE
            binding.layoutMenuList.root.visibility = View.GONE
            binding.menuMultiSelectLayout.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.llActions.visibility = View.VISIBLE
        } else {
            binding.llToolBar.visibility = View.VISIBLE
            binding.layoutSorting.visibility = View.VISIBLE
            binding.multiSelectionHeaderLayout.root.visibility = View.GONE
            binding.layoutMenuList.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.root.visibility = View.GONE
        }
        
        // Any switch clears every mark and redraws both lists, so entering multi-select starts
        // with nothing marked.
        archiveLettersAdapter.setSelectionMode(isMultiSelectModeOn)
        archiveUnbrandedFolderAdapter.setSelectionMode(isMultiSelectModeOn)

        archiveLettersAdapter.items.forEach { it.isItemSelected = false }
        archiveUnbrandedFolderAdapter.items.forEach { it.isItemSelected = false }

        archiveLettersAdapter.notifyDataSetChanged()
        archiveUnbrandedFolderAdapter.notifyDataSetChanged()
    }

    /**
     * Routes taps by comparing the tapped view with the bound views.
     */
    override fun onClick(view: View?) {

        when (view) {
            binding.layoutBottomMain.btnProfile -> {
                navigateToUserMenuScreenCommon()
            }

            binding.layoutBottomMain.btnKlara -> {
                navigateToNavigationScreenCommon()
            }

            binding.ivBrandMore->
            {
                openArchiveFolderActionsBottomSheet(false )

            }

            binding.layoutMenuList.btnBack->
            {
                backPressListener?.handleOnBackPressed()
            }

            binding.layoutMenuList.btnCreateFolder->
            {
                openCreateFolder(false)

            }

            binding.layoutMenuList.btnSearch->
            {
                navigateToSearchArchiveLettersList()
            }

            binding.multiSelectionHeaderLayout.tvCancel -> backPressListener?.handleOnBackPressed()

            binding.menuMultiSelectLayout.btnClose -> backPressListener?.handleOnBackPressed()

            binding.menuMultiSelectLayout.btnDelete->
            {
                    // One delete request covers letters and subfolders; with select-all it carries
                    // the exclusion lists, the creation date and this folder as parent. Success
                    // arrives as "multi_select_delete_letter_folder_success".
                    viewModel.deleteLetters(
                        DeleteMultipleLetterRequest(
                            letterIds = getDataSendInSelectionModeAPI().second,
                            customFolderIds = LibConstants.archiveBrandedFolders.keys,
                            createDate = getDataSendInSelectionModeAPI().third,
                            selectedAll = areAllLettersSelected,
                            excludeLetterIds = if (areAllLettersSelected) getDataSendInSelectionModeAPI().first else null,
                            excludeFolderIds = getGetExcludeFolderIds(),
                            parentFolderId = if(areAllLettersSelected)folderData.id else null
                        ), folderData.id
                    )
            }

            binding.menuMultiSelectLayout.btnAddToFolder->
            {
                // Folders in the choice make add to folder ask first through actionDeniedBSF,
                // whose positive answer still opens the picker.
                if (LibConstants.archiveBrandedFolders.isNotEmpty()) {
                    actionDeniedBSF.showActionDenied(
                        supportFragmentManager,
                        MultiSelectAction.ADD_TO_FOLDER
                    )
                }else{
                    navigateToAddToFolder()
                }
            }

            binding.menuMultiSelectLayout.btnMove ->
                 navigateToMove()


            binding.menuMultiSelectLayout.btnAddToFolder ->
            { navigateToAddToFolder()}

            binding.menuMultiSelectLayout.btnMore -> openMultiselectOptionsBottomSheet()

            binding.chatDocumentSelectBottomLayout.btnBack -> backPressListener?.handleOnBackPressed()

            binding.chatDocumentSelectBottomLayout.btnSearch -> navigateToSearchArchiveLettersList()

            // Done and cancel set SyncState2.STATUS before the back action, so each folder
            // screen's onResume leaves at once while selection is in progress.
            binding.chatDocumentSelectBottomLayout.btnDone->{
                LibConstants.SyncState2.STATUS = "done"
                backPressListener?.handleOnBackPressed()
            }
            binding.chatDocumentSelectHeaderLayout.btnCancel->{
                LibConstants.SyncState2.STATUS = "cancel"
                backPressListener?.handleOnBackPressed()
            }
            binding.chatDocumentSelectHeaderLayout.btnSelectedDocuments -> navigateToSelectedChatDocumentList()

        }


    }

    /**
     * The view model must exist before observers attach and before initView. The back operation
     * leaves multi-select first. Otherwise it finishes, restarts ArchiveHomeActivity for screens
     * from letter edit or outside files, or returns "tag_edit" after an edit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnbrandedDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setOnBackPressOperation {
            if (isMultiSelectModeOn) {
                clearMultiSelectionMode()
            } else {
                if (fromFlag == "from_branded_list") {
                    finish()
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    return@setOnBackPressOperation
                }
                if (isFromLetterEdit || isFileFromOutSide) {
                    val intent = Intent(this, ArchiveHomeActivity::class.java)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    finishAffinity()
                } else {
                    if (isArchiveEdited) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("key_action_flag", "tag_edit")
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    } else {
                        if (shouldRefreshArchiveHome) {
                            AppState.trashLoaded = true
                            LibConstants.letterSelectionMode = true
                            AppState.inboxLoaded = true
                        }
                        finish()
                    }
                }
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        }

        val prefs = LibConstants
        if (prefs.dueReminder) {
            LibUtilities.deleteDirectory(filesDir)
        }


            if (intent.hasExtra("is_file_from_outside")) {
                isFileFromOutSide = intent.extras?.getBoolean("is_file_from_outside")!!
            }
        // The shared archive folder cache is emptied for each new screen.
        LibConstants.archiveFolderCache.clear()

        tenantID = SecurePreferences2.tenantId!!

        findViews()

        setupSortingFilter()
        setupViewModel()
        observeViewModel()
        initBottomMenu()

        // The first load runs here only when none of the shared flags is set; each set flag makes
        // onResume load instead, so the screen does not load twice.
        if (intent.hasExtra("detailJson")) {
            detailJson = intent.extras?.getString("detailJson")!!

            if (intent.hasExtra("position")) {
                position = intent.extras?.getInt("position")!!
                isPositionPassed = true
            } else {
                isPositionPassed = false
            }

            folderData = Gson().fromJson(detailJson, ArchiveBrandedUnbrandedFolderData::class.java)
            viewModel.currentFolderId = folderData.id
            initView()

            val currentLibConstant = LibConstants
            if (!currentLibConstant.pendingNavigation && !currentLibConstant.chatEnabled &&
                !AppState.trashLoaded && !AppState.archiveLoaded && !AppState.isInitialized
            ) {
                refreshFullScreen()
            }

        } else if (intent.hasExtra("folderId")) {
            // With only a folder id, the folder is fetched and the folderData observer builds the
            // screen.
            viewModel.currentFolderId = intent.getStringExtra("folderId")
            viewModel.fetchDirectoryItems(true, viewModel.currentFolderId.toString())
        }

        if (intent.hasExtra("isFromLetterEdit")) {
            isFromLetterEdit = intent.extras?.getBoolean("isFromLetterEdit") ?: false
        }

        fromFlag = intent.getStringExtra("key_from") ?: ""

        // Positive answers in the refused-action sheet still run add to folder or mark read or
        // unread.
        actionDeniedBSF.setActionListener(object : ActionDeniedBottomSheet.Listener {
            override fun onPositiveClick(operation: MultiSelectAction) {
                when (operation) {
                    MultiSelectAction.ADD_TO_FOLDER -> {
                        navigateToAddToFolder()
                    }

                    else -> {}
                }
            }

            override fun onMarkAsReadUnreadClick(markAsUnRead: Boolean) {
                markAsReadUnreadMultipleLetter(markAsUnRead)
            }
        })
        updateUIForChatDocSelectMode()
    }

    /**
     * After shutdown, new delayed removals can no longer be scheduled.
     */
    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    /**
     * Called by EventBus on the main thread with the latest network type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkTypeChanged(networkType: NetworkType) {
        this.networkType = networkType
    }

    /**
     * When permission is granted, a stored download tap is replayed. Any other outcome leaves
     * multi-select if it is on.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(
            this,
            requestCode,
            grantResults,
            "ePost"
        ) { allGranted: Boolean ->
            if (allGranted) {
                if (viewClicked != null) {
                    viewClicked?.performClick()
                    viewClicked = null
                } else if (isMultiSelectModeOn) {
                    backPressListener?.handleOnBackPressed()
                }
            } else {
                if (isMultiSelectModeOn) {
                    backPressListener?.handleOnBackPressed()
                }
            }
        }
    }
}
