/*
 * Runs the archive home screen: three RecyclerViews show company folders, own folders and a paged
 * letter list. Every row, bottom sheet and menu action becomes a request on an ArchiveViewModel
 * that onCreate builds by hand. Results come back through the LiveData streams wired in
 * observeViewModel or through activity-result launchers, and most paths end in reloadAll or
 * loadFilteredLetters, which empty the letter adapter and fetch page 0 using the filter lists held
 * in AppState. Letter deletion is tracked in two shared queues, the view model's selectedFolders
 * and the static ArchiveViewModel.progressList, which are changed under lock because
 * removeDeletedLetter can run on the scheduler's threads. onCreate must assign tenantID before
 * observeViewModel registers observers that read it, and onResume reads several one-shot AppState
 * flags and resets them before returning.
 */
package ch.klara.epost_dev.activities

import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter3
import app.adapters.LetterboxAdapter2
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import app.databinding.ActivityArchiveHomeBinding
import app.dialogs.FolderOptionsSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.PortalLoginSheet
import app.dialogs.SortFilterDialog
import app.dialogs.TagFilterSheet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import app.prefs.SecurePreferences2
import app.state.AppLogger
import app.state.AppState
import unnamed.NetworkType
import app.security.AppUiHelper
import archive.viewmodel.ArchiveViewModel
import android.util.TypedValue
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.valrelin.data.model.DeleteMultipleLetterRequest
import decoration.SpacingItemDecoration
import app.history.UndoBar
import org.json.JSONObject
import app.state.ResultState
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.NewFolderModel
import app.state.StringUtils
import app.prefs.SecurePreferences
import app.adapters.FolderAction
import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import com.valrelin.data.model.MarkUnreadLetterRequest
import org.json.JSONArray
import app.dialogs.AppInfoSheet
import java.util.concurrent.TimeUnit
import android.content.res.ColorStateList
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.valrelin.data.model.SelectedFoldersRequest
import app.history.HistoryFormatter
import app.aistatus.AiStatusHelper
import android.widget.TextView
import com.valrelin.customUI.SortingFilterLayout
import com.valrelin.data.model.SearchLetterResponse
import app.apierror.NetworkHelper
import app.apierror.ApiClient
import app.repository.KlaraRepository as ApiRepository
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import java.util.ArrayList
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.cardview.widget.CardView
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popups.FolderPickerDialog
import com.valrelin.utilities.helper.LibConstants

/**
 * Activity holding the archive home UI. It is its own View.OnClickListener, so the menu and header
 * views registered in setupMenuListeners all land in onClick, which dispatches on view identity.
 */
