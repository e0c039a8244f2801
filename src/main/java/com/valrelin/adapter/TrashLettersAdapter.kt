/*
 * Binds trash letterbox entries to list rows. Each row shows the address, a subject or title, the
 * date, the days left before deletion, an optional authenticated thumbnail and, for smart letters,
 * a tag. Selection is held in two places: each item's isItemSelected flag and the shared
 * LibConstants.letterboxModels map keyed by id. Every bind copies the map's state back onto the
 * item. Clicks, long presses, more-options taps and checkbox taps go to the ItemActionListener.
 * selectionMode decides which controls appear and whether row clicks are passed on, but setting it
 * does not rebind rows, so callers must notify the adapter themselves.
 */
package com.valrelin.adapter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.valrelin.adapter.BaseItemAdapter.ViewHolders.ItemHolder
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.DateFormatUtils
import com.valrelin.utilities.utils.LibUtilities
import de.ImageRequest
import or.ErrorCode
import rr.ItemLetterboxBinding
import android.widget.LinearLayout

class TrashLettersAdapter(private val activity: Activity) :
    BaseItemAdapter<LetterboxModel, ItemLetterboxBinding>() {
    /**
     * Every callback is invoked with a safe call, so row interactions do nothing until a listener
     * is set.
     */
    private var listener: ItemActionListener? = null
    /**
     * This is read at bind time and again inside the click lambdas, so a row bound before a change
     * can show stale controls until it is rebound.
     */
    private var selectionMode = false

    fun getActivity(): Activity = activity
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    fun setItemClickListener(itemClickListener: ItemActionListener) {
        listener = itemClickListener
    }

    private fun getImageHeaders(): Map<String, String> {
        return LibUtilities.getAuthHeaders()
    }

    private fun bindItem(
        holder: ItemHolder<ItemLetterboxBinding>,
        itemData: LetterboxModel
    ) {
        val b = holder.binding

        // Both branches give the same result. The flag becomes the map entry's flag, or false when
        // the id has no entry, so the shared map overrides whatever flag the item carried.
        if (LibConstants.letterboxModels
                .containsKey(itemData.id)
        ) {
            itemData.isItemSelected = LibConstants
                .letterboxModels[itemData.id]
                ?.isItemSelected ?: false
            itemList[holder.adapterPosition].isItemSelected = itemData.isItemSelected
        } else {
            itemData.isItemSelected = LibConstants
                .letterboxModels[itemData.id]
                ?.isItemSelected ?: false
            itemList[holder.adapterPosition].isItemSelected = itemData.isItemSelected
        }


        b.cbSelect.isChecked = itemData.isItemSelected
        b.cbSelect.visibility = View.VISIBLE
        // The thumbnail area stays hidden unless the load callback below reveals it. This also
        // clears any thumbnail visibility left over from a recycled row.
        b.thumbnailContainer.visibility = View.GONE


        if (!itemData.thumbnailImage.isNullOrEmpty()) {

            // The URL is a plain concatenation of baseUrl, a fixed path and thumbnailImage, so
            // baseUrl must end with a separator.
            val imageUrl =
                LibConstants.baseUrl + "luz_mylife_epost_adapter/api/" + itemData.thumbnailImage
            val imageRequest = ImageRequest(
                imageUrl
            ) {
                getImageHeaders()
            }

            // Reveal the thumbnail area once loading has finished
            LibUtilities.loadThumbnail(
                b.ivDocumentThumbnail,
                activity,
                imageRequest,
                { _ ->
                    activity.runOnUiThread {
                        // Views may only be changed on the UI thread, so the visibility change is
                        // posted there.
                        b.thumbnailContainer.visibility = View.VISIBLE
                    }
                }
            )
        }

        val formattedDate = DateFormatUtils.formatDate(
            itemData.referenceDate,
            DateFormatUtils.inputPattern,
            DateFormatUtils.outputPattern
        )
        LibUtilities.setTextOrHide(b.tvDate, formattedDate)
        // For these two media types the subtitle comes from incaMail.subject. The attachment icon
        // appears only when incaMail has a non-empty attachments list.
        if (itemData.mediaType == "application/vnd.ch.klara.epost.v1+incamail"
            || itemData.mediaType == "application/vnd.ch.klara.epost.v1+securesend"
        ) {
            LibUtilities.setTextOrHide(b.tvTitle, itemData.address)
            LibUtilities.setTextOrHide(b.tvSubTitle, itemData.incaMail?.subject)
            if (itemData.incaMail != null && !itemData.incaMail?.attachments.isNullOrEmpty()) {
                b.ivAttachment.visibility = View.VISIBLE
                b.ivAttachment.setColorFilter(
                    activity.getColor(ErrorCode.ColorIds.c2)
                )
            } else {
                b.ivAttachment.visibility = View.GONE
            }
        } else {
            LibUtilities.setTextOrHide(b.tvTitle, itemData.address)
            LibUtilities.setTextOrHide(b.tvSubTitle, itemData.title)
            b.ivAttachment.visibility = View.GONE
        }
        // remainingDayToDelete selects the plural form and is also the format argument, so 1 gives
        // the singular string. A null value throws here.
        b.tvRemainingDays.text = activity.resources.getQuantityString(ErrorCode.PluralIds.remainingDaysCount,itemData.remainingDayToDelete!!, itemData.remainingDayToDelete)
        b.tvRemainingDaysLabel.text = activity.resources.getQuantityString(ErrorCode.PluralIds.remainingDaysLabel,itemData.remainingDayToDelete!!)

        // Smart letters show a tag whose border, text and icons all take one colour. The answered
        // icon appears only when answerDate is non-empty.
        if (itemData.mediaType == "application/vnd.ch.klara.epost.smartletter.v1+json") {
            b.tagContainer.visibility = View.VISIBLE
            if (!itemData.answerDate.isNullOrEmpty()) {
                b.ivAnswered.visibility = View.VISIBLE
            } else {
                b.ivAnswered.visibility = View.GONE
            }
            val color = ContextCompat.getColor(activity, ErrorCode.ColorIds.c2)
            LibUtilities.styleRelativeLayoutBorder(
                b.rlTagAnswer,
                color,
                activity
            )
            b.tvTagAnswer.setTextColor(color)
            b.ivTagAnswer.setColorFilter(color)
            b.ivAnswered.setColorFilter(color)
        } else {
            b.tagContainer.setVisibility(View.GONE)
        }

        if (selectionMode) {
            b.selectionLayout.visibility = View.VISIBLE
            b.moreOptions.visibility = View.GONE
        } else {
            b.selectionLayout.visibility = View.GONE
            b.moreOptions.visibility = View.VISIBLE

            b.moreOptions.setOnClickListener { _ ->
                listener?.moreOptionClick(
                    itemData, holder.adapterPosition
                )
            }
        }

        // While a sync is in progress, items that isOverFifteenMb reports as large, and smart
        // letters, cannot be selected. The checkbox is hidden and the selection area is disabled.
        if (LibConstants.SyncState2.isInProgress
            && (LibUtilities.isOverFifteenMb(itemData)
                    || itemData.mediaType == "application/vnd.ch.klara.epost.smartletter.v1+json")
        ) {
            b.selectionLayout.isEnabled = false
            b.cbSelect.visibility = View.GONE
        } else {
            b.selectionLayout.isEnabled = true
            b.cbSelect.visibility = View.VISIBLE
        }

        LibUtilities.bindChipGroup(activity, itemData, b.chipGroup, false)
        // Chip group taps are routed to the card, so they follow the same rules as a row click.
        b.chipGroup.setOnClickListener { _ -> b.cvRootLayout.performClick() }
        b.cvRootLayout.setOnClickListener { _ ->
            if (!selectionMode && listener != null) listener?.itemClick(
                itemData, holder.adapterPosition, b.cvRootLayout, b.llLoader
            )
        }
        // The long press is always consumed by returning true, even in selection mode, where it
        // does nothing.
        b.cvRootLayout.setOnLongClickListener { _ ->
            if (!selectionMode) {
                val position = holder.adapterPosition
                // A negative position means the holder is no longer bound to an item, so the press
                // is ignored.
                if (position < 0) return@setOnLongClickListener true
                listener?.itemLongClick(itemData, position)

                val tempModel = itemList[position]

                // Selection starts 600 ms after the long press. Then the item is marked, stored in
                // the shared map and the row is rebound. The position is looked up again by id.
                Handler(Looper.getMainLooper()).postDelayed({
                    // The list can change during the 600 ms delay, so the item is found again by
                    // id. If it is gone, nothing happens.
                    val current = itemList.indexOfFirst { it.id == tempModel.id }
                    if (current < 0) return@postDelayed
                    itemList[current].isItemSelected = true
                    // The map stores the instance captured at press time, not the element at the
                    // index found again.
                    LibConstants.letterboxModels[tempModel.id] = tempModel
                    listener?.multiItemSelectionClick(itemData, current)
                    notifyItemChanged(current)
                }, 600)
            }
            true
        }
        // The sync check is repeated here because tapping can still reach this handler despite the
        // disabled state.
        b.selectionLayout.setOnClickListener { _ ->
            if (LibConstants.SyncState2.isInProgress && (LibUtilities.isOverFifteenMb(itemData)
                        || itemData.mediaType == "application/vnd.ch.klara.epost.smartletter.v1+json")) { return@setOnClickListener }
            // The guard skips taps outside selection mode and taps whose holder position is no
            // longer a valid list index.
            if (selectionMode && holder.adapterPosition in itemList.indices) {
                val tempModel = itemList[holder.adapterPosition]

                if (tempModel.isItemSelected) {
                    b.cbSelect.isChecked = false
                    itemList[holder.adapterPosition].isItemSelected = false
                    LibConstants.letterboxModels.remove(tempModel.id)
                } else {
                    if (LibConstants.SyncState2.isInProgress) {
                        // During a sync, at most 50 entries can be selected. Further selections
                        // are silently ignored and the listener is not called, but deselecting
                        // still works.
                        if (LibConstants.letterboxModels.size >= 50) {
                            return@setOnClickListener
                        }
                    }
                    b.cbSelect.isChecked = true
                    itemList[holder.adapterPosition].isItemSelected = true
                    LibConstants.letterboxModels[tempModel.id] = tempModel
                }

                // The listener hears about each successful toggle, after both the item flag and
                // the shared map have been updated.
                if (listener != null) listener?.multiItemSelectionClick(
                    itemData, holder.adapterPosition
                )
            }
        }
    }

    /**
     * Binding always reads the current list element, which bindItem then syncs with the shared
     * map.
     */
    override fun onBindViewHolder(holder: ItemHolder<ItemLetterboxBinding>, position: Int) {
        bindItem(holder, itemList[position])
    }

    override fun getLayout(parent: ViewGroup): ItemHolder<ItemLetterboxBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // The row is not attached to the parent at inflation; the parent only supplies the layout
        // parameters.
        val binding = ItemLetterboxBinding.inflate(inflater, parent, false)
        return ItemHolder(binding)
    }

    interface ItemActionListener {
        /**
         * The card and loader views are passed along so the receiver can change that row directly,
         * for example to show loading.
         */
        fun itemClick(itemData: LetterboxModel, position: Int, cvTrashLayout: CardView, llLoader: LinearLayout)
        fun itemLongClick(itemData: LetterboxModel, position: Int)
        fun multiItemSelectionClick(itemData: LetterboxModel, position: Int)

        fun moreOptionClick(itemData: LetterboxModel, position: Int)
    }
}
