/*
 * Shows one sender's details and lets the user choose which of that sender's document types are
 * blocked. onCreate builds the layout, listeners, checkbox list and view model, subscribes to the
 * view model's live data, and only then calls init, which parses the sender passed as JSON in the
 * intent and requests that sender's document blacklist. Each emitted blacklist is turned into
 * label/flag pairs sorted by label, loaded into the adapter, and reduced to one SenderStatus that
 * drives the status badge and the scanning-service hint. Toggling a checkbox rewrites the shared
 * docBlacklist, sends a rebuilt blacklist to the view model and marks the screen as changed. On
 * back, a changed screen returns the tenant id and status as its result.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CheckChangeListener
import app.adapters.CheckboxAdapter
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.SenderManagementBlockSenderBinding
import app.history.UndoBar
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppLogger
import app.state.AppState
import archive.viewmodel.UserProfileMgmtViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.SenderStatus
import ch.klara.epost.R
import java.util.Locale
import app.network.AuthenticatedGlideUrl
import app.prefs.SecurePreferences
import views.ViewUtils

/**
 * The activity is both the click listener for the bottom buttons and the check listener handed to
 * CheckboxAdapter.
 */
class SenderManagementBlockSenderActivity : BaseActivity(),
    View.OnClickListener, CheckChangeListener {
    private lateinit var binding: SenderManagementBlockSenderBinding
    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var blockDocTypeAdapter: CheckboxAdapter
    /**
     * Rebuilt on every blacklist emission; its indices match adapter positions, which
     * onCheckChanged relies on to replace the toggled entry.
     */
    private lateinit var docBlacklist: ArrayList<Pair<String, Boolean>>
    lateinit var tenantId: String
    /**
     * Holds either a SenderManagementCompanyData or a SenderManagementKlaraCompany, depending on
     * senderType.
     */
    private lateinit var senderDetails: Any
    /**
     * 0 selects the company path in init, any other value the Klara company path; -1 when the
     * intent has no extra. Only 1 shows the city/zip line.
     */
    private var senderType: Int = -1
    lateinit var latestSenderStatus: SenderStatus
    /**
     * Set by any checkbox toggle and never reset; read by the back handler to decide whether to
     * return a result.
     */
    private var hasChanges = false

    fun isChanged(): Boolean = hasChanges

    private fun bindViewModelObservers() {
        viewModel.senderDocumentBlacklist.observe(this, ::renderDocumentTypes)
        viewModel.title.observe(this) { showErrorMessage(it) }
        viewModel.pageCount.observe(this) { showErrorResource(it) }
        viewModel.loading.observe(this) {
            if (it)  {
                showLoader()
            } else {
                hideLoader()
            }
        }
        // Only this exact message is handled; other toast messages are ignored here.
        viewModel.toastMessage.observe(this) { msg ->
            if (msg == "no-internet-connection") showNoInternetDialog()
        }
    }

    /**
     * For example, a map {A=true, B=false} becomes the pairs (label of A, true) and (label of B,
     * false), ordered by label text.
     */
    private fun renderDocumentTypes(data: SenderDocumentTypeBlockData) {
        docBlacklist = ArrayList()
        data.documentTypes.keys.forEach { type ->
            val label = AppUiHelper.getDocumentTypeLabel(this, type)
            // The key comes from the same map's key set, so the lookup finds an entry.
            val status = data.documentTypes[type]!!
            docBlacklist.add(Pair(label, status))
        }

        // Positions follow label order, not map order, so onCheckChanged maps labels back to type
        // keys instead of relying on the map's order.
        if (docBlacklist.size > 1) {
            docBlacklist.sortWith { item1, item2 ->
                compareValues(item1.first, item2.first)
            }
        }

        blockDocTypeAdapter.clear()
        blockDocTypeAdapter.addAll(docBlacklist)

        // Derived from all pairs at once and kept for the back result.
        latestSenderStatus = LibUtilities.getSenderStatus(docBlacklist)

        updateStatusView(latestSenderStatus)
        setupScanningServiceInfo(latestSenderStatus)

        // Hidden first so a later emission without a city clears a line shown earlier.
        binding.tvCityZip.visibility = View.GONE
        if (!data.city.isNullOrBlank() && senderType == 1) {
            // For example, city "Bern" and zip "3000" give "Bern 3000".
            binding.tvCityZip.text = "${data.city} ${data.zipCode}"
            binding.tvCityZip.visibility = View.VISIBLE
        }

        binding.llSenderDocChoices.visibility = View.VISIBLE
    }

    private fun showErrorMessage(message: String) {
        UndoBar(this, "ERROR", binding.errorBottomLayout, message = message)
    }

    private fun showErrorResource(@StringRes resId: Int) {
        UndoBar(this, "ERROR", binding.errorBottomLayout, message = getString(resId))
    }

    private fun loadCompanyLogo(company: SenderManagementCompanyData) {
        // The URL joins the base URL, a fixed API path, the stored tenant id and the company href;
        // the headers are passed as a lambda, so getImageHeaders runs when that lambda is invoked
        // rather than here.
        val glideUrl = AuthenticatedGlideUrl(
            "${AppState.baseUrl}luz_mylife_epost_adapter/api/" +
                    "${SecurePreferences2.tenantId}/${company.href}",
            { getImageHeaders() }
        )
        Glide.with(this)
            .load(glideUrl)
            .into(binding.ivSenderLogo)
        binding.tvSenderDetails.text = company.senderName
    }

    /**
     * These companies have no logo, so the image view is hidden and only the name is shown.
     */
    private fun showKlaraCompany(company: SenderManagementKlaraCompany) {
        binding.ivSenderLogo.visibility = View.GONE
        binding.tvSenderDetails.text = company.companyName
    }

    private fun getImageHeaders(): Map<String, String> = mapOf(
        "Authorization" to "Bearer ${AppState.sessionToken}",
        "appName" to AppState.appName,
        "language" to AppState.defaultLanguage
    )

    private fun setupListeners() {
        binding.bottomMain.profileButton.text = getProfileName()
        binding.bottomMain.profileButton.setOnClickListener(this)
        binding.bottomMain.logoButton.setOnClickListener(this)
        binding.layoutMenuList.topLeftImage.setOnClickListener {
            onBackPressedDispatcher?.onBackPressed()
        }
        AppUiHelper.setIconTint(binding.layoutMenuList.topLeftImage, "e_post", this)
    }

    private fun updateStatusView(senderStatus: SenderStatus) {
        // PARTIALLY_ACTIVATED shares the green background and "activated" text with ACTIVATED and
        // differs only by the minus icon; every other status shows red "blocked".
        val (bgRes, iconRes, statusText) = when (senderStatus) {
            SenderStatus.ACTIVATED -> Triple(
                R.drawable.curve_green_positive_100,
                R.drawable.ic_white_tick,
                getString(R.string.sender_activated)
            )

            SenderStatus.PARTIALLY_ACTIVATED -> Triple(
                R.drawable.curve_green_positive_100,
                R.drawable.ic_minus_white,
                getString(R.string.sender_activated)
            )

            else -> Triple(
                R.drawable.curve_red_signal_negative_100,
                R.drawable.ic_minus_white,
                getString(R.string.blocked)
            )
        }

        binding.llSenderStatus.background = ContextCompat.getDrawable(this, bgRes)
        binding.ivSenderStatus.setImageDrawable(ContextCompat.getDrawable(this, iconRes))
        binding.tvSenderStatus.text = statusText
        binding.llSenderStatus.visibility = View.VISIBLE
    }

    private fun setupScanningServiceInfo(senderStatus: SenderStatus) {
        // The hint appears only when the sender is not fully activated and the stored scanning
        // widget status is the string "true" (any case).
        if (senderStatus != SenderStatus.ACTIVATED && SecurePreferences.getScanningWidgetStatus()?.toBoolean() == true) {
            ViewUtils.show(binding.llScanningServiceInfo)
        } else ViewUtils.hide(binding.llScanningServiceInfo)
        val desc = SpannableString(getString(R.string.you_have_activated_scanning_service_description))
        // The spans below end one character before the text's end because their end index is
        // exclusive.
        val end = desc.length - 1
        // Offset where the link part starts in each translation of the description
        val start = when (Locale.getDefault().language) {
            "fr" -> 177
            "it" -> 194
            "de" -> 183
            else -> {
                145
            }
        }
        // Underline, click handling and colour all cover the same start to end range.
        desc.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        desc.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Sets the first-run flag before opening UserMenuActivity; CLEAR_TOP finishes
                // activities above an existing instance in the stack.
                AppState.firstRun = true
                val intent = Intent(this@SenderManagementBlockSenderActivity, UserMenuActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        desc.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.kuiColorNeutralGray)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvScanningServiceDescription.apply {
            isClickable = true
            // Without LinkMovementMethod the ClickableSpan would receive no taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = desc
        }
    }

    /**
     * The view model is constructed by hand from the application, a network helper and a
     * repository built on a new API client.
     */
    private fun initViewModel() {
        val application = getApplication()
        val networkHelper = NetworkHelper(this)
        val apiService = ApiClient.createApiCalls()
        val repository = ApiRepository(apiService, "https://app.portal.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }

    private fun init() {
        try {
            // Read first because it decides which class the JSON is parsed into.
            senderType = intent.getIntExtra("sender_type", -1)
            // A missing extra throws here and lands in the catch below, so no fetch is made.
            val senderJson = intent.getStringExtra("sender_json")!!
            tenantId = if (senderType == 0) {
                val company = Gson().fromJson(senderJson, SenderManagementCompanyData::class.java)
                senderDetails = company
                loadCompanyLogo(company)
                // This tenant id feeds both the blacklist fetch and the back result.
                company.tenantId
            } else {
                val senderCompany = Gson().fromJson(senderJson, SenderManagementKlaraCompany::class.java)
                senderDetails = senderCompany
                showKlaraCompany(senderCompany)
                senderCompany.tenantId
            }

            binding.llSenderDetails.visibility = View.VISIBLE
            // Plain text until the first blacklist arrives and setupScanningServiceInfo replaces
            // it with the spanned version.
            binding.tvScanningServiceDescription.text = getString(R.string.you_have_activated_scanning_service_description)
            viewModel.fetchSenderDocumentBlacklist(tenantId)
        } catch (_: Exception) {
            UndoBar(
                this,
                "ERROR",
                binding.errorBottomLayout,
                message = getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes),
            )
        }
    }

    private fun setupRecyclerView() {
        binding.rvDocTypes.layoutManager = LinearLayoutManager(this)
        binding.rvDocTypes.setHasFixedSize(false)
        binding.rvDocTypes.isNestedScrollingEnabled = false
        // Passing the activity as listener routes each toggle to onCheckChanged.
        blockDocTypeAdapter = CheckboxAdapter(this, "e_post", this)
        binding.rvDocTypes.adapter = blockDocTypeAdapter
    }

    /**
     * Pair is immutable, so the toggled entry is removed and a new pair inserted at the same
     * index; e.g. toggling position 2 replaces element 2 and leaves the order intact.
     */
    override fun onCheckChanged(itemData: Pair<String, Boolean>, adapterPosition: Int, newCheckStatus: Boolean) {
        docBlacklist.removeAt(adapterPosition)
        docBlacklist.add(adapterPosition, Pair(itemData.first, newCheckStatus))
        // If no blacklist has loaded yet, only the local list and the change flag are updated.
        val existingBlockData = viewModel.senderDocumentBlacklist.value
        if (existingBlockData != null) {
            val docTypes = mutableMapOf<String, Boolean>()
            // Each label is converted back to its document-type key to rebuild the map the view
            // model expects.
            docBlacklist.forEach { docTypes[AppUiHelper.getDocumentTypeFromChipText(this, it.first)] = it.second }
            val updatedBlockData = SenderDocumentTypeBlockData(
                existingBlockData.senderTenantId,
                existingBlockData.zipCode,
                existingBlockData.city,
                docTypes
            )
            viewModel.updateSenderDocumentBlacklist(updatedBlockData)
        }
        hasChanges = true
    }

    /**
     * Matches the clicked view by identity against the two bottom buttons.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.bottomMain.profileButton -> { onBackPressedDispatcher?.onBackPressed() }
            binding.bottomMain.logoButton -> { navigateToHome() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SenderManagementBlockSenderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A result is set only after a toggle; otherwise the caller gets the default result.
        setBackPressedHandler {
            if (isChanged()){
                val returnIntent = Intent()
                returnIntent.putExtra("tenant_id", tenantId)
                // Sent as the enum ordinal, so the receiver must decode it in SenderStatus
                // declaration order.
                returnIntent.putExtra("sender_status", latestSenderStatus.ordinal)
                setResult(RESULT_OK, returnIntent)
            }
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        // The adapter and view model must exist before observers are bound and init starts the
        // fetch.
        setupListeners()
        setupRecyclerView()
        initViewModel()
        bindViewModelObservers()
        init()
    }
}
