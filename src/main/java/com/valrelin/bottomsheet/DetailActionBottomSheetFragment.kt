/*
 * Builds and shows a bottom sheet of actions for one letterbox item and forwards each tapped
 * action to a listener. newInstance packs a flag, the item serialized to JSON with Gson and four
 * booleans into the fragment arguments, and onCreateView reads them back before inflating the
 * binding. onViewCreated then tints the views, sets the title and runs updateMenuState to choose
 * which action rows are visible. It also wires the click handlers, starts the thumbnail load and
 * finally reapplies the share rows. The caller must set the listener through setItemClickListener;
 * without one every tap is ignored, and the sheet dismisses itself whenever it is paused.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.Extensions.setGone
import com.valrelin.utilities.helper.Extensions.setVisible
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.DateFormatUtils
import com.valrelin.utilities.utils.LibUtilities

import imageloading.ImageRequest

import resources.R

import databinding.DetailActionBottomSheetBinding

class DetailActionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Every click handler calls this through a safe call, so null means taps do nothing. It is not
     * kept in the arguments, so a fragment rebuilt from its arguments alone has no listener until
     * one is set again.
     */
    private var itemClickListener: TooltipListener? = null
    /**
     * This and letterBoxItem are assigned only when arguments exist, so a fragment not made by
     * newInstance throws on first access in onViewCreated.
     */
    private lateinit var appFlag: String
    private lateinit var letterBoxItem: LetterboxModel
    private var isFromArchive: Boolean = false
    private var isFromTrash: Boolean = false
    private var showShareOption = false
    private var isCenterButtonVisible: Boolean = false

    fun setItemClickListener(itemClickListener: TooltipListener) {
        this.itemClickListener = itemClickListener
    }

    private var _binding: DetailActionBottomSheetBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_IS_FROM_ARCHIVE = "isFromArchive"
        private const val ARG_IS_FROM_TRASH = "isFromTrash"
        private const val ARG_SHOW_SHARE_OPTION = "showShareOption"
        private const val ARG_IS_CENTER_BUTTON_VISIBLE = "isCenterButtonVisible"
        /**
         * The item travels as Gson JSON, so the sheet works on a deserialized copy, and changes to
         * it never reach the caller's object.
         */
        fun newInstance(
            appFlag: String,
            letterBoxItem: LetterboxModel,
            isFromArchive: Boolean,
            isFromTrash: Boolean,
            showShareOption: Boolean = false,
            isCenterButtonVisibleInBottomMenu: Boolean = false
        ): DetailActionBottomSheetFragment {
            val fragment = DetailActionBottomSheetFragment()
            val gson = Gson()
            val args = Bundle().apply {
                // These literal keys must match the ones read in onCreateView, unlike the flag
                // keys, which share the constants above.
                putString("appFlag", appFlag)
                putString("letterBoxModel", gson.toJson(letterBoxItem))
                putBoolean(ARG_IS_FROM_ARCHIVE, isFromArchive)
                putBoolean(ARG_IS_FROM_TRASH, isFromTrash)
                putBoolean(ARG_SHOW_SHARE_OPTION, showShareOption)
                putBoolean(ARG_IS_CENTER_BUTTON_VISIBLE, isCenterButtonVisibleInBottomMenu)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val gson = Gson()
        arguments?.let {
            // Falls back to an empty string when the key is missing, which then reaches the cancel
            // button styling.
            appFlag = it.getString("appFlag", "")
            letterBoxItem = gson.fromJson(
                it.getString("letterBoxModel"),
                LetterboxModel::class.java
            )
            // getBoolean returns false for a missing key, matching the defaults in newInstance.
            isFromArchive = it.getBoolean(ARG_IS_FROM_ARCHIVE)
            isFromTrash = it.getBoolean(ARG_IS_FROM_TRASH)
            showShareOption = it.getBoolean(ARG_SHOW_SHARE_OPTION)
            isCenterButtonVisible = it.getBoolean(ARG_IS_CENTER_BUTTON_VISIBLE)
        }
        _binding = DetailActionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Closes the sheet whenever the host leaves the foreground, for example when an action
        // opens another screen, so it is never shown again after a resume.
        dismiss()
    }

    /**
     * All icons and labels are tinted by the global appNameKey, while only the cancel button uses
     * the appFlag passed in the arguments.
     */
    private fun applyIconsAndLabels() {
        LibUtilities.setColorFilterByApp(binding.ivArchive, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivRestore, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivShare, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivOrder, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivMark, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivEdit, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivDelete, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivDeleteFinally, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivReminder, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivAddToFolder, LibConstants.appNameKey, requireContext())
        LibUtilities.setColorFilterByApp(binding.ivMove, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvArchive, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvRestore, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvShare, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvOrder, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvMark, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvEdit, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvDelete, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvDeleteFinally, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvReminder, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvTitle, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvAddToFolder, LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(binding.tvMove, LibConstants.appNameKey, requireContext())
        LibUtilities.setStrokeBackgroundByApp(binding.tvCancel, appFlag, requireContext())
        LibUtilities.setTextColorStateAlt(binding.tvCancel, appFlag, requireContext())
    }

    /**
     * Resets only the restore, delete, delete-finally, archive, order and share rows; reminder,
     * edit, move and add-to-folder rows are left at their layout state for updateMenuState to
     * decide.
     */
    private fun hideAllActionViews() {
        binding.viewRestore.setGone()
        binding.viewDelete.setGone()
        binding.viewDeleteFinally.setGone()
        binding.viewArchive.setGone()
        binding.viewOrder.setGone()
        binding.viewShare.setGone()
        binding.llTooltipRestore.setGone()
        binding.llTooltipDelete.setGone()
        binding.llTooltipDeleteFinally.setGone()
        binding.llTooltipArchive.setGone()
        binding.llTooltipOrder.setGone()
        binding.llTooltipShare.setGone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.setupDialog(this)
        applyIconsAndLabels()
        binding.tvTitle.text = letterBoxItem.title
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }
        // The move and add-to-folder click handlers are attached inside updateMenuState, so only
        // the always-present rows are wired below.
        updateMenuState()
        binding.llTooltipArchive.setOnClickListener { itemClickListener?.clickTooltipArchive() }
        binding.llTooltipRestore.setOnClickListener { itemClickListener?.clickTooltipRestore() }
        binding.llTooltipShare.setOnClickListener { itemClickListener?.clickTooltipShare() }
        binding.llTooltipEdit.setOnClickListener { itemClickListener?.clickTooltipEdit() }
        binding.llTooltipOrder.setOnClickListener { itemClickListener?.clickTooltipOrder() }
        binding.llTooltipDelete.setOnClickListener { itemClickListener?.clickTooltipDelete() }
        binding.llTooltipDeleteFinally.setOnClickListener { itemClickListener?.clickTooltipeDeleteFinally() }
        binding.llTooltipReminder.setOnClickListener { itemClickListener?.clickTooltipReminder() }
        // The thumbnail card stays hidden unless there is a thumbnail name and loading reports
        // completion.
        binding.cvDocumentThumbnail.isVisible = false
        if (!letterBoxItem.thumbnailImage.isNullOrEmpty() && isAdded) {
            // For a thumbnailImage of "a.png" the URL is baseUrl followed by
            // "luz_mylife_epost_adapter/api/a.png".
            val thumbnailUrl = LibConstants.baseUrl + "luz_mylife_epost_adapter/api/" + letterBoxItem.thumbnailImage
            // The lambda hands the current authHeaders to the request each time it is evaluated.
            val thumbnailRequest = ImageRequest(thumbnailUrl) { LibUtilities.authHeaders }
            // The completion callback switches to the UI thread through the activity; if the
            // fragment has no activity by then, the card stays hidden.
            LibUtilities.loadImage(
                binding.ivDocumentThumbnail,
                requireContext(),
                thumbnailRequest,
                onLoadingComplete = { isError ->
                    // The thumbnail container is shown once loading has finished
                    activity?.runOnUiThread {
                        binding.cvDocumentThumbnail.isVisible = true
                    }
                },
            )
        }
        // This runs after updateMenuState, so share rows follow showShareOption and the large-file check.
        updateShareVisibility()
    }

    /**
     * Order matters: everything is hidden first, base rows are shown, and each later block
     * overrides the earlier ones, so the last matching rule decides a row's visibility.
     */
    private fun updateMenuState() {
        LibUtilities.appFeatures

        // Picks the mark label from the transmitted state; the mark row itself is never shown or
        // hidden here.
        if (letterBoxItem.invoiceTransmitted) {
            binding.tvMark.text = getString(R.string.label_mark_transmitted)
        } else {
            binding.tvMark.text = getString(R.string.label_mark_not_transmitted)
        }

        // Handle reminder display logic
        if (letterBoxItem.reminderAt != "null" && !letterBoxItem.reminderAt.isNullOrEmpty()) {
            // reminderAt can hold the text "null", which the check above treats like an empty
            // value, so "!!" cannot fail here.
            binding.tvReminder.text = getString(R.string.label_reminder_at, DateFormatUtils.formatDate(letterBoxItem.reminderAt!!, DateFormatUtils.getDatePattern()))
        } else {
            binding.tvReminder.text = getString(R.string.label_no_reminder)
        }

        hideAllActionViews()
        binding.viewDelete.setVisible()
        binding.llTooltipDelete.setVisible()
        binding.viewReminder.setVisible()
        binding.llTooltipReminder.setVisible()
        binding.viewEditLetter.setVisible()
        binding.llTooltipEdit.setVisible()
        // Order rows follow physicalOrder and are hidden again only in the trash case without the
        // center button.
        binding.viewOrder.isVisible = letterBoxItem.physicalOrder
        binding.llTooltipOrder.isVisible = letterBoxItem.physicalOrder
        // Same rule as updateShareVisibility: large files are never shareable.
        binding.viewShare.isVisible = !letterBoxItem.isLargeFile && showShareOption
        binding.llTooltipShare.isVisible = !letterBoxItem.isLargeFile && showShareOption
        if (!isFromArchive) {
            binding.viewArchive.setVisible()
            binding.llTooltipArchive.setVisible()
        }
        // viewArchive is still hidden from hideAllActionViews because the block above was skipped
        // for archive items.
        if (isFromArchive && !isFromTrash) {
            binding.llTooltipArchive.setGone()
            // Move is only offered for unbranded letters that are in at most one folder
            val docIds = letterBoxItem.directoryIds?.filterNotNull() ?: emptyList()
            if (!letterBoxItem.isBranded) {
                if (docIds.isEmpty() || docIds.size == 1) {
                    // This method never hides the move rows, so outside this branch they keep
                    // their layout visibility.
                    binding.llMove.setOnClickListener { itemClickListener?.clickTooltipMove() }
                    binding.viewMove.setVisible()
                    binding.llMove.setVisible()
                }
            }

            // Add to folder is only offered when the center button is visible
            if (isCenterButtonVisible) {
                binding.viewAddToFolder.setVisible()
                binding.llAddToFolder.setVisible()
                binding.llAddToFolder.setOnClickListener { itemClickListener?.clickTooltipAddToFolder() }
            } else {
                binding.viewAddToFolder.setGone()
                binding.llAddToFolder.setGone()
                // Replaces any earlier handler so a hidden row cannot fire
                // clickTooltipAddToFolder.
                binding.llAddToFolder.setOnClickListener {}
            }
        }
        // In the trash, delete is replaced by delete-finally and restore, and the reminder action
        // row is removed.
        if (isFromTrash) {
            binding.viewRestore.setVisible()
            binding.llTooltipRestore.setVisible()
            binding.viewDelete.setGone()
            binding.llTooltipDelete.setGone()
            binding.viewDeleteFinally.setVisible()
            binding.llTooltipDeleteFinally.setVisible()
            binding.llTooltipReminder.setGone()
        }
        // Example: from trash, not archive, physicalOrder true and no center button, archive and
        // restore are first shown, then hidden here, and order is hidden below, leaving edit and,
        // if allowed, share.
        if (!isCenterButtonVisible) {
            binding.viewDelete.setGone()
            binding.llTooltipDelete.setGone()
            binding.viewArchive.setGone()
            binding.llTooltipArchive.setGone()
            binding.viewRestore.setGone()
            binding.llTooltipRestore.setGone()
            binding.viewDeleteFinally.setGone()
            binding.llTooltipDeleteFinally.setGone()
            binding.viewReminder.setGone()
            binding.llTooltipReminder.setGone()
            if (isFromTrash) {
                if (letterBoxItem.physicalOrder) {
                    binding.viewOrder.setGone()
                    binding.llTooltipOrder.setGone()
                }
            }
        }
    }

    /**
     * Repeats the share rule from updateMenuState as the last visibility step of onViewCreated, so
     * share rows end up shown only when sharing is enabled and the file is not large.
     */
    private fun updateShareVisibility() {
        if (showShareOption && !letterBoxItem.isLargeFile) {
            binding.llTooltipShare.visibility = View.VISIBLE
            binding.viewShare.visibility = View.VISIBLE
        } else {
            binding.llTooltipShare.visibility = View.GONE
            binding.viewShare.visibility = View.GONE
        }
    }

    /**
     * Callbacks fired from the click handlers set in onViewCreated and updateMenuState, so they
     * run on the main thread.
     */
    interface TooltipListener {
        fun clickTooltipAddToFolder()

        fun clickTooltipArchive()

        fun clickTooltipDelete()

        fun clickTooltipEdit()

        fun clickTooltipMark(tv_mark: TextView)

        fun clickTooltipMove()

        fun clickTooltipOrder()

        fun clickTooltipReminder()

        fun clickTooltipRestore()

        fun clickTooltipShare()

        fun clickTooltipeDeleteFinally()
    }
}
