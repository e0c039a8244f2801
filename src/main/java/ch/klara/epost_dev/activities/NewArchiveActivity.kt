/*
 * Offers three ways to add to the archive (scanning a document, picking a PDF, or creating a
 * folder) and sends each one to the next screen. onCreate reads the optional subfolder extras (a
 * flag, a colour and a JSON list of parent folder ids) before any click is handled. Those fields
 * then decide which extras are passed on and whether a child screen is started plainly or through
 * a result launcher. Launchers registered as fields close this screen when a child reports
 * success, and the picker launcher copies the chosen PDF into app storage. The view model's
 * loading and message LiveData drive the spinner and the follow-up navigation.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.databinding.ActivityNewArchiveBinding
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.state.AppState
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.ArchiveViewModel
import java.io.File
import java.io.FileOutputStream

class NewArchiveActivity : BaseActivity() {

    private lateinit var binding: ActivityNewArchiveBinding
    private var isSubFolder: Boolean = false
    /**
     * Only set when the intent carries isSubFolder, parsed from the parentsIdList JSON string.
     * Code that reads it checks isSubFolder first or tests isInitialized, and callers of first()
     * need the list to be non-empty.
     */
    private lateinit var parentFolderIds: ArrayList<String>

    private lateinit var viewModel: ArchiveViewModel

    /**
     * When the child reports RESULT_OK, this screen just finishes and passes no result back to its
     * own caller.
     */
    private val scanResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

    /**
     * Unlike scanResultLauncher, this passes RESULT_OK on to whoever started this screen before
     * finishing, so the caller learns that the scan or the analysis succeeded.
     */
    private val invoiceResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    /**
     * Every picker outcome, cancel included, reaches handlePickedFile, which checks the result
     * code itself.
     */
    private val pdfPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
           handlePickedFile(result)
        }

    /**
     * Both stay empty unless the subfolder extras are present, and parentTitle is then built from
     * the stored first and last name.
     */
    private var parentColor: String = ""
    private var parentTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewArchiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        setupViews()

        // If isSubFolder is present, parentColor and parentsIdList are also expected, and the !!
        // assertions throw when either is missing.
        if (intent.hasExtra("isSubFolder")) {
            val gson = Gson()
            isSubFolder = intent.extras!!.getBoolean("isSubFolder")
            parentColor = intent.extras!!.getString("parentColor")!!
            // TypeToken keeps the generic element type so Gson builds a list of strings; for
            // example "[\"a1\",\"b2\"]" becomes [a1, b2], and first() later gives a1.
            val retType = object : TypeToken<ArrayList<String>>() {}.type
            val parent = intent.extras?.getString("parentsIdList")!!
            parentFolderIds = gson.fromJson(parent, retType)
            parentTitle = SecurePreferences2.firstName + " " + SecurePreferences2.lastName
        }

        // viewModel is lateinit, so it must be created before observeViewModel attaches observers.
        initViewModel()
        observeViewModel()
    }

    private fun setupViews() {
        binding.layoutMenuArchive.fabButton.visibility = View.GONE
        binding.layoutBottomMain.labelText.text = getProfileName()

        // The bottom bar and menu buttons reuse the inherited navigation and back helpers, and the
        // View arguments of these handlers go unused.
        binding.layoutBottomMain.profileButton.setOnClickListener { onCreateFolderFromMenuClick(it) }
        binding.layoutBottomMain.logoButton.setOnClickListener { onFolderPickerClick(it) }
        binding.layoutMenuArchive.menuButton.setOnClickListener { onBackClick(it) }

        // Icons and labels are tinted with the "e_post" theme key so the three actions match the
        // brand colour.
        AppUiHelper.setIconTint(binding.layoutMenuArchive.menuButton, "e_post", this)
        AppUiHelper.setIconTint(binding.icFolderAdd1, "e_post", this)
        AppUiHelper.setIconTint(binding.icUploadBottom1, "e_post", this)
        AppUiHelper.setIconTint(binding.icScannerBlack, "e_post", this)

        AppUiHelper.setTextColorPrimary(binding.tvFolderAdd1, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvUploadBottom1, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvScannerBlack, "e_post", this)

        binding.newArchiveScanDocument.setOnClickListener { onScanDocumentClick(it) }
        binding.newArchiveUploadFile.setOnClickListener { onPickPdfClick(it) }
        binding.newArchiveCreateFolder.setOnClickListener { onCreateFolderClick(it) }
    }

    private fun onCreateFolderFromMenuClick(view: View) {
        navigateToUserMenuScreenCommon()
    }

    private fun onFolderPickerClick(view: View) {
        navigateToNavigationScreenCommon()
    }

    private fun onBackClick(view: View) {
        backPressedHandler()?.handleOnBackPressed()
    }

    private fun onScanDocumentClick(view: View) {
        val intent = Intent(this, DocScannerActivity::class.java)

        // There are three routes. From the branded/unbranded folder screen outside a subfolder,
        // the marker is passed on and scanResultLauncher closes this screen on success. A
        // subfolder scan passes the first parent id and uses invoiceResultLauncher so RESULT_OK
        // propagates. Otherwise the scanner starts with no result expected, and the outer else
        // repeats the last two cases for intents without key_from.
        if (this.intent.hasExtra("key_from")) {
            if (this.intent.getStringExtra("key_from") == "from_branded_unbranded_folder_activity" && !isSubFolder) {
                intent.putExtra("key_from", "from_branded_unbranded_folder_activity")
                scanResultLauncher.launch(intent)
            } else if (!isSubFolder) {
                startActivity(intent)
            } else {
                // The scanner gets only the first id of the list, while folder creation receives
                // the whole list.
                intent.putExtra("parentsId", parentFolderIds.first())
                invoiceResultLauncher.launch(intent)
            }
        } else {
            if (!isSubFolder) {
                startActivity(intent)
            } else {
                intent.putExtra("parentsId", parentFolderIds.first())
                invoiceResultLauncher.launch(intent)
            }
        }

        // Runs after every branch, so each route uses the same fade transition.
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun onPickPdfClick(view: View) {
        // CATEGORY_OPENABLE limits the picker to documents that contentResolver can open as a
        // stream, which handlePickedFile relies on.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            pdfPickerLauncher.launch(Intent.createChooser(intent, "Select pdf file"))
        } catch (ex: ActivityNotFoundException) {
            // Activity could not be started
        }
    }

    private fun onCreateFolderClick(view: View) {
        val intent = Intent(this, CreateFolderActivity::class.java)
        if (this.intent.hasExtra("from_branded_unbranded_folder_activity") && !isSubFolder) {
            intent.putExtra("key_from", "from_branded_unbranded_folder_activity")
            scanResultLauncher.launch(intent)
        } else {
            if (isSubFolder) {
                val gson = Gson()
                // The list is re-encoded in the same JSON form that onCreate reads, together with
                // the colour, so the new folder nests under the same parents.
                intent.putExtra("parentsIdList", gson.toJson(parentFolderIds))
                intent.putExtra("parentColor", parentColor)
            }

            startActivity(intent)
        }

        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        // This screen finishes after every branch, so the back stack returns past it.
        finish()
    }

    // result of the PDF picker
    private fun handlePickedFile(result: ActivityResult) {
        val data = result.data
        // A cancelled pick or a result with no URI or no path is ignored without any message.
        if (result.resultCode == Activity.RESULT_OK && data != null && data.data != null && data.data!!.path != null
        ) {
            val uri = data.data!!
            val iStream = contentResolver?.openInputStream(uri)
            // use closes the stream after the whole document has been read into memory.
            val inputData = iStream?.use { it.readBytes() }
            var fileName = LibUtilities.getFileName(uri, this)
            // File.createTempFile needs a prefix of at least three characters, so a missing or
            // short name such as "ab" is replaced by the localized imported-document label.
            if (fileName.isNullOrEmpty() || fileName.length < 3) {
                fileName = getString(R.string.imported_doc)
            }
            // createTempFile adds a generated number between the prefix and ".pdf", so importing
            // the same name twice creates two files in the app's private filesDir.
            val pdfFile = File.createTempFile(fileName, ".pdf", this.filesDir)
            val os = FileOutputStream(pdfFile)
            try {
                os.write(inputData)
            } finally {
                // The stream is closed even if the write throws.
                os.close()
            }
            if (pdfFile.isFile) {
                val intent = Intent(this, WhatKindOfDocumentActivity::class.java)
                // The path is passed as a string built from File.toString(). folder_json is copied
                // unchanged from this screen's own intent and may be null.
                intent.putExtra("file_url", "" + pdfFile)
                intent.putExtra("is_file_from_outside", true)
                if (isSubFolder && this::parentFolderIds.isInitialized) {
                    intent.putExtra("is_upload_from_subfolder", true)
                }
                intent.putExtra("folder_json", this.intent.getStringExtra("folder_json"))
                this.startActivity(intent)
                this.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        }
    }

    private fun initViewModel() {
        // Constructed directly, so each onCreate makes a fresh instance wired to a network helper
        // and an API repository.
        viewModel =
            ArchiveViewModel(
                application,
                NetworkHelper(this),
                ApiRepository(ApiClient.createApiCalls(), "https://app.service.example/")
            )
    }

    // observe loading state and upload result
    private fun observeViewModel() {
        // Both observers are tied to this activity's lifecycle and stop when it is destroyed.
        viewModel.loading.observe(this) { isLoading ->
            onLoadingChanged(isLoading)
        }

        viewModel.toastMessage.observe(this) { msg ->
            onUploadStateChanged(msg)
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    private fun onUploadStateChanged(msg: String?) {
        // toastMessage carries status codes as strings. Only these two are acted on, and any other
        // value, null included, is ignored. After a successful upload, sync is re-enabled and
        // analysis opens through invoiceResultLauncher, so its RESULT_OK closes this screen and
        // reaches the caller.
        when (msg) {
            "upload-invoice=success" -> {
                AppState.setSyncEnabled(true)
                val intent = Intent(this@NewArchiveActivity, AnalyseDocumentActivity::class.java)
                invoiceResultLauncher.launch(intent)
            }

            "no-internet-connection" -> {
                this.showNoInternetDialog()
            }
        }
    }
}
