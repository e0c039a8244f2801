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
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.adapter.BooleanState
import com.valrelin.bottomsheet.ArchiveFolderActionsBottomSheet
import com.valrelin.bottomsheet.DocumentSelection
import com.valrelin.bottomsheet.SortingBottomSheet
import com.valrelin.customUI.ActionPopUp
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.Extensions.logVerbose
import com.valrelin.utilities.helper.Extensions.setGone
import com.valrelin.utilities.helper.Extensions.setVisible
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities.setColorFilterByApp
import com.valrelin.viewmodel.ArchiveViewModel
import java.util.concurrent.Executors
import unnamed.NetworkType

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {
    private var sortingBSF: SortingBottomSheet? = null
    private lateinit var binding: ActivityUnbrandedDetailsBinding
    var archiveLetterActionsBSF: DocumentSelection? = null
    var archiveFolderActionsBSF: ArchiveFolderActionsBottomSheet? = null
    private val actionDeniedBSF by lazy { this.createActionDeniedBSF() }
    internal lateinit var viewModel: ArchiveViewModel

    private var isFileFromOutSide: Boolean = false
    private var isFromLetterEdit: Boolean = false

    private lateinit var swipeLayoutAnswered: SwipeLayout
    private var cvFrontAnswered: RelativeLayout? = null
    private var position = 0
    private var viewClicked: View? = null
    private var selectedSubFolderItemData: ArchiveBrandedUnbrandedFolderData? = null

    internal var archiveLettersAdapter: ArchiveLettersAdapter? = null
    private var archiveUnbrandedFolderAdapter: BooleanState? = null
    private var detailJson = ""
    private var gridSizeValue = 4
    private var isLoadMore = true
    private var size = 10

    var folderData: ArchiveBrandedUnbrandedFolderData? = null

    internal var objLetter: LetterboxModel? = null

    internal var selectedFolderList = arrayListOf<String>()
    private var objFolderList: ArrayList<ArchiveFolderData> = arrayListOf()
    private var objFolderName: ArrayList<String> = arrayListOf()

    private var popUpTitle: String = ""
    private var popUpMessage: String = ""

    private var isMultiSelectModeOn = false

    internal var isSmartLetterAnswered: Boolean = false
    internal var isUndoClicked: Boolean = false

    private var showFolderHistory: Boolean = false
    private var selectedFolderDataForHistory: ArchiveBrandedUnbrandedFolderData? = null
    private var selectedLetterBoxModelForHistory: LetterboxModel? = null
    private var isFromListBool = false
    private var isAPICalled = Pair(false, false)
    private var selectedCount: Int = 0
    private var isDataForMoveFile: Boolean = false
    private var isDataForMoveFolder: Boolean = false
    private var isDataForMoveFolderForFirst: Boolean = false
    private var selectedDocumentForCopy: LetterboxModel? = null
    private var selectedFolderData: ArchiveBrandedUnbrandedFolderData? = null
    internal var networkType: NetworkType = NetworkType.OTHER
    private var textTitleColor = 0
    private var backGroundColor = 0
    private var shouldRefreshArchiveHome: Boolean = false
    private var tenantID: String? = null
    internal var areAllLettersSelected: Boolean = false
    private val lock = Any()
    private val executor = Executors.newScheduledThreadPool(3)
    private var rootType: String = ""
    private var isArchiveEdited = false
    private var isPositionPassed = false
    private var fromFlag = ""

    /**
     * All launchers are registered as property initializers because registerForActivityResult must
     * run before the activity reaches STARTED. Each one forwards its result to a matching handler.
     */
    private val moveSingleFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { moveSingleFolderLauncherResult(this, it) }
    private val moveLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { moveLauncherResult(this, it) }
    private val addToFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { addToFolderLauncherResult(this, it) }
    private val launchCopySelectFolders =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { launchCopySelectFoldersResult(this, it) }
    private val launchLetterDetailEnd =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { launchLetterDetailEndResult(this, it) }
    private val launcherCreateFolder =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { launcherCreateFolderResult(this, it) }
    private val launchNewArchive =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { launchNewArchiveResult(this, it) }

    private fun addToFolderLauncherResult(activity: UnBrandedDetailsActivity, it: ActivityResult) {
        // Cancelled or failed results are ignored and nothing is refreshed.
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                // Trash and inbox are both flagged as loaded when the copy into folders succeeds.
                LibConstants.trashLoaded = true
                LibConstants.inboxLoaded = true
                val listFolderTitleMain: ArrayList<String> = arrayListOf()
                // The popup title is built from every entry in archiveFolderCache, joined by
                // commas. With two cached folders "A" and "B" it reads "A, B". An empty cache
                // gives an empty title.
                LibConstants.archiveFolderCache.forEach { _, value ->
                    listFolderTitleMain.add(value.title)
                }
                ActionPopUp(
                    this,
                    "COPY",
                    binding.infoLayout,
                    title = listFolderTitleMain.joinToString()
                )
                // Multi-select is left through the back-press handler, so leaving uses the same
                // path as pressing back.
                if (isMultiSelectModeOn) {
                    backPressListener?.handleOnBackPressed()
                }
                // The screen is refreshed before the shared caches are cleared, and the folder
                // titles above were already read from the cache. Clearing first would leave the
                // popup with an empty title.
                refreshFullScreen()
                LibConstants.clearCaches()
            } catch (e: Exception) {
                // Any failure while handling the result is only logged, so the screen stays as it
                // was without notifying the user.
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

            override fun onAnimationEnd(animation: Animation?) {
                // The swipe layout is hidden only after the slide animation ends, so the card
                // stays visible while it moves.
                swipe_layout.visibility = View.GONE
                // Resetting the flag here allows the next answered letter to animate again.
                isSmartLetterAnswered = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        cv_front.startAnimation(animation)
        // The first child of the swipe layout is expected to contain llDeleteLayout, and its
        // animation starts together with the card's.
        swipe_layout.getChildAt(0).findViewById<CardView>(R.id.llDeleteLayout).startAnimation(animation1)
    }

    private fun clearMultiSelectionMode() {
        // Selection state is reset only while multi-select is active. This stops
        // updateUIForMultiSelectMode from running when nothing changed.
        if (isMultiSelectModeOn) {
            LibConstants.retryCount = 0
            isMultiSelectModeOn = false
            areAllLettersSelected = false
            updateUIForMultiSelectMode()
        }
        // The shared selection lists are cleared on every call, even when multi-select was already
        // off.
        LibConstants.letterboxModels.clear()
        LibConstants.archiveBrandedFolders.clear()
    }

    private fun extractName() {
        // The profile button text is replaced only while scanning is active, otherwise it keeps
        // its current label.
        if (LibConstants.isScanningActive)
            binding.layoutBottomMain.btnProfile.text = getProfileName()
    }

    private fun findViews() {
        // This activity is the single click listener for every button, and onClick tells them
        // apart by view.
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

        // All menu icons are tinted with the "e_post" app color, including the select-all
        // checkbox.
        binding.layoutMenuList.ivMenuPrimary.setColorFilterByApp("e_post", this)
        binding.layoutMenuList.ivMenuSecondary.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMultiPrimary.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMultiSecondary.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMultiOptionMenu.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMultiMarkUnread.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivMove.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.ivAddToFolder.setColorFilterByApp("e_post", this)
        binding.menuMultiSelectLayout.selectAllView.ivCheckBox.setColorFilterByApp("e_post", this)

        // Move, mark unread and download are hidden in multi-select on this screen, while add to
        // folder and the option menu stay visible.
        binding.menuMultiSelectLayout.ivMove.setGone()
        binding.menuMultiSelectLayout.ivMultiMarkUnread.setGone()
        binding.menuMultiSelectLayout.ivMultiDownload.setGone()

        binding.menuMultiSelectLayout.ivAddToFolder.setVisible()
        binding.menuMultiSelectLayout.ivMultiOptionMenu.setVisible()
    }

}
