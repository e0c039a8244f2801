/*
 * Presents a menu of mail actions for a single LetterboxModel in a bottom sheet and turns each row
 * tap into a call on an optional MailOptionsListener. onViewCreated fills the header from the item
 * and switches the read/unread row on isNewLetter. It tints labels and icons through AppUiHelper,
 * and when the item has a thumbnail path it loads that image with Glide using session headers from
 * AppState. Every row handler dismisses the sheet before notifying the listener, passing one of
 * the TAG_ constants plus the item and its position. Cancelling sends no callback, and the sheet
 * dismisses itself on pause.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.LetterboxModel

import app.R

import ui.binding.CustomAlertBinding

import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState

/**
 * Passed as the first argument of the listener callbacks to name the action kind. Both restore
 * rows share TAG_RESTORE_ITEM_TYPE and differ only in which callback they call.
 */
const val TAG_DELETE_ITEM_TYPE = "tag_delete"
const val TAG_RESTORE_ITEM_TYPE = "tag_restore"
const val TAG_MARK_AS_READ_TYPE = "tag_mark_as_read"

class MailOptionsDialog(private val itemData: LetterboxModel, private val position : Int, private val appFlag: String) : BottomSheetDialogFragment() {
    private var listener: MailOptionsListener? = null
    private var _binding: CustomAlertBinding? = null
    /**
     * Non-null view onto _binding. It throws a NullPointerException if read before onCreateView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater rather than the inflater argument, and inflates
        // against container without attaching.
        _binding = CustomAlertBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()

        val llMarkUnread = binding.rowThree
        AppLogger.styleView(llMarkUnread)

        // A new letter offers "mark as read"; any other letter offers "mark as unread". The row's
        // handler sends TAG_MARK_AS_READ_TYPE in both cases, so the listener must read
        // item.isNewLetter to know which way to toggle.
        if(itemData.isNewLetter){
            binding.labelThree.setText(getString(R.string.mark_as_read))
            binding.iconFive.setImageResource(R.drawable.ic_mark_as_read)
        }else{
            binding.labelThree.setText(getString(R.string.mark_as_unread))
            binding.iconFive.setImageResource(R.drawable.ic_mark_as_unread)
        }

        // The subject of incaMail wins whenever incaMail is non-null, even if that subject is
        // null, in which case the label shows empty text. title is used only when incaMail itself
        // is null.
        binding.labelSeven.setText(if(itemData.incaMail != null) itemData.incaMail?.subject else itemData.title)
        AppUiHelper.setTextColorPrimary(binding.labelSeven, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelFour, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelSix, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelThree, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelTwo, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelOne, AppState.appName, requireContext())
        // A later assignment on rowOne replaces this listener; both send the delete tag through
        // onTagDelete.
        binding.rowOne.setOnClickListener { onDeleteClick(it) }
        AppUiHelper.setIconTint(binding.iconSix, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.iconEight, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.iconFive, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.iconFour, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.iconTwo, AppState.appName, requireContext())

        // Thumbnail is loaded from the API with the session headers
        itemData.thumbnailImage?.takeIf { it.isNotEmpty() }?.let {
            // No separator is inserted between the parts. For a thumbnailImage of "x/y.png", the
            // URL ends in "api/x/y.png", so baseUrl must end with a slash itself. The lambda is
            // GlideUrl's Headers, so buildAuthHeaders runs when Glide asks for headers, not at
            // this line.
            val thumbnailGlideUrl = GlideUrl(
                AppState.baseUrl + "luz_mylife_epost_adapter/api/" + itemData.thumbnailImage
            ) { buildAuthHeaders() }

            // Loads into iconThree. Because ImageLoadListener returns false, Glide's default
            // success and failure handling still applies.
            Glide.with(requireContext())
                .load(thumbnailGlideUrl)
                .listener(ImageLoadListener())
                .into(binding.iconThree)
        }
        // Replaces the rowOne listener set above; a tap sends TAG_DELETE_ITEM_TYPE through
        // onTagDelete.
        binding.rowOne.setOnClickListener { onConfirmDeleteClick(it) }
        // rowFive and rowEight both send TAG_RESTORE_ITEM_TYPE, but through different callbacks:
        // onTagRestoreItem for rowFive and onTagRestore for rowEight.
        binding.rowFive.setOnClickListener { onRestoreClick(it) }
        binding.rowEight.setOnClickListener { onRestoreTagClick(it) }
        binding.rowTwo.setOnClickListener { onItemActionClick(it) }
        binding.rowThree.setOnClickListener { onMarkReadClick(it) }
    }

    override fun onPause() {
        super.onPause()
        dismiss() // dismiss automatically when activity backgrounds
    }

    /**
     * Every callback except onItemAction also receives an action tag and the position given to the
     * constructor.
     */
    interface MailOptionsListener {
        fun onItemAction(item: LetterboxModel)
        fun onTagRestore(tag: String, item: LetterboxModel, position: Int)
        fun onTagMarkRead(tag: String, item: LetterboxModel, position: Int)
        fun onTagDelete( tag: String,item: LetterboxModel, position: Int)
        fun onTagRestoreItem( tag: String,item: LetterboxModel, position: Int)
    }

