/*
 * Pages through the letter box by passing the adapter's current item count as the offset, guarded
 * by isLoading and capped by the server's totalCount. Results arrive through the view model's
 * LiveData; its toastMessage keys also drive reloads after bulk actions. Multi-select lives in
 * inMultiSelect plus each item's isItemSelected flag, and leaving it always clears both and
 * AppState.letterboxes. Detail and folder-picker results come back through activity-result
 * launchers, which reload the list from the first page.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FolderAction
import app.adapters.LetterboxAdapter
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.dialogs.MailOptionsDialog
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState
import archive.viewmodel.LetterBoxViewModel
import ch.klara.epost.R
import ch.klara.epost_dev.databinding.ActivityLetterBoxBinding
import ch.klara.epost_dev.utilities.PermissionUtils
import com.google.gson.Gson
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.utilities.helper.Extensions.setEnabledWithAlpha
import com.valrelin.utilities.utils.LibUtilities

/**
 * The letter box (inbox): the letters the server holds for the tenant, newest first, loaded a page
 * at a time. A tap opens a letter in LetterDetailEndActivity; a card's action button opens its
 * options sheet (MailOptionsDialog: delete to the trash, mark read/unread, open). A long press starts
 * multi-select, whose menu deletes the selected letters to the trash, moves or adds them to folders
 * (FolderSelectionActivity), downloads them, or marks them read or unread. Opened from the main screen
 * and from a letter notification (notification_letter_id / notification_tenant_id), which opens that letter.
 */
class LetterBoxActivity : BaseActivity() {

    private val binding by lazy { ActivityLetterBoxBinding.inflate(layoutInflater) }
    private lateinit var viewModel: LetterBoxViewModel
    private lateinit var adapter: LetterboxAdapter
    /**
     * Filled in onCreate: the notification's tenant when one is given, else the stored tenant,
     * else empty.
     */
    private var tenantId = ""
    /**
     * Server total from the last response; paging stops once the adapter holds this many. It is 0
     * from a reload until the first page arrives.
     */
    private var totalCount = 0
    /**
     * Keeps the scroll listener from requesting the same page again while a request is in flight;
     * both the letter response and a toast key clear it.
     */
    private var isLoading = false
    private var inMultiSelect = false