class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access; binding, viewBinding and archiveBinding all hand out this same
     * instance, so a view reached through any of them is the same object.
     */
    private val archiveBinding by lazy { ActivityArchiveHomeBinding.inflate(layoutInflater) }
    private val binding: ActivityArchiveHomeBinding
        get() = archiveBinding
    /**
     * Built anew in each showBrandedFolderActions call, so it holds the sheet for the last company
     * folder whose menu was opened.
     */
    private lateinit var brandedFolderActionsBSF: PortalLoginSheet
    // Action sheets
    private lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog
    /**
     * Created once in onCreate and reused for every filter session; handleActionEvent fills its
     * type, year and tag lists when the matching success events arrive.
     */
    private lateinit var filterByTagsBottomSheetFragment: TagFilterSheet
    private lateinit var folderActionsSheet: FolderOptionsSheet
    /**
     * Assigned in showSortingSheet each time the sort control's filter button is tapped.
     */
    private lateinit var archiveHeaderView: SortFilterDialog
    //Letters Section
    private lateinit var archiveLettersAdapter: LetterboxAdapter2
    /**
     * Set up in setupUnbrandedFolders; onUnbrandedFoldersChanged fills it with at most six
     * folders.
     */
    private lateinit var archiveUnbrandedFolderAdapter: ArchiveFolderAdapter2
    private lateinit var folderAdapter: ArchiveFolderAdapter3
    /**
     * Constructed directly in initViewModel rather than through a ViewModelProvider, so each new
     * activity instance, including one the system recreates, starts with a fresh view model and
     * empty state.
     */
    private lateinit var viewModel: ArchiveViewModel
    /**
     * Letter the copy flow works on. Only onCopyFolderResult assigns it, and only when the result
     * carries a non-empty letter JSON, so the COPY UndoBar branch in handleActionEvent throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var objLetter: LetterboxModel
    /**
     * Set in launchAddToFolder when exactly one letter is held in AppState.letterboxes.
     */
    private var pendingLetter: LetterboxModel? = null
    /**
     * Letter handed to FolderPickerDialog. onLetterChanged sets it and clears folderData,
     * onFolderDataChanged clears it and sets folderData, so at most one of the two is non-null
     * when the picker opens.
     */
    private var pendingLetter2: LetterboxModel? = null
    private var openSwipeLayout: SwipeLayout? = null
    /**
     * Ids of the copy destinations collected in onCopyFolderResult. Whether it is empty picks the
     * branch taken on "send_archive_multi_letter_success", and refreshSelection reads its first
     * entry on the next resume.
     */
    private var selectedFolderIds: ArrayList<String> = arrayListOf()
    /**
     * Directory names of the same destinations, in the same order as selectedFolderIds, joined
     * with ", " as the UndoBar text.
     */
    private var copyIds: ArrayList<String> = arrayListOf()
    /**
     * Total record count from the last search response. handleLetterUpdate subtracts one and
     * undoDelete adds one, both through !!, so if the stored totalRecordCount is null the next of
     * those calls throws.
     */
    private var pendingCount: Int? = 0
    //Multi Select
    private var inMultiSelect: Boolean = false
    /**
     * Paging latch: handleScrollToEnd requests the next page only while this is true and sets it
     * false at once, so repeated scroll events at the bottom send one request. onLettersLoaded
     * sets it back to true only when the page held letters.
     */
    private var isFirstLoad = true
    /**
     * Page size for every letter request; the offset sent is the adapter's current itemCount, so
     * pages start at 0, 10, 20 and so on.
     */
    private var pageSize: Int = 10
    /**
     * Holds the isCancelled value of the last copy UndoBar. When true, the next
     * "send_archive_multi_letter_success" clears the copy state and refetches the first page
     * instead of showing another bar.
     */
    private var isLoading = false
    /**
     * Also used as the answered-letter flag: set when a detail result reports
     * "tag_letter_answered" and cleared by the back handler. While it is true, onResume does not
     * reload the letters.
     */
    private var isSearchActive = false
    /**
     * isEdit value from the folder sheet's getChildFolders, handed to populateFolders when the
     * folder list arrives.
     */
    private var hasPendingAction: Boolean = false
    /**
     * True while the screen is in full list mode, entered by "show all" or by setMultiSelectMode.
     * updateLoadingState, updateMenuVisibility and updateResultCount branch on it.
     */
    private var isListScrolling = false
    private lateinit var headerContainer: RelativeLayout
    private lateinit var tenantID: String
    private var folderData: ArchiveBrandedUnbrandedFolderData? = null
    /**
     * Three-thread pool used only by scheduleLetterDeletion. Its tasks run removeDeletedLetter off
     * the main thread, which is why that method posts its view changes with runOnUiThread.
     * onDestroy calls shutdownNow, so a deletion still waiting out its delay is dropped.
     */
    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(3)
    //Folders Section
    private var folderList: ArrayList<ArchiveFolderData> = arrayListOf<ArchiveFolderData>()
    /**
     * Destination chosen in the last move, from either onMoveFolder or onMoveToFolderRequested.
     * handleActionEvent reads it on move and edit success, which throws if neither path has run
     * yet.
     */
    private lateinit var selectedFolderData: ArchiveBrandedUnbrandedFolderData
    /**
     * Updated by onNetworkTypeChanged. areAllLettersSkipped and getLetterIdsForNetwork take it to
     * decide download icon visibility and which letter ids a multi-download sends.
     */
    private var folderType: NetworkType = NetworkType.OTHER
    /**
     * These two one-shot flags route the next viewModel.folderList emission in
     * showPendingActionsSheet. The letter sheet's request sets the first and the folder sheet's
     * request sets the second; each is cleared when consumed.
     */
    private var awaitingLetterSheet = false
    private var awaitingFolderSheet = false
    /**
     * Monitor for changes to viewModel.selectedFolders and ArchiveViewModel.progressList, which
     * are touched both from the main thread and from scheduler threads.
     */
    private val lock = Any()
    /**
     * Launched by launchAddToFolder; its result goes to onEditResult2.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditResult2(it) }
    /**
     * Launched by launchMoveToFolder with FolderAction.MOVE; its result goes to onMoveResult,
     * which shows the MOVE UndoBar and reloads.
     */
    private val addToFolderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onMoveResult(it) }
    /**
     * Launched from onItemOpened for LetterDetailEndActivity; its result also goes to
     * onEditResult2.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditResult2(result)
        }
    /**
     * Launched by onDetailsRequested with FolderAction.ADD_TO_FOLDER; its result goes to
     * onCopyFolderResult, which sends the COPY request.
     */
    private val downloadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCopyFolderResult(result)
        }
    // ---------------------------------------
    // Move-to-folder launcher
    // ---------------------------------------
    private val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // This launcher serves openUnbrandedDetails, and only RESULT_OK is handled. Any
            // exception in the steps below is logged and not passed on, so a failed reload leaves
            // the screen as it was.
            try {
                // Collect the destination directories for the toast message
                val folderNames = mutableListOf<String>()
                // Map.forEach with two parameters; null folders and null directory names are
                // skipped, so the message lists only named destinations, joined with ", ".
                AppState.archiveFolders.forEach { _, folder ->
                    folder?.directory?.let { folderNames.add(it) }
                }

                UndoBar(
                    this,
                    "COPY",
                    binding.infoLayout,
                    message = folderNames.joinToString()
                )

                // The back callback is removed only while multi-select is on; the ?. makes a
                // missing callback a no-op.
                if (inMultiSelect) getBackCallback()?.remove()
                // Folders and letters are requested first, and the caches are cleared only after
                // those requests have been issued.
                reloadAll()
                AppState.clearCaches()

            } catch (ex: Exception) {
                AppLogger.logError(this, "Exception: Move OnActivity Result OK", ex)
            }
        }
    }
    private lateinit var archiveBrandedFolderAdapter: ArchiveFolderAdapter3
    private var openFrontLayout: RelativeLayout? = null
    private lateinit var archiveFolderActionsBSF: FolderOptionsSheet
    private lateinit var headerLayout: RelativeLayout
    private var arrangedFolderList: ArrayList<ArchiveFolderData> = arrayListOf()
    private var unbrandedFolders: ArrayList<ArchiveBrandedUnbrandedFolderData> = arrayListOf()
    private var brandedFolders: ArrayList<ArchiveBrandedUnbrandedFolderData> = arrayListOf()
    private val listOfMonths = mutableListOf<String>()
    private var folderIdGlobal: String? = null
    private var fromEditFolderGlobal: Boolean = false
    /**
     * Result handler for letter detail screens launched through this launcher. It reacts to three
     * values of "key_action_flag", and the row index it uses is viewModel.pendingCount, the
     * position stored when the letter was clicked or opened.
     */
    private val startForResultEdit =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                // The read flag clears isNewLetter on the stored row only when that index is still
                // inside the adapter. For example, index 4 with 10 rows is updated, while an index
                // past the end after a reload is ignored.
                if (data != null && data.getBooleanExtra("key_letter_read_flag", false)) {
                    viewModel.pendingCount?.let { position ->
                        if (position >= 0 && position < archiveLettersAdapter.itemCount) {
                            archiveLettersAdapter.items[position].isNewLetter = false
                            /* refresh the row so it no longer shows as unread */
                            if (data.getStringExtra("key_action_flag") != "tag_letter_answered") {
                                archiveLettersAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
                // For "tag_delete", syncEnabled is switched off so onResume will not reload. The
                // row index is kept in totalCount and the letter in movedLetter, which undoDelete
                // uses to put the row back at the same place.
                if (data != null && data.getStringExtra("key_action_flag") == "tag_delete") {
                    AppState.syncEnabled = false
                    viewModel.pendingCount?.let { viewModel.totalCount = it }
                    viewModel.selectedLetter?.let { viewModel.movedLetter = it }
                    // Despite its key, the "letterId" extra carries a whole LetterboxModel as
                    // JSON; when present it replaces both movedLetter and selectedLetter.
                    if (data.hasExtra("letterId")) {
                        val letterJson = data.getStringExtra("letterId")
                        if (!letterJson.isNullOrEmpty()) {
                            val letter = Gson().fromJson(data.getStringExtra("letterId"), LetterboxModel::class.java)
                            viewModel.movedLetter = letter
                            viewModel.selectedLetter = letter
                        }
                    }
                    // a letter filed in several folders gets the action sheet instead of a direct delete
                    if (viewModel.selectedLetter?.directoryIds?.size!! > 1) {
                        showLetterActionsSheet(
                            viewModel.selectedLetter!!, viewModel.pendingCount!!, true
                        )
                    } else {
                        viewModel.deleteLetters(
                            DeleteMultipleLetterRequest(
                                setOf("${viewModel.selectedLetter!!.id}")
                            ), objLetterboxModel = viewModel.selectedLetter!!
                        )
                    }
                    // Marks the row as deleted from the detail screen. scheduleLetterDeletion then
                    // shows its own UndoBar, and undoDelete restores the row from totalCount
                    // instead of from the queue.
                    setLetterDeleteFromDetail("${viewModel.selectedLetter!!.id}", true)
                } else if (data != null && data.getStringExtra("key_action_flag") == "tag_edit") {
                    // An edit in the detail screen refetches the first filtered page.
                    loadFilteredLetters()
                } else if (data != null && data
                        .getStringExtra("key_action_flag") == "tag_letter_answered"
                ) {
                    // Answered letter: isSearchActive keeps the onResume reload from rebuilding
                    // the list under the animation.
                    isSearchActive = true
                    if (data.hasExtra("letterId") && data.hasExtra("letterId")) {
                        val letterJson = data.getStringExtra("letterId")
                        if (!letterJson.isNullOrEmpty()) {
                            val letter = Gson().fromJson(data.getStringExtra("letterId"), LetterboxModel::class.java)
                            viewModel.movedLetter = letter
                            viewModel.selectedLetter = letter
                        }
                    }
                    // After 500 ms the answered row is animated. This needs cvFrontAnswered and
                    // swipeLayoutAnswered, which only onItemOpened assigns, so reaching this
                    // without an opened row throws.
                    Handler(Looper.getMainLooper()).postDelayed({
                        refreshAnsweredCard()
                    }, 500)
                }
            }
        }
    private lateinit var folderOptionsSheet: FolderOptionsSheet
    private lateinit var swipeLayoutAnswered: SwipeLayout
    private lateinit var cvFrontAnswered: RelativeLayout
    private val viewBinding: ActivityArchiveHomeBinding
        get() = archiveBinding
    private var swipeParentLayout: RelativeLayout? = null
    private var swipeLayout: SwipeLayout? = null

    /**
     * Helpers that take the activity explicitly. The three public accessors give
     * LoaderAnimationListener the view model, the letters adapter and the answered flag.
     */
    companion object {
        // The list's view model, adapter and answered flag (isSearchActive), for LoaderAnimationListener.
        fun getViewModel(activity: ArchiveHomeActivity) = activity.viewModel
        fun getArchiveLettersAdapter(activity: ArchiveHomeActivity) = activity.archiveLettersAdapter
        fun setSearchActive(activity: ArchiveHomeActivity, active: Boolean) { activity.isSearchActive = active }

        /**
         * Infinite-scroll trigger. It fires only when scrollY equals the content height minus the
         * viewport height, that is at the exact bottom, while isFirstLoad is set and at least one
         * letter is listed. Example: 10 rows shown give offset 10 and page size 10.
         */
        private fun handleScrollToEnd(activity: ArchiveHomeActivity, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val child = v.getChildAt(0)
            if (scrollY == child.measuredHeight - v.measuredHeight && activity.isFirstLoad) {
                if (activity.archiveLettersAdapter.itemCount > 0) {
                    activity.isFirstLoad = false
                    // With no filter in AppState the plain paged list is fetched. Otherwise the
                    // same query fragments as loadFilteredLetters are built and passed in the same
                    // order: tags, years, months, types.
                    if (
                        AppState.folderIds.isEmpty() &&
                        AppState.labelIds.isEmpty() &&
                        AppState.tagNames.isEmpty() &&
                        AppState.sortKeys.isEmpty()
                    ) {
                        activity.viewModel.fetchFolders(false, activity.archiveLettersAdapter.itemCount, activity.pageSize, SecurePreferences2.getSortField(), SecurePreferences2.getSortMode()
                        )

                    } else {
                        // Each folder id becomes "&tags=<id>", so ["a","b"] gives
                        // "&tags=a&tags=b".
                        var filterTagsString = ""
                        AppState.folderIds.forEach {
                            filterTagsString += "&tags=$it"
                        }

                        var filterTagsString2 = ""

                        val keysArray =
                            activity.resources.getStringArray(R.array.month_array).toList()

                        // Month keys are matched against the month_array resource and sent as the
                        // two-digit 1-based index. The array's first entry gives "&months=01" and
                        // its tenth "&months=10"; a key not in the array adds nothing.
                        AppState.sortKeys.forEach { key ->
                            for (index in keysArray.indices) {
                                if (key == keysArray[index]) {
                                    String.format("%02d", index + 1).also {
                                        filterTagsString2 += "&months=$it"
                                    }
                                }
                            }
                        }

                        var filterTagsString3 = ""
                        // Label ids go out as "&years=" and tag names as "&types=", in list order.
                        AppState.labelIds.forEach {
                            filterTagsString3 += "&years=$it"
                        }

                        var filterTagsString4 = ""
                        AppState.tagNames.forEach {
                            filterTagsString4 += "&types=$it"
                        }
                        activity.viewModel.searchLetterList(
                            false,
                            null,
                            filterTagsString,
                            filterTagsString3,
                            filterTagsString2,
                            filterTagsString4,
                            SecurePreferences2.getSortField(),
                            SecurePreferences2.getSortMode(),
                            activity.archiveLettersAdapter.itemCount,
                            activity.pageSize,
                            true,
                            false,
                            false
                        )
                    }
                }
            }
        }

        /**
         * Observer of letterMapLive; it pushes the listed letters into the adapter.
         */
        private fun submitAiStoppedLetters(activity: ArchiveHomeActivity, it: List<LetterboxModel>) {
            AppLogger.logDebug(activity, "aiLettersToStopAnalysingObserver: ")
            activity.archiveLettersAdapter.updateLetters(it)
        }

        fun showFolder(activity: ArchiveHomeActivity, data: ArchiveBrandedUnbrandedFolderData) {
            activity.openBrandedDetails(data)
        }

        /**
         * Observer of pendingLetters. It is ignored while the list is empty, so an update arriving
         * before the first page is not applied.
         */
        private fun updateLetters(activity: ArchiveHomeActivity, it: List<LetterboxModel>) {
            if (activity.archiveLettersAdapter.items.isEmpty()) return
            activity.archiveLettersAdapter.updateLetters(it)
        }

        /**
         * A null flag is sent as an empty string.
         */
        fun onFolderTagSelected(activity: ArchiveHomeActivity, new: String?, id: String) {
            activity.openFolderList(new.orEmpty(), id)
        }

        /**
         * Opens the folder picker for a move, through launchMoveToFolder.
         */
        fun refreshArchive(activity: ArchiveHomeActivity) {
            activity.launchMoveToFolder()
        }
    }

    /**
     * Called from onResume, so the title and both header listeners are set again on each resume.
     */
    private fun setupHeaderClicks() {
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutBottomMain.profileButton.setOnClickListener { view -> onSearchClick(this@ArchiveHomeActivity, view) }
        binding.layoutBottomMain.logoButton.setOnClickListener { view ->
            onSecondaryHeaderClick(this@ArchiveHomeActivity, view)
        }
    }

    private fun onSearchClick(activity: ArchiveHomeActivity, view: View) {
        activity.openSearchLetters()
    }

    private fun onSecondaryHeaderClick(activity: ArchiveHomeActivity, view: View) {
        activity.showBottomMenu()
    }

    /**
     * Observer of letterDelete. A letter not deleted from the detail screen is updated in place if
     * still listed, else inserted at the index saved in selectedFolders, else appended. A letter
     * deleted from the detail screen is put back from movedLetter at totalCount.
     */
    private fun undoDelete(activity: ArchiveHomeActivity, model: LetterboxModel) {
        activity.trackEvent("DOCUMENT_DELETE_UNDO")
        val fromDetail = activity.isDeleteFromDetailLetter(model.id.toString())

        if (!fromDetail) {
            // Try current position first
            val currentIndex = activity.archiveLettersAdapter.indexOfLetter(model.id.toString())

            // Fallback to the original position saved earlier
            val originalIndex = activity.viewModel.selectedFolders
                .filter { it.second == model.id.toString() }
                .singleOrNull()?.first ?: -1

            // Update in place if still listed, else insert at the saved position
            when {
                // Example: the letter is gone (currentIndex -1) and its saved index is 4. With 10
                // rows it is inserted at 4; with 3 rows it is appended.
                currentIndex >= 0 && currentIndex < activity.archiveLettersAdapter.itemCount ->
                    activity.archiveLettersAdapter.updateItem(currentIndex, model)

                originalIndex >= 0 && originalIndex < activity.archiveLettersAdapter.itemCount ->
                    activity.archiveLettersAdapter.insertItem(originalIndex, model)

                else ->
                    // Fallback: add to end if indices are stale/out-of-bounds
                    activity.archiveLettersAdapter.addItem(model)
            }

            // Remove the "pending delete" marker for this id (synchronized)
            synchronized(activity.lock) {
                // All undo entries for this id are dropped, under lock because the scheduler
                // threads use the same queues.
                activity.viewModel.selectedFolders.removeIf { activity.matchesUndoEntry(model, it) }
            }

        } else {
            // Restore the letter kept by the view model at its saved position
            val idx = activity.viewModel.totalCount!!

            if (idx >= 0 && idx < activity.archiveLettersAdapter.itemCount) {
                activity.archiveLettersAdapter.insertItem(
                    activity.viewModel.totalCount!!,
                    activity.viewModel.movedLetter!!
                )
            } else {
                activity.archiveLettersAdapter.addItem(activity.viewModel.movedLetter!!)
            }

            activity.setLetterSwipeDeleteOpen(model.id.toString(), false)
        }

        // Keep pending counter in sync
        activity.pendingCount = activity.pendingCount!! + 1

        // If no pending entries remain, reload letters and folders
        if (activity.viewModel.selectedFolders.size == 0 &&
            ArchiveViewModel.progressList.size == 0
        ) {
            activity.onFilterCountChanged(activity.pendingCount)
            activity.viewModel.fetchSubFolders(false, activity.tenantID, sortField = SecurePreferences2.getSortField(), sortMode = SecurePreferences2.getSortMode(), withTrash = true)
            activity.viewModel.searchFolders(
                false, activity.tenantID,
                SecurePreferences2.getSortField(), SecurePreferences2.getSortMode()
            )
        }
    }

    /**
     * Drops the progress entries for this letter under lock and then removes its row if still
     * listed. It does nothing when no entry holds the id.
     */
    private fun removePendingDelete(activity: ArchiveHomeActivity, model: LetterboxModel) {
        val entryIndex = ArchiveViewModel.progressList.find { it.first == model.id.toString() }

        if (entryIndex != null) {
            synchronized(activity.lock) { ArchiveViewModel.progressList.removeIf { matchesModelId(model, it) } }

            val currentIndex = activity.archiveLettersAdapter.indexOfLetter(model.id.toString())

            if (currentIndex != -1 && currentIndex < activity.archiveLettersAdapter.items.size) {
                activity.archiveLettersAdapter.removeItemAt(currentIndex)
            }
        }
    }

    /**
     * Matchers used by the removeIf calls: progress entries hold the letter id first, undo entries
     * hold it second.
     */
    private fun matchesModelId(model: LetterboxModel, it: Pair<String, String>) =
        it.first == model.id.toString()

    private fun matchesUndoEntry(model: LetterboxModel, objUndoObject: Pair<Int, String>) =
        objUndoObject.second == model.id.toString()

    /**
     * Observer of markMessage. The id is not used; both the sub folders and the filtered letters
     * are refetched.
     */
    private fun onRefreshRequested(activity: ArchiveHomeActivity, id: String) {
        activity.viewModel.fetchSubFolders(false, activity.tenantID, sortField = SecurePreferences2.getSortField(), sortMode = SecurePreferences2.getSortMode(), withTrash = true)
        activity.loadFilteredLetters()
    }

    /**
     * Observer of toastMessage2; it does the same reload as onRefreshRequested.
     */
    private fun onReloadRequested(activity: ArchiveHomeActivity, id: String) {
        activity.viewModel.fetchSubFolders(false, activity.tenantID, sortField = SecurePreferences2.getSortField(), sortMode = SecurePreferences2.getSortMode(), withTrash = true)
        activity.loadFilteredLetters()
    }

    /**
     * Observer of both downloadLink and downloadUrl. The key is handed to LibUtilities.downloadZip
     * with the app name as label, and in multi-select the back-pressed handler is then run.
     */
    private fun onDownloadReady(activity: ArchiveHomeActivity, downloadKey: String) {
        val label = activity.getString(R.string.app_name)
        LibUtilities.downloadZip(activity, "https://app.example/", downloadKey, label)

        if (activity.inMultiSelect) {
            activity.backPressedHandler()?.handleOnBackPressed()
        }
    }

    /**
     * Sets the filter button's look from four filter lists. They count as empty only when all four
     * are non-null and empty; a null list counts as non-empty and adds 0 to the badge. Example:
     * sizes 2, 0, 1 and 0 give badge "3".
     */
    private fun updateEmptyState(
        unseenSearch: ArrayList<String>?,
        seenSearch: ArrayList<String>?,
        unseenFiltered: ArrayList<String>?,
        seenFiltered: ArrayList<String>?
    ) {
        val isEmptyLists = unseenSearch?.isEmpty() == true &&
                seenSearch?.isEmpty() == true &&
                unseenFiltered?.isEmpty() == true &&
                seenFiltered?.isEmpty() == true

        if (isEmptyLists) {
            binding.hsTagsScroll.visibility = View.GONE
            binding.ivDocumentFilter.visibility = View.VISIBLE
            binding.tvBadgeCount.visibility = View.GONE
            binding.llFilterTag.background = ContextCompat.getDrawable(
                this, R.drawable.curve_border_edittext_radius_8_blank
            )
            binding.tvDocumentFilter.setTextColor(
                ContextCompat.getColor(this, R.color.app_text_color)
            )
        } else {
            binding.hsTagsScroll.visibility = View.VISIBLE
            binding.ivDocumentFilter.visibility = View.GONE
            binding.tvBadgeCount.visibility = View.VISIBLE

            val totalCount = (unseenSearch?.size ?: 0) +
                    (seenSearch?.size ?: 0) +
                    (unseenFiltered?.size ?: 0) +
                    (seenFiltered?.size ?: 0)
            binding.tvBadgeCount.text = totalCount.toString()

            binding.llFilterTag.background = ContextCompat.getDrawable(
                this, R.drawable.curve_border_edittext_radius_8_mylife_epost
            )

            // Badge and filter text colours follow AppState.getAppName().
            AppUiHelper.setBackgroundTint(binding.tvBadgeCount, AppState.getAppName(), this)
            AppUiHelper.setTextColorByFlag(binding.tvBadgeCount, AppState.getAppName(), this)
            AppUiHelper.setTextColorAccent(binding.tvDocumentFilter, AppState.getAppName(), this)
        }
    }

    /**
     * Runs only from scheduleDeferredLoad after onCreate. It shows the scroll content with a
     * fall-down animation and then the bottom menu.
     */
    private fun revealContent(activity: ArchiveHomeActivity) {
        activity.binding.nsMainScroll.visibility = View.VISIBLE
        LibUtilities.animateView(
            activity,
            activity.binding.nsMainScroll,
            R.anim.list_animation_fall_down,
            0.1,
            10.0
        )
        activity.showBottomMenu()
    }

    // Removes the letter with the given id from the list
    private fun scrollToLetter(activity: ArchiveHomeActivity, letterId: String) {
        // The position is looked up by id, so nothing happens when the id is not listed.
        val idx = activity.archiveLettersAdapter.indexOfLetter(letterId)
        if (idx != -1 && idx < activity.archiveLettersAdapter.items.size) {
            activity.archiveLettersAdapter.removeItemAt(idx)
        }
    }

    /**
     * Enters or leaves multi-select for the whole list. It shows or hides the header with the
     * selected count, switches to full list mode, scrolls to the given position, and sets every
     * row's isItemSelected to the opposite of inMultiSelect before redrawing all rows.
     */
    private fun setMultiSelectMode(position: Int = -1) {
        if (inMultiSelect) {
            // Assigning paintFlags replaces any earlier flags with underline only.
            binding.multiSelectionHeaderLayout.titleView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // The count is the size of AppState.getLetterboxes(), used both to pick the plural
            // form and as its number.
            binding.multiSelectionHeaderLayout.subtitleView.text = resources.getQuantityString(
                R.plurals.lbl_number_of_element_selected, AppState.getLetterboxes().size, AppState.getLetterboxes().size
            )
            binding.multiSelectionHeaderLayout.root.visibility = View.VISIBLE
        } else {
            binding.multiSelectionHeaderLayout.root.visibility = View.GONE
        }

        // isListScrolling is set even when leaving multi-select, so the screen stays in full list
        // mode.
        isListScrolling = true
        updateLoadingState()
        scrollToListPosition(position)
        archiveLettersAdapter.setSelectionMode(inMultiSelect)
        for (i in 0 until archiveLettersAdapter.items.size) {
            archiveLettersAdapter.items[i].isItemSelected = !inMultiSelect
        }
        archiveLettersAdapter.notifyDataSetChanged()
    }

    /**
     * First load with reload set: folder search, sub folders with trash, and page 0 of letters.
     * The tenant id is read from SecurePreferences2 because tenantID is assigned later in
     * onCreate.
     */
    private fun loadArchiveData() {
        viewModel.searchFolders(
            true, SecurePreferences2.getTenantId()!!,
            SecurePreferences2.getSortField(), SecurePreferences2.getSortMode()
        )
        viewModel.fetchSubFolders(true, SecurePreferences2.getTenantId()!!, sortField = SecurePreferences2.getSortField(), sortMode = SecurePreferences2.getSortMode(), withTrash = true)
        viewModel.fetchFolders(true, 0, pageSize, SecurePreferences2.getSortField(), SecurePreferences2.getSortMode()
        )
    }

    /**
     * Routes the menu and header views to onClick and tints their icons with the "e_post" flag.
     */
    private fun setupMenuListeners() {
        binding.layoutMenuShowAllDocuments.ivShowAllDocuments.setOnClickListener(this)
        binding.layoutMenuShowAllDocuments.llShowAllDocuments.setOnClickListener(this)
        binding.layoutMenuShowAllDocuments.ivMenuArrow.setOnClickListener(this)
        binding.layoutMenuList.cardView.setOnClickListener(this)
        binding.layoutMenuList.centerImage.setOnClickListener(this)

        binding.multiSelectionHeaderLayout.titleView.setOnClickListener(this)

        binding.menuMultiSelectLayout.indicatorFour.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorFive.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorThree.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorTwo.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorSix.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorSeven.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorEight.setOnClickListener(this)
        binding.menuMultiSelectLayout.indicatorNine.setOnClickListener(this)

        AppUiHelper.setIconTint(binding.layoutMenuShowAllDocuments.ivShowAllDocuments, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuShowAllDocuments.ivMenuArrow, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuList.centerImage, "e_post", this)

        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorFour, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorThree, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorTwo, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorSix, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorSeven, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorEight, "e_post", this)
        AppUiHelper.setIconTint(binding.menuMultiSelectLayout.indicatorNine, "e_post", this)
        AppLogger.styleIcon(binding.menuMultiSelectLayout.indicatorNine)
    }

    /**
     * Full list mode hides the filtered list container and both folder groups and shows the letter
     * shimmer; normal mode reverses that. The menu is then switched to match.
     */
    private fun updateLoadingState() {
        when {
            isListScrolling -> {
                binding.rlFilterLettersList.visibility = View.GONE
                binding.shimmerLayoutLetters.visibility = View.VISIBLE
                AppLogger.showShimmer(binding.shimmerLayoutUnbrandedFolder)
                AppLogger.showShimmer(binding.shimmerLayoutBrandedFolder)
                binding.groupMyCompanyFolders.visibility = View.GONE
                binding.groupMyFolders.visibility = View.GONE
            }

            else -> {
                binding.shimmerLayoutLetters.visibility = View.GONE
                binding.rlFilterLettersList.visibility = View.VISIBLE
                binding.groupMyCompanyFolders.visibility = View.VISIBLE
                binding.groupMyFolders.visibility = View.VISIBLE
            }
        }
        updateMenuVisibility()
    }

    /**
     * Horizontal list of company folders. The spacing passed to SpacingItemDecoration is 24 dp and
     * 6 dp converted to pixels, for example 48 and 12 px on a screen of density 2.0.
     */
    private fun setupFolderRecycler() {
        binding.rvBrandedFolderList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val spacingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            resources.displayMetrics
        ).toInt()

        val verticalSpacingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            resources.displayMetrics
        ).toInt()

        binding.rvBrandedFolderList.addItemDecoration(
            SpacingItemDecoration(spacingPx, verticalSpacingPx)
        )

        archiveBrandedFolderAdapter = ArchiveFolderAdapter3(this, 3)

        binding.rvBrandedFolderList.adapter = archiveBrandedFolderAdapter

        // ---- CLICK HANDLERS ----
        archiveBrandedFolderAdapter.setItemClickListener(object :
            ArchiveFolderAdapter3.ArchiveFolderClickListener {

            // A tap opens BrandedDetailsActivity through showFolder; the menu button opens the
            // PortalLoginSheet.
            override fun onFolderClick(
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                showFolder(this@ArchiveHomeActivity, itemData)
            }

            override fun onMoreOptionClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                showBrandedFolderActions(itemData)
            }
        })
    }

    /**
     * Vertical letter list. The adapter's callbacks set viewModel.selectedLetter and
     * viewModel.pendingCount, which the result handlers and the undo path later read as the
     * current letter and its row index.
     */
    private fun setupLettersRecycler() {
        // LinearLayoutManager selected letterbox
        binding.rvLettersList.layoutManager = LinearLayoutManager(this)

        // Initialize the letters adapter
        archiveLettersAdapter =
            LetterboxAdapter2(
                this, AppUiHelper.isSmallScreen(
                    this
                ),
                appName = "e_post",
                isFromBrandedFolder = false
            )

        binding.rvLettersList.adapter = archiveLettersAdapter

        // Click listener for the selectedLetterBox
        archiveLettersAdapter.setItemClickListener(object :
            LetterboxAdapter2.LetterClickListener {

            // A long press starts multi-select anchored on the pressed row.
            override fun onItemLongPressed(itemData: LetterboxModel, position: Int) {
                inMultiSelect = true
                setMultiSelectMode(position)
            }

            // Recomputes the header count and the icon states from AppState.getLetterboxes(). With
            // nothing selected, the icons are dimmed to 0.5 alpha and disabled.
            override fun onItemSelectionChanged(itemData: LetterboxModel, position: Int) {
                // Update header count
                binding.multiSelectionHeaderLayout.subtitleView.text =
                    resources.getQuantityString(
                        R.plurals.lbl_number_of_element_selected,
                        AppState.getLetterboxes().size,
                        AppState.getLetterboxes().size
                    )

                // Enable or disable bottom menu icons
                val hasSelectedItems = AppState.getLetterboxes().isNotEmpty()

                binding.menuMultiSelectLayout.indicatorFive.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems
                }

                // Hidden when the view mode has downloadable letters
                binding.menuMultiSelectLayout.indicatorFour.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems
                    // The visibility comes from areAllLettersSkipped for the current folderType.
                    visibility =
                        if (LibUtilities.areAllLettersSkipped(folderType)) View.GONE else View.VISIBLE
                }

                binding.menuMultiSelectLayout.indicatorSix.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems

                    // Only when enabled, the icon shows mark-unread if any selected letter is not
                    // new, else mark-read. This matches the flag onClick sends for indicatorSix.
                    if (this.isEnabled) {
                        val hasNonNewLetters = AppState.hasNonNewLetters()
                        val iconRes =
                            if (hasNonNewLetters) R.drawable.ic_mark_unread
                            else R.drawable.ic_mark_read
                        setImageResource(iconRes)
                    }
                }

                binding.menuMultiSelectLayout.indicatorTwo.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems
                }

                binding.menuMultiSelectLayout.indicatorNine.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems
                }
            }

            // Stores the letter and its row before the sheet opens, since the sheet's actions and
            // the detail results read them from the view model.
            override fun onItemClicked(itemData: LetterboxModel, position: Int) {
                viewModel.selectedLetter = itemData
                viewModel.pendingCount = position
                showLetterActionsSheet(itemData, position)
            }

            // Swipe-to-delete is ignored for a letter held in AppState.letterboxes. A letter in
            // more than one folder gets the sheet in detail mode; others are deleted straight away
            // with reload = false. The !! makes a null directoryIds throw.
            override fun onItemSwiped(itemData: LetterboxModel, position: Int) {
                if (!AppState.letterboxes.containsKey(itemData.id.toString())) {
                    if (itemData.directoryIds?.size!! > 1) {
                        showLetterActionsSheet(itemData, position, true)
                    } else {
                        val requestSingleLetterWrapper =
                            DeleteMultipleLetterRequest(letterIds = setOf(itemData.id.toString()))
                        viewModel.deleteLetters(requestSingleLetterWrapper, reload = false, objLetterboxModel = itemData)
                    }
                }
            }

            // Records an undo entry (position, id) when the letter has exactly one progress entry;
            // singleOrNull gives null when there is none or more than one. A progress state of
            // SUCCESS also stores the letter as movedLetter.
            override fun onItemActionClicked(itemData: LetterboxModel, position: Int) {
                // Skip when every pending entry belongs to this item
                if (viewModel.selectedFolders.isNotEmpty()) {
                    if (viewModel.selectedFolders.all { it.second == itemData.id.toString() }) {
                        return
                    }
                }
                viewModel.selectedLetter = itemData
                viewModel.pendingCount = position

                val result =
                    ArchiveViewModel.progressList
                        .singleOrNull { it.first == itemData.id.toString() }
                if (result != null) {
                    synchronized(lock) {
                        viewModel.selectedFolders
                            .add(Pair(position, itemData.id.toString()))
                    }

                    if (result.second == ResultState.SUCCESS.toString()) {
                        viewModel.movedLetter = itemData
                    }
                }
            }

            // Opens the detail screen with the letter as JSON and remembers this row's swipe and
            // front views, which refreshAnsweredCard later animates.
            override fun onItemOpened(
                itemData: LetterboxModel,
                position: Int,
                swipe_layout: SwipeLayout,
                rl_front: RelativeLayout
            ) {
                viewModel.selectedLetter = itemData
                viewModel.pendingCount = position
                cvFrontAnswered = rl_front
                swipeLayoutAnswered = swipe_layout
                openSwipeLayout = swipe_layout
                val gson = Gson()
                val json = gson.toJson(itemData)
                val i = Intent(this@ArchiveHomeActivity, LetterDetailEndActivity::class.java)
                i.putExtra("detailJson", json)
                i.putExtra("nameText", getProfileName())
                i.putExtra("key_from", "from_archive_feature")
                shareLauncher.launch(i)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)

            }

            // forceBranded true skips the row's own list, so the folder comes from
            // AppState.unbrandedArchiveFolders or is opened by id alone.
            override fun onFolderSelected(folderId: String, folderList: List<ArchiveFolderData>) {
                openFolderDetail(folderId, folderList, true)
            }

        })

        setupScrollListener()

    }

    /**
     * Every scroll change of the outer NestedScrollView is passed to handleScrollToEnd.
     */
    private fun setupScrollListener() {
        binding.nsMainScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                handleScrollToEnd(this@ArchiveHomeActivity, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    /**
     * Observer of toastMessage. Each known string event triggers a follow-up; unknown strings are
     * ignored.
     */
    private fun handleActionEvent(action: String?) {
        when (action) {

            "get_type_list_success" -> {
                // A type list success also triggers fetchLettersPage(true), and a tag list success
                // triggers fetchArchiveRoot(true). The lists are read back from
                // SecurePreferences2, and the !! requires them to be stored.
                viewModel.fetchLettersPage(true)
                val typesList = SecurePreferences2.getTypeList()!!
                filterByTagsBottomSheetFragment.setTypeTags(typesList)
            }

            "get_year_list_success" -> {
                val yearList = SecurePreferences2.getYearList()!!
                filterByTagsBottomSheetFragment.setYearTags(yearList)
            }

            "get_tag_list_success" -> {
                viewModel.fetchArchiveRoot(true)
                val tagsList = SecurePreferences2.getTagList()!!
                filterByTagsBottomSheetFragment.setTagList(tagsList)
            }


            "send_archive_multi_letter_success" -> {

                // Three cases. After a cancelled copy undo (isLoading), the state is cleared and
                // page 0 refetched. With no copy destinations, the id of selectedFolderData
                // decides: "-1", which onMoveToFolderRequested sends as an empty destination list,
                // reloads and dismisses the letter sheet, and any other id opens that folder. With
                // destinations, a COPY UndoBar is shown.
                if (isLoading) {
                    isLoading = false
                    selectedFolderIds.clear()
                    archiveLettersAdapter.clear()
                    viewModel.fetchFolders(page = 0, pageSize = pageSize, searchText = SecurePreferences2.getSortField(), filter = SecurePreferences2.getSortMode()
                    )

                } else if (selectedFolderIds.isEmpty()) {
                    if (selectedFolderData.id == "-1") {
                        try{
                            reloadAll()
                            archiveLetterActionsBSF.dismiss()
                        }catch (e:Exception) {
                            AppLogger.logError(
                                this@ArchiveHomeActivity,
                                "Observe Send Archive Multi Letter Success",
                                e
                            )
                            // A failed reload or dismiss is logged and ends the handler.
                            return
                        }
                    }else{
                        val gson = Gson()
                        val json = gson.toJson(selectedFolderData)
                        val i = Intent(this@ArchiveHomeActivity, UnBrandedDetailsActivity::class.java)
                        i.putExtra("detailJson", json)
                        AppState.setTrashLoaded(true)
                        startActivity(i)
                        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    }
                } else {
                     // Needs objLetter from onCopyFolderResult. On dismissal, a bar that was not
                     // cancelled refetches the letters. A cancelled one sends an UNDO_COPYING
                     // action keyed by viewModel.securityCode and clears the destinations, while
                     // isLoading keeps the cancel for the next success event.
                     UndoBar(
                        this@ArchiveHomeActivity,
                        "COPY",
                         binding.infoLayout,
                        objLetter,
                        copyIds.joinToString(),
                        onDismissed = { isCancelled ->
                            isLoading = isCancelled
                            if (!isCancelled) {
                                loadFilteredLetters()
                            }else{
                                val obj = JSONObject()
                                obj.put("action", "UNDO_COPYING")
                                obj.put("modificationId", viewModel.securityCode)
                                viewModel.updateLetterAction(requestJsonObject = obj, objLetterboxModel = objLetter,
                                    action = "UNDO_COPYING"
                                )
                                selectedFolderIds.clear()
                            }
                        }
                    )
                }
            }

            "multi_select_delete_letter_folder_success" -> {
                // Multi-select delete: the back-pressed callback is run, then folders and letters
                // are reloaded.
                UndoBar(
                    this@ArchiveHomeActivity,
                    "DELETE",
                    binding.infoLayout
                )
                getBackPressedCallback()?.handleOnBackPressed()
                reloadAll()
            }

            "no-internet-connection" -> {
                showNoInternetDialog()
            }

            "success_full_read_unread_multiple_letters" -> {
                // After a multiple read or unread change, the back-pressed callback runs and page
                // 0 is refetched.
                getBackPressedCallback()?.handleOnBackPressed()
                loadFilteredLetters()
            }

            "edit-folder-success" -> {
                // A successful folder edit opens the detail of selectedFolderData, so a move must
                // have set it.
                val gson = Gson()
                val json = gson.toJson(selectedFolderData)
                val i = Intent(this@ArchiveHomeActivity, UnBrandedDetailsActivity::class.java)
                i.putExtra("detailJson", json)
                AppState.setTrashLoaded(true)
                startActivity(i)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }

            "trusted_user_can_not_delete_folder"-> {
                showTrustedUserDeleteSheet()
            }

        }
    }

    /**
     * Observer of AiStatusHelper.aiStatusList. The rows are copied before the update, and after
     * 5000 ms that copy is passed to viewModel.loadLetters, so letters added meanwhile are not
     * included.
     */
    private fun handleAiStatusChange(aiStatus: List<*>) {

        AppLogger.logInfo(this, "aiStatusObserver: $aiStatus")

        // Nothing to update while the list is empty
        val itemList = ArrayList(archiveLettersAdapter.items)
        if (itemList.isEmpty()) return

        // Update adapter with new AI status
        archiveLettersAdapter.updateLetters(aiStatus.filterIsInstance<LetterboxModel>())

        // Ask the view model again for the shown letters after a delay
        AppLogger.runDelayed(this, 5000L) {
            viewModel.loadLetters(itemList)
        }
    }

    /**
     * Horizontal list of own folders, with the same 24 dp and 6 dp spacing as the company list.
     */
    private fun setupUnbrandedFolders() {
        binding.rvUnbrandedFolderList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val itemWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            resources.displayMetrics
        ).toInt()

        val verticalSpacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            resources.displayMetrics
        ).toInt()

        binding.rvUnbrandedFolderList.addItemDecoration(
            SpacingItemDecoration(itemWidth, verticalSpacing)
        )

        archiveUnbrandedFolderAdapter = ArchiveFolderAdapter2(this, 3)
        binding.rvUnbrandedFolderList.adapter = archiveUnbrandedFolderAdapter

        archiveUnbrandedFolderAdapter.setItemClickListener(object :
            ArchiveFolderAdapter2.ArchiveItemActionListener {
            override fun onItemClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                val obj = Gson().toJson(itemData)
                // A folder whose id starts with the tenant id opens the trash screen; any other
                // folder opens the unbranded detail screen. The !! needs a stored tenant id.
                if (itemData.id.startsWith(SecurePreferences2.getTenantId()!!)) openTrashDetails(obj, position) else openUnbrandedDetails(obj, position)
            }

            override fun onItemLongClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                // A long click puts the folder into AppState.brandedArchiveFolders under its id,
                // then opens the folder list screen with it preselected and without transition.
                AppState.brandedArchiveFolders[itemData.id] = itemData
                onFolderTagSelected(this@ArchiveHomeActivity,"tag_unbranded", itemData.id)

            }

            override fun onMoreOptionClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                showFolderActions(itemData, position)
            }

            // Selection changes only update the menu.
            override fun onItemSelected(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) = updateMenuVisibility()
        })
    }

    /**
     * Returns false when the id is not listed or is listed more than once.
     */
    private fun isDeleteFromDetailLetter(letterId: String): Boolean {
        return archiveLettersAdapter.items
            .singleOrNull { it.id.toString() == letterId }
            ?.isDeleteFromDetail ?: false
    }

    /**
     * Builds a fresh folder sheet on each call; its callbacks turn each action into a view-model
     * request or a screen change.
     */
    private fun showFolderActions(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
        archiveFolderActionsBSF = FolderOptionsSheet(itemData = itemData, position = position, appFlag = "e_post")
        archiveFolderActionsBSF.setItemClickListener(object : FolderOptionsSheet.FolderActionListener {

            override fun onItemDetails(itemData: ArchiveBrandedUnbrandedFolderData) {
                // Download of a whole folder: the folder id is sent as the only entry of the
                // download key request, and the key arrives at onDownloadReady.
                viewModel.fetchMultiLetterDownloadKey(
                    MultiLetterDownloadKeyRequest(
                        setOf(itemData.id)
                    )
                )
            }

            override fun onBack() {
                archiveFolderActionsBSF.dismiss()
            }

            // The list answer is routed back to this sheet by awaitingFolderSheet. In edit mode
            // the top-level folders are fetched; otherwise the children of folderId are fetched.
            override fun getChildFolders(folderId: String, isEdit: Boolean) {
                awaitingFolderSheet = true
                hasPendingAction = isEdit
                if (isEdit) {
                    viewModel.fetchFolderContents(tenantId = tenantID)
                } else {
                    viewModel.fetchFolderContents(tenantId = tenantID, parentId = folderId)
                }

            }

            // Properties are fetched with StringUtils.orDefault applied to the folder id.
            override fun onProperties(itemData: ArchiveBrandedUnbrandedFolderData) {
                viewModel.fetchDirectoryItems(
                    true,
                    StringUtils.orDefault(itemData.id),
                    true
                )
            }

            override fun onMarkAsPrivate(action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                viewModel.setFolderPrivate(true, itemData.id)
            }

            override fun onUnmarkAsPrivate(
                action: String,
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                viewModel.setFolderPublic(true, itemData.id)
            }

            // Renaming opens CreateFolderActivity with the folder as JSON, without waiting for a
            // result.
            override fun onRename(action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                val gson = Gson()
                val obj = gson.toJson(itemData)
                val intent = Intent(this@ArchiveHomeActivity, CreateFolderActivity::class.java).apply {
                    putExtra("detailJson", obj) // Pass data using `putExtra`
                }
                startActivity(intent)
                overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }

            // Moves a folder by resending it with a new parent list: destination "-1" gives no
            // parent, and any other id becomes the only parent. Example: destination "A" sends
            // parents ["A"], with the name kept from itemData and the colour taken from the
            // destination.
            override fun onMoveFolder(selectedFolder: ArchiveBrandedUnbrandedFolderData, itemData: ArchiveBrandedUnbrandedFolderData) {
                selectedFolderData = selectedFolder
                val parentList = arrayListOf<String>()
                if (selectedFolderData?.id != "-1") {
                    parentList.add(selectedFolderData!!.id)
                }
                val newFolderModel = NewFolderModel(
                    itemData.directory,
                    selectedFolderData!!.backgroundColor.toString(),
                    parentList
                )
                viewModel.renameFolder(folderData = newFolderModel,
                    tenantId = tenantID,
                    folderId = itemData.id
                )
                archiveFolderActionsBSF.dismiss()
            }

            // Deleting a folder sends its id as the folder set, with the first parent as
            // parentDirectoryId, or "" when it has none. The row position is stored on the folder
            // object first.
            override fun onDelete(action: String, itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                val parentFolder: String = if (itemData.parentFolderIDS.isNotEmpty()) {
                    itemData.parentFolderIDS.first() // Get the first element
                } else {
                    "" // Return an empty string if the list is empty
                }
                itemData.position = position
                itemData.isPositionAvailable = true
                viewModel.deleteLetters(DeleteMultipleLetterRequest(null, setOf(itemData.id)), parentDirectoryId = parentFolder, folderData = itemData)

            }

        })
        archiveFolderActionsBSF.show(
            supportFragmentManager,
            "archiveFolderActionsBottomSheetFragment"
        )
    }

    /**
     * Returns false when the id is not listed or is listed more than once; unlike
     * isDeleteFromDetailLetter, it compares id directly, without toString.
     */
    private fun isSwipeDeleteOpenLetter(letterId: String): Boolean {
        return archiveLettersAdapter.items
            .singleOrNull { it.id == letterId }
            ?.isSwipeDeleteOpen ?: false
    }

    /**
     * Opens the letter sheet for one letter and row. isInDetail is true on the swipe and
     * detail-delete paths for letters in more than one folder. The callbacks use the letter they
     * receive, except onDeleteRequested.
     */
    private fun showLetterActionsSheet(
        letter: LetterboxModel,
        letterBoxPosition: Int,
        isInDetail: Boolean = false
    ) {
        archiveLetterActionsBSF = LetterboxOptionsDialog(
            letter,
            letterBoxPosition,
            "e_post",
            true,
            isInDetail,
            "from_archive_home",
        )
        archiveLetterActionsBSF.apply {
            setItemClickListener(object : LetterboxOptionsDialog.ActionListener {
                override fun onCloseRequested() {
                    archiveLetterActionsBSF.dismiss()
                }

                // Copy starts by fetching the letter detail for the current tenant; the
                // letterDetail stream is observed by removeDeletedLetter.
                override fun onCopyRequested(itemData: LetterboxModel) {
                    viewModel.fetchLetterDetail(
                        true,
                        "${SecurePreferences2.tenantId}",
                        itemData.id!!
                    )
                }

                // The swipe flag is set first, so scheduleLetterDeletion and undoDelete see this
                // row as swiped; the request passes reload = false.
                override fun onDeleteRequested(
                    strAction: String,
                    letterBoxItem: LetterboxModel,
                    letterBoxPosition: Int
                ) {
                    setLetterSwipeDeleteOpen("${letterBoxItem.id}", true)
                    // the request targets the letter the sheet was opened for
                    viewModel.deleteLetters(
                        DeleteMultipleLetterRequest(
                            setOf("${letter.id}")
                        ), reload = false, objLetterboxModel = letter
                    )
                }

                override fun onRemoveRequested(
                    strAction: String,
                    itemData: LetterboxModel,
                    letterBoxPosition: Int
                ) {

                }

                // Move of one letter: the request lists all its current folders as sources and
                // either the chosen folder or, for "-1", none as destination. Example: a letter in
                // ["X","Y"] moved to "Z" sends sourceDirectoryIds ["X","Y"] and
                // destinationDirectoryIds ["Z"]. selectedFolderData is stored for the success
                // handler.
                override fun onMoveToFolderRequested(
                    selectedFolder: ArchiveBrandedUnbrandedFolderData,
                    letterBoxItem: LetterboxModel
                ) {
                    this@ArchiveHomeActivity.selectedFolderData = selectedFolder
                    var act = "MOVE"
                    var actions = JSONObject()
                    actions.put("action", act)
                    actions.put("sourceDirectoryIds", JSONArray(letterBoxItem.directoryIds))
                    actions.put(
                        "destinationDirectoryIds",
                        JSONArray(
                            if (selectedFolder.id == "-1") emptyList<String>() else listOf(selectedFolder.id)
                        )
                    )
                    viewModel.updateLetterAction(requestJsonObject = actions, objLetterboxModel = letterBoxItem, action = act)
                }

                override fun onRestoreRequested(
                    strAction: String,
                    letterBoxItem: LetterboxModel,
                    letterBoxPosition: Int
                ) {

                }

                override fun onMarkReadRequested(
                    strAction: String,
                    itemData: LetterboxModel,
                    letterBoxPosition: Int
                ) {
                    // Sends the negated new flag: a letter shown as new gives false, and one not
                    // new gives true.
                    viewModel.markLetterUnread(letterId = itemData.id!!, markUnreadLetterRequest = MarkUnreadLetterRequest(itemData.isNewLetter.not())
                    )
                }

                override fun onMarkPrivateRequested(
                    strAction: String,
                    itemData: LetterboxModel,
                    letterBoxPosition: Int
                ) {
                    // This action is routed to setLetterFlagAsRead with the letter id.
                    viewModel.setLetterFlagAsRead(true, itemData.id!!)
                }

                // Adding to folders goes through FolderSelectionActivity; its result reaches
                // onCopyFolderResult, which sends the COPY request.
                override fun onDetailsRequested(itemData: LetterboxModel) {
                    viewModel.selectedLetter = itemData
                    val intent = FolderSelectionActivity.newIntent(
                        this@ArchiveHomeActivity,
                        "from_letter_list",
                        FolderAction.ADD_TO_FOLDER,
                        false,
                        itemData
                    )
                    downloadLauncher.launch(intent)
                    this@ArchiveHomeActivity.overridePendingTransition(
                        R.anim.fade_in_splash, R.anim.fade_out_splash
                    )
                }


                // The selection is reset to just this letter before the move picker opens, so the
                // picker works on that one letter.
                override fun onShareRequested(itemData: LetterboxModel) {
                    AppState.letterboxes.clear()
                    AppState.brandedArchiveFolders.clear()
                    AppState.letterboxes[itemData.id!!] = itemData
                    this@ArchiveHomeActivity.logEvent("STORAGE_MOVE_FILE_TRIGGER")
                    refreshArchive(this@ArchiveHomeActivity)
                }

                // Opens LetterEditActivity with the letter and profile name, without a result.
                override fun onRenameRequested(
                    strAction: String,
                    letterBoxItem: LetterboxModel,
                    letterBoxPosition: Int
                ) {
                    val json = Gson().toJson(letterBoxItem)
                    val intent = Intent(this@ArchiveHomeActivity, LetterEditActivity::class.java)
                    intent.putExtra("detailJson", json)
                    intent.putExtra("nameText", getProfileName())
                    this@ArchiveHomeActivity.startActivity(intent)
                    this@ArchiveHomeActivity.overridePendingTransition(
                        R.anim.fade_in_splash, R.anim.fade_out_splash
                    )
                }

                override fun onUnmarkPrivateRequested(
                    strAction: String,
                    itemData: LetterboxModel, position: Int
                ) {
                    // A null securityClassCodes turns into the string "null" as the code argument.
                    viewModel.setDocumentPublic(true, itemData.id!!, itemData.securityClassCodes?.get(0).toString()
                    )
                }

                // After the sheet closes, the row's swipe layout is closed if its view holder is
                // on screen. An unlisted letter gives index -1 and no holder.
                override fun onDismissed(
                    itemData: LetterboxModel,
                    newLetterBoxPosition: Int,
                    isRemoved: Boolean
                ) {
                    val binding = archiveBinding
                    val adapter = archiveLettersAdapter
                    val position = adapter.indexOfLetter("${itemData.id}")
                    val holder = binding.rvLettersList.findViewHolderForAdapterPosition(position)
                    val sl = holder?.itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)
                    sl?.close(true)
                }

                // Same routing as the folder sheet, but through awaitingLetterSheet.
                override fun getChildFolders(
                    folderId: String, showTopLevelOnly:
                    Boolean
                ) {
                    this@ArchiveHomeActivity.awaitingLetterSheet = true
                    if (showTopLevelOnly) {
                        viewModel.fetchFolderContents(tenantId = tenantID)
                    } else {
                        viewModel.fetchFolderContents(tenantId = tenantID, parentId = folderId)
                    }
                }
            }
            )
        }
        archiveLetterActionsBSF.show(
            supportFragmentManager, "archiveLetterActionsBottomSheetFragment"
        )
    }

    /**
     * Parses the stored tag list text, for example "[a, b]" into "a" and "b", then opens the
     * filter sheet. The !! needs a stored value.
     */
    private fun loadSavedFolderIds() {
        val saved = SecurePreferences2.tagList!!
        val list = arrayListOf<String>()
        if (!saved.isEmpty() && saved != "null") {
            saved.replace("[", "").replace("]", "")
                .split(", ").forEach {
                    list.add(it)
                }

        }
        showFilterByTags()
    }

    /**
     * Result of the add-to-folder picker. objLetter is read from the JSON in "letterId" when
     * present, and the copy destinations are rebuilt from AppState.archiveFolders, skipping the
     * "-1" entry. Example: a map holding "-1" and folder "X" sends destinationDirectoryIds ["X"].
     * A null folder value throws at the !!.
     */
    private fun onCopyFolderResult(result: ActivityResult) {
        val data: Intent? = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("letterId") && data.getStringExtra("letterId") != null) {
                if (data.getStringExtra("letterId")!!
                        .isNotEmpty()
                ) objLetter = Gson().fromJson(data.getStringExtra("letterId") ?: "", LetterboxModel::class.java)
            }
            // All three lists are cleared first, so they describe only this copy.
            copyIds.clear()
            folderList.clear()
            selectedFolderIds.clear()
            val folderObj = AppState.archiveFolders
            val folderEntries = folderObj.entries
            for (loggedFolder in folderEntries) {
                val folder = loggedFolder.value
                if (folder?.id!! != "-1") {
                    folderList.add(folder)
                    selectedFolderIds.add(folder.id)
                    copyIds.add(folder.directory)
                }
            }
            var act = "COPY"
            var actions = JSONObject()
            actions.put("action", act)
            actions.put("destinationDirectoryIds", JSONArray(selectedFolderIds))
            viewModel.updateLetterAction(requestJsonObject = actions, objLetterboxModel = objLetter, action = act
            )
        }
    }

    /**
     * Plays the answered animation on the row remembered by onItemOpened.
     */
    private fun refreshAnsweredCard() {
        animateAnsweredLetter(cvFrontAnswered, swipeLayoutAnswered)
    }

    /**
     * Sheet for a company folder; opening requests a download key for the folder's senderTenantId.
     */
    private fun showBrandedFolderActions(data: ArchiveBrandedUnbrandedFolderData) {
        brandedFolderActionsBSF = PortalLoginSheet(data, "e_post", false)
        brandedFolderActionsBSF.setItemClickListener(object :
            PortalLoginSheet.PortalLoginSheetListener {
            override fun onOpenRequested(itemData: ArchiveBrandedUnbrandedFolderData) {
                viewModel.fetchMultiLetterDownloadKey(
                    MultiLetterDownloadKeyRequest(brandedFolderIds = setOf(itemData.senderTenantId))
                )
            }

            override fun onCloseRequested() {
            }
        })

        // Show the sheet
        brandedFolderActionsBSF.show(
            supportFragmentManager,
            "brandedFolderActionsBottomSheetFragment"
        )
    }

    /**
     * Shared result of the detail and add-to-folder screens. "tag_edit" refetches the letters, and
     * if inboxLoaded is set both sub folders and letters are refetched too, so both checks can
     * fire for one result.
     */
    private fun onEditResult2(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val message = data?.getStringExtra("key_action_flag")
            if (message == "tag_edit") {
                loadFilteredLetters()
            }

            if (AppState.inboxLoaded) {
                viewModel.fetchSubFolders(false, tenantID, sortField = SecurePreferences2.sortField, sortMode = SecurePreferences2.sortMode, withTrash = true)
                loadFilteredLetters()
            }
        }
    }

    /**
     * Sets the apply listener before showing the sheet. Applying updates the badge, redraws the
     * chips and refetches page 0; cancelling changes nothing.
     */
    private fun showFilterByTags() {
        filterByTagsBottomSheetFragment.setSelectionListener(object :
            TagFilterSheet.TagSelectionListener {
            override fun onApplied(
                selectedTagListLocal: ArrayList<String>,
                selectedLabelIdList: ArrayList<String>,
                selectedDocTypeList: ArrayList<String>,
                selectedMonthList: ArrayList<String>
            ) {
                updateEmptyState(
                    selectedTagListLocal,
                    selectedLabelIdList,
                    selectedDocTypeList,
                    selectedMonthList
                )
                renderFilterChips(
                    selectedTagListLocal,
                    selectedLabelIdList,
                    selectedDocTypeList,
                    selectedMonthList
                )
                loadFilteredLetters()
            }

            override fun onCancelled() {
            }
        })

        filterByTagsBottomSheetFragment.show(supportFragmentManager, "filterByTagsBottomSheetFragment")
    }

    /**
     * Move result: an UndoBar with MOVE, the back-pressed handler in multi-select, then a reload
     * of folders and letters. Errors are logged.
     */
    private fun onMoveResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            try {
                UndoBar(
                    this@ArchiveHomeActivity,
                    "MOVE",
                    viewBinding.infoLayout
                )
                if (inMultiSelect) {
                    backPressedHandler()?.handleOnBackPressed()
                }
                reloadAll()
            } catch (e: Exception) {
                AppLogger.logError(this, "Exception: Move OnActivity Result OK", e)
            }
        }
    }

    /**
     * The sheet is built around the on-screen sorting layout.
     */
    private fun showSortingSheet() {
        archiveHeaderView = SortFilterDialog(viewBinding.layoutSorting)
        archiveHeaderView.show(supportFragmentManager, "sortingBSF")
    }

    /**
     * The picker gets a letter only when exactly one is selected; otherwise it receives null along
     * with the multi-select flag.
     */
    private fun launchAddToFolder() {
        val multiSelectLetter = AppState.letterboxes.takeIf { it.size == 1 }?.values?.firstOrNull()
        multiSelectLetter?.let { pendingLetter = multiSelectLetter }
        val intent = FolderSelectionActivity.newIntent(
            context = this,
            from = "from_archive_home",
            operation = FolderAction.ADD_TO_FOLDER,
            isMultiSelectOn = inMultiSelect,
            letter = multiSelectLetter
        )
        loginLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Shown from handleActionEvent; DialogDismissListener receives the sheet itself.
     */
    private fun showTrustedUserDeleteSheet() {
        val deleteSheet = AppInfoSheet("e_post")
        deleteSheet.setListener(DialogDismissListener(deleteSheet))
        deleteSheet.show(supportFragmentManager, "trustedUserDeleteActionBottomSheetFragment")
    }

    /**
     * Called on each resume. With exactly one copy destination, matched once in folderList, it
     * opens that folder and returns. An empty list makes selectedFolderIds[0] throw, and zero or
     * several matches make single throw; the catch prints the trace and the method goes on to
     * clear the list and refetch folders and page 0.
     */
    private fun refreshSelection() {
        if (selectedFolderIds.size <= 1) {
            try {
                val data =
                    folderList.single { it.id == selectedFolderIds[0] }
                archiveLettersAdapter.clear()
                selectedFolderIds.clear()
                val intent = Intent(this, UnBrandedDetailsActivity::class.java)
                intent.putExtra("detailJson", Gson().toJson(data))
                intent.putExtra("isFromLetterEdit", true)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                return
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
        archiveLettersAdapter.clear()
        selectedFolderIds.clear()
        viewModel.searchFolders(
            false,
            tenantID,
            sortField = SecurePreferences2.sortField,
            sortOrder = SecurePreferences2.sortMode
        )
        viewModel.fetchSubFolders(false, tenantID, sortField = SecurePreferences2.sortField, sortMode = SecurePreferences2.sortMode, withTrash = true)
        viewModel.fetchFolders(false, 0, pageSize, SecurePreferences2.sortField, SecurePreferences2.sortMode)
    }

    /**
     * Opens BrandedDetailsActivity with the folder as JSON.
     */
    private fun openBrandedDetails(data: ArchiveBrandedUnbrandedFolderData) {
        val detailJson = Gson().toJson(data)
        val intent = Intent(this, BrandedDetailsActivity::class.java)
        intent.putExtra("detailJson", detailJson)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Three cases. If the folder is in the given list and not forced, its JSON is sent. If it is
     * not in AppState.unbrandedArchiveFolders, only the id is sent. Otherwise the cached folder's
     * JSON is sent. Example: forceBranded true with a cached id gives the third case.
     */
    private fun openFolderDetail(
        folderId: String,
        folders: List<ArchiveFolderData>,
        forceBranded: Boolean = false
    ) {
        val selectedFolder =
            folders.singleOrNull { it.id == folderId }

        val unBrandedFolder =
            AppState.unbrandedArchiveFolders[folderId]

        when {
            selectedFolder != null && !forceBranded -> {
                openUnbrandedDetails(detailJson = Gson().toJson(selectedFolder))
            }

            unBrandedFolder == null -> {
                openUnbrandedDetails(folderId = folderId)
            }

            else -> {
                openUnbrandedDetails(detailJson = Gson().toJson(unBrandedFolder))
            }
        }
    }

    /**
     * With a preselected folder the screen opens without animation; otherwise it uses the fade
     * pair.
     */
    private fun openFolderList(actionFlag: String, selectedFolderId: String = "") {
        val intent = Intent(this, BrandedUnbrandedFolderListActivity::class.java).apply {
            putExtra("key_action_flag", actionFlag)
            if (selectedFolderId.isNotEmpty())
                putExtra("selectedFolderId", selectedFolderId)
        }
        startActivity(intent)
        if (selectedFolderId.isNotEmpty()) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    /**
     * Refetches the folder search, sub folders with trash, and page 0 of letters, using the stored
     * sort.
     */
    private fun reloadAll() {
        viewModel.searchFolders(
            false,
            tenantID,
            sortField = SecurePreferences2.sortField,
            sortOrder = SecurePreferences2.sortMode
        )
        viewModel.fetchSubFolders(false, tenantID, sortField = SecurePreferences2.sortField, sortMode = SecurePreferences2.sortMode, withTrash = true)
        loadFilteredLetters()
    }

    /**
     * Move picker for the current selection; no single letter is passed.
     */
    private fun launchMoveToFolder() {
        val intent = FolderSelectionActivity.newIntent(
            context = this,
            from = "from_archive_home",
            operation = FolderAction.MOVE,
            isMultiSelectOn = inMultiSelect,
            letter = null
        )
        addToFolderLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Main reload path. The adapter is emptied first so the response fills it from offset 0, and
     * syncEnabled is cleared so onResume does not reload again. Without any filter the plain list
     * is fetched; otherwise query fragments are built from the four AppState lists.
     */
    private fun loadFilteredLetters() {
        archiveLettersAdapter.clear()
        AppState.syncEnabled = false
        val people = AppState.folderIds
        val labels = AppState.labelIds
        val types = AppState.tagNames
        val months = AppState.sortKeys
        if (
            people.isEmpty() &&
            labels.isEmpty() &&
            types.isEmpty() &&
            months.isEmpty()
        ) {
            viewModel.fetchFolders(false, 0, pageSize, SecurePreferences2.sortField, SecurePreferences2.sortMode)
        } else {
            val downloadedList = resources.getStringArray(R.array.month_array).toList()
            var filteredMonthList = ""
            // Month fragments keep the order of sortKeys; a key equal to month_array's first entry
            // adds "&months=01".
            for (item in months.toList()) {
                for ((index, month) in downloadedList.withIndex()) {
                    if (item == month) {
                        filteredMonthList =
                            filteredMonthList + "&months=" + String.format("%02d", index + 1)
                    }
                }
            }

            // joinToString("") with a prefix per item gives "" for an empty list and
            // "&tags=a&tags=b" for ["a","b"].
            val folderIdsQueryString: String = people.joinToString("") { id -> "&tags=$id" }
            val labelIdsQueryString: String = labels.joinToString("") { id -> "&years=$id" }
            val tagNamesQueryString: String = types.joinToString("") { name -> "&types=$name" }

            viewModel.searchLetterList(
                false, null, folderIdsQueryString, labelIdsQueryString, filteredMonthList, tagNamesQueryString,
                SecurePreferences2.sortField, SecurePreferences2.sortMode, 0, pageSize, true, false, false
            )
        }
    }

    private fun openNewArchive() {
        val intent = Intent(this, NewArchiveActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Called from handleLetterUpdate when no undo entry exists. With a SUCCESS progress entry, a
     * swiped letter is flagged and given a 3 second delay, while a letter deleted from detail gets
     * an UndoBar whose dismissal with true queues an undo entry and refreshes movedLetter. Without
     * such an entry the delay stays 0. removeDeletedLetter is scheduled on the pool either way.
     */
    private fun scheduleLetterDeletion(letter: LetterboxModel) {
        var delay = 0L
        ArchiveViewModel.progressList.firstOrNull {
            it.first == letter.id.toString() && it.second == ResultState.SUCCESS.toString()
        }?.let {
            // The position is captured now, before the UndoBar waits, and is what the undo entry
            // stores.
            val position = archiveLettersAdapter.indexOfLetter(letter.id.toString())

            if (!isDeleteFromDetailLetter(letter.id.toString())) {
                setLetterSwipeDeleteOpen(letter.id.toString(), true)
                delay = 3
            } else {
                UndoBar(
                    this, "DELETE", viewBinding.infoLayout,
                    deletedFromDetail = true,
                    onDismissed = {
                        if (it) {
                            synchronized(lock) {
                                viewModel.selectedFolders.add(
                                    Pair(
                                        position,
                                        letter.id.toString()
                                    )
                                )
                            }
                            // movedLetter must be set, as the "tag_delete" result does.
                            viewModel.refreshLetter(viewModel.movedLetter!!)
                            setLetterDeleteFromDetail(viewModel.movedLetter!!.id.toString(), true)
                        }
                    })
            }
        }
        scheduler.schedule(
            { removeDeletedLetter(letter) },
            delay,
            TimeUnit.SECONDS
        )
    }

    private fun openSearchLetters() {
        startActivity(Intent(this, SearchArchiveLettersListActivity::class.java))
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
    }

    // Removes a deleted letter from the list once its deletion has been reported as successful.
    private fun removeDeletedLetter(objLetterboxModel: LetterboxModel) {
        // Runs on a pool thread when scheduled, and on the main thread as the letterDetail
        // observer. isDeleted needs a progress entry with this id and SUCCESS. Example:
        // progressList [("L1","SUCCESS")] with letter L1 gives true; an L1 entry in any other
        // state gives false and nothing changes.
        val isDeleted = (ArchiveViewModel.progressList.isEmpty() ||
                ArchiveViewModel.progressList.any { it.second != objLetterboxModel.id.toString() }) &&
                ArchiveViewModel.progressList.firstOrNull {
                    it.first == objLetterboxModel.id.toString() &&
                            it.second == ResultState.SUCCESS.toString()
                } != null
        if (isDeleted) {
            // Under lock, because the main thread edits the same list.
            synchronized(lock) {
                ArchiveViewModel.progressList.removeIf { it.first == objLetterboxModel.id.toString() }
            }
            trackEvent("DOCUMENT_DELETE")
            var reloadPosted = false
            // The folder reload runs only when both queues are empty, and reloadPosted records
            // that. The view-model calls are made from the calling thread, while
            // onFilterCountChanged is posted to the UI thread.
            if (ArchiveViewModel.progressList.size == 0) {
                if (viewModel.selectedFolders.size == 0) {
                    runOnUiThread { onFilterCountChanged(pendingCount) }
                    reloadPosted = true
                    viewModel.searchFolders(
                        false,
                        tenantID,
                        sortField = SecurePreferences2.sortField,
                        sortOrder = SecurePreferences2.sortMode
                    )
                    viewModel.fetchSubFolders(false, tenantID, sortField = SecurePreferences2.sortField, sortMode = SecurePreferences2.sortMode, withTrash = true)
                }
            }
            // View changes go through runOnUiThread because this may run on a pool thread. The
            // selection entry and the detail flag are cleared before the rows go.
            runOnUiThread {
                AppState.letterboxes.remove(objLetterboxModel.id.toString())
                setLetterDeleteFromDetail(objLetterboxModel.id.toString(), false)
                // The letter's rows leave the list here: the reload above runs only while no other delete is listed.
                val deletedId = objLetterboxModel.id.toString()
                // The loop removes every row with this id, so duplicates go too.
                while (archiveLettersAdapter.indexOfLetter(deletedId) != -1) archiveLettersAdapter.removeItemAt(archiveLettersAdapter.indexOfLetter(deletedId))
                // When the last visible letter is gone and no reload was posted above, the first
                // page is fetched again: offset 0, pageSize items (10).
                if (!reloadPosted && archiveLettersAdapter.itemCount <= 0) {
                    viewModel.fetchFolders(
                        true,
                        0,
                        pageSize,
                        SecurePreferences2.sortField,
                        SecurePreferences2.sortMode
                    )
                }
                // Close the swipe rows of letters whose deletion is still pending
                Handler(Looper.getMainLooper()).postDelayed({
                    // Posted with no delay, so it runs after the current main-thread work. Every
                    // letter still in progressList that is on screen has its swipe row closed.
                    val positions = ArchiveViewModel.progressList.mapNotNull { (letterId, _) ->
                        archiveLettersAdapter.indexOfLetter(letterId).takeIf { it != -1 }
                    }
                    for (index in positions) {
                        val itemView =
                            viewBinding.rvLettersList.findViewHolderForAdapterPosition(index)?.itemView
                        if (itemView != null) {
                            itemView.findViewById<SwipeLayout>(R.id.swipe_layout)?.close(true)
                        }
                    }
                }, 0L)
            }
        }
    }

    /**
     * The trash screen receives the folder JSON and its row position.
     */
    private fun openTrashDetails(data: String, position: Int) {
        val intent = Intent(this, TrashFoldersLettersActivity::class.java).apply {
            putExtra("detailJson", data)
            putExtra("position", position)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * folderId takes priority: when given, only it is sent; otherwise the JSON is sent, plus the
     * position unless it is -1. Launched through deleteLauncher, so RESULT_OK reloads this screen.
     */
    private fun openUnbrandedDetails(detailJson: String = "", position: Int = -1, folderId: String = "") {
        val intent = Intent(this, UnBrandedDetailsActivity::class.java).apply {
            if (folderId.isNotEmpty()) {
                putExtra("folderId", folderId)
            } else {
                putExtra("detailJson", detailJson)
                if (position != -1) putExtra("position", position)
            }
        }
        deleteLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * All streams use this activity as lifecycle owner, so callbacks run on the main thread while
     * it is started and stop after onDestroy. Several streams share handlers: the two download
     * streams go to onDownloadReady, and deleteMessage and messageLive go to refreshLetterItem.
     */
    private fun observeViewModel() {
        viewModel.title.observe(this) { onMessageReceived(it) }
        viewModel.pageCount.observe(this) { onCountChanged(it) }
        viewModel.loading.observe(this) { onLoadingChanged(it) }
        viewModel.folderData.observe(this) { onFolderDataChanged(it) }
        viewModel.letterLive.observe(this) { onLetterChanged(it) }
        viewModel.archiveFolders.observe(this) { onListChanged(it) }
        viewModel.loadingState.observe(this) { updateLettersShimmer(it) }
        viewModel.successState.observe(this) { updateUnbrandedShimmer(it) }
        viewModel.refreshState.observe(this) { updateBrandedShimmer(it) }
        viewModel.brandedFolders.observe(this) { onBrandedFoldersChanged(it) }
        viewModel.unbrandedFolders.observe(this) { onUnbrandedFoldersChanged(it) }
        viewModel.searchResult.observe(this) { onLettersLoaded(it) }
        viewModel.count.observe(this) { onFilterCountChanged(it) }
        viewModel.downloadLink.observe(this) { onDownloadReady(this, it) }
        viewModel.uploadMessage.observe(this) { onLetterNewToggled(it) }
        viewModel.moveMessage.observe(this) { markLetterAsPrivate(it) }
        viewModel.deleteMessage.observe(this) { refreshLetterItem(it) }
        viewModel.folderList.observe(this) { showPendingActionsSheet(it) }
        viewModel.letterDetail.observe(this) { removeDeletedLetter(it) }
        viewModel.messageLive.observe(this) { refreshLetterItem(it) }
        viewModel.letterUpdate.observe(this) { handleLetterUpdate(it) }
        viewModel.letterDelete.observe(this) { undoDelete(this, it) }
        viewModel.downloadUrl.observe(this) { onDownloadReady(this, it) }
        viewModel.markMessage.observe(this) { onRefreshRequested(this, it) }
        viewModel.toastMessage2.observe(this) { onReloadRequested(this, it) }
        viewModel.toastMessage.observe(this) { handleActionEvent(it) }
        viewModel.letterMapLive.observe(this) { submitAiStoppedLetters(this, it) }
        viewModel.pendingLetters.observe(this) { updateLetters(this, it) }
        AiStatusHelper.aiStatusList.observe(this) { handleAiStatusChange(it) }
    }

    private fun onMessageReceived(msg: String) {
        showMessage(msg)
    }

    // Scrolls the main scroll view so that the list item at [position] comes to the top.
    private fun scrollToListPosition(position: Int) {
        // Rows the layout manager has not laid out add 0, so the target can fall short for far
        // rows. Example: position 5 with five laid-out rows of 120 px scrolls to 600. Positions 0
        // to 2 scroll to the top, and negative values do nothing.
        if (position > 2) {
            var totalHeight = 0
            for (index in 0 until position) {
                val view = viewBinding.rvLettersList.layoutManager?.findViewByPosition(index)
                totalHeight += view?.height ?: 0
            }
            viewBinding.nsMainScroll.post { viewBinding.nsMainScroll.smoothScrollTo(0, totalHeight) }
        } else if (position >= 0) {
            viewBinding.nsMainScroll.post { viewBinding.nsMainScroll.scrollTo(0, 0) }
        }
    }

    private fun onCountChanged(count: Int) {
        onPageCountChanged(count)
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * Observer of folderData. The folder's directory ids from HistoryFormatter go to
     * fetchSelectedFolders, whose result arrives at onListChanged and opens the picker. With no
     * ids, the picker opens at once with an empty list.
     */
    private fun onFolderDataChanged(allfolderData: ArchiveBrandedUnbrandedFolderData) {
        pendingLetter2 = null
        folderData = allfolderData

        val selectedFolderList = HistoryFormatter.collectFolderDirectoryIds(allfolderData)

        if (selectedFolderList.size>0) {
            viewModel.fetchSelectedFolders(
                reload = true,
                selectedFoldersRequest = SelectedFoldersRequest(selectedFolderList)
            )
        } else {
            hideProgress()
            showFolderPicker()
        }
    }

    /**
     * Adds a closable chip to the tag group for each entry of [list].
     */
    private fun renderChips(list: ArrayList<String>?, listName: String, normal: Boolean = false) {
        // The !! makes a null list throw, and an empty list adds nothing. Type chips (normal) show
        // the label from getDocumentTypeLabel and other chips the raw value, which
        // onFilterChipClosed relies on when removing the value from AppState.
        for (index in list?.indices!!) {
            val chipText = if (normal) {
                AppUiHelper.getDocumentTypeLabel(this, list[index])
            } else {
                list[index]
            }
            val chip = Chip(viewBinding.tagGroup.context)
            val chipDrawable = ChipDrawable.createFromResource(
                viewBinding.tagGroup.context,
                R.xml.chip_with_right_cross_icon_klara
            )
            chip.setChipDrawable(chipDrawable)
            chip.textSize = 18f
            // Tag chips use the base app colour and the others neutral grey; if a colour lookup
            // throws, the base app colour is used.
            try {
                if (listName == "key_tag_list") {
                    chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.base_app_color))
                } else {
                    chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.kuiColorNeutralGray))
                }
                chip.setTextColor(ContextCompat.getColor(this, R.color.base_app_text_color))
                chip.closeIconTint =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.base_app_text_color))
            } catch (errorBgClr: Exception) {
                chip.chipBackgroundColor =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.base_app_color))
            }
            chip.text = chipText
            chip.isCloseIconVisible = true
            chip.setOnClickListener { }
            // Closing a chip removes its value from the matching AppState list, redraws the chips
            // and reloads.
            chip.setOnCloseIconClickListener { onFilterChipClosed(chip, listName) }
            viewBinding.tagGroup.addView(chip)
        }
    }

    /**
     * Observer of letterLive. It works like onFolderDataChanged but for a letter, which the picker
     * then receives.
     */
    private fun onLetterChanged(letterWithFullFolderObject: LetterboxModel) {
        pendingLetter2 = letterWithFullFolderObject
        folderData = null

        val selectedFolderList = HistoryFormatter.collectLetterDirectoryIds(letterWithFullFolderObject)

        if (selectedFolderList.size>0) {
            viewModel.fetchSelectedFolders(
                reload = true,
                selectedFoldersRequest = SelectedFoldersRequest(selectedFolderList)
            )
        } else {
            hideProgress()
            showFolderPicker()
        }
    }

    /**
     * Keeps only ArchiveFolderData items from the untyped list.
     */
    private fun onListChanged(list: List<*>) {
        showFolderPicker(list.filterIsInstance<ArchiveFolderData>())
    }

    /**
     * Each of the three loading streams drives one shimmer in the same way.
     */
    private fun updateUnbrandedShimmer(isLoading: Boolean) {
        if (isLoading) {
            AppLogger.showShimmer(binding.shimmerLayoutUnbrandedFolder)
        } else {
            AppLogger.hideShimmer(binding.shimmerLayoutUnbrandedFolder)
        }
    }

    private fun updateBrandedShimmer(isLoading: Boolean) {
        if (isLoading) {
            AppLogger.showShimmer(binding.shimmerLayoutBrandedFolder)
        } else {
            AppLogger.hideShimmer(binding.shimmerLayoutBrandedFolder)
        }
    }

    private fun updateLettersShimmer(isLoading: Boolean) {
        if (isLoading) {
            AppLogger.showShimmer(binding.shimmerLayoutLetters)
        } else {
            AppLogger.hideShimmer(binding.shimmerLayoutLetters)
        }
    }

    /**
     * Text example: count 1 with no filter gives "1" plus lbl_document, and count 5 with a filter
     * gives "5" plus lbl_results; a null count prints "null". Without filters, the documents group
     * is hidden at 0, and otherwise either the group or its show-all row is shown depending on
     * full list mode. With filters, the group and chip row are shown, and the no-result text
     * appears only at 0.
     */
    private fun updateResultCount(count: Int?) {
        val showingDocuments =
            AppState.folderIds.isEmpty() &&
                    AppState.sortKeys.isEmpty() &&
                    AppState.tagNames.isEmpty() &&
                    AppState.labelIds.isEmpty()

        binding.tvFilterCount.text = when {
            count == 1 && showingDocuments ->
                "$count ${getString(R.string.lbl_document)}"

            count == 1 ->
                "$count ${getString(R.string.lbl_result)}"

            showingDocuments ->
                "$count ${getString(R.string.lbl_documents)}"

            else ->
                "$count ${getString(R.string.lbl_results)}"
        }

        if (showingDocuments) {
            if (count == 0) {
                binding.groupMyDocuments.visibility = View.GONE
                binding.groupMyDocumentsShowAll.visibility = View.GONE
                return
            }

            if (isListScrolling) {
                binding.groupMyDocuments.visibility = View.GONE
                binding.groupMyDocumentsShowAll.visibility = View.VISIBLE
            } else {
                binding.groupMyDocumentsShowAll.visibility = View.GONE
                binding.groupMyDocuments.visibility = View.VISIBLE
            }
            return
        }

        binding.groupMyDocuments.visibility = View.VISIBLE
        binding.hsTagsScroll.visibility = View.VISIBLE

        if (count == 0) binding.tvTagFilterNoResult.visibility = View.VISIBLE
        else binding.tvTagFilterNoResult.visibility = View.GONE
    }

    /**
     * A missing sort mode defaults to "asc"; the field name is mapped to the layout's resource id.
     */
    private fun restoreSortingState() {
        val sortMode = SecurePreferences2.getSortMode() ?: "asc"
        binding.layoutSorting.selectedSortMode = sortMode

        val sortField = SecurePreferences2.getSortField()
        val selectedRes = FolderDisplayHelper.getSortFieldRes(sortField)
        binding.layoutSorting.selectedFilter = selectedRes
    }

    /**
     * A sort change is stored in SecurePreferences2 before the reload, since loadFilteredLetters
     * reads the sort from there.
     */
    private fun setupSortingLayout() {
        binding.layoutSorting.setOnFilterClick {
            this.showSortingSheet()
        }

        binding.layoutSorting.listener = (object : SortingFilterLayout.OnSortChangeListener {
            override fun onSortChanged(filterRes: Int, sortMode: String) {
                val sortField = FolderDisplayHelper.getSortFieldName(filterRes)

                SecurePreferences2.apply {
                    setSortMode(sortMode)
                    setSortField(sortField)
                }

                this@ArchiveHomeActivity.loadFilteredLetters()
            }
        })
    }

    /**
     * Builds NetworkHelper, the API calls and the repository by hand, then the view model from
     * them.
     */
    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        val repo = ApiRepository(apiCalls, "https://app.example/")
        viewModel = ArchiveViewModel(application, networkHelper, repo)
    }

    private fun setupClickListeners() {
        binding.tvMyCompaniesShowAll.setOnClickListener {
            openFolderList("tag_branded")
        }

        binding.tvMyFoldersShowAll.setOnClickListener {
            openFolderList("tag_unbranded")
        }

        // "Show all" only switches mode; the letters stay as loaded.
        binding.tvMyDocumentsShowAll.setOnClickListener {
            isListScrolling = true
            updateLoadingState()
        }

        // The sheet opens at once; fetchTags leads to the success events that handleActionEvent
        // uses to fill it.
        binding.llFilterTag.setOnClickListener {
            loadSavedFolderIds()

            viewModel.fetchTags(reload = true, tenantId = tenantID)
        }
    }

    /**
     * Observer of uploadMessage. It flips the new flag of the listed letter and redraws only that
     * row.
     */
    private fun onLetterNewToggled(letterId: String) {
        val position = archiveLettersAdapter.indexOfLetter(letterId)
        // Both bounds are checked before the row is read; the flag is flipped and just
        // that row is redrawn.
        if (position >= 0 && position < archiveLettersAdapter.items.size) {
            archiveLettersAdapter.items[position].apply {

                isNewLetter = !archiveLettersAdapter.items[position].isNewLetter
                archiveLettersAdapter.notifyItemChanged(position)
            }
        }

    }

    private fun onLetterReadChanged(letterId: String) {
        val position = archiveLettersAdapter.indexOfLetter(letterId)
        if (position < archiveLettersAdapter.items.size) {
            archiveLettersAdapter.items[position].apply {

                isNewLetter = false

            }
        }

    }

    /**
     * Observer of unbrandedFolders. The folders also refill AppState.unbrandedArchiveFolders,
     * which openFolderDetail reads. Above six, the first five plus the last are shown: 9 folders
     * show indices 0 to 4 and 8. AppState.dirty is cleared at the end.
     */
    private fun onUnbrandedFoldersChanged(folders: List<ArchiveBrandedUnbrandedFolderData>) {
        if (AppState.dirty) {

            archiveUnbrandedFolderAdapter.clear()
        }

        if (folders.isEmpty()) {
            archiveUnbrandedFolderAdapter.clear()
            binding.groupMyFolders.visibility = View.GONE
            setShowAllEnabled(
                view = binding.tvMyFoldersShowAll,
                isEnabled = false
            )
        } else {
            // ✅ Update folder map
            AppState.unbrandedArchiveFolders.clear()
            folders.forEach { folder ->
                AppState.unbrandedArchiveFolders[folder.id] = folder
            }

            binding.groupMyFolders.visibility = View.VISIBLE
            binding.layoutSorting.visibility = View.VISIBLE
            setShowAllEnabled(
                view = binding.tvMyFoldersShowAll,
                isEnabled = true
            )

            archiveUnbrandedFolderAdapter.clear()

            // More than six folders: show the first five plus the last one
            if (folders.size > 6) {
                archiveUnbrandedFolderAdapter.addAll(folders.take(5))
                archiveUnbrandedFolderAdapter.apply { addItem(folders[folders.size - 1]) }
            } else {
                archiveUnbrandedFolderAdapter.addAll(folders)
            }
        }

        AppState.dirty = false
    }

    /**
     * Up to six company folders are shown; an empty list only hides the group and keeps the old
     * items.
     */
    private fun onBrandedFoldersChanged(folders: List<ArchiveBrandedUnbrandedFolderData>) {
        if (folders.isEmpty()) {
            binding.groupMyCompanyFolders.visibility = View.GONE
            setShowAllEnabled(binding.tvMyCompaniesShowAll, false)

        } else {
            binding.groupMyCompanyFolders.visibility = View.VISIBLE
            binding.layoutSorting.visibility = View.VISIBLE
            setShowAllEnabled(binding.tvMyCompaniesShowAll, true)

            archiveBrandedFolderAdapter.clear()
            archiveBrandedFolderAdapter.addAll(folders.take(6))

        }
    }

    // -------------------------------------------------------------------------
    // LETTERS
    // -------------------------------------------------------------------------

    private fun onLettersLoaded(letters: SearchLetterResponse) {
        // An empty response while the list is empty hides the group, shows the count and sets
        // isFirstLoad false, so no further page is requested; nothing is added.
        if (letters.letters?.isEmpty() == true && archiveLettersAdapter.itemCount <= 0) {
            setShowAllEnabled(binding.tvMyDocumentsShowAll, false)
            binding.groupMyDocuments.visibility = View.GONE
            pendingCount = letters.totalRecordCount
            updateResultCount(pendingCount)
            isFirstLoad = letters.letters?.isNotEmpty() == true
            return
        } else {
            binding.layoutSorting.visibility = View.VISIBLE

            setShowAllEnabled(binding.tvMyDocumentsShowAll, true)
        }

        // Letters already held in AppState.letterboxes come back marked selected.
        letters.letters?.let {
            val items = mutableListOf<LetterboxModel>()
            it.forEach { letter ->
                if (AppState.letterboxes.containsKey(letter.id)) {
                    items.add(letter)
                }
            }
            items.forEach { it.isItemSelected = true }
        }

        // addAll appends, so each page lands after the ones before it.
        archiveLettersAdapter.addAll(letters.letters)
        binding.tvTagFilterNoResult.visibility = View.GONE

        binding.groupMyDocuments.visibility = View.VISIBLE
        pendingCount = letters.totalRecordCount

        updateResultCount(pendingCount)

        // remove the loaded letters from the processed ids
        letters.letters?.let {
            // The loaded ids are taken out of LetterDetailEndActivity.processedLetterIds; the !!
            // needs every letter to have an id.
            val readList =
                LetterDetailEndActivity.processedLetterIds
            val readLetterIds = it.map { it.id!! }.toSet()
            readList.removeAll(readLetterIds)
        }
        if (letters.letters != null)
            // The whole list, not just this page, is sent to loadLetters.
            viewModel.loadLetters(ArrayList(archiveLettersAdapter.items))

        // A page with letters allows the next scroll-to-end request; an empty page stops paging.
        isFirstLoad = letters.letters?.isNotEmpty() == true

    }

    /**
     * A disabled show-all label is grey and not clickable.
     */
    private fun setShowAllEnabled(view: TextView, isEnabled: Boolean) {
        if (isEnabled) {
            view.isClickable = true
            view.setTextColor(ContextCompat.getColor(this, R.color.kuiColorPostBlack))
        } else {
            view.isClickable = false
            view.setTextColor(ContextCompat.getColor(this, R.color.kuiColorNeutralGray))
        }
    }

    /**
     * Observer of count. The value is not used; sub folders and page 0 are refetched.
     */
    private fun onFilterCountChanged(count: Int?) {
        viewModel.fetchSubFolders(false, tenantID, sortField = SecurePreferences2.getSortField(), sortMode = SecurePreferences2.getSortMode(), withTrash = true)
        loadFilteredLetters()
    }

    /**
     * Clears the chip group and redraws all four lists in the order tags, years, months, types.
     */
    private fun renderFilterChips(
        tagChips: ArrayList<String>,
        yearChips: ArrayList<String>,
        typeIdList: ArrayList<String>,
        monthChips: ArrayList<String>
    ) {

        binding.tagGroup.removeAllViews()
        renderChips(tagChips, "key_tag_list")
        renderChips(yearChips, "key_year_list")
        renderChips(monthChips, "key_month_list")
        renderChips(typeIdList, "key_type_list", true)
    }

    /**
     * Removal, redraw and reload run in this order, so both the chips and the request use the
     * updated lists.
     */
    private fun onFilterChipClosed(chip: Chip, listName: String) {
        binding.tagGroup.removeView(chip)
        if (listName == "key_year_list") {
            AppState.labelIds.remove(chip.text.toString())
        }
        if (listName == "key_tag_list") {
            AppState.folderIds.remove(chip.text.toString())
        }
        if (listName == "key_type_list") {
            // type chips show a label; the filter list holds the type id
            val typeId = AppUiHelper.getDocumentTypeFromChipText(this, chip.text.toString())
            AppState.tagNames.remove(typeId)
        }
        if (listName == "key_month_list") {
            AppState.sortKeys.remove(chip.text.toString())
        }
        renderFilterChips(
            AppState.folderIds,
            AppState.labelIds,
            AppState.tagNames,
            AppState.sortKeys
        )
        loadFilteredLetters()
    }

    /**
     * Both setters are no-ops when the id is not listed or is listed twice; the second one
     * compares id without toString.
     */
    private fun setLetterDeleteFromDetail(id: String, value: Boolean) {
        archiveLettersAdapter.items.singleOrNull { it.id.toString() == id }?.isDeleteFromDetail = value
    }

    private fun setLetterSwipeDeleteOpen(id: String, value: Boolean) {
        archiveLettersAdapter.items.singleOrNull { it.id == id }?.isSwipeDeleteOpen = value
    }

    /**
     * Observer of moveMessage. The row's codes are replaced by the single "INDIVIDUAL_PRIVATE"
     * entry and the row is redrawn.
     */
    private fun markLetterAsPrivate(letterId: String) {
        val position = archiveLettersAdapter.indexOfLetter(letterId)
        if (position >= 0 && position < archiveLettersAdapter.items.size) {
            archiveLettersAdapter.items[position].securityClassCodes = arrayListOf("INDIVIDUAL_PRIVATE")
            archiveLettersAdapter.notifyItemChanged(position)
        }
    }

    /**
     * With the default empty list the picker still opens; the chosen id is resolved against that
     * same list.
     */
    private fun showFolderPicker(folders: List<ArchiveFolderData> = emptyList()) {
        FolderPickerDialog.show(this, pendingLetter2, folders, folderData) { folderId ->
            openFolderDetail(folderId, folders)
        }
    }

    /**
     * Both animations start together: the answered one on the front view, and the delete one on
     * the llDeleteLayout card in the swipe layout's first child. LoaderAnimationListener gets the
     * swipe layout and this activity.
     */
    private fun animateAnsweredLetter(layout: RelativeLayout, swipeLayout: SwipeLayout) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_smart_letter_answered)
        val deleteAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_smart_letter_answered_delete)
        animation.setAnimationListener(LoaderAnimationListener(swipeLayout, this))
        layout.startAnimation(animation)
        swipeLayout.getChildAt(0).findViewById<CardView>(R.id.llDeleteLayout).startAnimation(deleteAnimation)
    }

    /**
     * Observer of deleteMessage and messageLive; it redraws the listed row.
     */
    private fun refreshLetterItem(letterId: String) {
        val position = archiveLettersAdapter.indexOfLetter(letterId)
        if (position >= 0 && position < archiveLettersAdapter.items.size) {
            archiveLettersAdapter.items[position].securityClassCodes?.firstOrNull()
            archiveLettersAdapter.notifyItemChanged(position)
        }
    }

    /**
     * The shadow, menu and bottom bar are shown and animated up together.
     */
    private fun showBottomMenu() {
        binding.myLifeMenuShadow.visibility = View.VISIBLE
        binding.myLifeMenu.visibility = View.VISIBLE
        binding.layoutBottomMain.root.visibility = View.VISIBLE
        LibUtilities.animateView(this, binding.myLifeMenuShadow, R.anim.anim_menu_up, 0.1, 10.0)
        LibUtilities.animateView(this, binding.myLifeMenu, R.anim.anim_menu_up, 0.1, 10.0)
        LibUtilities.animateView(this, binding.layoutBottomMain.root, R.anim.anim_menu_up, 0.1, 10.0)
    }

    /**
     * Observer of folderList. The letter sheet wins when both flags are set, each flag is consumed
     * once, and a list arriving with neither flag set is dropped.
     */
    private fun showPendingActionsSheet(list: List<ArchiveBrandedUnbrandedFolderData>) {
        if (awaitingLetterSheet && this::archiveLetterActionsBSF.isInitialized) {
            awaitingLetterSheet = false
            archiveLetterActionsBSF.setFolders(list)
            return
        }
        if (awaitingFolderSheet && this::archiveFolderActionsBSF.isInitialized) {
            awaitingFolderSheet = false
            archiveFolderActionsBSF.populateFolders(list, hasPendingAction)
        }
    }

    /**
     * Runs only if the row is not already flagged; the flag is held for 600 ms while the row
     * closes.
     */
    private fun closeLetterSwipe(letterId: String) {
        if (!isSwipeDeleteOpenLetter(letterId)) {
            setLetterSwipeDeleteOpen(letterId, true)
            val position = archiveLettersAdapter.indexOfLetter(letterId)
            val itemView = binding.rvLettersList.findViewHolderForAdapterPosition(position)?.itemView
            val swipeLayout = itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)
            if (swipeLayout != null && !swipeLayout.isClosed()) {
                swipeLayout.close(true)
            }
            Handler(Looper.getMainLooper()).postDelayed({ setLetterSwipeDeleteOpen(letterId, false) }, 600L)
        }
    }

    /**
     * Called by the back handler and by onDestroy. Leaving multi-select refetches page 0, and the
     * selected list in LibConstants is cleared either way.
     */
    private fun resetMultiSelect() {
        if (inMultiSelect) {
            inMultiSelect = false
            loadFilteredLetters()
        }
        LibConstants.multiLetterSelectedList.clear()
    }

    /**
     * Observer of letterUpdate. New letters not deleted from detail are refetched, and the count
     * drops by one. With no undo entry the letter goes to scheduleLetterDeletion; with one, its
     * progress entries are dropped and it is refreshed.
     */
    private fun handleLetterUpdate(letterbox: LetterboxModel) {
        val shouldRefresh = !isDeleteFromDetailLetter(letterbox.id.toString())
                && letterbox.isNewLetter
        if (shouldRefresh) {
            viewModel.fetchLetterInfo(false, letterbox.id.toString())
        }

        pendingCount = pendingCount!! - 1

        val correspondingQueueElement = viewModel.selectedFolders.singleOrNull { it.second == letterbox.id.toString() }
        if (correspondingQueueElement == null) {
            scheduleLetterDeletion(letterbox)
        } else {
            // Drop any queued deletion for this letter before refreshing it
            synchronized(lock) {
                ArchiveViewModel.progressList.removeIf { matchesLetterId(letterbox, it) }
            }
            viewModel.refreshLetter(letterbox, false)
        }
    }

    /**
     * Posting with no delay makes revealContent run after onCreate returns.
     */
    private fun scheduleDeferredLoad() {
        Handler(Looper.getMainLooper()).postDelayed({ revealContent(this) }, 0L)
    }

    /**
     * Generic matcher for progress entries: the first element equals the letter id.
     */
    private fun matchesLetterId(letterbox: LetterboxModel, objDelete: Pair<*, *>) = objDelete.first == letterbox.id.toString()

    /**
     * Multi-select takes priority over full list mode, which takes priority over normal mode.
     */
    private fun updateMenuVisibility() {
        if (inMultiSelect) {
            binding.menuMultiSelectLayout.root.visibility = View.VISIBLE
            binding.layoutMenuShowAllDocuments.root.visibility = View.GONE
            binding.layoutMenuList.root.visibility = View.GONE
        } else if (!isListScrolling) {
            binding.layoutMenuList.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.root.visibility = View.GONE
            binding.layoutMenuShowAllDocuments.root.visibility = View.GONE
        } else {
            binding.layoutMenuShowAllDocuments.root.visibility = View.VISIBLE
            binding.menuMultiSelectLayout.root.visibility = View.GONE
            binding.layoutMenuList.root.visibility = View.GONE
        }
    }

    /**
     * Views are matched by identity. The delete and read/unread icons send the keys of
     * LibConstants.multiLetterSelectedList; indicatorSix sends hasNonNewLetters as the flag,
     * matching its icon.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.layoutMenuShowAllDocuments.searchItem,
            binding.layoutMenuShowAllDocuments.searchItem -> openSearchLetters()

            binding.layoutMenuShowAllDocuments.newArchiveItem,
            binding.layoutMenuShowAllDocuments.newArchiveItem -> openNewArchive()

            binding.layoutMenuShowAllDocuments.backItem,
            binding.menuMultiSelectLayout.indicatorOne,
            binding.multiSelectionHeaderLayout.titleView -> backPressedHandler()?.handleOnBackPressed()

            binding.menuMultiSelectLayout.indicatorTwo -> viewModel.deleteLetters(DeleteMultipleLetterRequest(LibConstants.multiLetterSelectedList.keys))

            // Download ids come from getLetterIdsForNetwork for the current folderType.
            binding.menuMultiSelectLayout.indicatorThree -> viewModel.fetchMultiLetterDownloadKey(
                MultiLetterDownloadKeyRequest(
                    letterIds = LibUtilities.getLetterIdsForNetwork(folderType)
                )
            )

            binding.menuMultiSelectLayout.indicatorSix -> viewModel.markAsReadUnreadMultiple(
                MarkAsReadUnreadMultipleLetterRequest(AppState.hasNonNewLetters(), LibConstants.multiLetterSelectedList.keys)
            )

            binding.menuMultiSelectLayout.indicatorFive -> launchMoveToFolder()
            binding.menuMultiSelectLayout.indicatorNine -> launchAddToFolder()
        }
    }

    /**
     * Order matters: initViewModel runs before loadArchiveData and the listeners, tenantID is set
     * before the observers that read it are registered, and the reveal is posted last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewModel()

        filterByTagsBottomSheetFragment = TagFilterSheet("e_post", this)
        // clean up old
        AppState.folderIds.clear()
        AppState.sortKeys.clear()
        AppState.tagNames.clear()
        AppState.labelIds.clear()
        AppState.trashLoaded = false
        AppState.loggedIn = false
        if (AppState.inboxLoaded) {
            AppUiHelper.deleteRecursively(this.filesDir)
        }

        // Back first leaves multi-select, then clears the answered state and full list mode, and
        // only then finishes.
        setBackPressedHandler {
            if (inMultiSelect) resetMultiSelect() else if (isSearchActive) {
                isListScrolling = false
                setSearchActive(this, false)
            } else {
                finish()
            }
        }
        // setup UI
        restoreSortingState()
        setupMenuListeners()
        setupFolderRecycler()
        setupUnbrandedFolders()
        setupLettersRecycler()
        setupSortingLayout()
        setupClickListeners()

        loadArchiveData()
        tenantID = SecurePreferences2.tenantId!!
        observeViewModel()
        scheduleDeferredLoad()
    }

    /**
     * EventBus delivers this on the main thread. Outside multi-select, only folderType is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkTypeChanged(networkType: NetworkType) {
        // make UI adjustments for network change
        folderType = networkType
        if (!inMultiSelect) return
        val hasSelection = LibConstants.multiLetterSelectedList.isNotEmpty()

        // The download icon is dimmed and disabled with no selection, and hidden when
        // areAllLettersSkipped holds for the new type.
        binding.menuMultiSelectLayout.indicatorThree.apply {
            alpha = if (hasSelection) 1f else 0.5f
            isEnabled = hasSelection
            visibility = if (LibUtilities.areAllLettersSkipped(networkType)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Resume sequence: header listeners, copy-destination handling, then reloads chosen by the
     * one-shot AppState flags, which are reset before returning.
     */
    override fun onResume() {
        super.onResume()
        setupHeaderClicks()
        refreshSelection()
        AppState.dirty = false
        // A finished trash or login visit counts as inboxLoaded, which forces a sub folder and
        // letter reload.
        if (AppState.trashLoaded || AppState.loggedIn)  AppState.inboxLoaded = true
        if (AppState.inboxLoaded) {
            viewModel.fetchSubFolders(false, tenantID, sortField = SecurePreferences2.sortField, sortMode = SecurePreferences2.sortMode, withTrash = true)
            updateEmptyState(AppState.folderIds, AppState.labelIds, AppState.tagNames, AppState.sortKeys)
            loadFilteredLetters()
        } else {
            // syncEnabled asks for one reload on resume, which is skipped while an answered card
            // is pending; the flag is cleared after.
            if (AppState.syncEnabled) {
                updateEmptyState(AppState.folderIds, AppState.labelIds, AppState.tagNames, AppState.sortKeys)
                if (!isSearchActive) {
                    isSearchActive = false
                    loadFilteredLetters()
                }
                AppState.syncEnabled = false
            }
        }
        // archiveLoaded asks for one folder search refresh.
        if (AppState.archiveLoaded) {
            viewModel.searchFolders(reload = false, tenantId = tenantID, sortField = SecurePreferences2.sortField, sortOrder = SecurePreferences2.sortMode)
            AppState.archiveLoaded = false
        }
        AppState.trashLoaded = false
        AppState.loggedIn = false
        if (AppState.inboxLoaded) {
            AppUiHelper.deleteRecursively(this.filesDir)
        }
    }

    /**
     * resetMultiSelect may request page 0 while the activity is going away; shutdownNow drops any
     * removeDeletedLetter task still waiting.
     */
    override fun onDestroy() {
        resetMultiSelect()

        AppState.inboxLoaded = false
        AppState.syncEnabled = false
        AppState.archiveLoaded = false
        scheduler.shutdownNow()
        super.onDestroy()
    }
}
