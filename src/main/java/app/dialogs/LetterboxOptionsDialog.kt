/*
 * Shows a bottom sheet of actions for one LetterboxModel and passes each chosen action to the
 * ActionListener set through setItemClickListener. onViewCreated uses the letter's flags,
 * fromFlag, appFlag, shouldShowMove, position and the stored user type to choose which rows are
 * visible and how they are labelled and tinted. It then wires every click to a handler in the
 * companion object, which receives the dialog instance. Most handlers dismiss first and then call
 * the listener with the letter, its position and a tag string. A second state hides x and shows d,
 * where the delete and remove choices sit. A move flow fills moveFolderAdapter through setFolders,
 * stores the pick in selectedFolder and enables c only after a folder is picked.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterboxModel

import app.R
import app.adapters.FolderAdapter
import app.prefs.SecurePreferences2
import app.security.AppUiHelper.isLetterExpired
import app.security.AppUiHelper.setBackgroundByApp
import app.security.AppUiHelper.setButtonBackground
import app.security.AppUiHelper.setIconTint
import app.security.AppUiHelper.setSecondaryTextColor
import app.security.AppUiHelper.setTextColorByApp
import app.security.AppUiHelper.setTextColorPrimary
import app.state.AppState
import views.ViewUtils
import ui.binding.ArchiveLetterActionsBinding

/**
 * Constructor arguments are kept only as properties, so they stay fixed for the life of the sheet.
 * position is passed back to the listener unchanged, except that -100 (like isDisplayAlertUI)
 * opens straight on d. fromFlag chooses the texts in d and how its two choices are routed.
 */
