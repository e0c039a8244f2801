/*
 * Shows letterbox items as card rows in a list adapter built on BaseItemAdapter, picking per item
 * among two tag layouts, a reminder chip, an answer badge and a thumbnail loaded with session
 * headers. onBindViewHolder hands every row to bindItem, which calls bindTags, applyReminderStyle
 * and setLayoutVisible depending on the item's media type and whether it has a reminder. User
 * actions leave through the ItemListener given to setItemClickListener. The externally set
 * multiSelect flag switches rows between an action button and a selection checkbox. Selection is
 * recorded both in each model's isItemSelected and in the shared AppState.letterboxes map keyed by
 * item id, and the code updates both together.
 */
package app.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.valrelin.data.model.LetterboxModel

import res.ColorRes
import res.PluralRes

import ui.binding.ItemLetterboxBinding
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder

import app.state.AppState

import app.security.AppUiHelper

import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils

/**
 * isSmallDisplay only changes how many regular tags bindTags shows when an item has three or more.
 */
class LetterboxAdapter(private val context: Context, private val isSmallDisplay: Boolean,private val appName:String) :
    BaseItemAdapter<LetterboxModel, ItemLetterboxBinding>() {

    /**
     * Click handlers read this flag when a click happens, but the checkbox and action button
     * layout follows it only when a row is bound again, since the setter notifies nothing.
     */
    private var multiSelect: Boolean = false
    /**
     * Stays null until setItemClickListener is called; every callback below is skipped while it is
     * null.
     */
    private var listener: ItemListener? = null

    interface ItemListener {
        fun onItemSelected(model: LetterboxModel, position: Int)
        fun onItemLongPressed(model: LetterboxModel, position: Int)
        fun onActionClicked(model: LetterboxModel, position: Int)
        /**
         * Receives the card and its loader view so the receiver can act on the tapped row
         * directly.
         */
        fun onItemOpened(model: LetterboxModel, position: Int, view: CardView, loader: LinearLayout)
    }
    fun setMultiSelect(status: Boolean) {
        this.multiSelect = status
    }

    fun setItemClickListener(itemClickListener: ItemListener) {
        this.listener = itemClickListener
    }

    /**
     * Tints the text and icon with the accent colour and gives the container a 2 px accent stroke
     * over the reminder background. The container's background must be a GradientDrawable, or the
     * cast throws ClassCastException.
     */
    private fun applyReminderStyle(t: RelativeLayout, view: TextView, view1: ImageView) {

        view.setTextColor(ContextCompat.getColor(context, ColorRes.accent))
        val color = ContextCompat.getColor(context, ColorRes.accent)
        view1.setColorFilter(context.getColor(ColorRes.accent))
        val background = t.background as GradientDrawable
        background.setColor(ContextCompat.getColor(context, ColorRes.reminderBackground))
        background.setStroke(2, color)
        background.setColor(
            ContextCompat.getColor(
                context,
                ColorRes.reminderBackground
            )
        )
    }

    private fun setLayoutVisible(visible: Boolean, t: RelativeLayout) {
        t.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Fills the regular tag chips: null or empty tags hide all three, one or two tags are shown as
     * they are, and more tags show the first one or two plus a "+N" count of the rest.
     */
    private fun bindTags(model: LetterboxModel, t: ItemLetterboxBinding) {
        if (model.tags != null) {
            when (model.tags?.size) {
                0 -> {
                    t.tvTag1.visibility = View.GONE
                    t.tvTag2.visibility = View.GONE
                }
                1 -> {
                    t.tvTag1.text = model.tags!![0]
                    t.tvTag1.visibility = View.VISIBLE
                    t.tvTag2.visibility = View.GONE
                }
                2 -> {
                    t.tvTag1.text = model.tags!![0]
                    t.tvTag1.visibility = View.VISIBLE
                    t.tvTag2.text = model.tags!![1]
                    t.tvTag2.visibility = View.VISIBLE
                }
                else -> {
                    t.tvTag1.text = model.tags!![0]
                    t.tvTag1.visibility = View.VISIBLE
                    if (isSmallDisplay) {
                        t.tvTag2.visibility = View.GONE
                        // With 5 tags on a small display only the first tag shows and the counter
                        // reads "+4"; otherwise two tags show and it reads "+3".
                        t.tvTagMore.text = "+${model.tags!!.size - 1}"
                    } else {
                        t.tvTag2.text = model.tags!![1]
                        t.tvTag2.visibility = View.VISIBLE
                        t.tvTagMore.text = "+${model.tags!!.size - 2}"
                    }
                    t.tvTagMore.visibility = View.VISIBLE
                    // Returns early so the counter made visible just above is not hidden by the
                    // final line.
                    return
                }
            }
        } else {
            t.tvTag1.visibility = View.GONE
            t.tvTag2.visibility = View.GONE
        }
        // Reached for null, 0, 1 or 2 tags, where there is nothing left to count.
        t.tvTagMore.visibility = View.GONE
    }


    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<ItemLetterboxBinding> =
        BindingViewHolder<ItemLetterboxBinding>(ItemLetterboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLetterboxBinding>, position: Int) {
        // Assumes every entry in items is a LetterboxModel; any other type throws
        // ClassCastException here.
        bindItem(holder, items[position] as LetterboxModel)
    }

    private fun bindItem(holder: BindingViewHolder<ItemLetterboxBinding>, model: LetterboxModel) {
        val t = holder.binding
        // Expired items hide the checkbox, ignore long presses and ignore selection taps further
        // down.
        val lockedImage = AppUiHelper.isLetterExpired(model)
        t.chkMultiSelect.isChecked = model.isItemSelected
        t.chkMultiSelect.isVisible = lockedImage != true
        // Reset on every bind because holders are reused; it becomes visible only after a
        // thumbnail load succeeds.
        t.thumbnailOverlay.isVisible = false
        // Load thumbnail with auth headers
        if (!model.thumbnailImage.isNullOrEmpty()) {
            // The header lambda reads the session token, app name and language from AppState and
            // sends them with the image request.
            val glideUrl = GlideUrl(AppState.baseUrl + "luz_mylife_epost_adapter/api/" + model.thumbnailImage) {
                mapOf(
                    "Authorization" to "Bearer ${AppState.sessionToken}",
                    "appName" to AppState.appName,
                    "language" to AppState.defaultLanguage
                )
            }

            Glide.with(context)
                .load(glideUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Returning false afterwards lets Glide still put the drawable into
                        // ivThumbnail.
                        t.thumbnailOverlay.isVisible = true
                        return false
                    }
                })
                .into(t.ivThumbnail)
        } else {
            // Clearing stops a reused row from keeping a previous item's image or a pending load.
            Glide.with(context).clear(t.ivThumbnail)
        }

        AppUiHelper.setTextValue(
            t.tvDate,
            DateUtils.reformatDateOrEmpty(model.referenceDate, DateUtils.sourceDateFormat, DateUtils.displayDateFormat)
        )
        // This media type uses the outlined tag row rlTagInca and shows the mail subject instead
        // of the title.
        if (model.mediaType == "application/vnd.ch.klara.epost.v1+incamail") {
            AppUiHelper.setTextValue(t.tvTitle, model.address)
            AppUiHelper.setTextValue(t.tvSubTitle, model.incaMail?.subject)
            if (model.incaMail != null && model.incaMail?.attachments?.isNotEmpty() == true) {
                t.ivAttachment.isVisible = true
                t.ivAttachment.setColorFilter(context.getColor(ColorRes.accent))
            } else {
                t.ivAttachment.isVisible = false
            }
            setLayoutVisible(true, t.rlTagInca)
            t.reminderRow.visibility = View.GONE
            // A reminder string that is the literal text "null" is treated the same as no
            // reminder.
            if (model.reminderAt != "null" && !model.reminderAt.isNullOrEmpty()) {
                t.rlItemReminder.visibility = View.VISIBLE
                applyReminderStyle(t.rlItemReminder, t.tvItemReminder, t.ivItemReminder)
                t.tvItemReminder.text = DateUtils.convertUtcToLocal(
                    model.reminderAt.toString(),
                    DateUtils.dd_mmmm_yyyy_Format
                )
            } else {
                t.rlItemReminder.visibility = View.GONE
            }
            // Outline color: title color when branded, otherwise contrast to the background
            val bottomColor = if (model.isBranded) {
                model.titleColor
            } else {
                LibUtilities.contrastHexColor(model.backgroundColor)
            }
            val parsedColor = LibUtilities.parseColorSafe(bottomColor)
            AppUiHelper.setOutlineColor(t.tvIncaMore, parsedColor)
            AppUiHelper.setOutlineColor(t.tvIncatag1, parsedColor)
            AppUiHelper.setOutlineColor(t.tvIncatag2, parsedColor)
            // All three outlined chips start hidden so each branch below only needs to show what
            // it uses.
            t.tvIncaMore.visibility = View.GONE
            t.tvIncatag1.visibility = View.GONE
            t.tvIncatag2.visibility = View.GONE
            // With a reminder chip on the row, tags are reduced to a single "+ N" count of all of
            // them.
            if (model.mediaType == "application/vnd.ch.klara.epost.v1+incamail" && t.rlItemReminder.visibility == View.VISIBLE) {
                if (model.tags.isNullOrEmpty()) {
                    t.tvIncaMore.visibility = View.GONE
                } else {
                    t.tvIncaMore.visibility = View.VISIBLE
                    t.tvIncaMore.text = "+ ${model.tags!!.size}"
                }
            } else {

                if (model.tags.isNullOrEmpty()) {
                    t.tvIncaMore.visibility = View.GONE
                } else {
                    if (model.tags!!.size == 1) {
                        // A single tag is shown only if it is under 16 characters; otherwise the
                        // counter reads "+1".
                        if (model.tags!![0]!!.length < 16) {
                            t.tvIncaMore.visibility = View.GONE
                            t.tvIncatag2.visibility = View.GONE
                            t.tvIncatag1.visibility = View.VISIBLE
                            t.tvIncatag1.text = model.tags!![0]
                        } else {
                            t.tvIncaMore.visibility = View.VISIBLE
                            t.tvIncaMore.text = "+1"
                            t.tvIncatag2.visibility = View.GONE
                            t.tvIncatag1.visibility = View.GONE
                        }
                    } else if (model.tags!!.size == 2) {
                        // Two tags totalling 16 or more characters cannot both show. If the first
                        // is longer, both are hidden and the counter reads "+2"; otherwise the
                        // first shows with "+1". Lengths 8 and 9 give the first tag plus "+1".
                        if (model.tags!![0]!!.length + model.tags!![1]!!.length >= 16) {
                            if (model.tags!![0]!!.length > model.tags!![1]!!.length) {
                                t.tvIncatag1.visibility = View.GONE
                                t.tvIncatag2.visibility = View.GONE
                                t.tvIncaMore.visibility = View.VISIBLE
                                t.tvIncaMore.text = "+${model.tags!!.size}"
                            } else {
                                t.tvIncatag1.visibility = View.VISIBLE
                                t.tvIncatag1.text = model.tags!![0]
                                t.tvIncatag2.visibility = View.GONE
                                t.tvIncaMore.visibility = View.VISIBLE
                                t.tvIncaMore.text = "+${model.tags!!.size - 1}"
                            }
                        } else {
                            t.tvIncatag1.visibility = View.VISIBLE
                            t.tvIncatag1.text = model.tags!![0]
                            t.tvIncatag2.visibility = View.VISIBLE
                            t.tvIncatag2.text = model.tags!![1]
                            t.tvIncaMore.visibility = View.GONE
                        }
                    } else {
                        // For three or more tags the two checks below set a first guess that the
                        // over-16 check can override. Lengths 10 and 10 with 3 tags show tag 1 and
                        // "+2". Lengths 20 and 3 with 4 tags end with both hidden and "+4".
                        // Lengths 8 and 8 total exactly 16, so tag 2 hides and the override is
                        // skipped.
                        if (model.tags!![0]!!.length < 16) {
                            t.tvIncatag1.visibility = View.VISIBLE
                            t.tvIncatag1.text = model.tags!![0]
                        }
                        if (model.tags!![0]!!.length + model.tags!![1]!!.length < 16) {
                            t.tvIncatag2.visibility = View.VISIBLE
                            t.tvIncatag2.text = model.tags!![1]
                            t.tvIncaMore.text = "+" + (model.tags!!.size - 2)
                        } else {
                            t.tvIncatag2.visibility = View.GONE
                            t.tvIncaMore.text = "+" + (model.tags!!.size - 1)
                        }
                        // Only a total over 16 reaches this; when the first tag is both the longer
                        // one and over 16 characters, all tags are folded into the counter.
                        if (model.tags!![0]!!.length + model.tags!![1]!!.length > 16) {
                            if (model.tags!![0]!!.length > model.tags!![1]!!.length && model.tags!![0]!!.length > 16) {
                                t.tvIncatag1.visibility = View.GONE
                                t.tvIncatag2.visibility = View.GONE
                                t.tvIncaMore.visibility = View.VISIBLE
                                t.tvIncaMore.text = "+${model.tags!!.size}"
                            } else {
                                t.tvIncatag1.visibility = View.VISIBLE
                                t.tvIncatag1.text = model.tags!![0]
                                t.tvIncatag2.visibility = View.GONE
                                t.tvIncaMore.text = "+${model.tags!!.size - 1}"
                            }
                        }
                        // For three or more tags the counter is visible in every outcome.
                        t.tvIncaMore.visibility = View.VISIBLE
                    }

                }
            }
        } else {
            // All other media types hide the outlined tag row and the attachment icon and use the
            // regular tag chips.
            AppUiHelper.setTextValue(t.tvTitle, model.address)
            AppUiHelper.setTextValue(t.tvSubTitle, model.title)
            t.ivAttachment.isVisible = false
            setLayoutVisible(false, t.rlTagInca)
            t.tvIncatag1.visibility = View.GONE
            t.tvIncatag2.visibility = View.GONE
            t.tvIncaMore.visibility = View.GONE

            AppUiHelper.setOutlinedStyle(t.tvTag1, context)
            AppUiHelper.setOutlinedStyle(t.tvTag2, context)
            AppUiHelper.setOutlinedStyle(t.tvTagMore, context)
            // A reminder replaces the regular tags entirely and also shows reminderRow, which the
            // branch above keeps hidden.
            if (model.reminderAt != "null" && !model.reminderAt.isNullOrEmpty()) {

                t.tvTag1.visibility = View.GONE
                t.tvTag2.visibility = View.GONE
                t.tvTagMore.visibility = View.GONE
                applyReminderStyle(t.rlItemReminder, t.tvItemReminder, t.ivItemReminder)
                t.rlItemReminder.visibility = View.VISIBLE
                t.reminderRow.visibility = View.VISIBLE
                t.tvItemReminder.text = DateUtils.convertUtcToLocal(
                    model.reminderAt.toString(),
                    DateUtils.dd_mmmm_yyyy_Format
                )
            } else {
                t.rlItemReminder.visibility = View.GONE
                bindTags(model, t)
            }
        }
        // getQuantityString picks the plural form from the day count and inserts it into the text;
        // remainingDayToDelete must not be null, or the !! throws.
        t.tvDaysBeforeDelete.text = context.resources.getQuantityString(
            PluralRes.days_before_delete,
            model.remainingDayToDelete!!,
            model.remainingDayToDelete!!
        )
        t.tvRemainingDays.text = context.resources.getQuantityString(

            PluralRes.remaining_day_before_delete,
            model.remainingDayToDelete!!

        )

        // Only this second media type shows the answer badge, with the answered icon when
        // answerDate is non-empty.
        if (model.mediaType == "application/vnd.ch.klara.epost.smartletter.v1+json") {
            t.answerContainer.isVisible = true
            t.ivAnswered.isVisible = !model.answerDate.isNullOrEmpty()
            val color = ContextCompat.getColor(context, ColorRes.accent)
            AppUiHelper.setRoundedBorder(t.rlTagAnswer, color, context)
            t.tvAnswer.setTextColor(color)
            t.ivAnswerTag.setColorFilter(color)
            t.ivAnswered.setColorFilter(color)
        } else {
            t.answerContainer.isVisible = false
        }
        // In multi-select mode the row shows its checkbox area instead of the action button.
        if (multiSelect) {
            t.multiSelectLayout.visibility = View.VISIBLE
            t.btnAction.visibility = View.GONE
        } else {
            t.multiSelectLayout.visibility = View.GONE
            t.btnAction.visibility = View.VISIBLE
            // adapterPosition is read when the click happens, so it reflects any moves since
            // binding.
            t.btnAction.setOnClickListener {
                listener?.onActionClicked(model, holder.adapterPosition)
            }
        }
        t.cvRootLayout.setOnClickListener {
            // Opening is suppressed while selecting, so a tap in that mode only toggles via
            // multiSelectLayout.
            if (!multiSelect) {
                listener?.onItemOpened(model, holder.adapterPosition, t.cvRootLayout, t.llLoader)
            }
        }
        t.cvRootLayout.setOnLongClickListener {
            // Returning false leaves the long press unconsumed for expired items.
            if (lockedImage == true) {
                return@setOnLongClickListener false
            }
            if (!multiSelect) {
                val position = holder.adapterPosition
                // A negative position means the holder has no current adapter position; the press
                // is consumed and nothing happens.
                if (position < 0) {
                    return@setOnLongClickListener true
                }
                listener?.onItemLongPressed(model, position)
                // The item is taken now. Selection is applied 600 ms later on the main thread, at
                // the position the item holds then.
                val selectedItemModel = items[position] as LetterboxModel
                // After 600 ms the item is looked up again by identity, not by its old index. If
                // an item above it was removed meanwhile, index 5 becomes 4 and selection goes to
                // 4; if the item itself is gone, the result is -1 and nothing is selected.
                Handler(Looper.getMainLooper()).postDelayed({
                    val currentPosition = items.indexOfFirst { it === selectedItemModel }
                    if (currentPosition >= 0) {
                        selectItem(this, currentPosition, selectedItemModel, model)
                    }
                }, 600)
            }
            true
        }
        t.multiSelectLayout.setOnClickListener {
            if (lockedImage != true) {
                // The range check guards against a negative or stale adapterPosition before items
                // is indexed.
                if (multiSelect && holder.adapterPosition in items.indices) {
                    val itemPosition = holder.adapterPosition
                    val itemSelectedStatus =
                        (items[itemPosition] as LetterboxModel).isItemSelected
                    if (itemSelectedStatus) {
                        t.chkMultiSelect.isChecked = false
                        (items[holder.adapterPosition] as LetterboxModel).isItemSelected = false
                        // Unselecting removes the entry by id, mirroring the insert in the else
                        // branch so the shared map matches the flags.
                        AppState.letterboxes.remove((items[itemPosition] as LetterboxModel).id)
                    } else {
                        t.chkMultiSelect.isChecked = true
                        (items[holder.adapterPosition] as LetterboxModel).isItemSelected = true
                        AppState.letterboxes[(items[itemPosition] as LetterboxModel).id.orEmpty()] =
                            (items[itemPosition] as LetterboxModel)
                    }
                    listener?.onItemSelected(model, holder.adapterPosition)
                }
            }
        }
    }

    /**
     * The parameter named context is the adapter itself. The method marks the entry at position as
     * selected, records localItemData in AppState.letterboxes, reports itemData to the listener
     * and then rebinds the row.
     */
    private fun selectItem(
        context: LetterboxAdapter,
        position: Int,
        localItemData: LetterboxModel,
        itemData: LetterboxModel
    ) {
        (context.items[position] as LetterboxModel).isItemSelected = true
        AppState.letterboxes[localItemData.id.orEmpty()] = localItemData
        context.listener?.onItemSelected(itemData, position)
        // The rebind makes the row show the checked box, and the multi-select layout too if
        // multiSelect was turned on in the meantime.
        context.notifyItemChanged(position)
    }
}
