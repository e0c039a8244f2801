/*
 * Reads the caller's exclude and disable id sets from the intent, then waits for a search. The
 * search icon, or the keyboard's search or done key, runs search(), which asks the view model for
 * the first page of folders matching the trimmed text. Results come back through folderTree
 * without the excluded ids and go to show(), which refills the list the row adapter reads and sets
 * the empty view. A tap on an enabled row hands its folder to pick(), which ends the screen with
 * it.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import archive.viewmodel.ArchiveViewModel
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivitySearchArchiveSelectFoldersBinding
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveFolderData

/**
 * Searches the archive's folders by name for a folder picker (folder selection, move, copy,
 * restore): the folders found are listed, those the caller excludes (folder_ids_to_exclude) are
 * left out and those it disables (folder_ids_to_disable) cannot be picked. Picking one returns it
 * as folder_json with RESULT_OK.
 */
class SearchArchiveSelectFoldersActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchArchiveSelectFoldersBinding
    private lateinit var viewModel: ArchiveViewModel
    /**
     * The rows' data: show() refills this same list in place, and FolderRows reads it by position.
     */
    private val found = ArrayList<ArchiveFolderData>()
    /**
     * Ids that are never listed; set once in onCreate, before any result can arrive.
     */
    private var excluded = emptySet<String>()
    private var disabled = emptySet<String>()

    companion object {
        private const val PAGE_SIZE = 50

        // The keys the folder pickers use (FolderSelectionActivity names them the same).
        private const val EXTRA_EXCLUDE = "folder_ids_to_exclude"
        private const val EXTRA_DISABLE = "folder_ids_to_disable"
        private const val EXTRA_FOLDER = "folder_json"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchArchiveSelectFoldersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras add nothing: exclude ["a","b"] with current folder "c" gives
        // {"a","b","c"}, and with neither extra the set is empty.
        excluded = intent.getStringArrayExtra(EXTRA_EXCLUDE).orEmpty().toSet() +
            listOfNotNull(intent.getStringExtra("move_current_folder_id"))
        disabled = intent.getStringArrayExtra(EXTRA_DISABLE).orEmpty().toSet()
        viewModel = ArchiveViewModel(
            application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        )
        setBackPressedHandler { finish() }
        binding.btnBack.setOnClickListener { finish() }
        // This screen only picks and offers no folder creation.
        binding.btnAddFolder.visibility = View.GONE
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = FolderRows()
        binding.ivSearch.setOnClickListener { search() }
        // The text is emptied before show(emptyList()) so the empty view stays hidden, since
        // show() shows it only while the box has text.
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            show(emptyList())
        }
        // Returns true, consuming the key, only for search and done, which also run the search;
        // other actions go on to the default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE).also { if (it) search() }
        }
        viewModel.folderTree.observe(this) { folders -> show(folders.filter { it.id !in excluded }) }
        viewModel.toastMessage.observe(this) { key -> if (key == "no-internet-connection") showNoInternetDialog() }
        viewModel.loading.observe(this) { busy -> if (busy) showLoader() else hideLoader() }
        binding.llEmptyView.visibility = View.GONE
    }

    private fun search() {
        val text = binding.etSearch.text.toString().trim()
        // Blank or whitespace-only input sends no request and leaves the current list as it is.
        if (text.isEmpty()) return
        viewModel.searchLetters(true, SecurePreferences2.getTenantId().orEmpty(), text, 0, PAGE_SIZE)
    }

    private fun show(folders: List<ArchiveFolderData>) {
        found.clear()
        found.addAll(folders)
        binding.rvList.adapter?.notifyDataSetChanged()
        // Checks the untrimmed box text: no rows after a search shows the message, and an empty
        // box never does.
        binding.llEmptyView.visibility = if (found.isEmpty() && binding.etSearch.text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvEmptyText.text = getString(R.string.search_folders_none)
    }

    private fun pick(folder: ArchiveFolderData) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_FOLDER, Gson().toJson(folder)))
        finish()
    }

    /** One row per folder found: its name; a disabled one is greyed and cannot be picked. */
    private inner class FolderRows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.setPadding(32, 24, 32, 24)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val folder = found[position]
            val row = holder.itemView as TextView
            row.text = folder.name ?: folder.directory
            // A disabled folder is still listed. The listener is set again on every bind because
            // rows are recycled, and only an enabled folder is picked.
            val enabled = folder.id !in disabled
            row.isEnabled = enabled
            row.alpha = if (enabled) 1f else 0.4f
            row.setOnClickListener { if (enabled) pick(folder) }
        }

        override fun getItemCount() = found.size
    }
}
