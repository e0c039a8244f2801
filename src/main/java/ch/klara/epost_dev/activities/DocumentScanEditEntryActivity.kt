/*
 * Collects a title, description, document type, reference date and tags for a scanned or picked
 * file, then either uploads it directly or passes it on to folder selection or invoice analysis.
 * onCreate reads the intent extras, fills the form with defaults, builds the view model and
 * subscribes to it. The continue button runs validateAndContinue, which copies the form into
 * letterboxModel and branches on documentScanType. letterboxModel is the one mutable record shared
 * by the form, the tag editor result, the chip rendering and the outgoing intent or upload. Upload
 * outcomes come back as strings through viewModel.toastMessage, not as return values.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import ch.klara.epost.R

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import app.adapters.FolderPickerAdapter
import app.adapters.FolderAction

import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.DocumentScanEditBinding
import app.repository.KlaraRepository as ApiRepository
import app.state.AppState
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils
import app.security.JsonUtils
import archive.viewmodel.ArchiveViewModel

import contract.LoginResultContract

import ui.binding.RelativeImageBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class DocumentScanEditEntryActivity : BaseActivity(), View.OnClickListener {
    private lateinit var viewModel: ArchiveViewModel
    private val binding by lazy { DocumentScanEditBinding.inflate(layoutInflater) }
    private val folderListAdapter by lazy { FolderPickerAdapter(this, AppState.appName, true) }
    /**
     * Holds the form state. updateLetterboxFromForm overwrites title, subtitle, types, creditor
     * and referenceDate, while tags change only through the tag editor result, so tags survive
     * repeated form copies.
     */
    private var letterboxModel = LetterboxModel()
    /**
     * Selects the path in openNextScreen: "document_type_sub_folder_storage" uploads from here,
     * "document_type_storage" opens folder selection, and any other value, including the empty
     * default, opens invoice analysis. "document_type_invoice" also picks the spinner array.
     */
    private var documentScanType = ""
    /**
     * ISO-formatted date that initDefaults sets to today and the date picker callback overwrites;
     * it reaches letterboxModel only when updateLetterboxFromForm runs.
     */
    private var referenceDate = ""
    private var detailJson = ""
    private var isUploadFromSubfolder: Boolean = false
    private var isFileFromOutside: Boolean = false

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts. On RESULT_OK with data, the returned "changed_tag" list
     * replaces the model's tags and the chips are redrawn.
     */
    private val tagEditLauncher = registerForActivityResult(LoginResultContract()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            letterboxModel.tags = result.data!!.getStringArrayListExtra("changed_tag")
            hasTagsChanged = true
            updateClearButtonVisibility()
            renderTags(letterboxModel)
            detailJson = Gson().toJson(letterboxModel)
        }
    }
    private var hasTagsChanged = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        documentScanType = intent.extras?.getString("document_scan_type") ?: ""
        // The hasExtra check guards the non-null assertion; without the extra the flag stays
        // false.
        if (intent.hasExtra("is_upload_from_subfolder"))
            isUploadFromSubfolder = intent.extras?.getBoolean("is_upload_from_subfolder")!!
        if (intent.hasExtra("is_file_from_outside"))
            isFileFromOutside = intent.extras?.getBoolean("is_file_from_outside")!!
        // Order matters: the watcher is attached before initDefaults sets the title, so that
        // setText fires onTextChanged and shows the continue button. viewModel is lateinit, so
        // initViewModel must run before observeViewModel.
        setupBottomMenu()
        bindClickListeners()
        initDefaults()
        initViewModel()
        observeViewModel()
    }

    private fun initDefaults() {
        // The default title is the current time in the pattern yyyy_MM_dd_HH_mm_ss with "_scan"
        // appended, so two scans made in the same second get the same title.
        val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
        val formatterUI = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // Locale.ENGLISH keeps the stored date independent of the device locale, while the visible
        // date uses the default locale in dd.MM.yyyy form.
        val formatterRef =
            SimpleDateFormat(DateUtils.isoDatePattern, Locale.ENGLISH).format(Date())
        referenceDate = formatterRef

        val uiDate = formatterUI.format(Date())
        val title = "${formatter.format(Date())}_scan"
        binding.titleInput.setText(title)
        binding.calendarText.text = uiDate
        // Invoice scans get doc_type_array; every other scan type gets the variant with a title
        // entry.
        val adapter = ArrayAdapter.createFromResource(
            this, if (documentScanType == "document_type_invoice")
                R.array.doc_type_array else R.array.doc_type_array_with_title,
            R.layout.simple_spinner_item_klara
        )
        adapter.setDropDownViewResource(R.layout.dropdown_spinner)
        binding.docTypeSpinner.adapter = adapter
        binding.docTypeSpinner.setSelection(0)
        // Runs before renderTags so that tags is at least an empty list, because renderTags
        // asserts tags is non-null.
        updateLetterboxFromForm()
        renderTags(letterboxModel)
    }

    private fun bindClickListeners() {
        binding.calendarText.setOnClickListener(this)
        binding.menuArchive.menuButton.setOnClickListener(this)
        binding.menuArchive.fabButton.setOnClickListener(this)
        binding.bottomLayout.logoButton.setOnClickListener(this)
        binding.bottomLayout.profileButton.setOnClickListener(this)
        binding.tagGroup.setOnClickListener(this)
        binding.titleInput.addTextChangedListener(titleWatcher)
    }

    /**
     * Fires on every edit, including programmatic setText, so button visibility always follows the
     * current title.
     */
    private var titleWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateClearButtonVisibility()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * The button hidden here is the one onClick routes to validateAndContinue, so a blank or
     * whitespace-only title cannot be submitted from the button.
     */
    private fun updateClearButtonVisibility() {
        binding.menuArchive.fabButton.visibility =
            if (binding.titleInput.text.toString().trim().isEmpty())
                View.GONE else View.VISIBLE
    }

    private fun validateAndContinue() {
        // The title is checked again after trimming, so input made only of spaces is rejected with
        // a message.
        val title = binding.titleInput.text?.toString()?.trim()
        if (title.isNullOrEmpty()) {
            showMessage(getString(R.string.enter_title))
            return
        }
        // Both branches of openNextScreen read letterboxModel, so the form must be copied in
        // first.
        updateLetterboxFromForm()
        openNextScreen()
    }

    private fun openNextScreen() {
        // This path does not start an activity here; success arrives later through the
        // toastMessage observer.
        if (documentScanType == "document_type_sub_folder_storage")
            uploadDocument()
        else {
            val intent: Intent
            if (documentScanType == "document_type_storage") {
                trackEvent("SCANNER_ARCHIVE_TRIGGER")
                // The "file_url" extra is required on this path; its absence throws. The
                // "folder_json" extra, if present, is parsed into an ArchiveFolderData.
                intent = FolderSelectionActivity.newIntent(
                    this,
                    "from_doc_upload",
                    FolderAction.UPLOAD_SCANNED_OR_FILE, false,
                    letterboxModel,
                    folder = getIntent().getStringExtra("folder_json")?.let {
                        JsonUtils.fromJson(
                            it,
                            ArchiveFolderData::class.java
                        )
                    },
                    filePath = getIntent().getStringExtra("file_url")!!,
                    isFileFromOutside = isFileFromOutside
                ).apply {
                    // putExtras copies every incoming extra onto the new intent and replaces
                    // same-named keys. folder_json is removed from a copy of this activity's intent
                    // first so the raw string is not forwarded.
                    putExtras(Intent(getIntent()).apply { removeExtra("folder_json") })
                }
            } else {
                // Extras set before putExtras(getIntent()) are replaced by incoming extras with
                // the same key. detailJson is written last, so the current model always wins.
                trackEvent("SCANNER_DOC_TYPE_INVOICE")
                intent = Intent(this, AnalyseInvoiceActivity::class.java).apply {
                    putExtra(
                        "is_file_from_outside",
                        isFileFromOutside
                    )
                    putExtra("is_upload_from_subfolder", isUploadFromSubfolder)
                    putExtras(getIntent())
                    putExtra("detailJson", Gson().toJson(letterboxModel))
                }
            }

            startActivity(intent)
        }
    }

    private fun uploadDocument() {

        // A File built from the "file_url" path; its name becomes the multipart file name.
        val inputStream = File(intent.getStringExtra("file_url")!!)
        val metaDataObject =
            JSONObject().apply {
                put("documentTitle", letterboxModel.title)
                put("documentDescription", letterboxModel.subtitle)
                put(
                    "senderName",
                    "${SecurePreferences2.firstName} ${SecurePreferences2.lastName}"
                )
                // Spaces in the title become underscores: "My scan" yields "My_scan.pdf". A null
                // title would yield "null.pdf" through the string template.
                put(
                    "fileName",
                    "${letterboxModel.title?.replace(" ", "_")}.pdf"
                )
                put(
                    "origin",
                    "User uploaded"
                )
                put("documentReferenceDate", letterboxModel.referenceDate)
                // Only the first type is sent; updateLetterboxFromForm stores at most one.
                val types = arrayListOf<String>()
                if (!letterboxModel.types.isNullOrEmpty())
                    types.add(letterboxModel.types!![0])
                put("documentTypes", JSONArray(types))
                // The "tags" key is left out when there are no tags, which is the case unless the
                // tag editor returned some.
                if (!letterboxModel.tags.isNullOrEmpty())
                    put("tags", JSONArray(letterboxModel.tags))
            }
        val folderList = arrayListOf<MultipartBody.Part>()

        // Adds one "folderIds" part per entry in AppState.archiveFolders, in map iteration order;
        // an entry with a null value throws.
        AppState.archiveFolders.entries.forEach {
            folderList.add(
                MultipartBody.Part.createFormData(
                    "folderIds",
                    it.value?.id!!
                )
            )
        }

        val mediaType = "multipart/form-data".toMediaType()

        val fileBody = inputStream.asRequestBody(mediaType)

        val flyer = MultipartBody.Part.createFormData(
            "files",
            inputStream.name,
            fileBody
        )

        // The metadata JSON goes as a separate text/plain part next to the file part.
        val descriptive =
            metaDataObject.toString().toRequestBody("text/plain".toMediaType())

        // Runs asynchronously; the loading observer shows the progress UI and toastMessage reports
        // the result.
        viewModel.uploadDocument(true, flyer, descriptive, folderList)

    }

    private fun updateLetterboxFromForm() {
        letterboxModel.title = binding.titleInput.text.toString().trim()
        letterboxModel.subtitle = binding.descriptionInput.text.toString().trim()
        // The spinner text is matched case-insensitively against localized strings and mapped to
        // fixed API values; only human resources maps to uppercase "HR". An unmatched entry, such
        // as a title row, gives an empty list.
        val selectedType = binding.docTypeSpinner.selectedItem.toString()
        val normalizedType = selectedType.lowercase()
        val types = when (normalizedType) {
            getString(R.string.invoice).lowercase() -> listOf("invoice")
            getString(R.string.receipt).lowercase() -> listOf("receipt")
            getString(R.string.contract).lowercase() -> listOf("contract")
            getString(R.string.human_resources).lowercase() -> listOf("HR")
            getString(R.string.message).lowercase() -> listOf("message")
            else -> {
                arrayListOf()
            }
        }
        letterboxModel.types = types
        // The creditor is cleared on every copy from the form.
        letterboxModel.creditor = null

        letterboxModel.referenceDate = referenceDate
        // Keeps tags from the editor and turns null into an empty list.
        if (letterboxModel.tags.isNullOrEmpty()) {
            letterboxModel.tags = arrayListOf()
        }

    }

    private fun observeViewModel() {
        viewModel.title.observe(this) {
            showMessage(it)
        }
        viewModel.pageCount.observe(this) {
            renderPageCount(it)
        }
        viewModel.loading.observe(this) {
            if (it) showProgress()
            else hideProgress()
        }
        viewModel.toastMessage.observe(this) {
            // Success is signalled by this exact string; every other message except the
            // no-internet one is ignored here.
            if (it == "upload-invoice=success") {
                AppState.thumbnails.clear()
                // The sub-folder path opens AnalyseDocumentActivity through analyseLauncher and
                // stays open until it returns OK. Other paths clear back to ArchiveHomeActivity
                // and finish.
                if (documentScanType == "document_type_sub_folder_storage") {
                    AppState.syncEnabled = true
                    analyseLauncher.launch(Intent(this, AnalyseDocumentActivity::class.java))
                } else {
                    startActivity(Intent(this, ArchiveHomeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                    finish()
                }
                overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            } else if (it == "no-internet-connection")
                showNoInternet()
        }
        viewModel.archiveFolders.observe(this) { folders ->
            folderListAdapter.clear()
            folderListAdapter.addAll(folders)
        }
    }

    private fun openTagEditor() {
        val intent = Intent(this, TagEditActivity::class.java)
        // Animates tagGroup as a shared element named "tag" into the editor.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            binding.tagGroup,
            "tag"
        )
        // The editor gets the whole model as JSON and returns only the tag list as "changed_tag".
        val tagJson = Gson().toJson(letterboxModel)
        intent.putExtra("detailJson", tagJson)
        tagEditLauncher.launch(intent, options)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Passes an OK result from the analysis screen on to this activity's caller and closes this
     * screen.
     */
    private val analyseLauncher = registerForActivityResult(
        LoginResultContract()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun renderTags(item: LetterboxModel) {
        val tags = item.tags
        // The header view is always added first, before any chips.
        binding.tagGroup.removeAllViews()
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val binding: RelativeImageBinding =
            RelativeImageBinding.inflate(layoutInflater, this.binding.tagGroup, false)
        this.binding.tagGroup.addView(binding.root)
        this.binding.addTagsText.visibility =
            if (item.tags.isNullOrEmpty()) View.VISIBLE else View.GONE
        tags!!.forEach {
            val chip = Chip(this.binding.tagGroup.context)
            val chipDrawable =
                ChipDrawable.createFromResource(
                    this.binding.tagGroup.context,
                    R.xml.chip_with_right_cross_icon_klara
                )
            chip.setChipDrawable(chipDrawable)
            chip.textSize = 18f
            try {
                val color: Int
                // Three color schemes apply. A white titleColor (any case) uses the model colors
                // as given. An unbranded item uses the app resource colors. A branded item swaps
                // them, with titleColor as background and backgroundColor as text. If color
                // parsing throws, only the base background color is applied.
                if (item.titleColor.equals("#FFFFFF", true)) {
                    chip.chipBackgroundColor = android.content.res.ColorStateList.valueOf(
                        LibUtilities.parseColorSafe(item.backgroundColor)
                    )
                    chip.setTextColor(
                        android.content.res.ColorStateList.valueOf(
                            LibUtilities.parseColorSafe(item.titleColor)
                        )
                    )
                    color = LibUtilities.parseColorSafe(item.titleColor)
                } else if (!item.isBranded) {
                    chip.chipBackgroundColor = android.content.res.ColorStateList.valueOf(
                        ContextCompat.getColor(this, R.color.base_app_color)
                    )
                    chip.setTextColor(
                        ContextCompat.getColor(this, R.color.base_app_text_color)
                    )
                    color = ContextCompat.getColor(this, R.color.base_app_text_color)
                } else {
                    chip.chipBackgroundColor = android.content.res.ColorStateList.valueOf(
                        LibUtilities.parseColorSafe(item.titleColor)
                    )
                    chip.setTextColor(
                        android.content.res.ColorStateList.valueOf(
                            LibUtilities.parseColorSafe(item.backgroundColor)
                        )
                    )
                    color = LibUtilities.parseColorSafe(item.backgroundColor)
                }
                // The close icon takes the text color of the chosen scheme.
                chip.closeIconTint = android.content.res.ColorStateList.valueOf(color)
            } catch (e: Exception) {
                chip.chipBackgroundColor = android.content.res.ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.base_app_color)
                )
            }
            chip.text = it
            chip.isCloseIconVisible = true
            // Tapping a chip or its close icon only forwards a click to tagGroup, which opens the
            // tag editor; no tag is removed here.
            chip.setOnClickListener { this.binding.tagGroup.performClick() }
            chip.setOnCloseIconClickListener { this.binding.tagGroup.performClick() }
            this.binding.tagGroup.addView(chip)
        }
        // The same color scheme is applied to the header view, outside the try block, so a parse
        // failure here is not caught.
        if (item.titleColor.equals("#FFFFFF", true)) {
            binding.contentLayout.backgroundTintList = android.content.res.ColorStateList.valueOf(
                LibUtilities.parseColorSafe(item.backgroundColor)
            )
            binding.iconImage.imageTintList = android.content.res.ColorStateList.valueOf(
                LibUtilities.parseColorSafe(item.titleColor)
            )
        } else {
            if (!item.isBranded) {
                binding.contentLayout.backgroundTintList = android.content.res.ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.base_app_color)
                )
                binding.iconImage.imageTintList = android.content.res.ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.base_app_text_color)
                )
            } else {
                binding.contentLayout.backgroundTintList = android.content.res.ColorStateList.valueOf(
                    LibUtilities.parseColorSafe(item.titleColor)
                )
                binding.iconImage.imageTintList = android.content.res.ColorStateList.valueOf(
                    LibUtilities.parseColorSafe(item.backgroundColor)
                )
            }
        }
    }


    /**
     * Built directly with a new repository, so each onCreate gets a fresh view model.
     */
    private fun initViewModel() {
        viewModel = ArchiveViewModel(
            application,
            NetworkHelper(this),
            ApiRepository(ApiClient.createApiCalls(), "https://app.service.example/")
        )
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the bound views.
        when (v) {
            binding.menuArchive.menuButton -> onBackPressedDispatcher.onBackPressed()
            binding.menuArchive.fabButton -> validateAndContinue()
            binding.bottomLayout.logoButton -> navigateToUserMenuScreenCommon()
            binding.bottomLayout.profileButton -> goBack()
            // The picker starts from the model's date but writes only the referenceDate field; the
            // model picks it up on continue.
            binding.calendarText -> AppUiHelper.showDatePicker(
                this,
                letterboxModel.referenceDate,
                binding.calendarText,
                nextYears = false,
                pastYears = false
            ) { referenceDate = it }

            binding.tagGroup -> openTagEditor()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only premium users get the title refreshed on resume; everyone else keeps the title from
        // setupBottomMenu.
        if (AppState.isPremium) {
            binding.bottomLayout.profileButton.text = getScreenTitle()
        }
    }

    private fun setupBottomMenu() {
        binding.bottomLayout.bgMenu.setBackgroundResource(R.drawable.bg_bottom_menu)
        binding.bottomLayout.profileButton.text = getScreenTitle()
        AppUiHelper.setIconTint(binding.menuArchive.menuButton, "e_post", this)
        // Hides the continue button until initDefaults sets the default title.
        updateClearButtonVisibility()
    }
}
