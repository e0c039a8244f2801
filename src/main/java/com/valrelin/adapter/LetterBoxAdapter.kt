/*
 * Binds LetterboxModel items into swipeable card rows and turns taps, long presses, checkbox taps,
 * option taps and swipes into ItemClickListener calls. Each bind creates a CardActionListener and
 * a SwipeActionListener for that row, holding the row's item and holder. The selectionMode flag
 * shows the checkbox, hides the options icon, blocks clicks and disables swiping, but it only
 * takes effect on rows bound after it changes. Selection is recorded twice: in the item's
 * isItemSelected flag and in the shared LibConstants.letterboxModels map keyed by id.
 * updateAiStatus swaps in updated items from a background coroutine and posts a refresh for each
 * changed row to the UI thread.
 */
package com.valrelin.adapter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.adapter.BaseItemAdapter.Companion.ViewHolder
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.helper.SetLetterBoxCardData
import com.valrelin.utilities.utils.LibUtilities
import databinding.ItemLetterboxBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ViewClickListener
import listeners.ViewLongClickListener
import res.R

class LetterBoxAdapter(
    val activity: Activity,
    val appName: String,

    ) : BaseItemAdapter<LetterboxModel, ItemLetterboxBinding>() {

    /**
     * The setter is private, but internal read access lets CardActionListener and
     * SwipeActionListener call it. It stays null until setItemClickListener is called, and every
     * call goes through ?., so events before then do nothing.
     */
    internal var clickListener: ItemClickListener? = null
        private set
    private var selectionMode: Boolean = false

    override fun onBindViewHolder(holder: ViewHolder<ItemLetterboxBinding>, position: Int) {
        val itemData = itemList[position]
        bindItem(holder, itemData, position)
    }

    private fun bindItem(holder: ViewHolder<ItemLetterboxBinding>, itemData: LetterboxModel, position: Int) {
        val itemView = holder.binding
        val frontLayout = itemView.cardLayout.root
        val cardView = itemView.root

        // The listener keeps the position from bind time, so incaTagClick receives that index, not
        // the holder's current adapterPosition.
        val actionListener = CardActionListener(itemView, this, itemData, position)
        // The SetLetterBoxCardData instance is created for its effect on cardView and is not kept.
        SetLetterBoxCardData(activity, cardView, itemData, appName, actionListener)

        itemView.cardLayout.selectionLayout.visibility = if (selectionMode) View.VISIBLE else View.GONE
        itemView.cardLayout.cbSelect.isChecked = itemData.isItemSelected
        // Swiping is allowed only outside selection mode and only for items whose deletionStatus
        // is false.
        itemView.swipeLayout.setEnabledSwipe(!selectionMode && !itemData.deletionStatus)
        // INVISIBLE keeps the icon's layout space, so the row does not shift when selection mode
        // is toggled.
        itemView.cardLayout.ivOptions.visibility = if (selectionMode) View.INVISIBLE else View.VISIBLE
        itemView.cardLayout.ivOptions.setOnClickListener { onBottomSheetClick(this, itemData, holder, it) }

        // The countdown is shown only when isExpired yields false. Any other result hides the
        // view, which also clears a countdown left on a recycled row.
        if (LibUtilities.isExpired(itemData) == false) {
            // daysLeft picks the plural form and also fills the format argument. For example, 1
            // selects the "one" quantity and 3 the "other" quantity. HtmlCompat then turns markup
            // in the resource string into styled text.
            val daysLeft =
                LibUtilities.getDaysUntilExpiry(AddressHelper.formatExpiryDate(itemData.expiryDate))
            itemView.cardLayout.tvExpiry.visibility = View.VISIBLE
            itemView.cardLayout.tvExpiry.text = HtmlCompat.fromHtml(
                activity.resources.getQuantityString(
                    R.plurals.expiryPlural,
                    daysLeft,
                    daysLeft
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else itemView.cardLayout.tvExpiry.visibility = View.GONE

        // The position passed is the holder's adapterPosition at tap time, not the bind-time
        // position.
        itemView.cardLayout.root.setOnClickListener(object : ViewClickListener() {
            override fun onClicked(view: View) {
                if (!selectionMode) {
                    itemView.archiveBackground.visibility = View.INVISIBLE
                    clickListener?.itemClick(
                        itemData,
                        holder.adapterPosition,
                        itemView.swipeLayout,
                        frontLayout,
                        itemView.cardLayout.cvBackground
                    )
                }
            }
        })

        itemView.cardLayout.root.setOnLongClickListener(object : ViewLongClickListener() {
            override fun onLongClicked(view: View) {
                // The bounds check is repeated because the row may have been removed or moved
                // since it was bound.
                if (!selectionMode && itemList.isNotEmpty()) {
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION && position < itemList.size) {
                        itemView.archiveBackground.visibility = View.INVISIBLE
                        clickListener?.itemLongClick(
                            itemData,
                            position,
                            itemView.swipeLayout,
                            frontLayout,
                            itemView.cardLayout.cvBackground
                        )
                        // The item is read at the current position, so the delayed block can find
                        // it again by id even if the list shifts within the 600 ms.
                        val model = itemList[position]
                        // Runs 600 ms after `itemLongClick`. It then looks the item up again by id,
                        // ticks the checkbox, flags the item and adds it to the shared map by id
                        // before rebinding.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val current = itemList.indexOfFirst { it.id == model.id }
                            // If the item was removed during the delay, nothing is selected.
                            if (current < 0) return@postDelayed
                            itemView.cardLayout.cbSelect.isChecked = true
                            itemList[current].isItemSelected = true
                            LibConstants.letterboxModels[model.id] = model
                            // The listener receives the bind-time itemData together with the index
                            // found again after the delay.
                            clickListener?.multiItemSelectionClick(itemData, current)
                            notifyItemChanged(current)
                        }, 600)
                    }
                }
            }
        })

        itemView.cardLayout.selectionLayout.setOnClickListener { onSelectionClick(this, holder, itemView, itemData, it) }
        itemView.undoButton.setOnClickListener { onUndoClick(itemView, this, itemData, holder, it) }
        itemView.swipeLayout.setSwipeListener(SwipeActionListener(itemView, this, itemData, holder))
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun getLayout(parent: ViewGroup): ViewHolder<ItemLetterboxBinding> {
        return ViewHolder(ItemLetterboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Linear scan that returns the first exact, case-sensitive id match, or -1 when no item
     * matches.
     */
    fun indexOfLetter(letterId: String): Int {
        for (i in 0 until this.itemList.size) {
            if (this.itemList[i].id == letterId) {
                return i
            }
        }
        return -1
    }

    /**
     * No notify call is made here, so the caller must refresh visible rows for the new mode to
     * show.
     */
    fun updateSelectionMode(isSelectionMode: Boolean) {
        selectionMode = isSelectionMode
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        clickListener = itemClickListener
    }

    /**
     * launch returns at once, so this method does not wait for the replacements. The try covers
     * only starting the coroutine; an exception inside the coroutine body is not caught by it.
     */
    fun updateAiStatus(updatedLetters: List<LetterboxModel>) {
        Extensions.logDebug(this,"updateAiStatus: $updatedLetters")

        try {
            CoroutineScope(Dispatchers.IO).launch {
                // Holding itemList's monitor makes other code that synchronizes on the same list
                // wait until the loop ends.
                synchronized(itemList) {
                    // Ids are compared ignoring case. Letters with no matching id are skipped.
                    for (letter in updatedLetters) {
                        // The last matching item wins
                        val index = itemList.indexOfLast { it.id.equals(letter.id, true) }
                        if (index != -1) {
                            itemList[index] = letter // Replace with updated letter
                            // RecyclerView change notifications are posted to the UI thread, while
                            // the list replacement itself happens on the IO dispatcher.
                            activity.runOnUiThread { notifyItemChanged(index) } // Notify only updated item
                            Extensions.logDebug(this, "updateAiStatus: notify index: $index")
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Extensions.logDebug(this, "updateAiStatus: exception: $ex")
        }
    }

    /**
     * Implementers must supply every callback except incaTagClick, which defaults to doing
     * nothing.
     */
    interface ItemClickListener {
        fun itemClick(
            itemData: LetterboxModel,
            position: Int,
            swipe_layout: SwipeLayout,
            rl_front: RelativeLayout,
            itemBackground: CardView
        )

        fun itemLongClick(
            itemData: LetterboxModel,
            position: Int,
            swipe_layout: SwipeLayout,
            rl_front: RelativeLayout,
            itemBackground: CardView
        )

        fun itemArchived(itemData: LetterboxModel, position: Int)
        fun itemDeleted(itemData: LetterboxModel, position: Int)
        fun undoDelete(itemData: LetterboxModel, position: Int)
        fun multiItemSelectionClick(itemData: LetterboxModel, position: Int)
        fun openBottomSheet(itemData: LetterboxModel, position: Int)


        fun incaTagClick(itemData: LetterboxModel, position: Int) {}
    }

    private fun onBottomSheetClick(
        adapter: LetterBoxAdapter,
        itemData: LetterboxModel,
        holder: ViewHolder<ItemLetterboxBinding>,
        view: View
    ) {
        if (!adapter.selectionMode) adapter.clickListener?.openBottomSheet(
            itemData,
            holder.adapterPosition
        )
    }

    private fun onSelectionClick(
        adapter: LetterBoxAdapter,
        holder: ViewHolder<ItemLetterboxBinding>,
        itemView: ItemLetterboxBinding,
        itemData: LetterboxModel,
        it: View?
    ) {
        // Each tap toggles the selection. For example, an unselected item becomes checked, its
        // flag is set to true and map[id] is set to the item; a second tap reverses all three. The
        // listener is told after either change.
        if (adapter.selectionMode && holder.adapterPosition != RecyclerView.NO_POSITION) {
            val item = adapter.itemList[holder.adapterPosition]
            if (item.isItemSelected) {
                itemView.cardLayout.cbSelect.isChecked = false
                adapter.itemList[holder.adapterPosition].isItemSelected = false
                LibConstants.letterboxModels.remove(item.id)

            } else {

                itemView.cardLayout.cbSelect.isChecked = true
                adapter.itemList[holder.adapterPosition].isItemSelected = true
                LibConstants.letterboxModels[item.id] = item

            }
            adapter.clickListener?.multiItemSelectionClick(itemData, holder.adapterPosition)
        }
    }
    private fun onUndoClick (
        itemView: ItemLetterboxBinding,
        adapter: LetterBoxAdapter,
        itemData: LetterboxModel,
        holder: ViewHolder<ItemLetterboxBinding>,
        it: View?
    ) {
            // The swipe is closed before undoDelete runs, so the row returns to its front layout.
            itemView.swipeLayout.closeSwipe(true)
            adapter.clickListener?.undoDelete(itemData, holder.adapterPosition)
        }
}
