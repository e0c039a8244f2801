package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LetterboxAdapter
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.LetterBoxBinding
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import app.state.AppState
import archive.viewmodel.LetterBoxViewModel
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest

/**
 * The letter box (inbox): the letters the server holds for the tenant, newest first, loaded a page
 * at a time. A tap opens a letter in LetterDetailEndActivity; a long press starts multi-select,
 * where the selected letters can be marked read or unread. Opened from the main screen and from a
 * letter notification (notification_letter_id / notification_tenant_id), which opens that letter.
 */
class LetterBoxActivity : BaseActivity() {

    private val binding by lazy { LetterBoxBinding.inflate(layoutInflater) }
    private lateinit var viewModel: LetterBoxViewModel
    private lateinit var adapter: LetterboxAdapter
    private var tenantId = ""
    private var totalCount = 0
    private var isLoading = false
    private var inMultiSelect = false

    /** A letter changed on the detail screen (read, edited, moved, deleted): the list reloads. */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK || AppState.syncEnabled) {
                AppState.syncEnabled = false
                reload()
            }
        }

    companion object {
        private const val PAGE_SIZE = 20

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
        setBackPressedHandler {
            if (inMultiSelect) setMultiSelect(false) else navigateToNavigationScreenCommon()
        }

        val notificationLetterId = intent.getStringExtra("notification_letter_id").orEmpty()
        if (notificationLetterId.isNotEmpty()) {
            // The detail screen loads a notified letter itself, by id.
            val detail = Intent(this, LetterDetailEndActivity::class.java)
            detail.putExtra("notification_letter_id", notificationLetterId)
            detail.putExtra("notification_tenant_id", tenantId)
            detailLauncher.launch(detail)
        }
        reload()
    }

    private fun setupList() {
        adapter = LetterboxAdapter(this, AppUiHelper.isSmallScreen(this), AppState.appName)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.isNestedScrollingEnabled = false
        binding.rvList.adapter = adapter
        adapter.setItemClickListener(object : LetterboxAdapter.ItemListener {
            override fun onItemSelected(model: LetterboxModel, position: Int) = updateSelectionCount()

            override fun onItemLongPressed(model: LetterboxModel, position: Int) {
                if (!inMultiSelect) setMultiSelect(true)
                updateSelectionCount()
            }

            override fun onActionClicked(model: LetterboxModel, position: Int) = openLetter(model, position)

            override fun onItemOpened(model: LetterboxModel, position: Int, view: CardView, loader: LinearLayout) =
                openLetter(model, position)
        })
        binding.srlSwipeRefreshLayout.setOnRefreshListener { reload() }
        // The list sits in a NestedScrollView: the next page loads when its end is reached.
        binding.nsMainScroll.setOnScrollChangeListener { v: View, _: Int, scrollY: Int, _: Int, _: Int ->
            val content = (v as androidx.core.widget.NestedScrollView).getChildAt(0)
            if (scrollY >= content.measuredHeight - v.measuredHeight && !isLoading && adapter.itemCount < totalCount) {
                loadPage(adapter.itemCount)
            }
        }
    }

    private fun setupBars() {
        binding.layoutBottomMain.labelText.text = getString(R.string.letter_box_title)
        binding.layoutBottomMain.profileButton.text = getProfileName()
        binding.layoutBottomMain.profileButton.setOnClickListener { navigateToUserMenuScreenCommon() }
        binding.layoutBottomMain.logoButton.setOnClickListener { navigateToNavigationScreenCommon() }
        binding.layoutMenuList.ivBack.setOnClickListener { backPressListener?.handleOnBackPressed() }
        binding.multiSelectionHeaderLayout.titleView.setOnClickListener { markSelected(unread = false) }
        binding.multiSelectionHeaderLayout.subtitleView.setOnClickListener { markSelected(unread = true) }
        binding.llMultiSelectionHeaderLayout.visibility = View.GONE
        binding.menuMultiSelectLayout.root.visibility = View.GONE
    }

    private fun observeViewModel() {
        viewModel.letterBoxResponseLiveData.observe(this) { response ->
            isLoading = false
            binding.srlSwipeRefreshLayout.isRefreshing = false
            binding.shimmerLayoutLetters.visibility = View.GONE
            if (response == null) return@observe
            totalCount = response.totalCountRecords ?: response.letters.size
            adapter.addAll(response.letters)
            showEmptyState(adapter.itemCount == 0)
        }
        viewModel.toastMessage.observe(this) { key ->
            isLoading = false
            binding.srlSwipeRefreshLayout.isRefreshing = false
            binding.shimmerLayoutLetters.visibility = View.GONE
            when (key) {
                "no-internet-connection" -> showNoInternetDialog()
                "get_letter_box_card_list_success" -> showEmptyState(adapter.itemCount == 0)
                "success_full_read_unread_multiple_letters" -> reload()
            }
        }
        viewModel.loading.observe(this) { busy -> if (busy) showLoader() else hideLoader() }
    }

    /** Drops the loaded letters and loads the first page again. */
    private fun reload() {
        adapter.clear()
        totalCount = 0
        binding.shimmerLayoutLetters.visibility = View.VISIBLE
        loadPage(0)
    }

    private fun loadPage(from: Int) {
        isLoading = true
        viewModel.loadLetterBoxCardList(from == 0, tenantId, from, PAGE_SIZE)
    }

    private fun showEmptyState(empty: Boolean) {
        binding.llEmptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.tvEmptyText.text = getString(R.string.letter_box_empty)
        binding.rvList.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun openLetter(model: LetterboxModel, position: Int) {
        if (inMultiSelect) return
        viewModel.selectedLetterbox = model
        viewModel.selectedIndex = position
        val intent = Intent(this, LetterDetailEndActivity::class.java)
        intent.putExtra("detailJson", Gson().toJson(model))
        intent.putExtra("key_from", "from_letter_list")
        detailLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Opens an archive folder from the letter list: the folder as JSON when it is known, else its
     * id alone (FolderSelectedListener decides which).
     */
    fun openDetail(jsonFolder: String? = null, folderId: String? = null) {
        val intent = Intent(this, UnBrandedDetailsActivity::class.java)
        if (jsonFolder != null) intent.putExtra("detailJson", jsonFolder)
        if (folderId != null) intent.putExtra("folderId", folderId)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun setMultiSelect(enabled: Boolean) {
        inMultiSelect = enabled
        adapter.setMultiSelect(enabled)
        if (!enabled) {
            adapter.items.forEach { it.isItemSelected = false }
            AppState.letterboxes.clear()
        }
        binding.llMultiSelectionHeaderLayout.visibility = if (enabled) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
        updateSelectionCount()
    }

    private fun updateSelectionCount() {
        val count = adapter.items.count { it.isItemSelected }
        binding.multiSelectionHeaderLayout.titleView.text = getString(R.string.letter_box_mark_read, count)
        binding.multiSelectionHeaderLayout.subtitleView.text = getString(R.string.letter_box_mark_unread, count)
    }

    private fun markSelected(unread: Boolean) {
        val ids = adapter.items.filter { it.isItemSelected }.mapNotNull { it.id }.toSet()
        if (ids.isEmpty()) return
        viewModel.markAsReadUnreadMultipleLetter(
            MarkAsReadUnreadMultipleLetterRequest(markedAsUnread = unread, letterIds = ids, letterbox = true)
        )
        setMultiSelect(false)
    }
}
