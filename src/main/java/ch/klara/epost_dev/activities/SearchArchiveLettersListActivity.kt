package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LetterboxAdapter
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.SearchArchiveLetterBinding
import app.repository.KlaraRepository
import app.security.AppUiHelper
import app.state.AppState
import archive.viewmodel.ArchiveViewModel
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel

/**
 * Searches the user's letters (letter box and archive) for a text and lists the letters found; a
 * tap opens one in LetterDetailEndActivity (as from a search, so it returns here). Opened from the
 * archive home, the folder lists and the chat document picker.
 */
class SearchArchiveLettersListActivity : BaseActivity() {

    private lateinit var binding: SearchArchiveLetterBinding
    private lateinit var viewModel: ArchiveViewModel
    private lateinit var adapter: LetterboxAdapter
    private var query = ""

    /** Set while a letter answered on the detail screen shows its answer animation in the list. */
    private var letterAnswered = false

    /** A letter changed on the detail screen: the search runs again. */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { search() }

    companion object {
        private const val PAGE_SIZE = 50

        // The list's view model, adapter and answered flag, for LoaderAnimationListener.
        fun getViewModel(activity: SearchArchiveLettersListActivity) = activity.viewModel
        fun getArchiveLettersAdapter(activity: SearchArchiveLettersListActivity) = activity.adapter
        fun setLetterAnswered(activity: SearchArchiveLettersListActivity, answered: Boolean) { activity.letterAnswered = answered }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchArchiveLetterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ArchiveViewModel(
            application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        )
        adapter = LetterboxAdapter(this, AppUiHelper.isSmallScreen(this), AppState.appName)
        binding.rvLettersList.layoutManager = LinearLayoutManager(this)
        binding.rvLettersList.adapter = adapter
        adapter.setItemClickListener(object : LetterboxAdapter.ItemListener {
            override fun onItemSelected(model: LetterboxModel, position: Int) {}
            override fun onItemLongPressed(model: LetterboxModel, position: Int) {}
            override fun onActionClicked(model: LetterboxModel, position: Int) = openLetter(model)
            override fun onItemOpened(model: LetterboxModel, position: Int, view: CardView, loader: LinearLayout) =
                openLetter(model)
        })
        binding.tvTitle.text = getString(R.string.search_letters_title)
        binding.btnBack.setOnClickListener { finish() }
        setBackPressedHandler { finish() }
        binding.ivSearch.setOnClickListener { search() }
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            adapter.clear()
            showEmpty(false)
        }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE).also { if (it) search() }
        }
        viewModel.searchResult.observe(this) { result ->
            adapter.clear()
            adapter.addAll(result.letters.orEmpty())
            showEmpty(adapter.itemCount == 0)
        }
        viewModel.toastMessage.observe(this) { key -> if (key == "no-internet-connection") showNoInternetDialog() }
        viewModel.loading.observe(this) { busy -> if (busy) showLoader() else hideLoader() }
        showEmpty(false)
    }

    /**
     * Runs the search for the text typed. The archive view model's search takes the text first,
     * then the tag, year, month and type filters (none here), the sort, the page, and the flags
     * stored-only, with-deleted, letter-box-only and trash-only (all off: every letter).
     */
    private fun search() {
        query = binding.etSearch.text.toString().trim()
        if (query.isEmpty()) return
        viewModel.searchLetterList(
            reload = true, searchText = query, tags = null, years = null, months = null,
            types = null, sortField = null, sortMode = null, from = 0, size = PAGE_SIZE,
            isStored = false, includeDeleted = false, isFromLetterBoxActivity = false, isFromTrash = false
        )
    }

    private fun showEmpty(empty: Boolean) {
        binding.tvEmptyLabel.text = getString(R.string.search_letters_none, query)
        binding.tvEmptyLabel.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun openLetter(model: LetterboxModel) {
        val intent = Intent(this, LetterDetailEndActivity::class.java)
        intent.putExtra("detailJson", Gson().toJson(model))
        intent.putExtra("isFromSearch", true)
        detailLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }
}
