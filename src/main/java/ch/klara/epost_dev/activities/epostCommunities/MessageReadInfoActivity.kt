/*
 * Shows one chat message above a bottom sheet that holds read information for it. The message is
 * found by its event id among the Rust manager's observed messages. onCreate first subscribes to
 * that message's LiveData, which redraws the sender bubble on every update. It then opens the
 * sheet once the content view has been laid out. The room and event ids come from the launching
 * intent and are passed on to the sheet as arguments. A failure during setup shows a toast and
 * closes the screen, and an update that is not a sender text also closes it.
 */
package ch.klara.epost_dev.activities.epostCommunities

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.databinding.ActivityMessageInformationBinding
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageMessageType
import com.bumptech.glide.Glide
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.EventItemViewType
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.bottomsheet.epostCommunities.MessageReadInfoBottomSheet
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.utils.ChatUtils
import timber.log.Timber
import java.io.File

class MessageReadInfoActivity : BaseActivity(), DialogInterface.OnDismissListener {

    private val rustManager: RustManager by lazy {
        app.rustManager
    }

    private val binding: ActivityMessageInformationBinding by lazy {
        ActivityMessageInformationBinding.inflate(layoutInflater)
    }

    /**
     * Holds the sheet that was found or created in openBottomSheet. It stays null until that
     * posted block runs.
     */
    private var messageReadInfoBottomSheet: MessageReadInfoBottomSheet? = null

    /**
     * Both ids are read lazily from intent extras, and the !! throws if an extra is absent.
     */
    val roomId by lazy { intent.getStringExtra("chat_room_id")!! }
    val messageEventId by lazy { intent.getStringExtra("event_id")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setOnBackPressOperation {
            finishAfterTransition()
        }

        // If no LiveData is registered for the event id, the !! throws. The failure branch then
        // logs it, shows the retry toast and closes the screen, so the sheet is never opened.
        kotlin.runCatching {
            observeMessageUpdates(rustManager.observedMessage[messageEventId]!!)
            openBottomSheet()
        }.onFailure {
            Timber.e(it)
            val text = getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
            showToast(text)
            finishAfterTransition()
        }
    }

    private fun observeMessageUpdates(messageLD: LiveData<EventItem>) {
        // The activity is the lifecycle owner, so updates stop reaching this block once the
        // activity is destroyed.
        messageLD.observe(this) { item ->
            Timber.d("item: $item")
            // Only sender text messages are drawn, and any other view type finishes the activity.
            when (item.eventItemViewType) {
                EventItemViewType.SENDER_TXT -> {
                    // Only the text bubble is shown, and the image and document layouts stay
                    // hidden.
                    binding.includeSenderContent.root.visibility = View.VISIBLE
                    binding.includeSenderImageContent.root.visibility = View.GONE
                    binding.includeSenderDocContent.root.visibility = View.GONE

                    binding.includeSenderContent.status.visibility =
                        if (item.isEdited) View.VISIBLE else View.GONE

                    // The date header uses the timestamp of the underlying timeline event, which
                    // this cast requires the original item to be.
                    binding.includeDateHeader.tvDate.text = ChatUtils.formatTimestamp(
                        (item.originalItem as MatrixTimelineItem.Event).event.timestamp, this
                    )

                    // Long texts are cut to four lines with a trailing ellipsis.
                    binding.includeSenderContent.tvMessage.maxLines = 4
                    binding.includeSenderContent.tvMessage.ellipsize = TextUtils.TruncateAt.END
                    binding.includeSenderContent.tvMessage.text = item.displayText
                    binding.includeSenderContent.tvTime.text = item.displayTime

                    // The progress bar value and its tint both follow the read percentage.
                    binding.includeSenderContent.readProgress.progress = item.readProgress
                    binding.includeSenderContent.ivReadStatus.visibility = View.VISIBLE
                    with(Extensions) {
                        binding.includeSenderContent.readProgress.setProgressTint(item.readProgress)
                    }
                    // The first matching case wins. A local item shows the clock whatever its
                    // progress. Otherwise 100 gives the full status icon, 0 gives a single tick,
                    // and any value between, such as 40, gives the gray icon.
                    binding.includeSenderContent.ivReadStatus.setBackgroundResource(
                        when {
                            item.isLocal -> R.drawable.ic_clock
                            item.readProgress == 100 -> R.drawable.ic_chat_status
                            item.readProgress == 0 -> R.drawable.ic_single_tick
                            else -> R.drawable.ic_chat_status_gray
                        }
                    )

                    // A reply preview is bound only when the message replies to another item.
                    item.replyToItem?.let {
                        ChatUtils.bindReplyToItem(it, binding.includeSenderContent.chatReplyMsgLayout)
                    }

                    if (item.eventMessageType is ImageMessageType) {
                        bindImageContent(
                            item,
                            binding.includeSenderContent.ivImage,
                            binding.includeSenderContent.cvImage
                        )
                    }
                }

                else -> finish()
            }
        }
    }

