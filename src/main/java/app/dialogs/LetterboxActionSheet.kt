/*
 * Shows a bottom sheet of actions for one LetterboxModel item: a title, an optional thumbnail
 * fetched with auth headers, and History, Restore and Delete entries whose taps go to an
 * ItemActionListener set through setItemClickListener. Delete does not act at once; it swaps the
 * actions panel for a confirm panel whose action button reports the item and its position. Each
 * tap that leaves the sheet dismisses it before calling the listener, and the sheet also dismisses
 * itself whenever it is paused.
 */
package app.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.security.AppUiHelper
import app.state.AppState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.LetterboxModel
import res.ColorRes
import res.IdRes
import ui.binding.LetterboxActionSheetBinding

/**
 * position is not shown anywhere; it is only handed back through onItemAction.
 */
class LetterboxActionSheet(
    private val itemData: LetterboxModel,
    private val position: Int,
    private val appFlag: String
) : BottomSheetDialogFragment() {
    private var _binding: LetterboxActionSheetBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * onItemClick comes from History, onItemAction from the confirm panel's action button, and
     * onCancel from Restore.
     */
    interface ItemActionListener {
        fun onItemClick(item: LetterboxModel)
        fun onItemAction(item: LetterboxModel, position: Int)
        fun onCancel()
    }

    /**
     * Every call goes through ?., so with no listener set a tap only dismisses the sheet.
     */
    private var listener: ItemActionListener? = null
    fun setItemClickListener(itemClickListener: ItemActionListener) {
        listener = itemClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LetterboxActionSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The sheet closes whenever the host leaves the foreground, and no listener method is
        // called for this.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's dialog already exists by onViewCreated, so the show listener is attached
        // before the dialog appears.
        setupOnShowListener(this)

        // Both buttons live inside confirmPanel and are looked up by id rather than through the
        // binding.
        val itemActionButton = binding.confirmPanel.findViewById<AppCompatTextView>(IdRes.btnItemAction)
        val confirmCancelButton = binding.confirmPanel.findViewById<AppCompatTextView>(IdRes.btnConfirmCancel)
        AppUiHelper.setBackgroundByApp(itemActionButton, AppState.appName, requireContext())

        binding.titleText.setText(itemData.title)
        // Hidden first so a missing or failed thumbnail leaves no empty space; only
        // onResourceReady reveals it.
        binding.thumbnailContainer.visibility = View.GONE
        // A null or empty thumbnailImage skips the request entirely.
        if (itemData.thumbnailImage?.isNotEmpty() == true) {
            // Plain concatenation inserts no separator, so baseUrl supplies any slash before the
            // fixed API segment.
            val url = AppState.baseUrl + "luz_mylife_epost_adapter/api/" + itemData.thumbnailImage
            // The headers lambda calls buildAuthHeaders whenever Glide reads the headers, so the
            // token in AppState at that moment is used.
            val auth = GlideUrl(url) { buildAuthHeaders() }
            Glide.with(requireContext())
                .load(auth)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide handle the failure as usual, and the
                        // container stays hidden.
                        return false
                    }
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.thumbnailContainer.visibility = View.VISIBLE
                        // Returning false lets Glide still put the drawable into thumbnailImage;
                        // this callback only reveals the container.
                        return false
                    }
                })
                .into(binding.thumbnailImage)
        }
        AppUiHelper.setTextColorPrimary(binding.titleText, AppState.appName, requireContext())
        AppUiHelper.setDrawableTint(binding.tvHistory, AppState.appName, requireContext())
        AppUiHelper.setDrawableTint(binding.txtRestore, AppState.appName, requireContext())
        AppUiHelper.setDrawableTint(binding.txtDelete, AppState.appName, requireContext())

        val isExpired = AppUiHelper.isLetterExpired(itemData)
        // Only a result of exactly true hides Restore and its divider; any other result shows
        // them.
        if (isExpired == true) {
            binding.txtRestore.visibility = View.GONE
            binding.restoreDivider.visibility = View.GONE
        } else {
            binding.txtRestore.visibility = View.VISIBLE
            binding.restoreDivider.visibility = View.VISIBLE
        }

        binding.txtRestore.setOnClickListener {
            this.dismiss()
            listener?.onCancel()
        }
        // Delete does not dismiss; it switches panels so the user either confirms with
        // itemActionButton or backs out with confirmCancelButton.
        binding.txtDelete.setOnClickListener {
            binding.actionsPanel.visibility = View.GONE
            binding.confirmPanel.visibility = View.VISIBLE
        }
        binding.tvHistory.setOnClickListener {
            this.dismiss()
            listener?.onItemClick(itemData)
        }
        confirmCancelButton.setOnClickListener {
            // Dismisses without calling the listener; the panel swap back is applied to the view
            // of the sheet being dismissed.
            this.dismiss()
            binding.actionsPanel.visibility = View.VISIBLE
            binding.confirmPanel.visibility = View.GONE
        }
        itemActionButton.setOnClickListener {
            this.dismiss()
            listener?.onItemAction(itemData, position)
        }
    }

    companion object {
        /**
         * Builds a bearer token, the app name and the default language from AppState on each call.
         */
        private fun buildAuthHeaders(): Map<String, String> {
            return mapOf(
                "Authorization" to "Bearer ${AppState.sessionToken}",
                "appName" to AppState.appName,
                "language" to AppState.defaultLanguage
            )
        }
    }

    /**
     * Once the dialog is on screen, clears the sheet container's background, forces it fully
     * expanded and sets the window background to ColorRes.dialogBackground. It does nothing if the
     * fragment has no dialog yet, and the !! throws if the dialog has no design_bottom_sheet view.
     */
    fun setupOnShowListener(bottomSheetDialogFragment: BottomSheetDialogFragment) {
        val dialog = bottomSheetDialogFragment.dialog
        if (dialog != null) {
            dialog.setOnShowListener { _ ->
                val sheetInternal: View = dialog.findViewById(IdRes.design_bottom_sheet)!!
                sheetInternal.setBackgroundResource(android.R.color.transparent)
                val bottomSheetBehaviour = BottomSheetBehavior.from(sheetInternal)
                bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetDialogFragment.dialog?.window
                    ?.setBackgroundDrawableResource(ColorRes.dialogBackground)
            }
        }
    }
}