    /** A letter changed on the detail screen (read, edited, moved, deleted): the list reloads. */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK || AppState.syncEnabled) {
                // The sync flag is consumed here, so one flag causes one reload even when the
                // detail screen did not return RESULT_OK.
                AppState.syncEnabled = false
                reload()
            }
        }

    /** The folder picker moved or added the selected letters: multi-select ends and the list reloads. */
    private val folderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setMultiSelect(false)
                reload()
            }
        }

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * These accessors read lateinit fields, so they throw UninitializedPropertyAccessException
         * if used before onCreate has run.
         */
        fun getViewModel(activity: LetterBoxActivity): LetterBoxViewModel = activity.viewModel

        fun getAdapterOf(activity: LetterBoxActivity): LetterboxAdapter = activity.adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        tenantId = intent.getStringExtra("notification_tenant_id")
            ?: SecurePreferences2.getTenantId().orEmpty()
        viewModel = LetterBoxViewModel(
            application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        )
        setupList()
        setupBars()
        observeViewModel()
        // Back first leaves multi-select; only a back press outside multi-select leaves the
        // screen.
        setBackPressedHandler {
            if (inMultiSelect) setMultiSelect(false) else navigateToNavigationScreenCommon()
        }

        val notificationLetterId = intent.getStringExtra("notification_letter_id").orEmpty()
        if (notificationLetterId.isNotEmpty()) {
            // The detail screen loads a notified letter itself, by id.
            val detail = Intent(this, LetterDetailEndActivity::class.java)
            detail.putExtra("notification_letter_id", notificationLetterId)
            detail.putExtra("notification_tenant_id", tenantId)
            // The detail screen opens over the list; the reload below still runs, so the list is
            // ready when it returns.
            detailLauncher.launch(detail)
        }
        reload()
    }

    private fun setupList() {
        adapter = LetterboxAdapter(this, AppUiHelper.isSmallScreen(this), AppState.appName)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // Scrolling is handled by the outer NestedScrollView, whose listener below does the
        // paging.
        binding.rvList.isNestedScrollingEnabled = false
        binding.rvList.adapter = adapter
        adapter.setItemClickListener(object : LetterboxAdapter.ItemListener {
            override fun onItemSelected(model: LetterboxModel, position: Int) = updateSelectionCount()

            override fun onItemLongPressed(model: LetterboxModel, position: Int) {
                // Only the first long press enters multi-select; later ones just recount the
                // selection.
                if (!inMultiSelect) setMultiSelect(true)
                updateSelectionCount()
            }

            override fun onActionClicked(model: LetterboxModel, position: Int) = openMailOptions(model, position)

            override fun onItemOpened(model: LetterboxModel, position: Int, view: CardView, loader: LinearLayout) =
                openLetter(model, position)
        })
        binding.srlSwipeRefreshLayout.setOnRefreshListener { reload() }
        // The list sits in a NestedScrollView: the next page loads when its end is reached.
        binding.nsMainScroll.setOnScrollChangeListener { v: View, _: Int, scrollY: Int, _: Int, _: Int ->
            val content = (v as androidx.core.widget.NestedScrollView).getChildAt(0)
            // Bottom is reached when scrollY reaches the content height minus the viewport height.
            // With content 3000 and viewport 1200, scrolling to 1800 loads from offset 20 when 20
            // letters are shown and totalCount is 45; then from 40; at 45 items paging stops.
            if (scrollY >= content.measuredHeight - v.measuredHeight && !isLoading && adapter.itemCount < totalCount) {
                loadPage(adapter.itemCount)
            }
        }
    }

    private fun setupBars() {
        binding.layoutBottomMain.tvLabel.text = getString(R.string.letter_box_title)
        binding.layoutBottomMain.btnProfile.text = getProfileName()
        binding.layoutBottomMain.btnProfile.setOnClickListener { navigateToUserMenuScreenCommon() }
        binding.layoutBottomMain.btnKlara.setOnClickListener { navigateToNavigationScreenCommon() }
        // The back arrow, cancel and close buttons all route through the back handler, so they
        // follow the same multi-select rule as the system back.
        binding.layoutMenuList.ivBack.setOnClickListener { backPressListener?.handleOnBackPressed() }
        binding.multiSelectionHeaderLayout.tvCancel.setOnClickListener { backPressListener?.handleOnBackPressed() }
        val menu = binding.menuMultiSelectLayout
        menu.btnClose.setOnClickListener { backPressListener?.handleOnBackPressed() }
        menu.btnDelete.setOnClickListener { deleteSelected() }
        menu.btnMove.setOnClickListener { openFolderSelection(FolderAction.MOVE) }
        menu.btnAddToFolder.setOnClickListener { openFolderSelection(FolderAction.ADD_TO_FOLDER) }
        menu.ivMultiDownload.setOnClickListener { downloadSelected() }
        // One button marks the selection unread when it holds a read letter, else read (as the
        // multi-select options sheet decides).
        menu.ivMultiMarkUnread.setOnClickListener { markSelected(unread = adapter.items.any { it.isItemSelected && !it.isNewLetter }) }
        // Select-all, share and the options sheet have no letter box action.
        listOf(menu.multiSelectView, menu.ivMultiShare, menu.ivMultiOptionMenu).forEach { it.visibility = View.GONE }
        // The multi-select header and menu stay hidden until setMultiSelect(true).
        binding.llMultiSelectionHeaderLayout.visibility = View.GONE
        menu.root.visibility = View.GONE
    }

    private fun observeViewModel() {
        viewModel.letterBoxResponseLiveData.observe(this) { response ->
            isLoading = false
            binding.srlSwipeRefreshLayout.isRefreshing = false
            binding.shimmerLayoutLetters.visibility = View.GONE
            if (response == null) return@observe
            // Without a server total, the page's own size is used. After a second page of 20 with
            // no total, totalCount is 20 while 40 items are shown, so no further page loads.
            totalCount = response.totalCountRecords ?: response.letters.size
            // Appends to the list; reload clears it first, so the first page is not doubled.
            adapter.addAll(response.letters)
            showEmptyState(adapter.itemCount == 0)
        }
        viewModel.toastMessage.observe(this) { key ->
            isLoading = false
            binding.srlSwipeRefreshLayout.isRefreshing = false
            binding.shimmerLayoutLetters.visibility = View.GONE
            // Only these keys act; the three bulk-action success keys reload the list from the
            // first page, and other keys are ignored.
            when (key) {
                "no-internet-connection" -> showNoInternetDialog()
                "get_letter_box_card_list_success" -> showEmptyState(adapter.itemCount == 0)
                "success_full_read_unread_multiple_letters", "success_full_deleted_selected_letters",
                "mark_letter_unread_success" -> reload()
            }
        }
        viewModel.downloadKeyLiveData.observe(this) { key ->
            if (key == null) return@observe
            // The key from getMultiLetterDownloadKey is turned into a zip download, after which
            // multi-select ends.
            LibUtilities.downloadZip(this, AppState.baseUrl, key, getString(R.string.app_name))
            setMultiSelect(false)
        }
        viewModel.loading.observe(this) { busy -> if (busy) showLoader() else hideLoader() }
    }

    /** Drops the loaded letters and loads the first page again. */
    private fun reload() {
        // Resetting totalCount and clearing the adapter makes the first response set the total
        // afresh.
        adapter.clear()
        totalCount = 0
        binding.shimmerLayoutLetters.visibility = View.VISIBLE
        loadPage(0)
    }

    private fun loadPage(from: Int) {
        isLoading = true
        // The first argument is true only for the first page.
        viewModel.loadLetterBoxCardList(from == 0, tenantId, from, PAGE_SIZE)
    }

    private fun showEmptyState(empty: Boolean) {
        binding.llEmptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.tvEmptyText.text = getString(R.string.letter_box_empty)
        binding.rvList.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun openLetter(model: LetterboxModel, position: Int) {
        // Taps on a row do nothing while multi-select is on.
        if (inMultiSelect) return
        // The tapped letter and its row index are kept on the view model when the detail opens.
        viewModel.selectedLetterbox = model
        viewModel.selectedIndex = position
        val intent = Intent(this, LetterDetailEndActivity::class.java)
        intent.putExtra("detailJson", Gson().toJson(model))
        intent.putExtra("key_from", "from_letter_list")
        detailLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /** The card's options sheet: delete to the trash, mark read or unread, or open the letter. */
    private fun openMailOptions(model: LetterboxModel, position: Int) {
        val sheet = MailOptionsDialog(model, position, AppState.appName)
        sheet.setListener(object : MailOptionsDialog.MailOptionsListener {
            // Uses the position captured when the sheet was opened.
            override fun onItemAction(item: LetterboxModel) = openLetter(item, position)

            // The sheet offers the opposite of the letter's state.
            override fun onTagMarkRead(tag: String, item: LetterboxModel, position: Int) =
                viewModel.markLetterAsUnread(letterId = item.id.orEmpty(), markUnreadLetterRequest = MarkUnreadLetterRequest(!item.isNewLetter))

            // A single letter is trashed through the multi-letter delete request, with the letter
            // itself passed along.
            override fun onTagDelete(tag: String, item: LetterboxModel, position: Int) = viewModel.deleteMultipleLetters(
                DeleteMultipleLetterRequest(letterIds = setOfNotNull(item.id), isPermanentDelete = false), model = item
            )

            // The letter box holds no trashed letter: nothing to restore from here.
            override fun onTagRestore(tag: String, item: LetterboxModel, position: Int) {}

            // Left empty like onTagRestore, for the same reason.
            override fun onTagRestoreItem(tag: String, item: LetterboxModel, position: Int) {}
        })
        sheet.show(supportFragmentManager, "MailOptionsDialog")
    }

    /**
     * Opens an archive folder from the letter list: the folder as JSON when it is known, else its
     * id alone (FolderSelectedListener decides which).
     */
    fun openDetail(jsonFolder: String? = null, folderId: String? = null) {
        val intent = Intent(this, UnBrandedDetailsActivity::class.java)
        // Either or both extras may be set; with neither, the folder screen starts with no folder
        // extra.
        if (jsonFolder != null) intent.putExtra("detailJson", jsonFolder)
        if (folderId != null) intent.putExtra("folderId", folderId)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun setMultiSelect(enabled: Boolean) {
        inMultiSelect = enabled
        adapter.setMultiSelect(enabled)
        if (!enabled) {
            // AppState.letterboxes is the selection the folder picker reads, so it is cleared
            // along with the row flags.
            adapter.items.forEach { it.isItemSelected = false }
            AppState.letterboxes.clear()
        }
        binding.llMultiSelectionHeaderLayout.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.menuMultiSelectLayout.root.visibility = if (enabled) View.VISIBLE else View.GONE
        // Every row is redrawn because the selection mode changes all of them, not just one.
        adapter.notifyDataSetChanged()
        updateSelectionCount()
    }

    private fun updateSelectionCount() {
        val count = adapter.items.count { it.isItemSelected }
        binding.multiSelectionHeaderLayout.tvSelectedCount.text =
            resources.getQuantityString(R.plurals.lbl_number_of_element_selected, count, count)
        val menu = binding.menuMultiSelectLayout
        // With nothing selected, all action buttons are disabled and dimmed.
        listOf(menu.btnDelete, menu.btnMove, menu.btnAddToFolder, menu.ivMultiDownload, menu.ivMultiMarkUnread)
            .forEach { it.setEnabledWithAlpha(count > 0) }
    }

    /**
     * Letters without an id are dropped, and the set removes duplicate ids.
     */
    private fun selectedIds() = adapter.items.filter { it.isItemSelected }.mapNotNull { it.id }.toSet()

    private fun deleteSelected() {
        val ids = selectedIds()
        if (ids.isEmpty()) return
        viewModel.deleteMultipleLetters(DeleteMultipleLetterRequest(letterIds = ids, isPermanentDelete = false))
        // Multi-select ends at once; the list reloads when the delete success key arrives.
        setMultiSelect(false)
    }

    /** The folder picker takes the selection (AppState.letterboxes) and moves or adds it from the letter box. */
    private fun openFolderSelection(operation: FolderAction) {
        if (selectedIds().isEmpty()) return
        // A move starts from the archive root folder; adding to a folder passes no source folder.
        val from = if (operation == FolderAction.MOVE) AppLogger.createArchiveRootFolder(this) else null
        folderLauncher.launch(FolderSelectionActivity.newIntent(this, "from_letter_list", operation, true, folder = from))
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun downloadSelected() {
        val ids = selectedIds()
        if (ids.isEmpty()) return
        // The download key is requested only when storage permission is granted; a permission
        // prompt's answer arrives in onRequestPermissionsResult.
        PermissionUtils.checkAndRequestPermission(this) { granted ->
            if (granted) viewModel.getMultiLetterDownloadKey(MultiLetterDownloadKeyRequest(letterIds = ids, letterbox = true))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a granted answer, downloadSelected runs again and re-checks both the selection and
        // the permission.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults, AppState.appName) { granted ->
            if (granted) downloadSelected()
        }
    }

    private fun markSelected(unread: Boolean) {
        val ids = selectedIds()
        if (ids.isEmpty()) return
        // The same request type marks read or unread; letterbox = true scopes it to letter box
        // letters.
        viewModel.markAsReadUnreadMultipleLetter(
            MarkAsReadUnreadMultipleLetterRequest(markedAsUnread = unread, letterIds = ids, letterbox = true)
        )
        // Multi-select ends before the server answers; the success key then reloads the list.
        setMultiSelect(false)
    }
}
