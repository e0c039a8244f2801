/*
 * Renders letterbox entries as swipeable rows and turns taps, long presses, checkbox toggles and
 * swipe gestures into ItemClickListener callbacks. Each bind reassigns the row's handlers and
 * reads selectionMode to switch between normal actions and multi-select. Selection is kept in two
 * places that the handlers update together: each model's isItemSelected flag and the shared
 * AppState.letterboxes map keyed by letter id. A nested swipe listener maps offsets and state
 * codes to card and panel visibility and reports deletions. updateAiStatus swaps refreshed models
 * in place and notifies their rows.
 */
package app.adapters

import archive.viewmodel.LetterBoxViewModel
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.LetterboxModel
import gb.PluralRes
import ui.binding.SwipeItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.AppLogger
import app.state.AppState
import app.state.LetterboxCardHolder
import app.state.StringUtils
import app.click.ThrottledClickListener
import app.click.ThrottledLongClickListener
import app.security.AppUiHelper

class LetterBoxAdapter(
    val activity: Activity,
    private val appName: String
) : BaseItemAdapter<LetterboxModel, SwipeItemBinding>() {

    /**
     * Set from outside via setItemClickListener; every callback is skipped while it is null.
     */
    private var itemClickListener: ItemClickListener? = null
    /**
     * When true, rows show checkboxes, hide the more button and cannot swipe, and tap, long-press
     * and more-button handlers do nothing; false by default.
     */
    private var selectionMode = false

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<SwipeItemBinding>,
        position: Int
    ) {
        val item = items[position]
        bindItem(holder, item, position)
    }

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<SwipeItemBinding> {
        val binding = SwipeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }


    /**
     * Runs on every bind, so the visibility and handler settings below reflect selectionMode and
     * the item's flags at that moment.
     */
    private fun bindItem(
        holder: BindingViewHolder<SwipeItemBinding>,
        item: LetterboxModel,
        position: Int
    ) {
        val binding = holder.binding

        // The content root is passed to tap and long-press callbacks as their cardView argument.
        val root=binding.contentBinding.root

        val cardHolder = LetterboxCardHolder(activity, binding.root, item, appName)

        binding.contentBinding.checkBoxContainer.visibility =
            if (selectionMode) View.VISIBLE else View.GONE
        binding.contentBinding.checkBox.isChecked = item.isItemSelected
        // Swiping is allowed only outside selection mode and while deletionStatus is false; a row
        // with deletionStatus true cannot be swiped even in normal mode.
        binding.swipeLayout.setEnabledSwipe(!selectionMode && !item.deletionStatus)

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.contentBinding.moreButton.visibility =
            if (selectionMode) View.INVISIBLE else View.VISIBLE
        binding.contentBinding.moreButton.setOnClickListener {
            if (!selectionMode) itemClickListener?.onItemClick(item, holder.adapterPosition)
        }

        // The due-date line shows only when the expiry check returns false; any other result hides
        // it.
        if (AppUiHelper.isLetterExpired(item) == false) {
            binding.contentBinding.dueDateText.visibility = View.VISIBLE
            // days is passed twice, once to pick the plural form and once as the format argument,
            // so 3 yields the resource's plural text for three; the result is parsed as HTML.
            val days = AppUiHelper.daysUntilExpiry(StringUtils.nonBlankOrNull(item.expiryDate))
            binding.contentBinding.dueDateText.text = HtmlCompat.fromHtml(
                activity.resources.getQuantityString(
                    PluralRes.days_left,
                    days, days
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.contentBinding.dueDateText.visibility = View.GONE
        }

        binding.contentBinding.root.setOnClickListener(object : ThrottledClickListener() {
            override fun handleClick(v: View) {
                if (!selectionMode) {
                    binding.leftCard.visibility = View.INVISIBLE
                    itemClickListener?.onItemTapped(
                        item, holder.adapterPosition,
                        binding.swipeLayout,
                        root,
                        binding.contentBinding.cvBackground
                    )
                }
            }
        })
        binding.contentBinding.root.setOnLongClickListener(object : ThrottledLongClickListener() {
            override fun handleLongClick(v: View) {
                if (!selectionMode) {
                    val adapterPosition = holder.adapterPosition
                    binding.leftCard.visibility = View.INVISIBLE
                    itemClickListener?.onItemLongPressed(
                        item,
                        adapterPosition,
                        binding.swipeLayout,
                        root,
                        binding.contentBinding.cvBackground
                    )
                    // Read before the 600 ms delay. The delayed block then finds the item again by
                    // id, marks it, stores it in AppState.letterboxes by id, notifies the listener
                    // and rebinds the row.
                    if (adapterPosition !in items.indices) return
                    val mItem = items[adapterPosition]

                    //--------------------------------------------------------------------
                    // DELAY + HIGHLIGHT EFFECT
                    //--------------------------------------------------------------------
                    val handler = android.os.Handler(android.os.Looper.getMainLooper())
                    // Posting to the main looper runs the block on the UI thread, like the
                    // adapter's other item changes.
                    handler.postDelayed({
                        val currentPosition = findPositionById(mItem.id)
                        // If the letter left the list during the delay, nothing is selected or
                        // stored.
                        if (currentPosition == -1) return@postDelayed
                        binding.contentBinding.checkBox.isChecked = true
                        items[currentPosition].isItemSelected = true
                        AppState.letterboxes[mItem.id] = mItem
                        itemClickListener?.onItemSelectionChanged(item, currentPosition)
                        notifyItemChanged(currentPosition)
                    }, 600)
                    //--------------------------------------------------------------------
                }
            }
        })


        // Toggles selection for this row: a selected item is unchecked and removed from
        // AppState.letterboxes, an unselected one is checked and added under its id, then the
        // listener is told. The indices check drops taps while adapterPosition is NO_POSITION or
        // out of range.
        binding.contentBinding.checkBoxContainer.setOnClickListener {
            if (selectionMode && holder.adapterPosition in items.indices) {

                val selectedItem = items[holder.adapterPosition]
                if (selectedItem.isItemSelected) {

                    binding.contentBinding.checkBox.isChecked = false
                    items[holder.adapterPosition].isItemSelected = false
                    AppState.letterboxes.remove(selectedItem.id)
                } else {

                    binding.contentBinding.checkBox.isChecked = true
                    items[holder.adapterPosition].isItemSelected = true
                    AppState.letterboxes[selectedItem.id] = selectedItem
                }
                itemClickListener?.onItemSelectionChanged(item, holder.adapterPosition)
            }
        }

        // The swipe is closed before onSwipeOpen is reported.
        binding.subtitleText.setOnClickListener {
            binding.swipeLayout.close(true)
            itemClickListener?.onSwipeOpen(item, holder.adapterPosition)
        }
        binding.contentBinding.editButton.setOnClickListener {
            // Passes the current adapter position.
            itemClickListener?.onEditClick(item, holder.adapterPosition)
        }
        binding.swipeLayout.setSwipeListener(SwipeStateListener(binding, this, item, holder))
    }

    /**
     * Reads the adapter's private itemClickListener and items directly, so it needs the adapter
     * instance rather than only the callback.
     */
    private class SwipeStateListener(
        private val binding: SwipeItemBinding,
        private val adapter: LetterBoxAdapter,
        private val item: LetterboxModel,
        private val holder: BindingViewHolder<SwipeItemBinding>
    ) : SwipeLayout.SwipeListener {

        override fun onSwipeReset() {
            binding.leftCard.visibility = View.INVISIBLE
            binding.rightCard.visibility = View.INVISIBLE
        }

        override fun onSwipeOffsetChanged(offset: Int) {
            // Offsets -499 to -2 show the right card and center panel, 2 to 499 show the left
            // card; -1 to 1 and values beyond ±499 leave visibility unchanged. For example, -120
            // reveals the right card and hides panelTwo.
            when (offset) {
                in -499..-2 -> {
                    binding.leftCard.visibility = View.INVISIBLE
                    binding.rightCard.visibility = View.VISIBLE
                    binding.panelTwo.visibility = View.INVISIBLE
                    binding.centerPanel.visibility = View.VISIBLE
                }

                in 2..499 -> {
                    binding.rightCard.visibility = View.INVISIBLE
                    binding.leftCard.visibility = View.VISIBLE
                }
            }
        }

        override fun onSwipeStateChanged(stateCode: Int, isClosed: Boolean) {
            // Only state codes 1 and 2 are handled; other codes change nothing.
            when (stateCode) {
                1 -> {
                    binding.rightCard.visibility = View.VISIBLE
                    binding.panelTwo.visibility = View.VISIBLE
                    binding.centerPanel.visibility = View.INVISIBLE

                    // If the item is no longer in the list, matched by equals, the visibility
                    // changes above still apply but no deletion is reported.
                    if (adapter.items.indexOf(item) == -1) return
                    // Report the deletion only if no entry for this letter is pending
                    val pairs = LetterBoxViewModel.letterIdPairs
                    if (pairs.find { it.first == item.id.toString() } == null) {
                        adapter.itemClickListener?.onItemDeleted(item, holder.adapterPosition)
                    }
                }

                2 -> {
                    binding.rightCard.visibility = View.INVISIBLE
                    // Sent for every state-2 event, with no check that the item is still in the
                    // list.
                    adapter.itemClickListener?.onSwipeClosed(item, holder.adapterPosition)
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match returning the first row with that id, or -1 when none, unlike
     * updateAiStatus, which ignores case and keeps the last match.
     */
    fun findPositionById(letterId: String): Int = items.indexOfFirst { it.id == letterId }

    /**
     * The search and replace run on the UI thread while holding the items lock. Ids match
     * case-insensitively, and if several rows match, the last one wins. Letters with no match are
     * skipped.
     */
    fun updateAiStatus(updatedLetters: List<LetterboxModel>) {
        AppLogger.log(this, "updateAiStatus: $updatedLetters")

        // When the caller is not on the UI thread, runOnUiThread posts the block, so exceptions
        // inside it are raised later, outside this try.
        try {
            activity.runOnUiThread {
                synchronized(items) {
                    updatedLetters.forEach { updatedLetterBox ->
                        var index = -1
                        items.withIndex().forEach { pair ->
                            if (pair.value.id.equals(updatedLetterBox.id, true)) {
                                index = pair.index
                            }
                        }
                        if (index != -1) {
                            // Replacing the element keeps the row's position, so only that one row
                            // is notified.
                            items[index] = updatedLetterBox
                            // The adapter notification goes through runOnUiThread, which runs it
                            // at once here on the UI thread.
                            activity.runOnUiThread {
                                notifyItemChanged(index)
                            }
                            AppLogger.log(this,"updateAiStatus: notify index: $index")
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.log(this,"updateAiStatus: exception: $ex")
        }
    }


    /**
     * Positions come from holder.adapterPosition at event time, except the delayed long-press
     * selection, which uses the position found by id; they can be NO_POSITION while a row is
     * detached.
     */
    interface ItemClickListener {
        fun onItemSelectionChanged(item: LetterboxModel, position: Int)
        fun onItemClick(item: LetterboxModel, position: Int)
        fun onEditClick(item: LetterboxModel, position: Int)
        fun onItemDeleted(item: LetterboxModel, position: Int)
        fun onSwipeOpen(item: LetterboxModel, position: Int)
        fun onSwipeClosed(item: LetterboxModel, position: Int)
        fun onItemTapped(
            item: LetterboxModel,
            position: Int,
            swipeLayout: SwipeLayout,
            cardView: RelativeLayout,
            actionView: CardView
        )

        fun onItemLongPressed(
            item: LetterboxModel,
            position: Int,
            swipeLayout: SwipeLayout,
            cardView: RelativeLayout,
            actionView: CardView
        )
    }

    /**
     * Only stores the flag; rows take the new visibility and swipe settings when next bound, while
     * click handlers read it at click time.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
    }
}
