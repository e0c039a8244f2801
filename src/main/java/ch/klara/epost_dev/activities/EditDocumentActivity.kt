/*
 * Edits the pages of a scanned document held in the shared lists AppState.thumbnails and
 * AppState.selectionStates, shown one per pager item. Menu rows leave the screen, remember the
 * current page, delete a page with undo, open crop or rotate screens for the current page, or
 * build a PDF. onResume rebuilds the pager from AppState, so changes made by other screens appear
 * on return. PdfBuildTask turns every thumbnail into a processed Page and renders a PDF, which
 * onFileScanned routes to a subfolder upload entry or to document type selection. Launcher results
 * and the view model's toastMessage decide when this screen finishes.
 */
package ch.klara.epost_dev.activities

import app.ui.ImagePagerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import ch.klara.epost.R
import com.bumptech.glide.Glide
import contract.LoginResultContract
import app.databinding.EditDocumentBinding
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.process.PDFRenderer
import java.io.File
import java.io.IOException
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.page.Page
import app.page.PageImageManager
import app.prefs.SecurePreferences2 as SecurePreferences
import document.processing.PageProcessor
import app.repository.KlaraRepository as AppRepository
import app.state.AppState
import app.security.AppUiHelper
import archive.viewmodel.ArchiveViewModel
import app.history.UndoBar

class EditDocumentActivity : BaseActivity() {

    private val binding: EditDocumentBinding by lazy {
        EditDocumentBinding.inflate(layoutInflater)
    }
    /**
     * Pager index kept across visits to crop and rotate; onResume restores it unless
     * AppState.selectedIndex holds a pending index.
     */
    private var selectedPage = 0
    private lateinit var viewModel: ArchiveViewModel

    private lateinit var tenantId: String
    private lateinit var userName: String
    private var parentId: String? = null
    /**
     * hasParent and parentId are set only when the intent carries "parentsId", and they choose the
     * routes in onFileScanned and in the upload observer.
     */
    private var hasParent = false
    private var pageAdapter: ImagePagerAdapter? = null
    /**
     * Snapshot of the AppState lists taken before a delete, so the undo callback can restore them.
     */
    val bitmaps = ArrayList<Bitmap>()
    val selections = ArrayList<Boolean>()

    private lateinit var pageFileStorage: PageImageManager
    private lateinit var pdfRenderer: PDFRenderer
    private lateinit var pageProcessor: PageProcessor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val sdkComponentProvider = GalleRoSdk(this)

        setOnBackPressedAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        initViewModel()
        observeViewModel()
        // tenantId and userName are assigned only in this branch, so they stay uninitialized when
        // the extra is absent.
        if (intent.hasExtra("parentsId")) {
            hasParent = true
            // The !! throws if the key exists but holds no String.
            parentId = intent.extras?.getString("parentsId")!!
            tenantId = SecurePreferences.tenantId!!
            userName = "${SecurePreferences.firstName} ${SecurePreferences.lastName}"
        }

        // The GalleRoSdk instance supplies all three components that PdfBuildTask later uses.
        pdfRenderer = sdkComponentProvider.pdfRenderer
        pageFileStorage = sdkComponentProvider.licenseManager
        pageProcessor = sdkComponentProvider.pageProcessor
        binding.pdfLoading.visibility = View.GONE
        AppUiHelper.setIconTint(binding.layoutMenuDoc.imageFive, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDoc.imageFour, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDoc.imageTwo, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDoc.imageThree, "e_post", this)
        AppUiHelper.setIconTint(binding.layoutMenuDoc.imageOne, "e_post", this)