class LetterboxOptionsDialog(
    private val itemData: LetterboxModel,
    private val position: Int,
    private val appFlag: String,
    private val shouldShowMove: Boolean = true,
    private val isDisplayAlertUI: Boolean = false,
    private val fromFlag : String = "",
    private val letterType: String = "",
    private val isFromLetterBoxActivity: Boolean = false,
) : BottomSheetDialogFragment() {

    /**
     * Members with an empty default body are optional for implementers; the rest must be
     * implemented. The tag argument is the literal passed by each click handler: "tag_rename",
     * "tag_delete", "tag_restore", "tag_mark_as_read" or "tag_mark_as_private".
     */
    interface ActionListener {
        fun onRenameRequested(tag: String, itemData: LetterboxModel, position: Int)
        fun onShareRequested(itemData: LetterboxModel) {}
        fun onDetailsRequested(itemData: LetterboxModel) {}
        fun onDeleteRequested(tag: String, itemData: LetterboxModel, position: Int)
        fun onRemoveRequested(tag: String, itemData: LetterboxModel, position: Int)
        fun onCopyRequested(itemData: LetterboxModel) {}
        fun onRestoreRequested(tag: String, itemData: LetterboxModel, position: Int)
        fun onMarkReadRequested(tag: String, itemData: LetterboxModel, position: Int)
        fun onMarkPrivateRequested(tag: String, itemData: LetterboxModel, position: Int)
        fun onUnmarkPrivateRequested(tag: String, itemData: LetterboxModel, position: Int)
        fun onOpenRequested(itemData: LetterboxModel, position: Int) {}
        /**
         * Called from onBackClicked with "" and true for the top level, or with a folder string
         * from backStack and false. setFolders is where a non-empty result ends the loading state
         * that onBackClicked starts.
         */
        fun getChildFolders(folder: String = "", flag: Boolean)
        fun onMoveToFolderRequested(folder: ArchiveBrandedUnbrandedFolderData, itemData: LetterboxModel)
        /**
         * Reported with cancelled = true from both onCancel and onCancelClicked. Plain dismiss()
         * calls from the action handlers do not report here.
         */
        fun onDismissed(itemData: LetterboxModel, position: Int, cancelled: Boolean)
        fun onCloseRequested()
    }

    /**
     * Stays null until setItemClickListener is called. Every handler uses ?. on it, so without a
     * listener the actions only dismiss the sheet.
     */
    private var listener: ActionListener? = null
    /**
     * Created in onViewCreated. Calling setFolders before that throws, because the lateinit is not
     * yet initialised.
     */
    private lateinit var moveFolderAdapter: FolderAdapter
    /**
     * Set only by the adapter's onFolderSelected callback. onConfirmMoveClicked does nothing while
     * it is null.
     */
    private var selectedFolder: ArchiveBrandedUnbrandedFolderData? = null
    /**
     * onBackClicked reads it as a path of folder strings, with the last entry as the current
     * level. Each back press pops one entry.
     */
    private var backStack         = ArrayList<String>()
    /**
     * Set to true on both cancel paths, onCancel and onCancelClicked.
     */
    private var cancelled = false
    private var _binding: ArchiveLetterActionsBinding? = null
    /**
     * Throws if used before onCreateView has inflated the layout. Companion handlers reach views
     * only through this getter.
     */
    private val binding get() = _binding!!

    // ── Move folder logic ───────────────────────────────────────────

    // Adds the archive root as a selectable move target
    private fun addArchiveFolder() {
        // The entry uses id "-1" and the archive label. It is added before setFolders calls addAll
        // with the server list.
        moveFolderAdapter.addItem(
            ArchiveBrandedUnbrandedFolderData(
                id = "-1", directory = getString(R.string.lbl_archive), isBranded = false, updatedAt = "",
                backgroundColor = "#231F20", logo = "", noOfDoc = 0, titleColor = "", parentFolderIDS = ArrayList(),
                businessId = "", brandedForegroundColor = "", folderFooterBackgroundColor = "",
                folderFooterForegroundColor = "", formPrimaryColor = "", formSecondaryColor = "",
                senderTenantId = "", hasSubFolders = false, senderCompanyId = 1
            )
        )
    }

    /**
     * At onViewCreated c starts disabled, and the first folder pick enables it. When enabled, the
     * tint is cleared so the background shows untinted. Text colour is set only for appFlag
     * "my_life" or "e_post"; any other flag keeps its current text colour.
     */
    private fun updateConfirmButton(enabled: Boolean) {
        binding.c.isEnabled = enabled
        if (enabled) {
            binding.c.backgroundTintList = null
            if (appFlag == "my_life") {
                binding.c.setTextColor(requireContext().getColor(R.color.myLifeButtonText))
            } else if (appFlag == "e_post") {
                binding.c.setTextColor(requireContext().getColor(R.color.ePostButtonText))
            }
        } else {
            binding.c.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.disabledButtonBackground))
            binding.c.setTextColor(requireContext().getColor(R.color.disabledButtonText))
        }
    }

    /**
     * Only turns off dragging on the design_bottom_sheet container. Expanding is done in
     * setTransparentBackground's show listener.
     */
    private fun expandBottomSheet() {
        dialog?.let {
            val behavior = BottomSheetBehavior.from(it.findViewById<View>(R.id.design_bottom_sheet))
            behavior.isDraggable = false
        }
    }

    /**
     * Does the same view swap that onViewCreated does for position -100. onBackToOptionsClicked
     * and onCancelClicked reverse it.
     */
    private fun showFolderList() {
        binding.x.visibility = GONE
        binding.d.visibility = VISIBLE
    }

    /**
     * An empty list changes nothing, so f stays visible if onBackClicked showed it. For a
     * non-empty list the selection index comes from matching ids within list. For example, if
     * selectedFolder has id "7" and list holds ids ["3","7"], i is 1; if the selection is not in
     * list, i stays -1.
     */
    fun setFolders(list: List<ArchiveBrandedUnbrandedFolderData>) {
        if (list.isNotEmpty()) {
            binding.f.visibility = GONE
            binding.C.visibility = VISIBLE
            var i = -1
            // contains uses the model's equals, and only then is the index looked up by id.
            if (selectedFolder != null && list.contains(selectedFolder)) {
                list.forEachIndexed { index, folder ->
                    if (folder.id == selectedFolder!!.id) { i = index }
                }
            }
            // Clears the old entries before the selection index is set and new items are added, so
            // entries from a previous level do not remain.
            moveFolderAdapter.clear()
            moveFolderAdapter.setSelectedPosition(i)
            // The archive root is offered only when the letter already sits in at least one
            // directory.
            if (!itemData.directoryIds.isNullOrEmpty()) {
                addArchiveFolder()
            }
            moveFolderAdapter.addAll(list)
        }
    }

    fun setItemClickListener(itemClickListener: ActionListener) {
        listener = itemClickListener
    }

    /**
     * Dialog keeps a single show listener, so this replaces any earlier one. The work runs when
     * the dialog is shown, not when this is called, which is why calling it from onViewCreated
     * still works.
     */
    fun setTransparentBackground(fragment: BottomSheetDialogFragment) {
        fragment.dialog?.apply {
            setOnShowListener {
                val sheet = findViewById<View>(R.id.design_bottom_sheet)
                sheet?.setBackgroundResource(android.R.color.transparent)

                // Puts the sheet in the expanded state on show, after its background has been made
                // transparent.
                val behavior = BottomSheetBehavior.from(sheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                fragment.dialog?.window?.setBackgroundDrawableResource(R.color.dialogWindowBackground)
            }
        }
    }

    /**
     * Runs when the dialog is cancelled rather than dismissed through dismiss(), so it reports
     * cancelled = true itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = true
        listener?.onDismissed(itemData, position, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ArchiveLetterActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The sheet is closed whenever the fragment pauses, so it does not stay open across
     * backgrounding.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTransparentBackground(this)
        expandBottomSheet()

        // For a letter marked deleted, t, T, y and V start hidden. The block further down hides
        // more rows and may show restore. Later fromFlag checks can show some of these rows again.
        if (itemData.deletionStatus){
            binding.t.visibility = GONE
            binding.T.visibility = GONE
            binding.y.visibility = GONE
            binding.V.visibility = GONE
        } else {
            binding.t.visibility = VISIBLE
            binding.T.visibility = VISIBLE
            binding.y.visibility = VISIBLE
            binding.V.visibility = VISIBLE
        }

        // A new (unread) letter offers "mark read" with the read icon; otherwise the row offers
        // "mark unread". onMarkReadClicked sends the same tag either way.
        if (itemData.isNewLetter){
            binding.K.text = getString(R.string.mark_read)
            binding.m.setImageResource(R.drawable.ic_read)
        } else {
            binding.K.text = getString(R.string.mark_unread)
            binding.m.setImageResource(R.drawable.ic_unread)
        }

        if (isDisplayAlertUI) showFolderList()

        // The three text items are children of d, looked up by id rather than through the binding.
        val delete = binding.d.findViewById<AppCompatTextView>(R.id.crdltsdel)
        val remove = binding.d.findViewById<AppCompatTextView>(R.id.crdltsrmv)
        val cancel = binding.d.findViewById<AppCompatTextView>(R.id.crdltscl)

        // Four of the flags give the same result: a "move to trash" delete and a hidden remove.
        // Only "from_unbranded_list" shows remove and relabels both, and
        // onDeleteClicked/onRemoveClicked swap their callbacks for that same flag. Any other
        // fromFlag leaves the layout's own texts and visibilities.
        when (fromFlag) {
            "from_letter_list" -> {
                binding.d.setTitle(getString(R.string.delete_from_archive))
                binding.d.setSubTitle(getString(R.string.document_delete_alert))
                delete.text = getString(R.string.move_to_trash)
                cancel.text = getString(R.string.canceltabtxt)
                remove.visibility = GONE
                cancel.visibility = VISIBLE
            }
            "from_unbranded_list" -> {
                binding.d.setTitle(getString(R.string.delete_from_archive))
                binding.d.setSubTitle(getString(R.string.archive_alert))
                delete.text = getString(R.string.remove_from_this_folder)
                remove.text = getString(R.string.file_deletion)
                cancel.text = getString(R.string.canceltabtxt)
                remove.visibility = VISIBLE
                cancel.visibility = VISIBLE
            }
            "from_branded_list" -> {
                binding.d.setTitle(getString(R.string.delete_from_archive))
                binding.d.setSubTitle(getString(R.string.document_delete_alert))
                delete.text = getString(R.string.move_to_trash)
                cancel.text = getString(R.string.canceltabtxt)
                remove.visibility = GONE
                cancel.visibility = VISIBLE
            }
            "from_archive_home" -> {
                binding.d.setTitle(getString(R.string.delete_from_archive))
                binding.d.setSubTitle(getString(R.string.document_delete_alert))
                remove.visibility = GONE
                delete.text = getString(R.string.move_to_trash)
                cancel.text = getString(R.string.canceltabtxt)
                cancel.visibility = VISIBLE
            }
            "from_letter_list_for_search" -> {
                binding.d.setTitle(getString(R.string.delete_from_archive))
                binding.d.setSubTitle(getString(R.string.document_delete_alert))
                delete.text = getString(R.string.move_to_trash)
                cancel.text = getString(R.string.canceltabtxt)
                remove.visibility = GONE
                cancel.visibility = VISIBLE
            }
        }

        // The confirm button starts disabled until a folder is picked. This is set before the
        // app-specific background and text calls further down.
        updateConfirmButton(false)

        setBackgroundByApp(delete, AppState.appName, requireContext())
        setTextColorByApp(delete, AppState.appName, requireContext())
        // The indeterminate drawable of f is tinted for the two known app flags; other flags keep
        // the default tint.
        when (appFlag) {
            "my_life" -> {
                binding.f.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.colorAccentDark), PorterDuff.Mode.MULTIPLY
                )
            }
            "e_post" -> {
                binding.f.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.ePostAccentLight), PorterDuff.Mode.MULTIPLY
                )
            }
        }

        // With the sentinel position -100 the sheet opens directly on d.
        if (position == -100) {
            binding.x.visibility = GONE
            binding.d.visibility = VISIBLE
        }

        // In search mode the visibility follows three cases: opened from the letterbox screen,
        // letter in more than one folder, or neither. Outside search, shouldShowMove = false hides
        // the move-related rows and the t/T rows.
        if (fromFlag == "from_letter_list_for_search") {
            if (isFromLetterBoxActivity) {
                binding.z.visibility = GONE
                binding.W.visibility = GONE
                binding.t.visibility = GONE
                binding.T.visibility = GONE
                binding.b0.visibility = VISIBLE
                binding.F.visibility = VISIBLE
            } else if (itemData.foldersArrayList != null && itemData.foldersArrayList!!.size > 1) {
                binding.z.visibility = GONE
                binding.W.visibility = GONE
                binding.b0.visibility = GONE
                binding.F.visibility = GONE
            } else {
                binding.b0.visibility = GONE
                binding.F.visibility = GONE
            }
        } else if (!shouldShowMove) {
            binding.z.visibility = GONE
            binding.W.visibility = GONE
            binding.t.visibility = GONE
            binding.T.visibility = GONE
            binding.b0.visibility = GONE
            binding.F.visibility = GONE
        }

        // When incaMail is present, its subject is used even if that subject is null; title is
        // used only when incaMail itself is null.
        binding.R.text = if (itemData.incaMail != null) itemData.incaMail?.subject else itemData.title

        // Runs after the earlier hides, so t is visible on the branded list even for a deleted
        // letter or when shouldShowMove is false.
        if (fromFlag == "from_branded_list") {
            ViewUtils.show(binding.t)
        }

        // On archive home, z and W show for a stored letter with no directories or a letter in
        // exactly one directory. With two or more directories they are hidden. The deletionStatus
        // block below can hide them again.
        if (fromFlag == "from_archive_home") {
            if(itemData.directoryIds.isNullOrEmpty() && itemData.isStored){
                ViewUtils.show(binding.z)
                ViewUtils.show(binding.W)
            } else if (!itemData.directoryIds.isNullOrEmpty() && itemData.directoryIds!!.size == 1) {
                ViewUtils.show(binding.z)
                ViewUtils.show(binding.W)
            } else {
                ViewUtils.hide(binding.z)
                ViewUtils.hide(binding.W)
            }
        }

        // The thumbnail is loaded only when a path is present. The URL is formed from
        // AppState.baseUrl, a fixed API path and the thumbnail path.
        if (!itemData.thumbnailImage.isNullOrEmpty()){
            val glideUrl = GlideUrl(
                "${AppState.baseUrl}luz_mylife_epost_adapter/api/${itemData.thumbnailImage}",
                Headers { buildAuthHeaders() }
            )
            Glide.with(requireContext())
                .load(glideUrl)
                .listener(ThumbnailRequestListener())
                .into(binding.k)
        }

        setTextColorPrimary(binding.R, AppState.appName, requireContext())
        setTextColorPrimary(binding.N, AppState.appName, requireContext())
        setTextColorPrimary(binding.L, AppState.appName, requireContext())
        setTextColorPrimary(binding.H, AppState.appName, requireContext())
        setTextColorPrimary(binding.K, AppState.appName, requireContext())
        setTextColorPrimary(binding.J, AppState.appName, requireContext())
        setTextColorPrimary(binding.I, AppState.appName, requireContext())
        setTextColorPrimary(binding.O, AppState.appName, requireContext())
        setTextColorPrimary(binding.M, AppState.appName, requireContext())
        setTextColorPrimary(binding.P, AppState.appName, requireContext())
        setTextColorPrimary(binding.Q, AppState.appName, requireContext())
        setTextColorPrimary(binding.R, AppState.appName, requireContext())

        setIconTint(binding.n, AppState.appName, requireContext())
        setIconTint(binding.i, AppState.appName, requireContext())
        setIconTint(binding.m, AppState.appName, requireContext())
        setIconTint(binding.l, AppState.appName, requireContext())
        setIconTint(binding.j, AppState.appName, requireContext())
        setIconTint(binding.p, AppState.appName, requireContext())
        setIconTint(binding.q, AppState.appName, requireContext())
        setIconTint(binding.o, AppState.appName, requireContext())
        setIconTint(binding.r, AppState.appName, requireContext())
        setIconTint(binding.s, AppState.appName, requireContext())

        binding.A.setOnClickListener { onRenameClicked(this, it) }
        binding.z.setOnClickListener { onShareClicked(this, it) }
        binding.t.setOnClickListener { onDetailsClicked(this, it) }
        binding.u.setOnClickListener { onDeleteOrMoveClicked(this, it) }
        binding.v.setOnClickListener { onCopyClicked(this, it) }
        binding.B.setOnClickListener { onRestoreClicked(this, it) }
        binding.y.setOnClickListener { onMarkReadClicked(this, it) }
        binding.F.setOnClickListener { onOpenClicked(this, it) }

        // A missing KEY_USER_TYPE falls back to "ADMIN_USER" and so counts as admin. The letter
        // must also be in at least one directory.
        val canManage =
            SecurePreferences2.getPreference("KEY_USER_TYPE", "ADMIN_USER") == "ADMIN_USER"
                    && !itemData.directoryIds.isNullOrEmpty()

        if (canManage) {
            // E and D are mutually exclusive, and a large file hides both; Z follows D and a0
            // follows E. Example: securityClassCodes non-empty and isLargeFile false gives E and
            // a0 visible, D and Z gone. The same codes with isLargeFile true hides all four.
            binding.E.visibility =
                if (!itemData.securityClassCodes.isNullOrEmpty() && !itemData.isLargeFile) VISIBLE else GONE
            binding.D.visibility = if (binding.E.visibility != VISIBLE && !itemData.isLargeFile) VISIBLE else GONE
            binding.Z.visibility = if (binding.D.visibility == VISIBLE) VISIBLE else GONE
            binding.a0.visibility = if (binding.E.visibility == VISIBLE) VISIBLE else GONE
            // These two listeners are attached only in the manage case; otherwise the rows are
            // hidden and have no handlers.
            binding.E.setOnClickListener { onMarkPrivateClicked(this, it) }
            binding.D.setOnClickListener { onUnmarkPrivateClicked(this, it) }
        } else {
            binding.a0.visibility = GONE
            binding.Z.visibility = GONE
            binding.D.visibility = GONE
            binding.E.visibility = GONE
        }

        if (itemData.deletionStatus) {
            binding.A.visibility = GONE
            binding.X.visibility = GONE
            binding.W.visibility = GONE
            binding.z.visibility = GONE
            // Compared with == true, so a null result counts as not expired and the restore rows
            // are shown.
            if (isLetterExpired(itemData) == true) {
                binding.B.visibility = GONE
                binding.Y.visibility = GONE
            } else {
                binding.B.visibility = VISIBLE
                binding.Y.visibility = VISIBLE
            }
            binding.I.text = resources.getString(R.string.permanent_file_deletion)
        }

        setBackgroundByApp(binding.c, appFlag, requireContext())
        setTextColorByApp(binding.c, appFlag, requireContext())
        setButtonBackground(binding.b, appFlag, requireContext())
        setSecondaryTextColor(binding.b, appFlag, requireContext())
        // The adapter exists only from here on, which is the earliest point where setFolders can
        // be called.
        moveFolderAdapter = FolderAdapter(requireContext())
        binding.C.adapter = moveFolderAdapter
        moveFolderAdapter.setItemClickListener(object : FolderAdapter.FolderClickListener {
            // Picking a folder only records it and enables c; moving happens when c is tapped.
            override fun onFolderSelected(model: ArchiveBrandedUnbrandedFolderData) {
                selectedFolder = model
                updateConfirmButton(true)
            }

            // Only picking is handled; a tap on a folder's name leaves the list as it is.
            override fun onOpenFolder(model: ArchiveBrandedUnbrandedFolderData) {}
        })

        // Handlers for d and the move controls are attached after the adapter is in place.
        binding.d.findViewById<ImageView>(R.id.crdltscls).setOnClickListener { onBackToOptionsClicked(this, it) }
        cancel.setOnClickListener { onCancelClicked(this, it) }
        delete.setOnClickListener { onDeleteClicked(this, it) }
        remove.setOnClickListener { onRemoveClicked(this, it) }
        binding.b.setOnClickListener { onBackClicked(this, it) }
        binding.c.setOnClickListener { onConfirmMoveClicked(this, it) }
    }

    /**
     * Click handlers live here as private functions and receive the dialog instance, so they can
     * read its private state and binding.
     */
    companion object{

        private fun onMarkReadClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            // Dismisses first and then notifies the listener, so the listener runs after dismiss()
            // has been requested.
            dialog.listener?.onMarkReadRequested("tag_mark_as_read", dialog.itemData, dialog.position)
        }

        private fun onOpenClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onOpenRequested(dialog.itemData, dialog.position)
        }

        private fun onMarkPrivateClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onUnmarkPrivateRequested("tag_mark_as_private", dialog.itemData, dialog.position)
        }

        private fun onUnmarkPrivateClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onMarkPrivateRequested("tag_mark_as_private", dialog.itemData, dialog.position)
        }

        /**
         * The dismiss call does not return early, so x and d are still swapped back afterwards.
         */
        private fun onBackToOptionsClicked(dialog: LetterboxOptionsDialog, view: View) {
            // An alert opened on its own (isDisplayAlertUI, position -100) has no options to go back to.
            if (dialog.isDisplayAlertUI || dialog.position == -100) dialog.dismiss()
            dialog.binding.x.visibility = VISIBLE
            dialog.binding.d.visibility = GONE
        }

        /**
         * dismiss() does not go through onCancel, so this path sets cancelled and reports the
         * dismissal itself.
         */
        private fun onCancelClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            dialog.binding.x.visibility = VISIBLE
            dialog.binding.d.visibility = GONE
            dialog.cancelled = true
            dialog.listener?.onDismissed(dialog.itemData, dialog.position, true)
        }

        /**
         * With fromFlag "from_unbranded_list" the delete item is labelled "remove from this
         * folder", so it routes to onRemoveRequested; every other flag routes to
         * onDeleteRequested.
         */
        private fun onDeleteClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            if (dialog.fromFlag == "from_unbranded_list") {
                dialog.listener?.onRemoveRequested("tag_delete", dialog.itemData, dialog.position)
            } else {
                dialog.listener?.onDeleteRequested("tag_delete", dialog.itemData, dialog.position)
            }
        }

        /**
         * The mirror of onDeleteClicked: on the unbranded list the remove item is labelled "file
         * deletion" and calls onDeleteRequested.
         */
        private fun onRemoveClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            if (dialog.fromFlag == "from_unbranded_list") {
                dialog.listener?.onDeleteRequested("tag_delete", dialog.itemData, dialog.position)
            } else {
                dialog.listener?.onRemoveRequested("tag_delete", dialog.itemData, dialog.position)
            }
        }

        /**
         * An empty stack asks the listener to close, without dismissing here. Otherwise it shows
         * f, hides C, requests the parent level and pops one entry. Example: [A, B] requests A
         * with flag false and leaves [A] with the back label. The next press requests "" with
         * true, empties the stack and shows the cancel label.
         */
        private fun onBackClicked(dialog: LetterboxOptionsDialog, view: View) {
            if (dialog.backStack.isEmpty()) {
                dialog.listener?.onCloseRequested()
            } else {
                if (dialog.backStack.size == 1) {
                    dialog.binding.f.visibility = VISIBLE
                    // INVISIBLE keeps the list's space in the layout while loading; setFolders
                    // makes it visible again when folders arrive.
                    dialog.binding.C.visibility = INVISIBLE
                    dialog.listener?.getChildFolders("", true)
                    dialog.backStack.removeAt(dialog.backStack.size - 1)
                    dialog.binding.b.setText(R.string.canceltabtxt)
                } else {
                    dialog.binding.f.visibility = VISIBLE
                    dialog.binding.C.visibility = INVISIBLE
                    dialog.listener?.getChildFolders(dialog.backStack[dialog.backStack.size - 2], false)
                    dialog.backStack.removeAt(dialog.backStack.size - 1)
                    dialog.binding.b.setText(R.string.backtxt)
                }
            }
        }

        /**
         * Does nothing until a folder has been picked, and it does not dismiss the sheet itself.
         */
        private fun onConfirmMoveClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.selectedFolder?.let {
                dialog.listener?.onMoveToFolderRequested(it, dialog.itemData)
            }
        }

        /**
         * Values are read from AppState on every call, so each request carries the current session
         * token.
         */
        private fun buildAuthHeaders() = mapOf(
            "Authorization" to "Bearer ${AppState.sessionToken}",
            "appName"       to AppState.appName,
            "language"      to AppState.defaultLanguage,
        )

        private fun onRenameClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onRenameRequested("tag_rename", dialog.itemData, dialog.position)
        }

        /**
         * Unlike the other actions, sharing leaves the sheet open.
         */
        private fun onShareClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.listener?.onShareRequested(dialog.itemData)
        }

        private fun onDetailsClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onDetailsRequested(dialog.itemData)
        }

        private fun onDeleteOrMoveClicked(dialog: LetterboxOptionsDialog, view: View) {
            // A null directoryIds counts as zero directories. With more than one directory
            // the sheet switches to the folder list instead of deleting; with zero or one it
            // dismisses and requests deletion straight away.
            if ((dialog.itemData.directoryIds?.size ?: 0) > 1) {
                dialog.showFolderList()
            } else {
                dialog.dismiss()
                dialog.listener?.onDeleteRequested("tag_delete", dialog.itemData, dialog.position)
            }
        }

        private fun onCopyClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onCopyRequested(dialog.itemData)
        }

        private fun onRestoreClicked(dialog: LetterboxOptionsDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.onRestoreRequested("tag_restore", dialog.itemData, dialog.position)
        }

    }

    /**
     * Both callbacks return false, which lets Glide carry on with its normal handling: the
     * drawable is set into k on success, and failures are handled by the request's default path.
     */
    class ThumbnailRequestListener internal constructor() : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) = false
    }

}
