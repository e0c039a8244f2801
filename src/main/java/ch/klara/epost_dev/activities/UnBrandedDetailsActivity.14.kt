package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import ch.klara.epost_dev.utilities.PermissionUtils
import com.google.gson.Gson
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.bottomsheet.ActionDeniedBottomSheet
import com.valrelin.bottomsheet.MultiSelectAction
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.ArchiveViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.NetworkType

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {


    private var fromFlag: String? = null
    lateinit var viewModel: ArchiveViewModel
    var isSmartLetterAnswered = false
    var networkType: NetworkType? = null
    private lateinit var binding: ActivityUnbrandedDetailsBinding
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter
    lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    private var isFileFromOutSide = false
    private var isFromLetterEdit = false
    private var isMultiSelectModeOn = false
    private var isFromListBool = false

    private var detailJson = ""
    private var position: Int = 0
    private var isPositionPassed: Boolean = false
    private var viewClicked : View? = null
    private var shouldRefreshArchiveHome: Boolean = false
    private var isArchiveEdited: Boolean = false

    private lateinit var tenantID: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnbrandedDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // While multi-select is on, back only leaves selection mode and the screen stays open.
        setOnBackPressOperation {
            if (isMultiSelectModeOn) {
                clearMultiSelectionMode()
            } else {
                if (fromFlag == "from_branded_list") {
                    finish()
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    return@setOnBackPressOperation
                }
                // Opened from outside the app or from letter edit, so the archive home is rebuilt
                // on a cleared task and every activity of this affinity is closed.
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
                    // The caller gets RESULT_OK with key_action_flag "tag_edit" so it can react to
                    // the edit.
                    if (isArchiveEdited) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("key_action_flag", "tag_edit")
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    } else {
                        // These shared flags are set before finish() so they are already in place
                        // when the previous screen resumes.
                        if (shouldRefreshArchiveHome) {
                            LibConstants.setTrashLoaded(true)
                            LibConstants.setLetterSelectionMode(true)
                            LibConstants.setInboxLoaded(true)
                        }
                        finish()
                    }
                }
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        }

        val prefs = LibConstants
        if (prefs.isDueReminder()) {
            LibUtilities.deleteRecursively(filesDir)
        }


            // Read before any back press can happen, because the back handler branches on it.
            if (intent.hasExtra("is_file_from_outside")) {
                isFileFromOutSide = intent.extras?.getBoolean("is_file_from_outside")!!
            }
        // The shared folder cache is emptied each time this screen is created.
        LibConstants.getArchiveFolderCache().clear()

        // Throws if no tenant id is stored; onResume passes it to refreshFolder.
        tenantID = UserSharedPreference.getTenantId()!!

        findViews()

        // The view model is set up here because the intent handling below calls it.
        setupSortingFilter()
        setupViewModel()
        observeViewModel()
        initBottomMenu()

        // There are two entry modes. detailJson brings the whole folder. folderId only brings an
        // id and loads the letters, leaving folderData uninitialised.
        if (intent.hasExtra("detailJson")) {
            detailJson = intent.extras?.getString("detailJson")!!

            // Position 0 is a valid value, so a separate flag records whether one was passed.
            if (intent.hasExtra("position")) {
                position = intent.extras?.getInt("position")!!
                isPositionPassed = true
            } else {
                isPositionPassed = false
            }

            folderData = Gson().fromJson(detailJson, ArchiveBrandedUnbrandedFolderData::class.java)
            viewModel.setCurrentFolderId(folderData.id)
            initView()

            val currentLibConstant = LibConstants
            // A full refresh happens only when none of these shared flags is set.
            if (!currentLibConstant.isPendingNavigation() && !currentLibConstant.isChatEnabled() &&
                !currentLibConstant.isTrashLoaded() && !currentLibConstant.isArchiveVisible() && !currentLibConstant.isInitialized()
            ) {
                refreshFullScreen()
            }

        } else if (intent.hasExtra("folderId")) {
            viewModel.setCurrentFolderId(intent.getStringExtra("folderId"))
            viewModel.loadLetterList(true, viewModel.getCurrentFolderId().toString())
        }

        if (intent.hasExtra("isFromLetterEdit")) {
            isFromLetterEdit = intent.extras?.getBoolean("isFromLetterEdit") ?: false
        }

        // Defaults to "" so the back handler's comparison never sees null.
        fromFlag = intent.getStringExtra("key_from") ?: ""

        getActionDeniedBSF().setActionListener(object : ActionDeniedBottomSheet.Listener {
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

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; only the latest network type is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkTypeChanged(networkType: NetworkType) {
        this.networkType = networkType
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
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
                // The click that asked for the permission is replayed once, then cleared so it
                // cannot fire again.
                if (viewClicked != null) {
                    viewClicked?.performClick()
                    viewClicked = null
                } else if (isMultiSelectModeOn) {
                    // With multi-select on, this goes through the back handler, which ends
                    // selection mode.
                    getBackPressListener()?.handleOnBackPressed()
                }
            } else {
                if (isMultiSelectModeOn) {
                    getBackPressListener()?.handleOnBackPressed()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val syncState = LibConstants.SyncState2
        // While a sync with status text is running, the screen is left at once and the rest of
        // onResume is skipped.
        if (syncState.isInProgress()) {
            if (syncState.getStatusText().isNotEmpty()) {
                getBackPressListener()?.handleOnBackPressed()
                return
            } else {
                updateChatDocCountAndVisibility()
                archiveLettersAdapter.notifyDataSetChanged()
            }
        }
        // Only the detailJson entry mode sets folderData, so this branch must not run for a
        // folderId entry.
        if (!intent.hasExtra("folderId")) {
            extractName()
            // Every adapter item must be a LetterboxModel, or the cast throws.
            val selected = archiveLettersAdapter.getItemList()
                .filter { (it as LetterboxModel).isDeleteFromDetail }
            // The folder is refreshed only when no letter is marked for deletion from the detail
            // screen.
            if (selected.isEmpty()) {
                val prefs = LibConstants
                if (prefs.isArchiveVisible() || prefs.isInitialized()) {
                    prefs.setSubfolderVisible(true)
                    prefs.setTrashLoaded(true)
                }

                if (prefs.isChatEnabled() || prefs.isTrashLoaded()) {
                    viewModel.refreshFolder(
                        tenantId = tenantID,
                        folderId = folderData.id,
                        sortField = UserSharedPreference.getSortField(),
                        sortMode = UserSharedPreference.getSortMode()
                    )
                    prefs.setTrashLoaded(true)
                }
                if (prefs.isPendingNavigation() && !isSmartLetterAnswered) {
                    isSmartLetterAnswered = false
                    refreshFullScreen(wasChatPending = false)
                }

                // Same filesDir wipe as in onCreate, repeated on every resume while the reminder
                // flag is set.
                if (prefs.isDueReminder()) {
                    LibUtilities.deleteRecursively(filesDir)
                }
            }
        }
    }

    fun setFromListBool(isFromListBool: Boolean) {
        this.isFromListBool = isFromListBool
    }
}
