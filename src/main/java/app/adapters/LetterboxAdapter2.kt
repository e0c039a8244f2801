/*
 * Renders letters as swipeable list rows and reports taps, long presses, swipes, folder-link taps
 * and selection changes to a single LetterClickListener. Each bind goes through bindLetter, which
 * resets every view in the recycled row from the LetterboxModel: a thumbnail loaded over HTTP with
 * session headers, the date, folders, expiry, tags or reminder, status labels, the answer tag and
 * the signature label. Selection state lives in two places that the click handlers keep in step:
 * the isItemSelected flag on items and the AppState.letterboxes map keyed by letter id. The
 * constructor flags and selectionMode decide which labels, checkboxes and gestures a row offers.
 */
package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import archive.viewmodel.ArchiveViewModel
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils
import app.state.AppLogger
import app.state.AppState
import app.state.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import ui.res.ColorRes
import ui.res.Dimens
import ui.res.DrawableRes
import ui.res.PluralRes
import ui.res.StringRes
import ui.binding.LetterItemBinding

/**
 * The constructor flags fix each row's behaviour for the adapter's lifetime. fromFlag turns on the
 * one-shot highlight, isFromSearch and isFromTrashSearch decide which rows can be selected,
 * isFromBrandedFolder picks the answer-tag colour, and isSmallDisplay limits the tag chips.
 */
