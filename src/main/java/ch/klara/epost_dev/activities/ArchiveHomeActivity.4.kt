package ch.klara.epost_dev.activities

import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter3
import app.adapters.FolderAction
import app.adapters.LetterboxAdapter2
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkUnreadLetterRequest
import app.databinding.ActivityArchiveHomeBinding
import app.dialogs.FolderOptionsSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.SortFilterDialog
import org.json.JSONArray
import org.json.JSONObject
import app.prefs.SecurePreferences2
import app.state.AppState
import unnamed.NetworkType
import archive.viewmodel.ArchiveViewModel
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class ArchiveHomeActivity : BaseActivity(), View.OnClickListener {
    /**
     * The binding is inflated on first access and reused after that.
     */
    private val archiveBinding: ActivityArchiveHomeBinding by lazy { ActivityArchiveHomeBinding.inflate(layoutInflater) }
    private lateinit var viewModel: ArchiveViewModel
    private lateinit var folderAdapter: ArchiveFolderAdapter3
    private lateinit var headerLayout: RelativeLayout
    private lateinit var archiveHeaderView: SortFilterDialog
    private lateinit var archiveUnbrandedFolderAdapter: ArchiveFolderAdapter2
    private lateinit var archiveLettersAdapter: LetterboxAdapter2
    private var isSearchActive = false
    private lateinit var tenantID: String
    private var folderType: NetworkType = NetworkType.OTHER
    private var selectedFolderIds: ArrayList<String> = arrayListOf()
    private var folderList: ArrayList<ArchiveFolderData> = arrayListOf()
    private var copyIds: ArrayList<String> = arrayListOf()
    private lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog
    private lateinit var folderActionsSheet: FolderOptionsSheet
    private lateinit var objLetter: LetterboxModel
    private var hasPendingAction = false
    private var pendingLetter: LetterboxModel? = null
    private var pendingCount: Int? = 0
    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(3)

    /**
     * Builds and shows a fresh options sheet for one letter. isInDetail is passed through to the
     * sheet, and every listener callback is bound to this activity's view model.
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

                override fun onCopyRequested(itemData: LetterboxModel) {
                    viewModel.markLetterRead(
                        true,
                        "${SecurePreferences2.tenantId}",
                        itemData.id!!
                    )
                }

                override fun onDeleteRequested(
                    strAction: String,
                    letterBoxItem: LetterboxModel,
                    letterBoxPosition: Int
                ) {
                    // The search query receives the tapped item's id, while the delete request
                    // below uses the letter the sheet was built with.
                    forwardSearchQuery("${letterBoxItem.id}")
                    // the request targets the letter the sheet was opened for
                    viewModel.deleteLetters(
                        DeleteMultipleLetterRequest(
                            setOf("${letter.id}")
                        ), showLoader = false, letter = letter
                    )
                }

                override fun onRemoveRequested(
                    strAction: String,
                    itemData: LetterboxModel,
                    letterBoxPosition: Int
                ) {

                }

                override fun onMoveToFolderRequested(
                    selectedFolder: ArchiveBrandedUnbrandedFolderData,
                    letterBoxItem: LetterboxModel
                ) {
                    this@ArchiveHomeActivity.setSelectedFolderData(selectedFolder)
                    var act = "MOVE"
                    var actions = JSONObject()
                    actions.put("action", act)
                    // The source is every folder the letter is currently in.
                    actions.put("sourceDirectoryIds", JSONArray(letterBoxItem.directoryIds))
                    actions.put(
                        "destinationDirectoryIds",
                        JSONArray(
                            if (selectedFolder.id == "-1") emptyList<String>() else listOf(selectedFolder.id)
                        )
                    )
                    viewModel.updateLetterAction(actions = actions, letter = letterBoxItem, action = act)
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
                    // Sends the opposite of isNewLetter, so each call toggles the read state.
                    viewModel.updateReadStatus(
                        letterId = itemData.id!!,
                        request = MarkUnreadLetterRequest(itemData.isNewLetter.not())
                    )
                }

                override fun onMarkPrivateRequested(
                    strAction: String,
                    itemData: LetterboxModel,
                    letterBoxPosition: Int
                ) {
                    viewModel.updateLetterStatus(
                        letterId = itemData.id!!
                    )
                }

                override fun onDetailsRequested(itemData: LetterboxModel) {
                    // The letter is stored as selected before the folder picker is launched.
                    setSelectedLetter(itemData)
                    val intent = FolderSelectionActivity.intentFactory.createIntent(
                        this@ArchiveHomeActivity,
                        "from_letter_list",
                        FolderAction.ADD_TO_FOLDER,
                        false,
                        itemData
                    )
                    startForResultCopyFolder.launch(intent)
                    this@ArchiveHomeActivity.overridePendingTransition(
                        R.anim.fade_in_splash, R.anim.fade_out_splash
                    )
                }


                override fun onShareRequested(itemData: LetterboxModel) {
                    // Both maps are cleared first, so after the refresh only this letter remains
                    // in letterboxes.
                    AppState.letterboxes.clear()
                    AppState.brandedArchiveFolders.clear()
                    AppState.letterboxes[itemData.id] = itemData
                    this@ArchiveHomeActivity.logEvent("STORAGE_MOVE_FILE_TRIGGER")
                    refreshArchive()
                }

                override fun onRenameRequested(
                    strAction: String,
                    letterBoxItem: LetterboxModel,
                    letterBoxPosition: Int
                ) {
                    val json = Gson().toJson(letterBoxItem)
                    val intent = Intent(this@ArchiveHomeActivity, LetterEditActivity::class.java)
                    // The letter is sent to the edit screen as Gson JSON under "detailJson".
                    intent.putExtra("detailJson", json)
                    intent.putExtra("nameText", this@ArchiveHomeActivity.getNameText())
                    this@ArchiveHomeActivity.startActivity(intent)
                    this@ArchiveHomeActivity.overridePendingTransition(
                        R.anim.fade_in_splash, R.anim.fade_out_splash
                    )
                }

                override fun onUnmarkPrivateRequested(
                    strAction: String,
                    itemData: LetterboxModel, position: Int
                ) {
                    viewModel.setSecurityClass(
                        letterId = itemData.id!!,
                        securityClassCode = itemData.securityClassCodes?.get(0).toString()
                    )
                }

                override fun onDismissed(
                    itemData: LetterboxModel,
                    newLetterBoxPosition: Int,
                    isRemoved: Boolean
                ) {
                    val binding = archiveBinding
                    val adapter = archiveLettersAdapter
                    // findViewHolderForAdapterPosition returns null for rows that are not laid
                    // out; the safe calls then skip closing.
                    val position = adapter.indexOfLetter("${itemData.id}")
                    val holder = binding.rvLettersList.findViewHolderForAdapterPosition(position)
                    val sl = holder?.itemView?.findViewById<SwipeLayout>(R.id.swipe_layout)
                    // Closes the row's swipe layout once the sheet is dismissed, so the row does
                    // not stay swiped open.
                    sl?.close(true)
                }

                override fun loadChildFolders(
                    folderId: String, showTopLevelOnly:
                    Boolean
                ) {
                    // The folder flag is set before either fetch starts.
                    this@ArchiveHomeActivity.setFolderFlag(true)
                    // A top-level fetch omits parentFolderId; otherwise only the children of
                    // folderId are fetched.
                    if (showTopLevelOnly) {
                        viewModel.fetchFolderItems(tenantId = tenantID)
                    } else {
                        viewModel.fetchFolderItems(tenantId = tenantID, parentFolderId = folderId)
                    }
                }
            }
            )
        }
        archiveLetterActionsBSF.show(
            supportFragmentManager, "archiveLetterActionsBottomSheetFragment"
        )
    }

    private fun loadSavedFolderIds() {
        // Throws if tagList is null. A stored literal "null" counts as empty. Otherwise the value
        // is parsed as a list's toString form, so "[a, b]" becomes "a" and "b"; an item that
        // itself contains ", " would be split apart.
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
     * Handles the folder picker result. Only RESULT_OK with data sends a COPY of objLetter to
     * every chosen folder except "-1".
     */
    private fun onCopyFolderResult(result: ActivityResult) {
        val data: Intent? = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("letterId") && data.getStringExtra("letterId") != null) {
                // objLetter is only replaced when the extra holds non-empty JSON; otherwise the
                // COPY below uses whatever letter was set earlier, and it throws if none ever was.
                if (data.getStringExtra("letterId")!!
                        .isNotEmpty()
                ) objLetter = Gson().fromJson(data.getStringExtra("letterId") ?: "", LetterboxModel::class.java)
            }
            // All three lists are rebuilt from AppState.archiveFolders on every result, so they
            // hold only the current selection.
            copyIds.clear()
            folderList.clear()
            selectedFolderIds.clear()
            val folderObj = AppState.archiveFolders
            val folderEntries = folderObj.entries
            for (loggedFolder in folderEntries) {
                val folder = loggedFolder.value
                // Throws if an entry's value or its id is null. Entries with id "-1" are not sent
                // as copy destinations.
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
            viewModel.updateLetterAction(
                actions = actions, letter = objLetter, action = act
            )
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as registerForActivityResult requires.
     */
    private val startForResultEdit =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra("key_letter_read_flag", false)) {
                    // pendingCount is used as the adapter position; the bounds check skips the
                    // update when the list has changed size meanwhile.
                    viewModel.pendingCount?.let { position ->
                        if (position >= 0 && position < archiveLettersAdapter.itemCount) {
                            (archiveLettersAdapter.items[position] as LetterboxModel).isNewLetter = false
                            /* refresh the row so it no longer shows as unread */
                            if (data.getStringExtra("key_action_flag") != "tag_letter_answered") {
                                archiveLettersAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
                // The "tag_delete", "tag_edit" and "tag_letter_answered" flags are handled as
                // alternatives; only the read-flag update above can run alongside them.
                if (data != null && data.getStringExtra("key_action_flag") == "tag_delete") {
                    // Sync is switched off before the delete is sent.
                    AppState.syncEnabled = false
                    // The pending count and selected letter are copied first, so they still apply
                    // when the result carries no letter JSON.
                    viewModel.pendingCount?.let { viewModel.totalCount = it }
                    viewModel.selectedLetter?.let { viewModel.movedLetter = it }
                    if (data.hasExtra("letterId")) {
                        val letterJson = data.getStringExtra("letterId")
                        if (!letterJson.isNullOrEmpty()) {
                            // A letter in the result overrides the previously selected one, so the
                            // delete below targets the letter returned by the detail screen.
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
                            ), letter = viewModel.selectedLetter!!
                        )
                    }
                    // Runs after either branch, whether the sheet was shown or a delete was sent.
                    refreshLetterState("${viewModel.selectedLetter!!.id}", true)
                } else if (data != null && data.getStringExtra("key_action_flag") == "tag_edit") {
                    loadFilteredLetters()
                } else if (data != null && data
                        .getStringExtra("key_action_flag") == "tag_letter_answered"
                ) {
                    isSearchActive = true
                    if (data.hasExtra("letterId") && data.hasExtra("letterId")) {
                        val letterJson = data.getStringExtra("letterId")
                        if (!letterJson.isNullOrEmpty()) {
                            val letter = Gson().fromJson(data.getStringExtra("letterId"), LetterboxModel::class.java)
                            viewModel.movedLetter = letter
                            viewModel.selectedLetter = letter
                        }
                    }
                    // Runs on the main looper 500 ms later, not right away.
                    Handler(Looper.getMainLooper()).postDelayed({
                        refreshAnsweredCard()
                    }, 500)
                }
            }
        }
}
