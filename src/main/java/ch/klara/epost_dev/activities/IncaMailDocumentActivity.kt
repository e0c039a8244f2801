/*
 * Shows one mail attachment as a PDF and lets the user share it. onCreate reads the
 * AttachmentModel extra and asks LetterBoxViewModel for the document at its link. The resulting
 * stream arrives through pdfStreamLiveData, is copied completely into fileBytes, and is rendered
 * in pdfFullView. The loading LiveData drives the progress indicator. Sharing writes fileBytes to
 * a temp file in filesDir named after the attachment and sends it through a FileProvider URI, so
 * it only works once the stream has loaded.
 */
package ch.klara.epost_dev.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.databinding.IncaMailDocumentBinding
import app.security.AppUiHelper
import app.state.AppState
import archive.viewmodel.LetterBoxViewModel
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository
import ch.klara.epost.R
import com.valrelin.data.model.AttachmentModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class IncaMailDocumentActivity : BaseActivity() {
    private lateinit var binding: IncaMailDocumentBinding
    private lateinit var viewModel: LetterBoxViewModel
    private lateinit var attachmentModel: AttachmentModel
    private lateinit var pdfFile: File
    /**
     * Stays null until loadPdfStream has read a stream; saveTempPdfAndShare shows an error instead
     * of sharing while it is null.
     */
    private var fileBytes: ByteArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IncaMailDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        createViewModel()
        observeViewModel()
        bindListeners()
        styleBottomMenu()
        AppUiHelper.setIconTint(binding.layoutMenuDetail.leftIcon, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDetail.rightIcon, "e_post", this)
        // Falls back to an empty AttachmentModel when the intent carries no "attachments" extra.
        attachmentModel = intent.getParcelableExtra("attachments") ?: AttachmentModel()

        /* set all listeners */
        binding.layoutMenuDetail.rightIcon.setOnClickListener { onShareClick(it) }
        binding.layoutMenuDetail.leftIcon.setOnClickListener { onCloseClick(it) }
        binding.tvTitle.text = attachmentModel.fileName
        viewModel.getPdfDoc(attachmentModel.link!!,true)

        val fileName = attachmentModel.fileName
        // With no file name the content-type check below is skipped, but the fetch above has
        // already started.
        if (fileName.isNullOrEmpty()) return
        // Only the exact string "application/pdf" counts as supported; any other type, including
        // null, just produces an error message.
        val isSupportedFile = attachmentModel.contentType == "application/pdf"
        if (!isSupportedFile) {
            showError(getString(R.string.lbl_file_not_supported_but_you_can_share_it))
        }
    }

    override fun onResume() {
        super.onResume()
        refreshTitle()
    }

    private fun styleBottomMenu() {
        binding.layoutBottomMain.bgMenu.setBackgroundResource(R.drawable.bg_bottom_menu)
        binding.layoutBottomMain.logoButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_baseline_menu_24))
    }

    private fun getFileUri(file: File, context: Context): Uri? {
        return try {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for this app.
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: Exception) {
            // Failures mentioning ProviderInfo.loadXmlMetaData are rethrown as an Error with a
            // clearer message; any other exception is rethrown unchanged.
            if (e.message?.contains("ProviderInfo.loadXmlMetaData") == true) {
                throw Error("FileProvider is not set or doesn't have needed permissions")
            } else {
                throw e
            }
        }
    }

    // region Observe Listeners
    private fun observeViewModel() {
        viewModel.pdfStreamLiveData.observe(this) { inputStream -> loadPdfStream(this,inputStream) }
        viewModel.loading.observe(this) { loading -> handleViewModelState(this,loading) }
    }

    private fun loadPdfStream(
        activity: IncaMailDocumentActivity,
        inputStream: InputStream?
    ) {
        // Reads in 8192-byte chunks and keeps the whole PDF in memory; use closes the stream, and
        // a null stream leaves fileBytes untouched.
        val buffer = ByteArray(1024 * 8)
        val outputStream = ByteArrayOutputStream()
        inputStream?.use {
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }
            activity.fileBytes = outputStream.toByteArray()
            // The same bytes rendered here are the ones later written out for sharing.
            activity.binding.pdfFullView.fromBytes(activity.fileBytes).enableSwipe(true).load()
        }
    }

    private fun handleViewModelState(
        activity: IncaMailDocumentActivity,
        loading: Boolean
    ) {
        // Maps the view model's loading flag straight onto the progress indicator.
        if (loading)
            showProgress()
        else
            hideProgress()
    }

    // endregion

    // region Button Click Listeners
    private fun onShareClick(view: View?) {
        saveTempPdfAndShare()
    }

    private fun onCloseClick(view: View?) {
        // Reuses the back-press path instead of calling finish directly; nothing happens while
        // backPressListener is null.
        backPressListener?.handleOnBackPressed()
    }
    // endregion

    private fun createViewModel() {
        // Constructed directly rather than through a provider, so every onCreate, including after
        // recreation, gets a fresh instance and fetches again.
        viewModel = LetterBoxViewModel(
            application,
            NetworkHelper(this),
            KlaraRepository(ApiClient.createApiCalls(),"https://portal.example/")
        )
    }

    private fun saveTempPdfAndShare() {
        fileBytes?.let { bytes ->
            pdfFile = File.createTempFile("temp_", ".pdf", filesDir)
            attachmentModel.fileName.let {
                if (!it.isNullOrEmpty()) {
                    val split = it.split(".")
                    if (split.isNotEmpty()) {
                        val type = split.last()
                        // For "letter.pdf" the type is "pdf" and the base is "letter". Every
                        // ".pdf" occurrence is removed, not only the last one. A name without a
                        // dot, such as "report", gives type "report" and keeps the base "report".
                        val fileName = attachmentModel.fileName.toString().replace(".$type", "")
                        // createTempFile rejects prefixes shorter than three characters, so
                        // "ab.pdf" becomes prefix "abfile" with suffix ".pdf".
                        val tempFileName = if (fileName.length < 3) "${fileName}file" else fileName
                        pdfFile = File.createTempFile(tempFileName, ".$type", filesDir)
                    }
                }
            }
            val fos = FileOutputStream(pdfFile)
            fos.write(bytes)
            fos.close()
            // The pending-sync flag is set after the file is written and before the share sheet
            // opens.
            AppState.setPendingSync(true)
            launchShareIntent()
        } ?: showError("error loading file")
    }

    private fun launchShareIntent() {
        val uri = getFileUri(pdfFile, this)
        // The MIME type comes from the attachment, so non-PDF content is shared under its own
        // type.
        val type = attachmentModel.contentType!!
        if (uri != null) {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.type = type
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.putExtra(Intent.EXTRA_SUBJECT, pdfFile.name)
            share.putExtra(Intent.EXTRA_TEXT, pdfFile.name)
            // Lets the receiving app read the content URI without access to filesDir.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser opens only if the resolved handler is exported; otherwise the share
            // silently does nothing.
            if (share.resolveActivityInfo(
                    packageManager,
                    0
                )?.exported == true
            ) {
                logEvent("DOCUMENT_SHARE")
                startActivity(Intent.createChooser(share, "Share File"))
            }
        }
    }

    private fun bindListeners() {
        // Sets the title once here; refreshTitle updates it again on resume, but only for premium
        // users.
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutBottomMain.profileButton.setOnClickListener { onOpenClick(it) }
        binding.layoutBottomMain.logoButton.setOnClickListener { onMenuClick(it) }
    }

    private fun onOpenClick(view: View?) {
        goBack()
    }

    private fun onMenuClick(view: View?) {
        navigateToUserMenuScreenCommon()
    }

    private fun refreshTitle() {
        if (AppState.isPremium()) {
            binding.layoutBottomMain.profileButton.text = getScreenTitle()
        }
    }
}