class LetterboxAdapter2(
    private val context: Activity,
    private val isSmallDisplay: Boolean,
    private val isFromSearch: Boolean = false,
    private val isFromLetterBoxActivity: Boolean = false,
    private val appName: String,
    private val fromFlag: String = "",
    private val isFromBrandedFolder: Boolean,
    private val rootFolderId: String = "",
    private val isFromTrashSearch: Boolean = false
) : BaseItemAdapter<LetterboxModel, LetterItemBinding>() {

    /**
     * Read on every bind and inside the click handlers. It controls the overlay, the item button,
     * swiping and whether long press starts a selection.
     */
    private var selectionMode = false

    /**
     * Only stores the flag and triggers no rebind. Rows already on screen show the new mode only
     * after they are bound again.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
    }

    /**
     * When this is null, every callback below is skipped through the safe call, so rows still bind
     * but report nothing.
     */
    private var itemClickListener: LetterClickListener? = null
    fun setItemClickListener(itemClickListener: LetterClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Positions passed to these callbacks come from holder.adapterPosition at event time. Callers
     * should expect RecyclerView.NO_POSITION (-1) if the row was removed before the event fired.
     */
    interface LetterClickListener {
        fun onItemSelectionChanged(item: LetterboxModel, position: Int)
        fun onItemLongPressed(item: LetterboxModel, position: Int)
        fun onItemClicked(item: LetterboxModel, position: Int)
        fun onItemSwiped(item: LetterboxModel, position: Int)
        fun onItemActionClicked(item: LetterboxModel, position: Int)
        fun onItemOpened(
            letterItem: LetterboxModel,
            position: Int,
            itemSwipeView: SwipeLayout,
            holderView: RelativeLayout
        )

        fun onFolderSelected(folderId: String, allFolders: List<ArchiveFolderData>)
    }

    /**
     * Replaces existing rows in place and refreshes only those rows, ignoring letters not already
     * present. Ids are matched case-insensitively, and the last matching index wins. For example,
     * an update with id "ab1" replaces an item stored as "AB1". Any exception is logged and
     * swallowed, so later letters in the same batch are skipped once one fails.
     */
    fun updateLetters(updatedLetters: List<LetterboxModel>) {
        try {
            synchronized(items) {
                updatedLetters.forEach { updatedItem ->
                    val index = items.indexOfLast { it.id.equals(updatedItem.id, ignoreCase = true) }
                    if (index != -1) {
                        items[index] = updatedItem
                        notifyItemChanged(index)
                        AppLogger.log(this, "updateAiStatus: notify index: $index")
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.log(this, "updateAiStatus: exception: $e")
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<LetterItemBinding> {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return BindingViewHolder(
            LetterItemBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * Unlike updateLetters, this compares ids exactly and returns the first match. It returns -1
     * when the id is absent or the list is empty.
     */
    fun indexOfLetter(letterId: String): Int {
        for (i in items.indices) {
            if (items[i].id == letterId) return i
        }
        return -1
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LetterItemBinding>,
        position: Int
    ) {
        val item = items[position]
        bindLetter(holder, item)
    }

    /**
     * Holders are recycled, so every view touched here gets both its shown and hidden state set on
     * each path. Without that, a row would keep labels from the letter it showed before. Listeners
     * capture item and holder, and re-read the position when they fire.
     */
    private fun bindLetter(
        holder: BindingViewHolder<LetterItemBinding>,
        item: LetterboxModel
    ) {
        val binding = holder.binding
        val isLetterExpired = AppUiHelper.isLetterExpired(item)

        // A one-shot highlight for letters whose ids were stored in preferences. The id is removed
        // and saved back immediately, so rebinding the row later, for example after scrolling,
        // does not highlight it again.
        if (fromFlag == "from_unbranded_list") {
            val storedIds = SecurePreferences2.getHighlightLetterIds()
            if (!storedIds.isNullOrEmpty()) {
                val matchId = storedIds.firstOrNull { it == item.id }
                if (!matchId.isNullOrEmpty()) {
                    binding.letterContainer.foreground = ContextCompat.getDrawable(
                        context,
                        DrawableRes.highlightForeground
                    )
                    // Clears the overlay after 1500 ms on whatever row this binding shows by then,
                    // even if it has been recycled for another letter.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.letterContainer.foreground = null
                    }, 1500)
                    storedIds.remove(matchId)
                    SecurePreferences2.setHighlightLetterIds(storedIds)
                }
            }
        }

        // Hidden first and made visible only by ThumbnailLoadListener when the image arrives, so a
        // failed or missing thumbnail leaves no empty frame.
        binding.thumbnailContainer.visibility = View.GONE
        val imagePath = item.thumbnailImage
        if (!imagePath.isNullOrEmpty()) {
            // The request path is the base URL, a fixed API segment and thumbnailImage. The
            // headers carry the current session token, app name and language, read at bind time.
            val url = GlideUrl(
                AppState.baseUrl + "luz_mylife_epost_adapter/api/" + item.thumbnailImage,
                Headers {
                    mapOf(
                        "Authorization" to "Bearer ${AppState.sessionToken}",
                        "appName" to AppState.appName,
                        "language" to AppState.defaultLanguage
                    )
                })
            Glide.with(context)
                .load(url)
                .listener(ThumbnailLoadListener(binding))
                .into(binding.ivThumbnail)
        } else {
            // Clearing cancels any load still running for this ImageView from a previous item, so
            // a late image cannot land on this row.
            Glide.with(context).clear(binding.ivThumbnail)
            binding.thumbnailContainer.visibility = View.GONE
        }

        // The creation date is converted from the ISO pattern to the EU pattern before display.
        LibUtilities.setTextOrGone(
            binding.tvDate,
            DateUtils.reformatDateOrEmpty(
                item.letterCreatedDate,
                DateUtils.isoDatePattern,
                DateUtils.euDatePattern
            )
        )

        // Folder links are shown only for letters that are not deleted. Tapping a segment passes
        // that folder's id together with the letter's full folder list.
        if (!item.foldersArrayList.isNullOrEmpty() && !item.deletionStatus) {
            binding.tvFolders.visibility = View.VISIBLE
            LibUtilities.setFolderPathLinks(
                context,
                binding.tvFolders,
                item.foldersArrayList,
                rootFolderId
            ) { folderId ->
                itemClickListener?.onFolderSelected(folderId, item.foldersArrayList!!)
            }
        } else {
            binding.tvFolders.visibility = View.GONE
        }
        // For a letter that has not expired, the remaining day count is both the plural quantity
        // and the format argument. For example, 3 selects the plural form for 3 and fills in "3".
        // The folder tag background also switches to the expiring variant, so it must be reset in
        // the else branch.
        if (AppUiHelper.isLetterExpired(item) == false) {
            binding.tvExpiry.visibility = View.VISIBLE
            val expiry = AppUiHelper.daysUntilExpiry(StringUtils.stringOrDefault(item.expiryDate))
            val htmlText =
                context.resources.getQuantityString(PluralRes.expiryDays, expiry, expiry)
            binding.tvExpiry.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvFolders.setBackgroundResource(DrawableRes.folderTagExpiringBackground)
        } else {
            binding.tvExpiry.visibility = View.GONE
            binding.tvFolders.setBackgroundResource(DrawableRes.folderTagBackground)
        }

        // Mail-type letters show the subject instead of the title, use the dedicated tag row, and
        // hide the general tags layout.
        if (item.mediaType == "application/vnd.ch.klara.epost.v1+incamail") {
            LibUtilities.setTextOrGone(binding.tvTitle, item.address)
            LibUtilities.setTextOrGone(binding.tvSubTitle, item.incaMail?.subject)

            // The attachment icon appears only when the mail has at least one attachment, tinted
            // with the primary colour.
            if (item.incaMail != null && !item.incaMail?.attachments.isNullOrEmpty()) {
                binding.ivAttachment.visibility = View.VISIBLE
                binding.ivAttachment.setColorFilter(context.getColor(ColorRes.primary))
            } else {
                binding.ivAttachment.visibility = View.GONE
            }

            setLayoutVisible(true, binding.rlTagInca)
            binding.tagsLayout.visibility = View.GONE

            // A reminder counts only if it is non-null, non-empty and not the literal text "null".
            if (item.reminderAt != null && item.reminderAt != "null" && !item.reminderAt.isNullOrEmpty()) {
                binding.rlItemReminder.visibility = View.VISIBLE
                AppUiHelper.setOutlinedStyle(binding.tvTag2, context)
                applyReminderColors(binding.rlItemReminder, binding.tvItemReminder, binding.ivItemReminder)
                binding.tvItemReminder.text = DateUtils.convertUtcToLocal(
                    item.reminderAt.toString(),
                    DateUtils.euDateTimeCommaPattern
                )
            } else {
                binding.rlItemReminder.visibility = View.GONE
            }

            // Branded letters outline their tags in the title colour. Others use a colour computed
            // from the background colour by contrastHexColor.
            val bgColor = if (item.isBranded) item.titleColor else {
                LibUtilities.contrastHexColor(item.backgroundColor)
            }

            val colorStateList =
                LibUtilities.parseColorSafe(bgColor)
            AppUiHelper.setOutlineColor(binding.tvIncaMore, colorStateList)
            AppUiHelper.setOutlineColor(binding.tvIncatag1, colorStateList)
            AppUiHelper.setOutlineColor(binding.tvIncatag2, colorStateList)
            binding.tvIncaMore.visibility = View.GONE
            binding.tvIncatag1.visibility = View.GONE
            binding.tvIncatag2.visibility = View.GONE

            // Tags that don't fit in about 16 characters are folded into the "+N" counter
            if (item.mediaType == "application/vnd.ch.klara.epost.v1+incamail" && binding.rlItemReminder.visibility == View.VISIBLE) {
                // With a reminder showing, no tag chip is named and every tag is counted. For
                // example, three tags show "+ 3".
                if (item.tags.isNullOrEmpty()) {
                    binding.tvIncaMore.visibility = View.GONE
                } else {
                    binding.tvIncaMore.visibility = View.VISIBLE
                    binding.tvIncaMore.text = "+ ${item.tags!!.size}"
                }
            } else {
                if (item.tags.isNullOrEmpty()) {
                    binding.tvIncaMore.visibility = View.GONE
                } else {
                    // A single tag is shown by name if it is under 16 characters. Otherwise only
                    // "+1" appears.
                    if (item.tags!!.size == 1) {
                        if (item.tags!![0]!!.length < 16) {
                            binding.tvIncaMore.visibility = View.GONE
                            binding.tvIncatag2.visibility = View.GONE
                            binding.tvIncatag1.visibility = View.VISIBLE
                            binding.tvIncatag1.text = item.tags!![0]
                        } else {
                            binding.tvIncaMore.visibility = View.VISIBLE
                            binding.tvIncaMore.text = "+1"
                            binding.tvIncatag2.visibility = View.GONE
                            binding.tvIncatag1.visibility = View.GONE
                        }
                    } else if (item.tags!!.size == 2) {
                        // Two tags both fit if their combined length is under 16, for example
                        // lengths 3 and 4. Otherwise the first is shown with "+1" when it is not
                        // longer than the second. If it is longer, "+2" is shown and neither tag
                        // is named.
                        if ((item.tags!![0]!!.length + item.tags!![1]!!.length) < 16) {
                            binding.tvIncatag1.visibility = View.VISIBLE
                            binding.tvIncatag1.text = item.tags!![0]
                            binding.tvIncatag2.visibility = View.VISIBLE
                            binding.tvIncatag2.text = item.tags!![1]
                            binding.tvIncaMore.visibility = View.GONE
                        } else {
                            if (item.tags!![0]!!.length <= item.tags!![1]!!.length) {
                                binding.tvIncatag1.visibility = View.VISIBLE
                                binding.tvIncatag1.text = item.tags!![0]
                                binding.tvIncatag2.visibility = View.GONE
                                binding.tvIncaMore.visibility = View.VISIBLE
                                binding.tvIncaMore.text = "+${item.tags!!.size - 1}"
                            } else {
                                binding.tvIncatag1.visibility = View.GONE
                                binding.tvIncatag2.visibility = View.GONE
                                binding.tvIncaMore.visibility = View.VISIBLE
                                binding.tvIncaMore.text = "+${item.tags!!.size}"
                            }
                        }
                    } else {
                        // Three or more tags are handled in steps. Step one shows the first tag if
                        // it is under 16 characters. Step two shows the second tag and sets
                        // "+size-2" when the first two total under 16, or sets "+size-1"
                        // otherwise. Step three applies when the total is over 16: it either hides
                        // both tags and counts all, or names just the first.
                        if (item.tags!![0]!!.length < 16) {
                            binding.tvIncatag1.visibility = View.VISIBLE
                            binding.tvIncatag1.text = item.tags!![0]
                        }
                        if ((item.tags!![0]!!.length + item.tags!![1]!!.length) < 16) {
                            binding.tvIncatag2.visibility = View.VISIBLE
                            binding.tvIncatag2.text = item.tags!![1]
                            binding.tvIncaMore.text = "+" + (item.tags!!.size - 2)
                        } else {
                            binding.tvIncatag2.visibility = View.GONE
                            binding.tvIncaMore.text = "+" + (item.tags!!.size - 1)
                        }
                        // Worked example with four tags of lengths 10 and 10 (total 20): the first
                        // is not longer than 16, so tag 1 shows with "+3". If the lengths were 18
                        // and 4, both chips hide and the counter shows "+4".
                        if ((item.tags!![0]!!.length + item.tags!![1]!!.length) > 16) {
                            if (item.tags!![0]!!.length > item.tags!![1]!!.length && item.tags!![0]!!.length > 16) {
                                binding.tvIncatag1.visibility = View.GONE
                                binding.tvIncatag2.visibility = View.GONE
                                binding.tvIncaMore.visibility = View.VISIBLE
                                binding.tvIncaMore.text = "+" + item.tags!!.size
                            } else {
                                binding.tvIncatag1.visibility = View.VISIBLE
                                binding.tvIncatag1.text = item.tags!![0]
                                binding.tvIncatag2.visibility = View.GONE
                                binding.tvIncaMore.text = "+" + (item.tags!!.size - 1)
                            }
                        }
                        // The counter is always visible in this branch. With at least three tags,
                        // every path above gives it a count of at least 1.
                        binding.tvIncaMore.visibility = View.VISIBLE
                    }
                }

            }
        } else {
            // Non-mail letters use the title as the subtitle and the general tag chips, so the
            // mail-only views are hidden explicitly here.
            LibUtilities.setTextOrGone(binding.tvTitle, item.address)
            LibUtilities.setTextOrGone(binding.tvSubTitle, item.title)
            binding.ivAttachment.visibility = View.GONE
            setLayoutVisible(false, binding.rlTagInca)
            binding.tvIncatag1.visibility = View.GONE
            binding.tvIncatag2.visibility = View.GONE
            binding.tvIncaMore.visibility = View.GONE
            AppUiHelper.setOutlinedStyle(binding.tvTag1, context)
            AppUiHelper.setOutlinedStyle(binding.tvTag2, context)
            AppUiHelper.setOutlinedStyle(binding.tvTagMore, context)

            // A reminder replaces the tag chips entirely. tagsLayout stays visible because it
            // holds the reminder view.
            if (item.reminderAt != null && item.reminderAt != "null" && !item.reminderAt.isNullOrEmpty()) {
                binding.tvTag1.visibility = View.GONE
                binding.tvTag2.visibility = View.GONE
                binding.tvTagMore.visibility = View.GONE
                applyReminderColors(binding.rlItemReminder, binding.tvItemReminder, binding.ivItemReminder)
                binding.rlItemReminder.visibility = View.VISIBLE
                binding.tagsLayout.visibility = View.VISIBLE
                binding.tvItemReminder.text =
                    DateUtils.convertUtcToLocal(
                        item.reminderAt.toString(),
                        DateUtils.euDateTimeCommaPattern
                    )
            } else {
                binding.rlItemReminder.visibility = View.GONE
                bindTags(item, binding)
            }
        }



        // A deleted letter found by search is labelled and cannot be swiped. This can be
        // overridden later in bindLetter by the selection-mode swipe rule.
        if (isFromSearch && item.deletionStatus) {
            binding.tvDeleteLabel.visibility = View.VISIBLE
            binding.swipeLayout.setEnabledSwipe(false)
        } else {
            binding.tvDeleteLabel.visibility = View.GONE
            binding.swipeLayout.setEnabledSwipe(true)
        }


        // The "new" label takes precedence over the transmitted tag. Deleted letters never show
        // "new".
        if (item.isNewLetter && !item.deletionStatus) {
            binding.tvNewLabel.visibility = View.VISIBLE
            binding.tvTransmittedTag.visibility = View.GONE
        } else {
            binding.tvNewLabel.visibility = View.GONE
            if (item.invoiceTransmitted) {
                binding.tvTransmittedTag.visibility = View.VISIBLE
            } else {
                binding.tvTransmittedTag.visibility = View.GONE
            }
        }


        // Only this media type shows the answer tag. The tick appears once an answer date exists.
        if (item.mediaType == "application/vnd.ch.klara.epost.smartletter.v1+json") {
            binding.answerTagContainer.visibility = View.VISIBLE
            if (!item.answerDate.isNullOrEmpty()) {
                binding.ivAnswered.visibility = View.VISIBLE
            } else {
                binding.ivAnswered.visibility = View.GONE
            }

            // In a branded folder, the letter's own background colour is used unless it is white
            // (compared case-insensitively). Everything else uses the primary colour.
            val color =
                if (isFromBrandedFolder && !item.backgroundColor.equals("#ffffff", true)) {
                    LibUtilities.parseColorSafe(item.backgroundColor)
                } else {
                    ContextCompat.getColor(context, ColorRes.primary)
                }
            AppUiHelper.setRoundedBorder(binding.rlTagAnswer, color, context)
            binding.tvTagAnswer.setTextColor(color)
            binding.ivTagAnswer.setColorFilter(color)
            binding.ivAnswered.setColorFilter(color)
        } else {
            binding.answerTagContainer.visibility = View.GONE
        }


        if (LibUtilities.hasSesSignature(item)) {
            // The letter counts as signed by the user when any signature's user email equals
            // AppState.userEmail. If any link in the chain is null, the result is false.
            val isSignedByMe =
                item.documentSignature?.signatures?.any { signature ->
                    signature.user?.email == AppState.userEmail
                } ?: false

            if (!isSignedByMe) {
                binding.tvSignLabel.visibility = View.VISIBLE
                binding.labelSpacer.visibility = View.GONE
                // When the transmitted and deletion labels are both visible, the transmitted one
                // is hidden to leave room for the signature label. In every other case its
                // visibility stays as set above.
                if (binding.tvTransmittedTag.visibility == View.VISIBLE && binding.tvDeleteLabel.visibility == View.VISIBLE) {
                    binding.tvTransmittedTag.visibility = View.GONE
                } else if (binding.tvTransmittedTag.visibility == View.VISIBLE) {
                    binding.tvTransmittedTag.visibility = View.VISIBLE
                } else {
                    binding.tvTransmittedTag.visibility = View.GONE
                }

                // On small screens the sign icon and its padding are removed so the label text
                // fits.
                if (AppUiHelper.isSmallScreen(context)) {
                    binding.tvSignLabel.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    binding.tvSignLabel.compoundDrawablePadding = 0
                } else {
                    binding.tvSignLabel.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableRes.icSign,
                        0,
                        0,
                        0
                    )
                    binding.tvSignLabel.compoundDrawablePadding =
                        context.resources.getDimensionPixelOffset(Dimens.labelIconPadding)
                }


                // The separator appears only when one of the status labels before it is visible,
                // so it never leads the row.
                if (binding.tvNewLabel.visibility == View.VISIBLE || binding.tvTransmittedTag.visibility == View.VISIBLE || binding.tvDeleteLabel.visibility == View.VISIBLE) {
                    binding.labelSeparator.visibility = View.VISIBLE
                } else {
                    binding.labelSeparator.visibility = View.GONE
                }
                binding.tvSignLabel.setBackgroundResource(DrawableRes.signLabelBackground)
                binding.tvSignLabel.text = context.getString(StringRes.signatureRequired)
            } else {
                // Already signed: the sign label is hidden. The spacer is shown only when the
                // transmitted and deletion labels are both visible.
                if (binding.tvTransmittedTag.visibility == View.VISIBLE && binding.tvDeleteLabel.visibility == View.VISIBLE) {
                    binding.labelSpacer.visibility = View.VISIBLE
                    binding.tvSignLabel.visibility = View.GONE
                    binding.labelSeparator.visibility = View.GONE
                } else {
                    binding.tvSignLabel.visibility = View.GONE
                    binding.labelSeparator.visibility = View.GONE
                    binding.labelSpacer.visibility = View.GONE
                }
            }
        } else {
            // No signature request: same spacer rule as for a letter the user has already signed.
            if (binding.tvTransmittedTag.visibility == View.VISIBLE && binding.tvDeleteLabel.visibility == View.VISIBLE) {
                binding.tvSignLabel.visibility = View.GONE
                binding.labelSeparator.visibility = View.GONE
                binding.labelSpacer.visibility = View.VISIBLE
            } else {
                binding.tvSignLabel.visibility = View.GONE
                binding.labelSeparator.visibility = View.GONE
                binding.labelSpacer.visibility = View.GONE
            }
        }

        // In selection mode the overlay covers the row, so taps reach its toggle handler instead
        // of the card.
        binding.selectionOverlay.visibility =
            if (selectionMode) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // In normal lists deleted letters cannot be selected, and the checkbox mirrors
        // isItemSelected. In trash search only expired letters lose the checkbox.
        if (!isFromTrashSearch) {
            binding.chkMultiSelect.visibility =
                if (item.deletionStatus) View.GONE else View.VISIBLE

            binding.chkMultiSelect.isChecked = item.isItemSelected && !item.deletionStatus
        } else {
            binding.chkMultiSelect.visibility =
                if (isLetterExpired == true) View.GONE else View.VISIBLE

            binding.chkMultiSelect.isChecked =
                item.isItemSelected
        }

        // This runs after the deletion-label step, so it is the swipe state the row ends with: off
        // in selection mode or for deleted letters.
        binding.swipeLayout.setEnabledSwipe(!selectionMode && !item.deletionStatus)

        if (!selectionMode) {
            binding.itemButton.visibility = View.VISIBLE
            binding.itemButton.setOnClickListener {
                // The position is read at click time, not bind time, so moves since binding are
                // reflected.
                itemClickListener?.onItemClicked(item, holder.adapterPosition)
            }
        } else {
            binding.itemButton.visibility = View.GONE
        }

        // A card tap opens the letter only outside selection mode. The listener also receives the
        // swipe and card views.
        binding.letterCardLayout.setOnClickListener {
            if (!selectionMode) {
                itemClickListener?.onItemOpened(
                    item, holder.adapterPosition,
                    binding.swipeLayout,
                    binding.letterCardLayout
                )

            }
        }

        // Blocked rows still return true so the long press is consumed. The item is captured at
        // press time; 600 ms later it is marked selected at the position it holds then, stored in
        // AppState.letterboxes and rebound, after onItemLongPressed has already run.
        binding.letterCardLayout.setOnLongClickListener {
            // Long press does nothing for deleted letters in a normal search, or for expired
            // letters in trash search. These are the same rows the overlay refuses to toggle.
            if ((isFromSearch && !isFromTrashSearch && item.deletionStatus) || (isFromTrashSearch && isLetterExpired == true)) {
                return@setOnLongClickListener true
            } else {
                if (!selectionMode) {
                    val pos = holder.adapterPosition
                    // A negative position means the row is no longer in the adapter, so nothing is
                    // selected.
                    if (pos < 0) return@setOnLongClickListener true
                    itemClickListener?.onItemLongPressed(item, pos)
                    // The entry is taken from items rather than the captured item so the delayed
                    // task can find it again by reference.
                    val currentItem = items[pos]
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Reference equality relocates this exact object even if the list was
                        // reordered or filtered during the 600 ms. If it is gone, nothing happens.
                        val currentPos = items.indexOfFirst { it === currentItem }
                        if (currentPos < 0) return@postDelayed
                        items[currentPos].isItemSelected = true
                        AppState.letterboxes[currentItem.id.orEmpty()] = currentItem
                        itemClickListener?.onItemSelectionChanged(item, currentPos)
                        notifyItemChanged(currentPos)
                    }, 600)
                }
                return@setOnLongClickListener true
            }
        }

        // Toggles selection in both places at once: the item's flag and AppState.letterboxes. The
        // checkbox is updated directly instead of rebinding the row.
        binding.selectionOverlay.setOnClickListener {
            if ((isFromSearch && !isFromTrashSearch && item.deletionStatus) || (isFromTrashSearch && isLetterExpired == true)) {
                return@setOnClickListener
            }
            // The position check avoids indexing with NO_POSITION or a stale index after removals.
            if (selectionMode && holder.adapterPosition in items.indices) {
                val currentItem = items[holder.adapterPosition]
                if (currentItem.isItemSelected) { //if already item selected
                    binding.chkMultiSelect.isChecked = false
                    items[holder.adapterPosition].isItemSelected = false
                    // Removal uses the raw id, while insertion below uses id.orEmpty() as the key.
                    AppState.letterboxes.remove(currentItem.id)
                } else {
                    binding.chkMultiSelect.isChecked = true
                    items[holder.adapterPosition].isItemSelected = true
                    AppState.letterboxes[currentItem.id.orEmpty()] = currentItem
                }
                itemClickListener?.onItemSelectionChanged(item, holder.adapterPosition)
            }
        }

        // The swipe menu closes before the action callback, so the row is back in its resting
        // state when the listener reacts.
        binding.swipeActionButton.setOnClickListener {
            binding.swipeLayout.close(true)
            itemClickListener?.onItemActionClicked(item, holder.adapterPosition)
        }
        // Each bind installs a fresh listener tied to the current model and holder, replacing the
        // one from the row's previous item.
        binding.swipeLayout.setSwipeListener(SwipeStateListener(binding, this@LetterboxAdapter2, item, holder))

        // The icon shows whenever at least one security class code is present.
        if (!item.securityClassCodes.isNullOrEmpty()) {
            binding.securityClassIcon.visibility = View.VISIBLE
        } else {
            binding.securityClassIcon.visibility = View.GONE
        }
    }

    /**
     * A null tag list hides the layout. An empty list keeps it visible with no chips. With three
     * or more tags, small displays name one tag and count the rest; others name two. For example,
     * five tags show "+4" or "+3".
     */
    private fun bindTags(item: LetterboxModel, binding: LetterItemBinding) {
        if (item.tags == null) {
            binding.tagsLayout.visibility = View.GONE
            return
        }
        binding.tagsLayout.visibility = View.VISIBLE
        when (item.tags?.size) {
            0 -> {
                binding.tvTag1.visibility = View.GONE
                binding.tvTag2.visibility = View.GONE
                binding.tvTagMore.visibility = View.GONE

            }

            1 -> {
                binding.tvTag1.text = item.tags!![0]
                binding.tvTag1.visibility = View.VISIBLE
                binding.tvTag2.visibility = View.GONE
                binding.tvTagMore.visibility = View.GONE
            }

            2 -> {
                binding.tvTag1.text = item.tags!![0]
                binding.tvTag1.visibility = View.VISIBLE
                binding.tvTag2.text = item.tags!![1]
                binding.tvTag2.visibility = View.VISIBLE
                binding.tvTagMore.visibility = View.GONE
            }

            else -> {
                binding.tvTag1.text = item.tags!![0]
                binding.tvTag1.visibility = View.VISIBLE
                if (isSmallDisplay) {
                    binding.tvTag2.visibility = View.GONE
                    binding.tvTagMore.text = "+" + (item.tags!!.size - 1)
                } else {
                    binding.tvTag2.text = item.tags!![1]
                    binding.tvTag2.visibility = View.VISIBLE
                    binding.tvTagMore.text = "+${item.tags!!.size - 2}"
                }
                binding.tvTagMore.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps true to VISIBLE and false to GONE for the given layout.
     */
    private fun setLayoutVisible(flag: Boolean, mainLayout: RelativeLayout) {
        if (flag) {
            mainLayout.visibility = View.VISIBLE
        } else {
            mainLayout.visibility = View.GONE
        }
    }

    /**
     * The view's background must already be a GradientDrawable, or the cast throws. The 2 px
     * stroke and the text and icon all use the primary colour over the reminder background fill.
     */
    private fun applyReminderColors(
        reminderView: RelativeLayout,
        textView: TextView,
        imageView: ImageView
    ) {
        val balanceColor: Int = ContextCompat.getColor(context, ColorRes.primary)
        textView.setTextColor(balanceColor)
        imageView.setColorFilter(context.getColor(ColorRes.primary))
        val gradientDrawable: GradientDrawable = reminderView.background as GradientDrawable

        gradientDrawable.setColor(ContextCompat.getColor(context, ColorRes.reminderBackground))
        gradientDrawable.setStroke(2, balanceColor)
        gradientDrawable.setColor(ContextCompat.getColor(context, ColorRes.reminderBackground))
    }

    /**
     * Holds one row's binding, model and holder so swipe events can update that row and report its
     * model back through the adapter's listener.
     */
    private class SwipeStateListener(
        private val binding: LetterItemBinding,
        private val adapter: LetterboxAdapter2,
        private val model: LetterboxModel,
        private val holder: BindingViewHolder<LetterItemBinding>
    ) : SwipeLayout.SwipeListener {
        /**
         * A closed row hides the action menu behind the surface.
         */
        override fun onClosed() {
            binding.swipeMenuLayout.visibility = View.INVISIBLE
        }

        /**
         * A margin between -500 and -1 (both excluded), meaning a left drag, reveals the menu with
         * the plain swipe icon. A margin from 2 to 499 hides it. Values from -1 to 1, and larger
         * drags, leave the views unchanged.
         */
        override fun onSwiping(surfaceHorizontalMargin: Int) {
            if (surfaceHorizontalMargin < -1 && surfaceHorizontalMargin > -500) {
                binding.swipeMenuLayout.visibility = View.VISIBLE
                binding.swipeOpenedIcon.visibility = View.INVISIBLE
                binding.swipeIcon.visibility = View.VISIBLE
            } else if (2 <= surfaceHorizontalMargin && surfaceHorizontalMargin < 500) {
                binding.swipeMenuLayout.visibility = View.INVISIBLE
            }
        }

        override fun onStatusChanged(status: Int, isClick: Boolean) {
            // On status 1 the opened icon replaces the swipe icon. onItemSwiped fires only while
            // the model is still in this adapter and no ArchiveViewModel.progressList entry has its first
            // equal to its id.
            if (status == 1) {
                binding.swipeOpenedIcon.visibility = View.VISIBLE
                binding.swipeIcon.visibility = View.INVISIBLE

                // indexOf uses the model's equals, so a model dropped from the list since binding
                // produces no swipe callback.
                val index = adapter.items.indexOf(model)
                if (index != -1) {
                    val matchedPair = ArchiveViewModel.progressList.firstOrNull {
                        it.first == model.id.toString()
                    }

                    if (matchedPair == null) {
                        // Reports the holder's current position, not the index found above.
                        adapter.itemClickListener?.onItemSwiped(model, holder.adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Only reacts to a successful load, by revealing the thumbnail container. Both methods return
     * false, so Glide still does its normal handling of the target.
     */
    private class ThumbnailLoadListener(
        private val binding: LetterItemBinding
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The container was hidden at bind time, so it becomes visible only once a drawable
            // has actually loaded.
            binding.thumbnailContainer.visibility = View.VISIBLE
            return false
        }
    }
}