    private fun bindImageContent(item: EventItem, imageView: ImageView, viewContainer: View) {
        // The type check is repeated here, so the container is hidden for any non-image item
        // passed in.
        viewContainer.visibility = if (item.eventMessageType is ImageMessageType)
            View.VISIBLE else View.GONE

        if (item.eventMessageType is ImageMessageType) {
            item.eventMessageType.run {

                // When a blur hash bitmap exists, it is loaded at once as a preview, so something
                // shows even if the cached file is missing.
                item.mediaBlurHash?.let { Glide.with(imageView).load(it).into(imageView) }

                // The cache file is named from the event id, an underscore and the file name, with
                // body used when filename is null. For example, event id e1 and body cat.png give
                // e1_cat.png. The !! throws if the event id is null.
                val fileName = filename ?: body
                val file = File(
                    rustManager.mediaCacheDir, "${item.eventId!!}_$fileName"
                )
                loadImage(file, imageView, item.mediaBlurHash)
            }
        }
    }

    private fun loadImage(file: File, view: ImageView, blurHash: Bitmap?) {
        // A missing cache file is only logged, and any blur preview stays in place.
        if (!file.exists()) {
            Timber.e("Image file doesn't exist: ${file.name}")
            return
        }
        // With a blur hash, the bitmap is Glide's placeholder until the file is decoded. Anything
        // thrown here is logged, not propagated.
        try {
            if (blurHash != null) {
                Glide.with(view)
                    .load(file)
                    .placeholder(BitmapDrawable(view.resources, blurHash))
                    .into(view)
            } else {
                Glide.with(view).load(file).into(view)
            }
        } catch (e: Throwable) {
            Timber.e(e, "error while setting image from file")
        }
    }

    /**
     * Any dialog that reports its dismissal to this listener closes the activity with its exit
     * transition.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        finishAfterTransition()
    }

    private fun openBottomSheet() {
        // Posting to the view defers this block until after layout, so the measured height is no
        // longer zero.
        binding.clContent.post {
            // The sheet height is the content height minus 90. For example, a content area 1600
            // high gives 1510.
            val infoHeight = binding.clContent.height - 90

            // A sheet already registered under the tag, such as one the fragment manager restored
            // after recreation, is reused instead of showing a second one.
            messageReadInfoBottomSheet =
                supportFragmentManager.findFragmentByTag(
                    "MessageReadInfo"
                ) as? MessageReadInfoBottomSheet

            if (messageReadInfoBottomSheet == null) {
                messageReadInfoBottomSheet = MessageReadInfoBottomSheet.newInstance(infoHeight)

                // The sheet receives the same room and event ids as its arguments.
                messageReadInfoBottomSheet?.arguments = Bundle().apply {
                    putString("chat_room_id", roomId)
                    putString("event_id", messageEventId)
                }

                messageReadInfoBottomSheet?.show(
                    supportFragmentManager, "MessageReadInfo"
                )
            }
        }

    }
}