        binding.layoutMenuDoc.rowOne.setOnClickListener {
            backPressListener?.handleOnBackPressed()
        }
        binding.layoutMenuDoc.rowTwo.setOnClickListener {
            // The current index is published in AppState.selectedIndex before leaving, and
            // onResume reads it once and resets it to -1.
            selectedPage = binding.viewPager.currentItem
            AppState.selectedIndex = selectedPage
            backPressListener?.handleOnBackPressed()
        }
        binding.layoutMenuDoc.rowThree.setOnClickListener {
            val count = binding.viewPager.adapter!!.count
            // With one page or none, deleting would leave an empty document, so both lists are
            // cleared, the index reset, and the screen left instead.
            if (count <= 1) {
                AppState.selectedIndex = -1
                AppState.thumbnails.clear()
                AppState.selectionStates.clear()
                backPressListener?.handleOnBackPressed()
                return@setOnClickListener
            }
            // The snapshot is taken before removal; it holds the pre-delete lists if undo is
            // chosen.
            selectedPage = binding.viewPager.currentItem
            bitmaps.clear()
            selections.clear()
            bitmaps.addAll(AppState.thumbnails)
            selections.addAll(AppState.selectionStates)

            if (AppState.thumbnails.isNotEmpty()) {
                // The same index is removed from both lists to keep them aligned; with three pages
                // and page 1 deleted, old page 2 becomes index 1.
                AppState.thumbnails.removeAt(selectedPage)
                AppState.selectionStates.removeAt(selectedPage)

                // A new adapter is built instead of notifying the old one, so the pager re-reads
                // the shortened lists.
                pageAdapter = ImagePagerAdapter(this, AppState.thumbnails,  AppState.selectionStates)
                binding.viewPager.adapter = pageAdapter

                UndoBar(
                    this,
                    "ERROR",
                    binding.errorDeleteLayout,
                    message = getString(R.string.lbl_page_deleted),
                    ) { isUndo ->
                    if(isUndo) {
                        // Undo copies the snapshot back into the shared lists and jumps to the
                        // page that was deleted.
                        AppState.thumbnails.clear()
                        AppState.selectionStates.clear()
                        AppState.thumbnails.addAll(bitmaps)
                        AppState.selectionStates.addAll(selections)
                        pageAdapter =
                            ImagePagerAdapter(this, AppState.thumbnails,  AppState.selectionStates)
                        binding.viewPager.adapter = pageAdapter
                        binding.viewPager.currentItem = selectedPage
                    } else {
                        // Without undo, the snapshot is refreshed to the current lists so a later
                        // undo restores this state.
                        bitmaps.clear()
                        selections.clear()
                        bitmaps.addAll(AppState.thumbnails)
                        selections.addAll(AppState.selectionStates)
                    }
                }
            }

        }
        binding.layoutMenuDoc.rowFour.setOnClickListener {
            selectedPage = binding.viewPager.currentItem
            val intent = Intent(this, CropDocActivity::class.java)
            // Crop and rotate receive the page through "doc_images_pos"; their edits show when
            // onResume rebuilds the adapter.
            intent.putExtra("doc_images_pos", selectedPage)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        binding.layoutMenuDoc.rowFive.setOnClickListener {
            selectedPage = binding.viewPager.currentItem
            val intent = Intent(this, RotateDocumentActivity::class.java)
            intent.putExtra("doc_images_pos", selectedPage)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        binding.layoutMenuDoc.rowSix.setOnClickListener {
            // With no pages the hint is shown as the toolbar title and no PDF is built.
            if (AppState.thumbnails.isNullOrEmpty()) {
                renderToolbarTitle("You need to click some pictures first")
            } else {
                binding.pdfLoading.visibility = View.VISIBLE
                Glide.with(this)
                    .load(R.drawable.loading)
                    .into(binding.pdfLoading)
                // The loading animation stays visible until onPostExecute hides it.
                PdfBuildTask().execute()
            }
        }
    }

    /**
     * Used for the subfolder upload entry and for AnalyseDocumentActivity; RESULT_OK from either
     * is passed up to this screen's caller and this screen finishes.
     */
    private val analyseLauncher = registerForActivityResult(LoginResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Same propagation as analyseLauncher, but with the transition animation turned off.
     */
    private val docTypeLauncher = registerForActivityResult(LoginResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    private fun onFileScanned(pdf: File) {
        // Both conditions must hold; otherwise the PDF goes to document type selection.
        if (hasParent && parentId != null) {
            val intent = Intent(this, DocumentScanEditEntryActivity::class.java).apply {
                putExtra("document_scan_type", "document_type_sub_folder_storage")
                putExtra("key_from", "from_archive_feature")
                // The File is passed as its string form, which is its path.
                putExtra("file_url", "$pdf")
                putExtra("is_upload_from_subfolder", true)
            }
            analyseLauncher.launch(intent)
        } else {
            logAnalyticsEvent("SCANNER_COMPLETE_SELECT_DOC_TYPE")
            val intent = Intent(this, WhatKindOfDocumentActivity::class.java).apply {
                putExtra("file_url", "$pdf")
            }

            // Only when this screen was opened from the branded or unbranded folder screen is the
            // result awaited so it can be passed back; otherwise this screen stays open beneath.
            if (!this.intent.hasExtra("key_from") || this.intent.getStringExtra(
                    "key_from"
                ) != "from_branded_unbranded_folder_activity"
            ) {
                startActivity(intent)
            } else {
                intent.putExtra("key_from", "from_branded_unbranded_folder_activity")
                docTypeLauncher.launch(intent)
            }
        }
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    override fun onResume() {
        super.onResume()
        bindToolbar()
        // The adapter is rebuilt on each resume because other screens change AppState lists
        // directly.
        pageAdapter = ImagePagerAdapter(this, AppState.thumbnails,  AppState.selectionStates)
        binding.viewPager.adapter = pageAdapter
        // A pending AppState.selectedIndex wins over selectedPage and is consumed by resetting it
        // to -1.
        if (AppState.selectedIndex != -1) {
            binding.viewPager.currentItem = AppState.selectedIndex
            AppState.selectedIndex = -1
        } else {
            binding.viewPager.currentItem = selectedPage
        }
    }

    private fun bindToolbar() {
        binding.layoutBottomMain.profileButton.text = ctrGoBack()
        binding.layoutBottomMain.profileButton.setOnClickListener {
            goBackActivity()
        }

        binding.layoutBottomMain.logoButton.setOnClickListener {
            navigateToHome()
        }
    }

    private fun initViewModel() {
        viewModel = ArchiveViewModel(
            application,
            NetworkHelper(this),
            AppRepository(ApiClient.createApiCalls(), "https://app.service.example/")
        )
    }

    /**
     * This function is used to observe the changes in viewmodel and update UI accordingly
     * @see ArchiveViewModel for viewmodel reference
     */
    private fun observeViewModel() {
        viewModel.title.observe(this) {
            renderToolbarTitle(it)
        }
        viewModel.pageCount.observe(this) {
            renderPageCount(it)
        }
        viewModel.loading.observe(this) {
            if (it) showDialog() else dismissDialog()
        }

        viewModel.toastMessage.observe(this) {
            if (it == "upload-invoice=success") {
                // Only the thumbnail list is cleared here once the upload succeeds.
                AppState.thumbnails.clear()

                // With a parent folder, sync is enabled and analysis opens through
                // analyseLauncher; otherwise archive home is brought to the front with CLEAR_TOP
                // and this screen finishes.
                if (hasParent) {
                    AppState.syncEnabled = true
                    val intent = Intent(this, AnalyseDocumentActivity::class.java)
                    analyseLauncher.launch(intent)
                } else {
                    val intent = Intent(this, ArchiveHomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            } else if (it == "no-internet-connection") {
                showNoInternetConnection()
            }
        }
    }

    /**
     * Renders the current page images into a PDF file in the background.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class PdfBuildTask : AsyncTask<Void, Void, File?>() {
        override fun doInBackground(vararg voids: Void?): File? {
            try {
                // Pages are built in list order, so the PDF follows the pager order; each
                // thumbnail is stored through pageFileStorage, wrapped in a Page and passed
                // through detectAndCropPage.
                val pages = mutableListOf<Page>()
                val length = AppState.thumbnails.size
                for (index in 0 until length) {
                    var page = Page(
                        pageFileStorage.processImageToString(AppState.thumbnails[index]),
                        emptyList(),
                        DetectionStatus.OK,
                        ImageFilterType.NONE
                    )
                    page = pageProcessor.detectAndCropPage(page)
                    pages.add(page)
                }
                return pdfRenderer.renderDocumentFromPages(pages, PDFPageSize.AUTO)
            }  catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread: the spinner is hidden in both cases, and a null result shows
         * the retry toast instead of routing the file.
         */
        override fun onPostExecute(pdf: File?) {
            binding.pdfLoading.visibility = View.GONE
            pdf?.let {
                onFileScanned(it)
            } ?: showToast(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
        }
    }
}
