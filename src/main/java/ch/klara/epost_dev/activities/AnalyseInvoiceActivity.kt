/*
 * Uploads a local PDF, given by the "file_url" path, to the archive together with a JSON metadata
 * part built from the letterbox item in "detailJson" and the user's stored name. It shows an
 * "analysing" screen while the upload runs. ArchiveViewModel is built by hand, and its LiveData
 * drive the loading indicator, the title, the page count and the fab. The fab appears only after
 * the "upload-invoice=success" message and is the only way forward: it returns RESULT_OK to a
 * folder caller, or otherwise resets the task to LetterBoxActivity for imported files and to
 * DocScannerActivity for the rest. The upload is started from onCreate.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import app.databinding.ActivityAnalyseInvoiceBinding
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.state.AppState
import app.security.AppUiHelper
import archive.viewmodel.ArchiveViewModel
import java.io.File

class AnalyseInvoiceActivity : BaseActivity() {

    private val binding: ActivityAnalyseInvoiceBinding by lazy {
        ActivityAnalyseInvoiceBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: ArchiveViewModel
    /**
     * This comes from the "is_file_from_outside" extra and changes three things: the document
     * title source, whether isGallero is sent, and where the fab navigates.
     */
    private var isFileFromOutside: Boolean = false
    /**
     * Parsed from "detailJson" in onCreate. Its subtitle, reference date, types and tags are read
     * in both branches, not only when the file is internal.
     */
    private lateinit var letterBoxItem: LetterboxModel
    private var detailJson: String = ""

    /**
     * Must run before observeViewModel and uploadInvoiceDoc, because both use viewModel.
     */
    private fun initViewModel() {
        val repository = ApiRepository(
            ApiClient.createApiCalls(),
            "https://app.service.example/"
        )
        viewModel =
            ArchiveViewModel(application, NetworkHelper(this), repository)
    }

    private fun observeViewModel() {
        // Only two messages have any effect: success reveals the fab, and no-internet shows a
        // dialog. Any other message is ignored, so the fab stays hidden.
        viewModel.toastMessage.observe(this) {
            if (it.equals("upload-invoice=success")) {
                binding.layoutMenuArchive.fabButton.visibility = View.VISIBLE
            } else {
                if (it.equals("no-internet-connection")) {
                    showNoInternetDialog()
                }
            }
        }

        viewModel.title.observe(this) {
            onTitleUpdated(it)
        }

        viewModel.pageCount.observe(this) {
            renderPageCount(it)
        }

        viewModel.loading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // After a successful upload, the back key takes the same navigation path as the fab.
        // Before that, it simply closes the screen with a fade.
        setOnBackAction {
            if (binding.layoutMenuArchive.fabButton.isVisible) {
                binding.layoutMenuArchive.fabButton.performClick()
            } else {
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        }
        // This placeholder is always replaced by the if expression below before it is used.
        var documentTitle = ""
        if (intent.hasExtra("is_file_from_outside")) {
            isFileFromOutside = intent.extras?.getBoolean("is_file_from_outside")!!
        }
        if (intent.hasExtra("detailJson")) {
            detailJson = intent.extras?.getString("detailJson")!!
            letterBoxItem = Gson().fromJson(detailJson, LetterboxModel::class.java)
        }
        // The file at this path is the one that gets uploaded. Its name also supplies the title
        // for imported files.
        val filePath = intent.getStringExtra("file_url")!!
        val file = File(filePath)
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutBottomMain.profileButton.setOnClickListener {
            goBack()
        }
        binding.layoutBottomMain.logoButton.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
        initViewModel()
        observeViewModel()
        val metaDataObject = JSONObject()
        // For imported files, the title is the name up to the first ".pdf": "Bill May.pdf" gives
        // "Bill May", and a name without ".pdf" is kept whole. An empty name falls back to
        // imported_doc.
        documentTitle = if (isFileFromOutside) {
            val name = file.name
            if(name.isNotEmpty()){
                name.substringBefore(".pdf")
            }else
                getString(R.string.imported_doc)
        } else {
            letterBoxItem.title!!
        }
        metaDataObject.put("documentTitle", documentTitle)
        // org.json put with a null value removes the key, so a null subtitle or reference date is
        // left out of the metadata rather than sent as null.
        metaDataObject.put("documentDescription", letterBoxItem.subtitle)
        metaDataObject.put(
            "senderName",
            SecurePreferences2.getFirstName() + " " + SecurePreferences2.getLastName()
        )
        // Spaces become underscores and ".pdf" is appended: "Bill May" becomes "Bill_May.pdf".
        metaDataObject.put("fileName", documentTitle?.replace(" ", "_") + ".pdf")
        metaDataObject.put("origin", "User uploaded")
        metaDataObject.put("documentReferenceDate", letterBoxItem.referenceDate)
        // Imported files omit isGallero entirely rather than sending false.
        if (!isFileFromOutside) metaDataObject.put("isGallero", true)
        // Only the first letterbox type is sent. documentTypes is always present and becomes an
        // empty array when there are no types.
        val types = arrayListOf<String>()
        if (!letterBoxItem.types.isNullOrEmpty()) {
            types.add(letterBoxItem.types!![0])
        }
        val array = JSONArray(types)
        metaDataObject.put("documentTypes", array)
        // Tags are added only when non-empty; otherwise the key is left out.
        if (!letterBoxItem.tags.isNullOrEmpty()) {
            val tagsArray = JSONArray(letterBoxItem.tags!!)
            metaDataObject.put("tags", tagsArray)
        }
        // The file goes in the multipart field "files" under its original name. The metadata
        // travels as a separate text/plain part holding the JSON string.
        val requestBody =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body =
            MultipartBody.Part.createFormData("files", file.name, requestBody)
        val metaDataBody =
            metaDataObject.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Progress and outcome come back only through the loading and toastMessage observers
        // registered above.
        viewModel.uploadInvoiceDoc(body, metaDataBody)

        binding.layoutMenuArchive.menuButton.visibility = View.GONE
        // Hidden until the success message arrives, which prevents navigating on before the upload
        // completes.
        binding.layoutMenuArchive.fabButton.visibility = View.GONE
        AppUiHelper.setIconTint(
            imageView = binding.layoutMenuArchive.menuButton,
            appName = "e_post",
            context = this
        )
        AppUiHelper.setIconTint(
            imageView = binding.imageView2,
            appName = "e_post",
            context = this
        )
        AppUiHelper.setTextColorPrimary(
            textView = binding.textView,
            appName = "e_post",
            context = this
        )
        AppUiHelper.setTextColorPrimary(
            textView = binding.text,
            appName = "e_post",
            context = this
        )
        AppUiHelper.setTextColorPrimary(
            textView = binding.text2,
            appName = "e_post",
            context = this
        )
        binding.layoutMenuArchive.fabButton.setOnClickListener {
            // The shared thumbnail list in AppState is cleared on both branches before leaving.
            AppState.getThumbnails().clear()
            var intent: Intent? = null
            // A caller from the branded/unbranded folder screen just gets RESULT_OK back, with no
            // restart.
            if (this.intent.hasExtra("key_from") && this.intent.getStringExtra(
                    "key_from"
                )
                    .equals("from_branded_unbranded_folder_activity",
                    )
            ) {
                setResult(RESULT_OK)
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            } else {
                // Any other caller gets a fresh start: finishAffinity closes this activity and
                // those below it in the task, and overridePendingTransition(0, 0) makes the switch
                // without animation.
                if (isFileFromOutside) intent = Intent(
                    this@AnalyseInvoiceActivity,
                    LetterBoxActivity::class.java
                ) else intent =
                    Intent(this@AnalyseInvoiceActivity, DocScannerActivity::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                startActivity(intent)
                finishAffinity()
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // As in onResume of the document screen, only premium users get the title refreshed on
        // return.
        if (AppState.isPremium()) {
            binding.layoutBottomMain.profileButton.text = getScreenTitle()
        }

    }


}
