/*
 * Shows one level of the trash: directoryId is empty at the top and holds the opened folder's id
 * below it, and load() asks the view model for that level's folders and first page of letters. The
 * two answers arrive separately through trashFolders and letterList, each replacing its list and
 * refreshing the counts. Screens opened through detailLauncher, and a permanent delete reported by
 * its toast key, call load() again. A letter's history takes two requests: letterLive stores the
 * letter in historyLetter and asks for the folders its entries name, then archiveFolders shows the
 * sheet from both.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FolderAction
import app.adapters.LetterboxAdapter
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.TrashFoldersLettersBinding
import app.dialogs.LetterboxActionSheet
import app.history.HistoryFormatter
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import app.state.AppState
import archive.viewmodel.ArchiveViewModel
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.TrashFolderData

/**
 * The trash, or one trashed folder of it (detailJson, a TrashFolderData): the folders and the
 * letters it holds. A folder opens the same screen on it; a letter opens in LetterDetailEndActivity
 * as from the trash, and its card's action button opens its sheet (history, restore through folder
 * selection, delete for good). Opened from the archive home and the folder lists.
 */
class TrashFoldersLettersActivity : BaseActivity() {

    private lateinit var binding: TrashFoldersLettersBinding
    private lateinit var viewModel: ArchiveViewModel
    private lateinit var lettersAdapter: LetterboxAdapter
    /**
     * The rows of FolderRows, replaced whole on each trashFolders result.
     */
    private val folders = ArrayList<TrashFolderData>()
    /**
     * Empty for the trash's top level and otherwise the opened folder's id; every load() uses it.
     */
    private var directoryId = ""
    /**
     * Set from letterLive before the folders are requested and read by showHistory when they
     * arrive. It keeps the last letter whose history was asked for.
     */
    private var historyLetter: LetterboxModel? = null

    /** A letter was restored or changed on the detail screen or in folder selection: the trash is read again. */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { load() }

    companion object {
        /**
         * Only the first page is requested: offset 0 and 50 letters.
         */
        private const val PAGE_SIZE = 50
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrashFoldersLettersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without detailJson the folder is null, which gives the top level with the trash title.
        val folder = intent.getStringExtra("detailJson")?.let { Gson().fromJson(it, TrashFolderData::class.java) }
        directoryId = folder?.id.orEmpty()
        binding.txtTitle.text = folder?.directoryName ?: getString(R.string.trash_title)
        viewModel = ArchiveViewModel(
            application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        )
        setBackPressedHandler { finish() }

        lettersAdapter = LetterboxAdapter(this, AppUiHelper.isSmallScreen(this), AppState.appName)
        binding.rvTrashDocuments.layoutManager = LinearLayoutManager(this)
        binding.rvTrashDocuments.adapter = lettersAdapter
        lettersAdapter.setItemClickListener(object : LetterboxAdapter.ItemListener {
            // Tapping or long-pressing a card does nothing here; only its action button and
            // opening it act.
            override fun onItemSelected(model: LetterboxModel, position: Int) {}
            override fun onItemLongPressed(model: LetterboxModel, position: Int) {}
            override fun onActionClicked(model: LetterboxModel, position: Int) = openActions(model, position)
            override fun onItemOpened(model: LetterboxModel, position: Int, view: CardView, loader: LinearLayout) =
                openLetter(model)
        })
        binding.rvTrashFolders.layoutManager = LinearLayoutManager(this)
        binding.rvTrashFolders.adapter = FolderRows()

        viewModel.letterList.observe(this) { letters ->
            lettersAdapter.clear()
            lettersAdapter.addAll(letters)
            // Counts are refreshed on each of the two results, so until both arrive the other
            // list's previous content is counted.
            showCounts()
        }
        viewModel.trashFolders.observe(this) { list ->
            folders.clear()
            folders.addAll(list)
            binding.rvTrashFolders.adapter?.notifyDataSetChanged()
            showCounts()
        }
        viewModel.toastMessage.observe(this) { key ->
            if (key == "no-internet-connection") showNoInternetDialog()
            // Both keys are checked on every message; the success of a permanent delete reloads
            // this level.
            if (key == "multi_select_delete_letter_success") load()
        }
        // A letter's history: the letter with its entries, then the folders they name.
        viewModel.letterLive.observe(this) { letter ->
            historyLetter = letter
            val ids = HistoryFormatter.collectLetterDirectoryIds(letter)
            // Only the folders the history names are fetched, and the answer comes back through
            // archiveFolders.
            if (ids.isNotEmpty()) {
                viewModel.fetchSelectedFolders(true, SelectedFoldersRequest(ids))
            } else {
                // No second request follows, so the loader is hidden here and the sheet opens with
                // no folders.
                hideLoader()
                showHistory(emptyList())
            }
        }
        viewModel.archiveFolders.observe(this) { showHistory(it) }
        viewModel.loading.observe(this) { busy -> if (busy) showLoader() else hideLoader() }
        load()
    }

