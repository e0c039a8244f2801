/*
 * Shows a bottom sheet listing history entries for either a folder, when folder data is given, or
 * otherwise a letter, titled with the folder's directory or the letter's title. onViewCreated
 * builds the entries with HistoryFormatter, tints the views, attaches a HistoryAdapter and, after
 * the list's first layout, records the last visible row; if more rows exist, it passes that row as
 * the adapter's item limit and switches to the recent tab. The expand and restore links then
 * switch the adapter's filter mode between full and recent. Item clicks go to the listener set
 * through setFolderClickListener.
 */
package app.dialogs

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.HistoryEntriesSubDataModel
import com.valrelin.data.model.LetterboxModel
import app.adapters.HistoryAdapter
import app.history.HistoryFormatter
import app.res.DrawableRes
import app.res.IdRes
import app.res.StringRes
import app.security.AppUiHelper
import app.state.AppState
import app.state.StringUtils
import ui.binding.HistorySheetBinding

/**
 * Folder data takes precedence over the letter; when it is null, objLetterboxModel must be
 * non-null or onViewCreated throws at the forced unwrap.
 */
class ActivityHistorySheet(
    private val objLetterboxModel: LetterboxModel?,
    private val objArchiveBrandedUnbrandedFolderData: ArchiveBrandedUnbrandedFolderData?,
    private val folderList: List<ArchiveFolderData>
) :
    BottomSheetDialogFragment(), View.OnClickListener {

    private var binding: HistorySheetBinding? = null
    private lateinit var activityHistoryAdapter: HistoryAdapter
    /**
     * Index of the last row visible after the first layout, used as the adapter's item limit and
     * as the restore scroll target; it stays 0 until that layout runs.
     */
    private var scrollPosition = 0
    /**
     * Assigned only inside the first-layout callback, so onRestoreClick would throw
     * UninitializedPropertyAccessException if it ran before that callback.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private var folderClickListener: FolderClickListener? = null

    private fun onExpandClick(v: View) {
        applyTab(TAB_FULL_HISTORY)
    }

    private fun onRestoreClick(v: View) {
        // Scrolls back to the recorded boundary row, with zero offset, before the list collapses
        // to the recent rows.
        layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
        applyTab(TAB_RECENT)
    }

    private fun bindClickListeners() {
        requireBinding().btnClose.setOnClickListener(this)

        requireBinding().tvExpand.setOnClickListener { v ->
            this.onExpandClick(
                v
            )
        }

        requireBinding().tvRestore.setOnClickListener { v ->
            this.onRestoreClick(
                v
            )
        }
    }

    private fun requireBinding(): HistorySheetBinding {
        // Throws NullPointerException if called before onCreateView assigns binding.
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HistorySheetBinding.inflate(inflater, container, false)
        return requireBinding().getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUiHelper.setTransparentBackground(this)

        // Picks the folder's directory when folder data exists, otherwise the letter's title,
        // which may be null before stringOrDefault handles it.
        val ref =
            if (objArchiveBrandedUnbrandedFolderData != null)
                StringUtils.stringOrDefault(
                    objArchiveBrandedUnbrandedFolderData.directory
                )
            else
                StringUtils.stringOrDefault(
                    objLetterboxModel?.title
                )

        var entries: ArrayList<HistoryEntriesSubDataModel>
        val iconRes: Int

        // The same condition as for ref chooses both the entry builder and the header icon, so
        // title, rows and icon always describe the same object.
        if (objArchiveBrandedUnbrandedFolderData != null) {
            entries = HistoryFormatter.buildFolderHistoryItems(
                objArchiveBrandedUnbrandedFolderData,
                requireContext(),
                this.folderList
            )
            iconRes = DrawableRes.folderIcon
        } else {
            entries = HistoryFormatter.buildLetterHistoryItems(
                objLetterboxModel!!,
                requireContext(),
                this.folderList
            )
            iconRes = DrawableRes.letterIcon
        }

        val context = this.getContext()
        requireBinding().tvTitle.text = context?.getString(
            StringRes.historyTitle,
            ref
        )
        requireBinding().ivIcon.setImageResource(iconRes)

        // Each tint call is keyed by AppState.appName, so the colours depend on the current app
        // state.
        AppUiHelper.setIconTint(
            requireBinding().ivIcon, AppState.appName, requireContext()
        )
        AppUiHelper.setSecondaryTextColor(
            requireBinding().btnClose, AppState.appName, requireContext()
        )
        AppUiHelper.setDrawableTint(
            requireBinding().tvTitle, AppState.appName, requireContext()
        )
        AppUiHelper.setTextColorPrimary(
            requireBinding().tvRestore, AppState.appName, requireContext()
        )
        AppUiHelper.setTextColorPrimary(
            requireBinding().tvExpand, AppState.appName, requireContext()
        )

        requireBinding().tvExpand.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        requireBinding().tvRestore.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        this.activityHistoryAdapter = HistoryAdapter(requireContext())
        requireBinding().rvHistory.layoutManager = LinearLayoutManager(
            getContext()
        )

        activityHistoryAdapter.setHistoryEntries(entries)
        requireBinding().rvHistory.adapter = this.activityHistoryAdapter

        // The row count that fits is known only after layout, so the limit is computed in this
        // one-shot callback.
        requireBinding().rvHistory.getViewTreeObserver().addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the limit is computed once, not on every later layout pass.
                requireBinding().rvHistory.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                // After the first layout, limit the list to the visible rows when more exist
                layoutManager =
                    requireBinding().rvHistory.layoutManager as LinearLayoutManager
                scrollPosition = layoutManager.findLastVisibleItemPosition()

                // For example, with 10 entries and rows 0 to 5 visible, scrollPosition is 5 and 10
                // > 6, so the limit becomes 5 and the recent tab applies; if only 6 entries exist,
                // nothing changes.
                if (hasMoreItems()) {
                    activityHistoryAdapter.setItemLimit(scrollPosition)
                    applyTab(TAB_RECENT)
                }
            }
        })

        activityHistoryAdapter.setItemClickListener(object : HistoryAdapter.ItemClickListener {
            override fun onItemClick(folderId: String) {
                // Clicks are dropped when no listener was registered before the user taps a row.
                if (folderClickListener != null) {
                    folderClickListener!!.onFolderClick(folderId)
                }
            }
        })

        bindClickListeners()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Commits the add directly; an IllegalStateException, such as after state is saved, is
        // swallowed, so the sheet silently does not appear.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * Shows exactly one of the expand and restore links for the full and recent modes, and neither
     * for TAB_NONE.
     */
    private fun applyTab(mode: Int) {
        activityHistoryAdapter.setFilterMode(mode)

        when (mode) {
            TAB_FULL_HISTORY -> {
                requireBinding().tvExpand.setVisibility(View.GONE)
                requireBinding().tvRestore.setVisibility(View.VISIBLE)
            }

            TAB_RECENT -> {
                requireBinding().tvExpand.setVisibility(View.VISIBLE)
                requireBinding().tvRestore.setVisibility(View.GONE)
            }

            TAB_NONE -> {
                requireBinding().tvExpand.setVisibility(View.GONE)
                requireBinding().tvRestore.setVisibility(View.GONE)
            }
        }

        // Full rebind, since the filter mode can change which rows exist.
        activityHistoryAdapter.notifyDataSetChanged()
    }

    fun hasMoreItems(): Boolean {
        // True when entries exist beyond the recorded last visible index, which is zero-based,
        // hence the plus one.
        return activityHistoryAdapter.getItemCount() > scrollPosition + 1
    }

    override fun onClick(v: View?) {
        // Only the close button routes through this listener; the two links use their own lambdas.
        if (v?.getId() == IdRes.btn_close) {
            dismiss()
        }
    }

    fun setFolderClickListener(itemClickListener: FolderClickListener) {
        this.folderClickListener = itemClickListener
    }

    companion object {
        private const val TAB_FULL_HISTORY = 1
        private const val TAB_NONE = -1
        private const val TAB_RECENT = 0
    }

    interface FolderClickListener {
        fun onFolderClick(directory: String?)
    }
}
