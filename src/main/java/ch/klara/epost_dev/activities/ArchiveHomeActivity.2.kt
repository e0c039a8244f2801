package ch.klara.epost_dev.activities

import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter3
import app.adapters.LetterboxAdapter2
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import decoration.SpacingItemDecoration2
import app.dialogs.FolderOptionsSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.TagFilterSheet
import app.history.UndoBar
import org.json.JSONObject
import prefs.SecurePreferences
import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState
import app.state.ResultState
import archive.viewmodel.ArchiveViewModel

class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: ArchiveViewModel

    private var isFirstLoad = true
    private var pageSize = 10
    private var isLoading = false

    private var isListScrolling = false
    private var isSearchActive = false

    private var selectedFolderIds = ArrayList<String>()
    private var copyIds = ArrayList<String>()

    val lock = Any()

    private lateinit var objLetter: LetterboxModel

    private var awaitingFolderSheet = false

    //Folders Section
    private var folderList = ArrayList<ArchiveFolderData>()
    private lateinit var archiveBrandedFolderAdapter: ArchiveFolderAdapter3
    private lateinit var archiveUnbrandedFolderAdapter: ArchiveFolderAdapter2

    //Letters Section
    private lateinit var archiveLettersAdapter: LetterboxAdapter2
    private var openFrontLayout: RelativeLayout? = null

    private lateinit var selectedFolderData: ArchiveBrandedUnbrandedFolderData
    private var pendingLetter: LetterboxModel? = null
    private var pendingLetter2: LetterboxModel? = null

    // Action sheets
    private lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog
    private lateinit var folderActionsSheet: FolderOptionsSheet
    private lateinit var filterByTagsBottomSheetFragment: TagFilterSheet

    //Multi Select
    private var inMultiSelect = false

    private fun setupFolderRecycler() {
        binding.rvBrandedFolderList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // The 24 dp gap is converted to pixels for the current density. At density 2.0 this is 48
        // px, and toInt truncates fractions.
        val spacingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            resources.displayMetrics
        ).toInt()

        // At density 2.0, 6 dp becomes 12 px.
        val verticalSpacingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            resources.displayMetrics
        ).toInt()

        // addItemDecoration appends rather than replaces, so this setup must run only once or the
        // spacing stacks.
        binding.rvBrandedFolderList.addItemDecoration(
            SpacingItemDecoration2(spacingPx, verticalSpacingPx)
        )

        archiveBrandedFolderAdapter = ArchiveFolderAdapter3(this, 3)

        binding.rvBrandedFolderList.adapter = archiveBrandedFolderAdapter

        // ---- CLICK HANDLERS ----
        archiveBrandedFolderAdapter.setItemClickListener(object :
            ArchiveFolderAdapter3.ArchiveFolderClickListener {

            override fun onFolderClick(
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                showFolder(itemData)
            }

            override fun onMoreOptionClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                openBrandedFolderActions(itemData)
            }
        })
    }

    private fun setupLettersRecycler() {
        // LinearLayoutManager selected letterbox
        binding.rvLettersList.layoutManager = LinearLayoutManager(this)

        // Initialize the letters adapter
        archiveLettersAdapter =
            LetterboxAdapter2(
                this, AppUiHelper.isSmallScreen(
                    this
                ),
                mode = "e_post",
                isSelectable = false
            )

        binding.rvLettersList.adapter = archiveLettersAdapter

        // Click listener for the selectedLetterBox
        archiveLettersAdapter.setItemClickListener(object :
            LetterboxAdapter2.LetterClickListener {

            override fun onItemLongPressed(itemData: LetterboxModel, position: Int) {
                setPendingRefresh(true)
                setSelectedIndex(position)
            }

            override fun onItemSelectionChanged(itemData: LetterboxModel, position: Int) {
                // Update header count
                binding.multiSelectionHeaderLayout.tvSelectedCount.text =
                    resources.getQuantityString(
                        R.plurals.lbl_number_of_element_selected,
                        AppState.getLetterboxes().size,
                        AppState.getLetterboxes().size
                    )

                // Enable or disable bottom menu icons
                val hasSelectedItems = AppState.getLetterboxes().isNotEmpty()

                // Each menu icon is dimmed to half alpha and disabled together when nothing is
                // selected.
                binding.menuMultiSelectLayout.ivMove.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems
                }

                // Hidden when the view mode has downloadable letters
                binding.menuMultiSelectLayout.ivSend.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems
                    // The send icon is hidden whenever the view mode has downloadable letters,
                    // whatever the selection.
                    visibility =
                        if (AppUiHelper.hasDownloadableLetters(getViewMode())) View.GONE else View.VISIBLE
                }

                binding.menuMultiSelectLayout.ivReadUnread.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems

                    // The icon is only swapped while enabled, so a disabled button keeps its last
                    // icon. Any non-new letter in the selection shows the mark-unread icon.
                    if (this.isEnabled) {
                        val hasNonNewLetters = AppState.hasNonNewLetters()
                        val iconRes =
                            if (hasNonNewLetters) R.drawable.ic_mark_unread
                            else R.drawable.ic_mark_read
                        setImageResource(iconRes)
                    }
                }

                binding.menuMultiSelectLayout.ivDelete.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems
                }

                binding.menuMultiSelectLayout.ivCopy.apply {
                    alpha = if (hasSelectedItems) 1.0f else 0.5f
                    isEnabled = hasSelectedItems
                }
            }

            override fun onItemClicked(itemData: LetterboxModel, position: Int) {
                viewModel.setSelectedLetter(itemData)
                viewModel.setPendingCount(position)
                forwardLetterAction(itemData, position)
            }

            override fun onItemSwiped(itemData: LetterboxModel, position: Int) {
                // A swipe on a selected letter is ignored.
                if (!isLetterSelected(itemData.id.toString())) {
                    // directoryIds must be non-null here or !! throws. A letter in more than one
                    // folder goes to the forward action flagged true. A letter in one folder or
                    // none is deleted outright.
                    if (itemData.directoryIds?.size!! > 1) {
                        forwardLetterAction(itemData, position, true)
                    } else {
                        val requestSingleLetterWrapper =
                            DeleteMultipleLetterRequest(ids = setOf(itemData.id.toString()))
                        viewModel.deleteMultipleLetters(
                            requestSingleLetterWrapper,
                            showLoader = false,
                            letter = itemData
                        )
                    }
                }
            }

            override fun onItemActionClicked(itemData: LetterboxModel, position: Int) {
                // Skip when every pending entry belongs to this item
                if (viewModel.getSelectedFolders().isNotEmpty()) {
                    // The isNotEmpty guard is needed because all on an empty list is true, so
                    // without it every action click would return here when nothing is pending.
                    if (viewModel.getSelectedFolders().all { it.second == itemData.id.toString() }) {
                        return
                    }
                }
                viewModel.setSelectedLetter(itemData)
                viewModel.setPendingCount(position)

                // singleOrNull gives null both when no entry matches this id and when more than
                // one does, so duplicate ids in the persistent set record nothing.
                val result =
                    ArchiveViewModel.persistentSet()
                        .singleOrNull { it.first == itemData.id.toString() }
                if (result != null) {
                    // Additions to the selected-folder list happen under lock; other writers to
                    // that list should hold the same lock.
                    synchronized(lock) {
                        viewModel.getSelectedFolders()
                            .add(Pair(position, itemData.id.toString()))
                    }

                    // The stored state is a string and is compared with the string form of
                    // SUCCESS, so any other state leaves the letter unmoved.
                    if (result.second == ResultState.SUCCESS.toString()) {
                        viewModel.setMovedLetter(itemData, false)
                    }
                }
            }

            override fun onItemOpened(
                itemData: LetterboxModel,
                position: Int,
                swipe_layout: SwipeLayout,
                rl_front: RelativeLayout
            ) {
                viewModel.setSelectedLetter(itemData)
                viewModel.setPendingCount(position)
                setCvFrontAnswered(rl_front)
                setOpenSwipeLayout(swipe_layout)
                val gson = Gson()
                // The letter travels to the detail screen as Gson JSON under "detailJson".
                // "key_from" tells that screen it was opened from the archive.
                val json = gson.toJson(itemData)
                val i = Intent(this@ArchiveHomeActivity, LetterDetailEndActivity::class.java)
                i.putExtra("detailJson", json)
                i.putExtra("nameText", getNameText())
                i.putExtra("key_from", "from_archive_feature")
                shareLauncher.launch(i)
                // The fade transition must follow the launch call to apply to this activity
                // change.
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)

            }

            override fun onFolderSelected(folderId: String, folderList: List<ArchiveFolderData>) {
                loadFoldersFor(folderId, folderList, true)
            }

        })

        setupScrollListener()

    }

    private fun setupScrollListener() {
        // Scroll events come from the outer NestedScrollView, not the letters RecyclerView, so
        // end-of-list handling depends on this listener.
        binding.nsMainScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                handleScrollToEnd(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    private fun handleActionEvent(action: String?) {
        when (action) {

            "get_type_list_success" -> {
                viewModel.fetchLettersPage(true)
                // The type list must be in preferences once this action arrives; a null throws.
                val typesList = SecurePreferences.getTypeList()!!
                filterByTagsBottomSheetFragment.setTypeTags(typesList)
            }

            "get_year_list_success" -> {
                // A null year list throws here.
                val yearList = SecurePreferences.getYearList()!!
                filterByTagsBottomSheetFragment.setYearTags(yearList)
            }

            "get_tag_list_success" -> {
                viewModel.fetchArchiveRoot(true)
                // A null tag list throws here.
                val tagsList = SecurePreferences.getTagList()!!
                filterByTagsBottomSheetFragment.setTagList(tagsList)
            }


            "send_archive_multi_letter_success" -> {

                // A success that arrives while loading clears the selection and letters, then
                // refetches folders from page 0 with pageSize items (10 unless changed).
                if (isLoading) {
                    isLoading = false
                    selectedFolderIds.clear()
                    archiveLettersAdapter.clear()
                    viewModel.fetchFolders(
                        page = 0,
                        size = pageSize,
                        sortField = SecurePreferences.getSortField(),
                        sortOrder = SecurePreferences.getSortMode()
                    )

                } else if (selectedFolderIds.isEmpty()) {
                    // Folder id "-1" reloads this screen in place. Any other id opens the
                    // unbranded details screen with the folder as JSON.
                    if (selectedFolderData.id == "-1") {
                        // If reloading or dismissing throws, the error is logged and handling
                        // stops there.
                        try{
                            reloadAll()
                            archiveLetterActionsBSF.dismiss()
                        }catch (e:Exception) {
                            AppLogger.logError(
                                this@ArchiveHomeActivity,
                                "Observe Send Archive Multi Letter Success",
                                e
                            )
                            return
                        }
                    }else{
                        val gson = Gson()
                        val json = gson.toJson(selectedFolderData)
                        val i = Intent(this@ArchiveHomeActivity, UnBrandedDetailsActivity::class.java)
                        i.putExtra("detailJson", json)
                        // The trash flag is set before the details screen starts.
                        AppState.setTrashLoaded(true)
                        startActivity(i)
                        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    }
                } else {
                     // copyIds is joined with the default ", " separator, so ["a", "b"] becomes
                     // "a, b".
                     UndoBar(
                        this@ArchiveHomeActivity,
                        "COPY",
                         binding.infoLayout,
                        objLetter,
                        copyIds.joinToString(),
                        onCancel = { isCancelled ->
                            setLoading(isCancelled)
                            if (!isCancelled) {
                                refreshLettersFor()
                            }else{
                                // On undo, the copy is reverted with the security code from the
                                // view model, and the folder selection is dropped so the next
                                // success takes the other branches.
                                val obj = JSONObject()
                                obj.put("action", "UNDO_COPYING")
                                obj.put("modificationId", viewModel.getSecurityCode())
                                viewModel.updateLetterAction(
                                    body = obj,
                                    letter = objLetter,
                                    action = "UNDO_COPYING"
                                )
                                selectedFolderIds.clear()
                            }
                        }
                    )
                }
            }

            "multi_select_delete_letter_folder_success" -> {
                UndoBar(
                    this@ArchiveHomeActivity,
                    "DELETE",
                    binding.infoLayout
                )
                // The back callback may be null, in which case only the reload runs.
                getBackPressedCallback()?.handleOnBackPressed()
                reloadAll()
            }

            "no-internet-connection" -> {
                showNoInternetDialog()
            }

            "success_full_read_unread_multiple_letters" -> {
                getBackPressedCallback()?.handleOnBackPressed()
                loadFilteredLetters()
            }

            "edit-folder-success" -> {
                val gson = Gson()
                val json = gson.toJson(selectedFolderData)
                val i = Intent(this@ArchiveHomeActivity, UnBrandedDetailsActivity::class.java)
                i.putExtra("detailJson", json)
                // The trash flag is set before the details screen starts, as in the multi-letter
                // success branch.
                AppState.setTrashLoaded(true)
                startActivity(i)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }

            "trusted_user_can_not_delete_folder"-> {
                showTrustedUserDeleteSheet()
            }

        }
    }

    private fun handleAiStatusChange(aiStatus: List<*>) {

        AppLogger.logInfo(this, "aiStatusObserver: $aiStatus")

        // Nothing to update while the list is empty
        val itemList = ArrayList(archiveLettersAdapter.getItems())
        if (itemList.isEmpty()) return

        // Update adapter with new AI status
        archiveLettersAdapter.updateLetters(aiStatus)

        // Ask the view model again for the shown letters after a delay
        AppLogger.runDelayed(this, 5000L) {
            viewModel.fetchAiStatus(itemList)
        }
    }


}