    private fun load() {
        // Folders and letters are two independent requests, and either may answer first.
        viewModel.fetchDirectoryFolders(directoryId, true)
        viewModel.fetchDirectoryLetters(true, directoryId, 0, PAGE_SIZE)
    }

    private fun showCounts() {
        // The empty text needs both lists empty: 0 folders and 3 letters shows only the counts
        // line, with 0 and 3.
        val empty = folders.isEmpty() && lettersAdapter.itemCount == 0
        binding.txtEmptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.txtEmptyView.text = getString(R.string.trash_empty)
        binding.txtNumberFilesFolders.text = getString(R.string.trash_counts, folders.size, lettersAdapter.itemCount)
    }

    private fun openLetter(model: LetterboxModel) {
        val intent = Intent(this, LetterDetailEndActivity::class.java)
        intent.putExtra("detailJson", Gson().toJson(model))
        // The letter is launched through detailLauncher so this level is read again on return.
        intent.putExtra("isFromTrash", true)
        detailLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /** The trashed letter's sheet. Its restore reports no item: the letter it was opened for is restored. */
    private fun openActions(model: LetterboxModel, position: Int) {
        val sheet = LetterboxActionSheet(model, position, AppState.appName)
        sheet.setItemClickListener(object : LetterboxActionSheet.ItemActionListener {
            // Asks for the letter's details to build its history; item.id must not be null,
            // because !! throws on null.
            override fun onItemClick(item: LetterboxModel) =
                viewModel.fetchLetterDetail(true, SecurePreferences2.tenantId.toString(), item.id!!, true)

            // Deletes only this letter, permanently; success arrives as the toast key that
            // reloads.
            override fun onItemAction(item: LetterboxModel, position: Int) = viewModel.deleteMultipleLetters(
                DeleteMultipleLetterRequest(setOf(item.id.toString()), isPermanentDelete = true)
            )

            override fun onCancel() {
                // Restore goes through folder selection with the letter captured by openActions,
                // launched through detailLauncher so the trash reloads afterwards.
                detailLauncher.launch(FolderSelectionActivity.newIntent(this@TrashFoldersLettersActivity, "from_trash", FolderAction.RESTORE, false, model))
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        })
        sheet.show(supportFragmentManager, "letterboxActionSheet")
    }

    /** A folder named in the history opens in the folder screen. */
    private fun showHistory(folderList: List<ArchiveFolderData>) {
        HistoryFormatter.showHistorySheet(this, historyLetter, folderList) { folderId ->
            val folder = folderList.singleOrNull { it.id == folderId }
            val intent = Intent(this, UnBrandedDetailsActivity::class.java)
            // Exactly one matching folder is sent whole; no match or several send only the id, so
            // an id "f1" absent from the list passes folderId "f1".
            if (folder != null) intent.putExtra("detailJson", Gson().toJson(folder)) else intent.putExtra("folderId", folderId)
            startActivity(intent)
        }
    }

    private fun openFolder(folder: TrashFolderData, position: Int) {
        // Opens this same screen one level down; the new screen takes its directoryId from the
        // folder in detailJson.
        val intent = Intent(this, TrashFoldersLettersActivity::class.java)
        intent.putExtra("detailJson", Gson().toJson(folder))
        intent.putExtra("position", position)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /** One row per trashed folder: its name and how many documents it holds. */
    private inner class FolderRows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.setPadding(32, 24, 32, 24)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A missing name shows as empty and a missing count as 0.
            val folder = folders[position]
            (holder.itemView as TextView).text =
                getString(R.string.trash_folder_row, folder.directoryName.orEmpty(), folder.noOfDoc ?: 0)
            // The position is read at click time, so it stays correct after rows move.
            holder.itemView.setOnClickListener { openFolder(folder, holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = folders.size
    }
}
