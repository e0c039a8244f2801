package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LetterboxAdapter2
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.BrandedDetailsBinding
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import archive.viewmodel.ArchiveViewModel
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel

/**
 * A branded sender's folder: its logo and name on top and the letters the sender filed there,
 * newest first. Opened with the folder as "detailJson" (archive home, the branded/unbranded folder
 * list, or a scanned QR code). A letter opens in the letter detail; a change made there (answer,
 * edit) is written back onto its row by LoaderAnimationListener through pendingCount and
 * selectedLetter of the view model.
 */
class BrandedDetailsActivity : BaseActivity() {

    private val binding by lazy { BrandedDetailsBinding.inflate(layoutInflater) }
    lateinit var viewModel: ArchiveViewModel
    lateinit var archiveLettersAdapter: LetterboxAdapter2

    /** Set while the answered animation of a row runs; LoaderAnimationListener clears it. */
    var answeredFlag = false

    private lateinit var folder: ArchiveBrandedUnbrandedFolderData

    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) loadLetters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        folder = Gson().fromJson(intent.getStringExtra("detailJson"), ArchiveBrandedUnbrandedFolderData::class.java)
        viewModel = ArchiveViewModel(application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl))

        binding.textviewTitle.text = folder.directory.ifEmpty { folder.senderName }
        LibUtilities.loadOptionalImage(this, binding.ivBrandLogo, folder.logo)
        binding.layoutBottomMain.profileButton.text = getScreenTitle()
        binding.layoutBottomMain.profileButton.setOnClickListener { goBack() }
        binding.layoutBottomMain.logoButton.setOnClickListener { navigateToUserMenuScreenCommon() }

        archiveLettersAdapter = LetterboxAdapter2(
            context = this, isSmallDisplay = false, appName = AppState.appName,
            isFromBrandedFolder = true, rootFolderId = folder.id
        )
        archiveLettersAdapter.setItemClickListener(LetterOpener())
        binding.rvBrandList.layoutManager = LinearLayoutManager(this)
        binding.rvBrandList.adapter = archiveLettersAdapter

        viewModel.letterBoxResponse.observe(this) { response ->
            archiveLettersAdapter.clear()
            archiveLettersAdapter.addAll(response.letters)
            binding.llEmptyView.visibility = if (response.letters.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.loading.observe(this) { if (it) showLoading() else hideLoading() }
        loadLetters()
    }

    /** The folder's first page of letters, newest first. */
    private fun loadLetters() {
        // The view model hands its arguments to the repository in order: tenant, folder, from,
        // size, sort field, sort mode.
        viewModel.getArchiveLetterListByDirectory(
            true, SecurePreferences2.getTenantId().orEmpty(), folder.id, 0, PAGE_SIZE, "createDate", "DESC"
        )
    }

    private fun openLetter(letter: LetterboxModel, position: Int) {
        viewModel.selectedLetter = letter
        viewModel.pendingCount = position
        val intent = Intent(this, LetterDetailEndActivity::class.java)
        intent.putExtra("detailJson", Gson().toJson(letter))
        detailLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /** A tap on a row opens the letter; the list's other gestures have no action on this screen. */
    private inner class LetterOpener : LetterboxAdapter2.LetterClickListener {
        override fun onItemSelectionChanged(item: LetterboxModel, position: Int) {}
        override fun onItemLongPressed(item: LetterboxModel, position: Int) {}
        override fun onItemClicked(item: LetterboxModel, position: Int) = openLetter(item, position)
        override fun onItemSwiped(item: LetterboxModel, position: Int) {}
        override fun onItemActionClicked(item: LetterboxModel, position: Int) = openLetter(item, position)
        override fun onItemOpened(letterItem: LetterboxModel, position: Int, itemSwipeView: SwipeLayout, holderView: RelativeLayout) =
            openLetter(letterItem, position)
        override fun onFolderSelected(folderId: String, allFolders: List<ArchiveFolderData>) {}
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
