/*
 * Shows the letters held in the shared LibConstants.letterboxModels map as a list, and adds a
 * selection header and bottom bar while LibConstants.SyncState2.INPROGRESS is true. onCreate wires
 * the click listeners, builds the adapter and fills it from the map, then applies selection mode,
 * which needs the adapter to exist already. The done and cancel controls write "done" or "cancel"
 * into SyncState2.STATUS and then invoke the back-press listener. onResume closes the screen when
 * STATUS is non-empty; otherwise it rebuilds the list and count from the map, so changes made on
 * the search screen show up.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivitySelectedChatDocumentListBinding
import app.adapters.LetterboxAdapter2
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.Extensions.setEnabledWithAlpha
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

class SelectedChatDocumentListActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySelectedChatDocumentListBinding
    /**
     * Assigned in initLetterListRecyclerView; addLettersInAdapter and updateUIForChatDocSelectMode
     * both use it, so neither may run before that method.
     */
    private lateinit var archiveLettersAdapter: LetterboxAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectedChatDocumentListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Set the back press operation
        setOnBackPressOperation {
            finish()
            // The exit animation is set right after finish so the closing screen fades out.
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        findViews()
        initLetterListRecyclerView()
        updateUIForChatDocSelectMode()
    }

    private fun findViews() {
        //Click Listener
        binding.chatDocumentSelectBottomLayout.container.setOnClickListener(this)
        binding.chatDocumentSelectBottomLayout.containerSearchDocument.setOnClickListener(this)
        binding.chatDocumentSelectBottomLayout.ivChatDocSelectActionDone.setOnClickListener(this)
        binding.chatDocumentSelectHeaderLayout.tvCancel.setOnClickListener(this)
    }

    private fun initLetterListRecyclerView() {
        val mLayoutManager = LinearLayoutManager(this@SelectedChatDocumentListActivity)
        binding.rvLetterList.layoutManager = mLayoutManager
        archiveLettersAdapter =
            LetterboxAdapter2(
                this@SelectedChatDocumentListActivity,
                LibUtilities.isNarrowScreen(this),
                appName = "e_post",
                isFromSearch = false,
                isFromBrandedFolder = false
            )
        binding.rvLetterList.adapter = archiveLettersAdapter
        // Only onItemSelectionChanged does anything; every other callback ignores the event.
        archiveLettersAdapter.setItemClickListener(object :
            LetterboxAdapter2.LetterClickListener {
            override fun onItemOpened(
                itemData: LetterboxModel,
                position: Int,
                swipe_layout: SwipeLayout,
                rl_front: RelativeLayout
            ) {
            }

            override fun onFolderSelected(
                folderId: String,
                folderList: List<ArchiveFolderData>
            ) {
            }

            override fun onItemSwiped(itemData: LetterboxModel, position: Int) {
            }

            fun undoDelete(itemData: LetterboxModel, position: Int) {
            }

            override fun onItemLongPressed(itemData: LetterboxModel, position: Int) {
            }

            override fun onItemClicked(itemData: LetterboxModel, position: Int) {
            }

            override fun onItemSelectionChanged(itemData: LetterboxModel, position: Int) {
                // The count is refreshed only in selection mode, and it is read from the size of
                // the shared map rather than from the adapter.
                if (LibConstants.SyncState2.INPROGRESS){
                    updateChatDocCountAndVisibility()}
                }

            override fun onItemActionClicked(itemData: LetterboxModel, position: Int) {

            }

            fun itemAddToFolder(itemData: LetterboxModel, position: Int) {


            }


        })
        addLettersInAdapter()
    }



    /**
     * Rebuilds the whole list from the map, so calling it again replaces the rows instead of
     * adding duplicates.
     */
    private fun addLettersInAdapter(){
        archiveLettersAdapter.clear()
        for (criterionCode in LibConstants.letterboxModels.values) {
            // Null values in the map are skipped, so the row count can be lower than the map size.
            criterionCode?.let { archiveLettersAdapter.addItem(it) }
        }
        // With zero rows the empty view is shown in place of the list.
        binding.llEmptyView.visibility =
            if (archiveLettersAdapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    private fun updateUIForChatDocSelectMode() {
        //If chat document selection is active, show the selection header and bottom bar
        if (LibConstants.SyncState2.INPROGRESS) {
            binding.chatDocumentSelectHeaderLayout.tvHeader.text =
                getString(R.string.selected_documents)
            binding.chatDocumentSelectHeaderLayout.tvCancel.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            binding.chatDocumentSelectHeaderLayout.tvNumOfSelected.paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
            // The extra 200 px of bottom padding leaves room below the last row while the bottom
            // bar is visible.
            binding.rvLetterList.setPadding(
                binding.rvLetterList.paddingStart,
                binding.rvLetterList.paddingTop,
                binding.rvLetterList.paddingEnd,
                binding.rvLetterList.paddingBottom + 200
            )

            //Update the chat doc count
            updateChatDocCountAndVisibility()
            binding.chatDocumentSelectHeaderLayout.root.visibility = View.VISIBLE
            binding.chatDocumentSelectBottomLayout.root.visibility = View.VISIBLE
        } else {
            binding.chatDocumentSelectHeaderLayout.root.visibility = View.GONE
            binding.chatDocumentSelectBottomLayout.root.visibility = View.GONE
        }
        //Set Selection Mode
        archiveLettersAdapter.setSelectionMode(LibConstants.SyncState2.INPROGRESS)
    }

    private fun updateChatDocCountAndVisibility() {
        // For example, a size of 3 shows the number_selected text formatted with 3 and enables the
        // done icon; a size of 0 hides the count and disables done.
        val size: Int = LibConstants.letterboxModels.size
        if (size > 0) {
            binding.chatDocumentSelectHeaderLayout.tvNumOfSelected.text =
                getString(R.string.number_selected, size)
            binding.chatDocumentSelectHeaderLayout.tvNumOfSelected.visibility = View.VISIBLE
            binding.chatDocumentSelectBottomLayout.ivChatDocSelectActionDone.setEnabledWithAlpha(true)
        } else {
            binding.chatDocumentSelectHeaderLayout.tvNumOfSelected.visibility = View.GONE
            binding.chatDocumentSelectBottomLayout.ivChatDocSelectActionDone.setEnabledWithAlpha(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Outside selection mode a resume changes nothing.
        if (LibConstants.SyncState2.INPROGRESS){
            // A non-empty STATUS, such as the "done" or "cancel" this screen writes, means a
            // choice was already made, so the screen closes instead of refreshing.
            if (LibConstants.SyncState2.STATUS.isNotEmpty()){
                backPressListener?.handleOnBackPressed()
            }else{
                updateChatDocCountAndVisibility()
                addLettersInAdapter()
            }
        }
    }

    override fun onClick(view: View) {
        // This container closes the screen without writing STATUS.
        if (view === binding.chatDocumentSelectBottomLayout.container){
            backPressListener?.handleOnBackPressed()
        }
         else if (view === binding.chatDocumentSelectBottomLayout.containerSearchDocument){
            navigateToSearchArchiveLettersList()
        } else if (view === binding.chatDocumentSelectBottomLayout.ivChatDocSelectActionDone) {
            // STATUS must be written before the back-press call so that the code handling the
            // close can read which choice was made.
            LibConstants.SyncState2.STATUS = "done"
            backPressListener?.handleOnBackPressed()
        }
        else if (view === binding.chatDocumentSelectHeaderLayout.tvCancel) {
            LibConstants.SyncState2.STATUS = "cancel"
            backPressListener?.handleOnBackPressed()
        }

    }

    private fun navigateToSearchArchiveLettersList(){
        val intent = Intent(this, SearchArchiveLettersListActivity::class.java)
        startActivity(intent)
        // The search screen slides up while this screen stays in place, and onResume refreshes
        // this list when the user returns.
        overridePendingTransition(R.anim.slide_in_up,R.anim.no_anim)
    }
}
