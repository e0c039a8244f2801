package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.GridLayoutManager
import ch.klara.epost_dev.databinding.ActivityUnbrandedDetailsBinding
import com.google.gson.Gson
import com.valrelin.adapter.ArchiveLettersAdapter
import com.valrelin.adapter.UnbrandedFolderAdapter
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.FolderHelper
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.ArchiveViewModel
import json.JsonArray
import json.JsonObject
import sr.SpacingItemDecoration

class UnBrandedDetailsActivity : BaseActivity(), View.OnClickListener {

    lateinit var objLetter: LetterboxModel
    lateinit var archiveLettersAdapter: ArchiveLettersAdapter
    private lateinit var binding: ActivityUnbrandedDetailsBinding
    private lateinit var archiveUnbrandedFolderAdapter: UnbrandedFolderAdapter
    lateinit var viewModel: ArchiveViewModel
    private lateinit var selectedDocumentForCopy: LetterboxModel
    private var position = 0
    private var isMultiSelectModeOn = false
    private var textTitleColor = 0
    private var backGroundColor = 0
    private var gridSizeValue = 4

    lateinit var folderData: ArchiveBrandedUnbrandedFolderData
    var selectedFolderList = ArrayList<String>()
    private var objFolderList = ArrayList<ArchiveFolderData>()
    private var objFolderName = ArrayList<String>()

    private fun initUnbrandedFolderListRecyclerView() {
        binding.rvUnbrandedSubfolders.layoutManager = GridLayoutManager(this, 2)
        binding.rvUnbrandedSubfolders.isNestedScrollingEnabled = false
        // 15dp is converted to pixels for this screen and truncated. For example, at density 2.0
        // it becomes 30 px.
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f, resources.displayMetrics
        ).toInt()
        binding.rvUnbrandedSubfolders.addItemDecoration(SpacingItemDecoration(spacing))
        this.archiveUnbrandedFolderAdapter = UnbrandedFolderAdapter(this, gridSizeValue)
        binding.rvUnbrandedSubfolders.adapter = this.archiveUnbrandedFolderAdapter
        this.archiveUnbrandedFolderAdapter.setItemListener(object :
            UnbrandedFolderAdapter.FolderItemListener {
            override fun itemClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                navigateToUnBrandActivity(
                    Gson().toJson(itemData),
                    position
                )
            }

            override fun itemLongClick(itemData: ArchiveBrandedUnbrandedFolderData, position: Int) {
                // A long press only switches on multi-select mode. The pressed item and position
                // are not used.
                this@UnBrandedDetailsActivity.isMultiSelectModeOn = true
                this@UnBrandedDetailsActivity.updateUIForMultiSelectMode()
            }

            override fun moreOptionClick(
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                openArchiveFolderActionsBottomSheet(true, itemData, position)
            }

            override fun multiItemSelectionClick(
                itemData: ArchiveBrandedUnbrandedFolderData,
                position: Int
            ) {
                updateHeaderAndMenuUIForMultiSelection()
            }
        })
    }
    private fun initView() {
        // Empty colors must be defaulted before parsing, contrast lookup and the white check
        // below, which all read this field.
        this.folderData.backgroundColor =
            LibUtilities.defaultColorIfEmpty(this.folderData.backgroundColor)
        this.backGroundColor = LibUtilities.parseColorSafe(this.folderData.backgroundColor)
        this.textTitleColor = LibUtilities.parseColorSafe(
            LibUtilities.contrastColor(
                this.folderData.backgroundColor
            )
        )
        // statusBarColor only takes effect when the system-bar flag is set and translucent status
        // is cleared.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = backGroundColor
        }

        binding.layoutBottomMain.btnProfile.text = this.profileName

        binding.llToolBar.setBackgroundColor(backGroundColor)
        binding.tvFolderName.setTextColor(textTitleColor)
        binding.tvFolderName.text = this.folderData.directory

        binding.tvDocNum.setTextColor(textTitleColor)

        // Only a white background retints these icons with the contrast color. Other backgrounds
        // leave their existing tint.
        if (this.folderData.backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
            binding.ivBrandMore.setColorFilter(LibUtilities.parseColorSafe(
                LibUtilities.contrastColor(this.folderData.backgroundColor)
            ))
            binding.ivPrivateFolder.setColorFilter(LibUtilities.parseColorSafe(
                LibUtilities.contrastColor(this.folderData.backgroundColor)
            ))
        }

        binding.layoutMenuList.ivMenu.visibility = View.VISIBLE
        binding.ivPrivateFolder.visibility =
            if (FolderHelper.isPrivateFolder(this.folderData)) View.VISIBLE else View.GONE

        initLetterListRecyclerView()
        initUnbrandedFolderListRecyclerView()
    }

    private fun isDeleteFromDetail(letterId: String?): Boolean {
        // singleOrNull gives null when there is no match or more than one, so both cases report
        // false. A null letterId matches only items whose id is null.
        val letter = archiveLettersAdapter.itemList.singleOrNull { it.id == letterId }
        return letter?.isDeleteFromDetail ?: false
    }

    private fun isSwipeDeleteOpen(letterId: String?): Boolean {
        val letter = archiveLettersAdapter.itemList.singleOrNull { it.id == letterId }
        return letter?.isSwipeDeleteOpen ?: false
    }

    companion object {

        private fun launchCopySelectFoldersResult(activity: UnBrandedDetailsActivity, result: ActivityResult) {
            // The row refresh runs before the result code is checked, so the copied letter's row
            // is redrawn even when the picker is cancelled. It throws if selectedDocumentForCopy
            // was never assigned or its id is null.
            val updateAdapterData = activity.archiveLettersAdapter.findPosition(activity.selectedDocumentForCopy.id!!)
            activity.archiveLettersAdapter.notifyItemChanged(updateAdapterData)

            val data: Intent? = result.data
                if (result.resultCode == Activity.RESULT_OK) {

                    if (data != null) {

                        if (data.hasExtra("letterId")) {
                            // objLetter is replaced only by a non-empty "letterId" extra.
                            // Otherwise the letter already held is the one copied, and if none was
                            // ever set, reading it at the copy call throws.
                            if (data.getStringExtra("letterId") != null && data.getStringExtra("letterId")!!.isNotEmpty()) {
                                val json: String = data.getStringExtra("letterId") ?: ""
                                activity.objLetter = Gson().fromJson(json, LetterboxModel::class.java)
                            }
                        }
                        // Clearing first keeps repeated results from piling up destinations. The
                        // three lists stay index-aligned, one entry per kept folder.
                        activity.objFolderName.clear()
                        activity.objFolderList.clear()
                        activity.selectedFolderList.clear()
                        // Copy targets are all cached archive folders except the one with id "-1"
                        for (entry in LibConstants.archiveFolderCache.entries) {
                            val eachFolder = entry.value
                            // A null cache value or a folder with a null id throws here instead of
                            // being skipped.
                            if (eachFolder?.id!! != "-1") {
                                activity.objFolderList.add(eachFolder)
                                activity.selectedFolderList.add(eachFolder.id)
                                activity.objFolderName.add(eachFolder.directory)
                            }
                        }
                        val copyJson = JsonObject()
                        copyJson.addProperty("action", "COPY")
                        // Every collected folder id becomes a destination, not just a user-chosen
                        // subset.
                        copyJson.addProperty("destinationDirectoryIds", JsonArray(activity.selectedFolderList))
                        activity.viewModel.copyLetter(false, copyJson, activity.objLetter, "COPY")
                    }
                }
            }

    }

}