    /**
     * Sends the same delete tag and arguments as onConfirmDeleteClick.
     */
    private fun onDeleteClick(v : View?) {
        dismiss()
        listener?.onTagDelete(TAG_DELETE_ITEM_TYPE, itemData, position)
    }

    fun setListener(itemClickListener: MailOptionsListener){
        this.listener = itemClickListener
    }

    // Once the dialog is shown, expand the sheet and clear its backgrounds
    fun BottomSheetDialogFragment.setTransparentBackground() {
        // Inside the show-listener lambda, this is the fragment itself, which is handed on so its
        // window background can be cleared.
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener { dialogInterface ->
                makeSheetTransparent(sheetDialog, this, dialogInterface)
            }
        }
    }

    private fun makeSheetTransparent(sheetDialog: Dialog, fragment: BottomSheetDialogFragment, dialog: DialogInterface) {
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // A missing design_bottom_sheet makes the !! throw a NullPointerException. from() requires
        // the view to carry a BottomSheetBehavior.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED

        fragment.dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    /**
     * Sends a bearer token, the app name and the language with the thumbnail request, all read
     * from AppState at the moment the map is built.
     */
    private fun buildAuthHeaders() = mapOf(
        "Authorization" to "Bearer ${AppState.sessionToken}",
        "appName" to AppState.appName,
        "language" to AppState.defaultLanguage
    )
    private fun onConfirmDeleteClick(v : View?) {
        dismiss()
        listener?.onTagDelete(TAG_DELETE_ITEM_TYPE, itemData, position)
    }
    private fun onRestoreClick(v : View?) {
        dismiss()
        listener?.onTagRestoreItem(TAG_RESTORE_ITEM_TYPE, itemData, position)
    }
    private fun onRestoreTagClick(v : View?) {
        dismiss()
        listener?.onTagRestore(TAG_RESTORE_ITEM_TYPE, itemData, position)
    }
    private fun onItemActionClick(v : View?) {
        dismiss()
        // Forwards only the item, with no tag and no position.
        listener?.onItemAction( itemData)
    }
    private fun onMarkReadClick(v : View?) {
        dismiss()
        listener?.onTagMarkRead(TAG_MARK_AS_READ_TYPE, itemData, position)
    }

    /**
     * Returning false from both callbacks leaves the event unconsumed. Glide therefore still
     * places the loaded drawable on the target, or runs its own failure handling.
     */
    class ImageLoadListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }
        override fun onResourceReady(resource: Drawable, model: Any?,
            target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Unlike the letterbox and info sheets, cancelling here reports nothing to the listener.
        super.onCancel(dialog)
    }
}
