/*
 * Lets the user turn sender activation on or off and browse and search a list of sender companies,
 * each of which opens a detail screen when tapped. onCreate wires the views, builds the view model
 * and subscribes to its LiveData, then init() restores the saved activation state and attaches
 * input listeners. Toggling the switch sends a PATCH through the view model, and only its success
 * message updates the switch, status texts and stored preference. The main list gains a page each
 * time the scroll view reaches the bottom, while search replaces the results adapter with a new
 * one for every result set. The status returned from the detail screen is written into both
 * adapters through resultLauncher.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickType
import app.click.ItemClickListener
import app.databinding.SenderManagementBinding
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.history.UndoBar
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.adapters.SenderManagementAdapter
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.UserProfilePatchRequestData
import archive.viewmodel.UserProfileMgmtViewModel
import views.ViewUtils

class SenderManagementActivity : BaseActivity(), View.OnClickListener,
    ItemClickListener<Any> {
    private lateinit var binding: SenderManagementBinding
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Created in setupRecyclerViews, which must run before observeViewModel because the company
     * observers call into it.
     */
    private lateinit var senderCompaniesAdapter: SenderManagementAdapter
    /**
     * Stays uninitialized until the first search result arrives, so any use outside the
     * searchResults observer must check isInitialized first.
     */
    private lateinit var senderSearchAdapter: SenderManagementAdapter
    /**
     * Overwritten with the latest vertical offset on every scroll event.
     */
    private var scrollPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SenderManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUiHelper.attachKeyboardHider(binding.root)

        // While the search panel is open, back closes it and restores the company list instead of
        // leaving the screen.
        setBackPressedHandler {
            val isSearchVisible =
                binding.layoutSearch.root.visibility == View.VISIBLE

            if (isSearchVisible) {
                showDefaultState()
            } else {
                finish()
                overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }
        }

        // Order matters here: the adapters must exist before the observers touch them, and the
        // view model must exist before observeViewModel and before init(), which can trigger a
        // partner fetch.
        setupClickListeners()
        setupRecyclerViews()
        initViewModel()
        observeViewModel()
        init()
    }

    // Applies the sender status chosen on the detail screen to both lists
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result1 ->
            val data = result1.data

            if (result1.resultCode == RESULT_OK) {
                val tenantId = data?.getStringExtra("tenant_id")
                val status = data?.getIntExtra("sender_status", -1) ?: -1

                // A missing extra or a missing tenant id leaves both lists untouched.
                if (status == -1) return@registerForActivityResult
                if (tenantId.isNullOrEmpty()) return@registerForActivityResult
                // Maps the integer status to the adapter's string form, so a status of 2 becomes
                // "BLOCK". Any other value yields an empty string.
                val statusString = when (status) {
                    0 -> "ACTIVE"
                    1 -> "SEMI_ACTIVE"
                    2 -> "BLOCK"
                    else -> ""
                }
                senderCompaniesAdapter.updateStatus(tenantId, statusString)
                if (::senderSearchAdapter.isInitialized) {
                    senderSearchAdapter.updateStatus(tenantId, statusString)
                }

            }
        }

    /**
     * Builds a one-item patch list that replaces /senderActivation with "true" or "false". The UI
     * does not change here; it waits for the success message in observeViewModel.
     */
    private fun updateSenderActivation(isActive: Boolean) {
        val patchRequestData = ArrayList<UserProfilePatchRequestData>()
        patchRequestData.add(
            UserProfilePatchRequestData(
                "REPLACE", "/senderActivation",
                isActive.toString()
            )
        )
        viewModel.updateUserProfileWithPatchApi(patchRequestData)
    }

    /**
     * Shared by the back handler and the search clear icon, so both restore the same default
     * layout.
     */
    private fun showDefaultState() {
        showCompaniesList()
        hideSearchPanel()
        clearSearchError()
    }

    private fun hideSearchPanel() {
        ViewUtils.show(binding.layoutBottomMain.root)

        // If the search field has focus, root is passed to hideKeyboard. Otherwise the field
        // itself is passed.
        val tokenView = if (binding.layoutSearch.searchField.isFocused) {
            binding.root
        } else {
            binding.layoutSearch.searchField
        }
        LibUtilities.hideKeyboard(this, tokenView)

        binding.layoutSearch.root.visibility = View.GONE
        binding.profileExtraMenu.visibility = View.VISIBLE
        binding.mylifeMenuShadow.visibility = View.VISIBLE
    }

    private fun showCompaniesList() {
        binding.llSearchList.visibility = View.GONE
        binding.tvSenderManagementTitle.visibility = View.VISIBLE
        binding.llSenderDetailsRoot.visibility = View.VISIBLE
    }

    private fun setupRecyclerViews() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.setHasFixedSize(false)
        binding.rvList.isNestedScrollingEnabled = true

        // Starts empty. Items arrive later through the senderManagementCompanies and
        // klaraCompaniesPage observers.
        senderCompaniesAdapter =
            SenderManagementAdapter(this, "e_post", emptyList(), this)
        binding.rvList.adapter = senderCompaniesAdapter

        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResult.setHasFixedSize(false)
        binding.rvSearchResult.isNestedScrollingEnabled = true
        binding.nsMainScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

                scrollPosition = scrollY

                // Uses exact equality between the offset and the content height minus the viewport
                // height. For example, with content 2400 and viewport 1600, only scrollY 800
                // counts as the bottom.
                val scrolledToBottom =
                    scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight

                // Loads the next page once the end of the content is reached
                if (scrolledToBottom) {
                    // The loading check keeps repeated scroll events at the bottom from starting
                    // overlapping page requests.
                    if (!viewModel.isKlaraCompaniesLoading()) {
                        viewModel.fetchSenderManagementKlaraCompanies()
                    }
                }
            })
    }

    private fun observeViewModel() {
        viewModel.title.observe(this) {
            UndoBar(this, "ERROR", binding.errorBottomLayout, message = it)
        }

        viewModel.pageCount.observe(this) {
            // The emitted value is treated as a string resource id and resolved before it is
            // shown.
            val message = getString(it)
            UndoBar(this, "ERROR", binding.errorBottomLayout, message = message)
        }
        viewModel.loading.observe(this@SenderManagementActivity) {
            if (it) showLoader() else hideLoader()
        }

        // A full company list replaces everything shown in the adapter.
        viewModel.senderManagementCompanies.observe(this@SenderManagementActivity) {
            senderCompaniesAdapter.clearItems()
            senderCompaniesAdapter.addItems(it)
        }

        // Pages are appended rather than replaced. The list half of the pair is used, and empty
        // pages add nothing.
        viewModel.klaraCompaniesPage.observe(this@SenderManagementActivity) {
            if (it.second.isEmpty()) return@observe
            senderCompaniesAdapter.addItems(it.second)

        }

        viewModel.searchResults.observe(this@SenderManagementActivity) {
            // A new adapter is built for every result set, which is also what first initializes
            // senderSearchAdapter.
            senderSearchAdapter = SenderManagementAdapter(
                this@SenderManagementActivity,
                "e_post",
                it,
                this@SenderManagementActivity
            )
            binding.rvSearchResult.adapter = senderSearchAdapter
            updateEmptyState()
        }
        viewModel.toastMessage.observe(this@SenderManagementActivity) {
            // Only this success message syncs the switch and the stored preference with the
            // profile the view model holds.
            if (it == "update_user_profile_success") {
                val senderActivationValue = viewModel.userProfile?.senderActivation!!
                updateSenderState(senderActivationValue)
                SecurePreferences2.setSenderManagement(
                    viewModel.userProfile?.senderActivation!!
                )

            } else if (it == "no-internet-connection") {
                showNoInternetDialog()
            }
        }


    }

    private fun clearSearchError() {
        ViewUtils.hide(binding.tvErrorSearch)
        binding.layoutSearch.resultsList.background = null
        binding.layoutSearch.searchIcon.setColorFilter(
            ContextCompat.getColor(this, R.color.kuiColorPrimaryBlack)
        )
    }

    /**
     * A null or blank query, such as "   ", shows the error styling and sends no request.
     */
    private fun performSearch(query: String?) {
        if (query == null || query.isBlank()) {
            showSearchError()
        } else {
            viewModel.searchSenderBlackList(query)
        }
    }

    private fun setupClickListeners() {
        // The profile button shows the profile name but behaves as back, as handled in onClick.
        binding.layoutBottomMain.profileButton.text = getProfileName()
        binding.layoutBottomMain.profileButton.setOnClickListener(this)
        binding.layoutBottomMain.logoButton.setOnClickListener(this)
        binding.layoutMenuList.imageOne.setOnClickListener { onBackPressedDispatcher?.onBackPressed() }
        AppUiHelper.setIconTint(binding.layoutMenuList.imageOne, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuList.imageTwo, "e_post", this)
    }

    private fun initViewModel() {
        val application = this.getApplication()
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        // Builds the repository and view model directly, with a fixed base address, instead of
        // through a factory.
        val klaraRepository = KlaraRepository(apiCalls, "https://app.mailbox-service.example/")
        viewModel = UserProfileMgmtViewModel(
            application = application,
            networkHelper = networkHelper,
            repository = klaraRepository
        )
    }

    private fun showSearchPanel() {
        binding.layoutBottomMain.root.visibility = View.GONE
        binding.profileExtraMenu.visibility = View.GONE
        binding.mylifeMenuShadow.visibility = View.GONE

        // Opening the panel hides the bottom bar and menus, then shows the search layout and
        // focuses the keyboard on the field.
        ViewUtils.show(binding.layoutSearch.root)
        LibUtilities.showKeyboardFor(binding.layoutSearch.searchField)

        val text = binding.layoutSearch.searchField.text

        // If text is still in the field, the earlier results are shown again in place of the
        // company list.
        if (!text.isBlank()) {
            updateEmptyState()
        }
    }

    private fun showSearchError() {
        ViewUtils.show(binding.tvErrorSearch)
        binding.layoutSearch.resultsList.background = ContextCompat.getDrawable(
            this,
            R.drawable.bg_rounded_rect_red_8
        )
        binding.layoutSearch.searchIcon.setColorFilter(
            ContextCompat.getColor(this, R.color.kuiColorOtherRedSignal)
        )
        ViewUtils.shake(binding.layoutSearch.resultsList)
    }

    /**
     * Despite the name, this switches the screen to the search list. The separator appears only
     * when the last results are non-empty.
     */
    private fun updateEmptyState() {
        binding.llSearchList.visibility = View.VISIBLE

        if (!viewModel.searchResults.value.isNullOrEmpty()) {
            binding.searchSeparator.visibility = View.VISIBLE
        } else {
            binding.searchSeparator.visibility = View.GONE
        }
        binding.tvSenderManagementTitle.visibility = View.GONE
        binding.llSenderDetailsRoot.visibility = View.GONE
    }

    private fun updateSenderState(isActive: Boolean) {
        // Changing the checked state from here does not loop back into a PATCH when the value
        // matches, because CompoundButton only notifies listeners on an actual change.
        binding.swSenderStatus.setChecked(isActive)
        if (isActive) {
            binding.txtStatus.text = getString(
                R.string.switch_lbl_digital_letter_box,
                getString(R.string.state_activated)
            )

            binding.txtStatusDesc.text = getString(R.string.desc_activated)
            binding.llSenderOverview.visibility = View.VISIBLE
            // Partners are fetched each time the state is applied as active, which includes at
            // startup.
            viewModel.fetchSenderManagementPartnersList()
            binding.layoutMenuList.imageTwo.visibility = View.VISIBLE
        } else {
            binding.txtStatus.text = getString(
                R.string.switch_lbl_digital_letter_box,
                getString(R.string.state_deactivated)
            )

            binding.txtStatusDesc.text = getString(R.string.desc_deactivated)
            binding.llSenderOverview.visibility = View.GONE
            // INVISIBLE keeps the search icon's space in the layout while hiding it.
            binding.layoutMenuList.imageTwo.visibility = View.INVISIBLE

        }
    }

    private fun init() {
        val senderActivation = SecurePreferences2.isSenderManagement()
        // The saved state is applied before the change listener is attached, so restoring it does
        // not send a patch request.
        updateSenderState(senderActivation)
        binding.swSenderStatus.setOnCheckedChangeListener { compoundButton, isActive ->
            updateSenderActivation(isActive)
        }
        binding.tvPartner.text = getString(
            R.string.btn_extras_partner,
            getString(R.string.app_name)
        )
        binding.txtSenderOverView.text =
            getString(R.string.desc_sender_overview, getString(R.string.app_name))

        binding.layoutMenuList.imageTwo.setOnClickListener { showSearchPanel() }

        binding.layoutSearch.clearIcon.setOnClickListener { showDefaultState() }

        binding.layoutSearch.searchField.setOnEditorActionListener { _, actionId, _ ->
            val query = binding.layoutSearch.searchField.text.toString()

            // Only the GO action triggers a search and consumes the event. Other actions fall
            // through to default handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                performSearch(query)
                true
            } else {
                false
            }
        }

        binding.layoutSearch.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit to the query clears the red error styling.
            override fun afterTextChanged(s: Editable?) = clearSearchError()
        })

        binding.layoutSearch.searchIcon.setOnClickListener {
            performSearch(binding.layoutSearch.searchField.text.toString())
        }

        // Tapping the error message also dismisses the error state.
        binding.tvErrorSearch.setOnClickListener {
            clearSearchError()
        }

    }

    override fun onItemClick(
        position: Int,
        item: Any,
        clickType: ClickType
    ) {
        // Left unset for other item types, so reading it below throws
        lateinit var data: String
        // 0 marks a SenderManagementCompanyData item and 1 marks a SenderManagementKlaraCompany
        // item.
        var senderType: Int = 0
        if (item is SenderManagementCompanyData) {
            data = Gson().toJson(item)
        } else if (item is SenderManagementKlaraCompany) {
            data = Gson().toJson(item)
            senderType = 1
        }
        val intent = Intent(
            this@SenderManagementActivity,
            SenderManagementBlockSenderActivity::class.java
        )
        // The item is passed as Gson JSON together with its type. The detail screen's result
        // returns through resultLauncher.
        intent.putExtra("sender_type", senderType)
        intent.putExtra("sender_json", data)
        resultLauncher.launch(intent)

        overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the two bottom buttons. Any other view is ignored.
        if (v == binding.layoutBottomMain.profileButton) onBackPressedDispatcher?.onBackPressed()
        else if (v == binding.layoutBottomMain.logoButton) navigateToHome()
    }
}
