/*
 * Presents the action menu for one letterbox item as a bottom sheet and forwards each chosen
 * action to an OptionsListener. The constructor flags and the item's fields decide which rows
 * appear. Trash mode swaps Delete for Restore and Delete finally, archive mode hides Archive, and
 * physicalOrder shows Order. Invoice items take a separate path keyed on transmission state and
 * the app's payment feature. onViewCreated applies the show-time styling, tints the rows, resolves
 * row visibility and the reminder label, and loads an optional thumbnail using authenticated
 * headers.
 */
package app.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.LetterboxModel
import app.network.AuthenticatedGlideUrl
import res.ColorRes
import res.IdRes
import res.StringRes
import app.state.AppState
import ui.binding.LetterboxOptionsBinding
import app.security.AppUiHelper
import app.security.DateUtils

class LetterboxOptionsSheet(
    private val appFlag: String,
    private val letterBoxItem: LetterboxModel,
    private val isfromArchive: Boolean,
    private val isFromTrash: Boolean,
    private val showShareOption: Boolean
) : BottomSheetDialogFragment() {

    /**
     * Each method matches one row's click. Unlike close and cancel, row clicks do not dismiss the
     * sheet, so closing it after an action is up to the host.
     */
    interface OptionsListener {
        fun onArchive()
        fun onRestore()
        fun onOrder()
        fun onReminder()
        fun onEdit()
        fun onDelete()
        fun onDeleteFinally()
        fun onShare()
    }

    private var _binding: LetterboxOptionsBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Null until setItemClickListener is called; while null, tapping an action row does nothing.
     */
    private var listener: OptionsListener? = null

    fun setItemClickListener(itemClickListener: OptionsListener) {
        listener = itemClickListener
    }

    /**
     * This is the same show-time hook as in LetterboxInfoSheet. Once the dialog is shown, it
     * clears the container background, expands the sheet fully and makes the window background
     * transparent.
     */
    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.apply {
            setOnShowListener {

                // 1️⃣ Make bottomsheet container transparent (removes gray behind parent)
                val bottomSheet = findViewById<View>(IdRes.design_bottom_sheet)

                bottomSheet?.setBackgroundResource(android.R.color.transparent)


                // 2️⃣ Force full expansion
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                // Expanded state shows every visible row at once instead of the peek height.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                // 3️⃣ Make window background transparent
                this@setTransparentBackground.dialog?.window?.setBackgroundDrawableResource(ColorRes.transparent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LetterboxOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The sheet closes whenever the fragment pauses, so it never resumes with stale item data.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTransparentBackground()

        // Only colors are changed here; visibility is decided afterwards by updateStatusText.
        bindLabels()

        binding.tvTitle.text = letterBoxItem.title

        /* ---------------- CLOSE / CANCEL ---------------- */

        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }

        // Share visibility decided here is overridden at the end of onViewCreated by a final
        // updateShareVisibility call. So the share row follows showShareOption alone, even in the
        // invoice branch that hides it.
        updateStatusText()

        /* ---------------- ACTION CLICK LISTENERS ---------------- */
        binding.layoutArchive.setOnClickListener {
            // Row taps only notify the listener and leave the sheet open.
            listener?.onArchive()
        }

        binding.layoutRestore.setOnClickListener {
            listener?.onRestore()
        }

        binding.layoutShare.setOnClickListener {
            listener?.onShare()
        }

        binding.layoutEdit.setOnClickListener {
            listener?.onEdit()
        }

        binding.layoutOrder.setOnClickListener {
            listener?.onOrder()
        }

        binding.layoutDelete.setOnClickListener {
            listener?.onDelete()
        }

        binding.layoutDeleteFinally.setOnClickListener {
            listener?.onDeleteFinally()
        }

        binding.layoutReminder.setOnClickListener {
            listener?.onReminder()
        }

        /* ---------------- IMAGE ---------------- */
        binding.cardThumbnail.visibility = View.GONE

        val url = letterBoxItem.thumbnailImage

        // A null or empty thumbnail leaves the card hidden, as set just above, and skips the
        // request.
        if (!url.isNullOrEmpty()) {

            // The stored path is concatenated directly after AppState.baseUrl and a fixed adapter
            // API prefix with no separator added. thumbnailImage must therefore be relative to
            // that prefix, and baseUrl must already end with a separator.
            val fullUrl=AppState.baseUrl+"luz_mylife_epost_adapter/api/"+letterBoxItem.thumbnailImage

            // The header lambda reads AppState when it runs, so the token used is whichever is
            // current at that time.
            val glideUrl = AuthenticatedGlideUrl(fullUrl) {
                buildHeaders()
            }

            Glide.with(requireContext())
                .load(glideUrl)
                .listener(object : RequestListener<Drawable> {

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide continue its normal failure handling, while
                        // the card stays hidden.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        // The card becomes visible only after an image has actually loaded, so a
                        // failed or slow request never shows an empty frame.
                        binding.cardThumbnail.visibility = View.VISIBLE
                        // Returning false lets Glide still place the drawable into ivDocument.
                        return false
                    }
                })
                .into(binding.ivDocument)

        }



        /* ---------------- STATUS RULES ---------------- */

        updateShareVisibility()
    }

    /* ---------------- UI BINDING ---------------- */

    private fun bindLabels() {

        // Icons and row text drawables are tinted by AppState.appName. The cancel button is styled
        // by the constructor's appFlag instead.
        with(AppUiHelper) {
            setIconTint(binding.ivArchive, AppState.appName, requireContext())
            setIconTint(binding.ivRestore, AppState.appName, requireContext())
            setIconTint(binding.ivShare, AppState.appName, requireContext())
            setIconTint(binding.ivOrder, AppState.appName, requireContext())
            setIconTint(binding.ivMark, AppState.appName, requireContext())
            setIconTint(binding.ivEdit, AppState.appName, requireContext())
            setIconTint(binding.ivDelete, AppState.appName, requireContext())
            setIconTint(binding.ivDeleteFinally, AppState.appName, requireContext())
            setIconTint(binding.ivReminder, AppState.appName, requireContext())
            setDrawableTint(binding.tvArchive, AppState.appName, requireContext())
            setDrawableTint(binding.tvRestore, AppState.appName, requireContext())
            setDrawableTint(binding.tvShare, AppState.appName, requireContext())
            setDrawableTint(binding.tvOrder, AppState.appName, requireContext())
            setDrawableTint(binding.tvMark, AppState.appName, requireContext())
            setDrawableTint(binding.tvEdit, AppState.appName, requireContext())
            setDrawableTint(binding.tvDelete, AppState.appName, requireContext())
            setDrawableTint(binding.tvDeleteFinally, AppState.appName, requireContext())
            setDrawableTint(binding.tvReminder, AppState.appName, requireContext())
            setDrawableTint(binding.tvTitle, AppState.appName, requireContext())
            setButtonBackground(binding.tvCancel, appFlag,requireContext())
            setSecondaryTextColor(binding.tvCancel, appFlag,requireContext())
        }
    }

    /* ---------------- STATUS / RULES ---------------- */

    private fun updateArchiveVisibility() {

        // The Archive row and its divider are hidden when the item is already in the archive.
        if (isfromArchive) {
            binding.layoutArchive.visibility = View.GONE
            binding.viewArchive.visibility = View.GONE
        } else {
            binding.layoutArchive.visibility = View.VISIBLE
            binding.viewArchive.visibility = View.VISIBLE
        }
    }
    private fun updatePhysicalVisibility() {
        // The Order row and its divider appear only for items whose physicalOrder is true.
        if (letterBoxItem.physicalOrder){
            binding.layoutOrder.visibility = View.VISIBLE
            binding.viewOrder.visibility = View.VISIBLE
        }else{
            binding.layoutOrder.visibility = View.GONE
            binding.viewOrder.visibility = View.GONE
        }

    }

    private fun updateShareVisibility() {

        // The share row and its divider follow showShareOption and nothing else.
        if (showShareOption){
            binding.layoutShare.visibility = View.VISIBLE
            binding.viewShare.visibility = View.VISIBLE
        }else{
            binding.layoutShare.visibility = View.GONE
            binding.viewShare.visibility = View.GONE
        }

    }

    private fun updateActionVisibility() {

        if (isFromTrash) {

            // In trash → show Restore + Delete finally
            binding.layoutRestore.visibility = View.VISIBLE
            binding.viewRestore.visibility = View.VISIBLE
            binding.layoutDelete.visibility = View.GONE
            binding.viewDelete.visibility = View.GONE
            // Only the Delete finally row is toggled here; no divider is changed for it.
            binding.layoutDeleteFinally.visibility = View.VISIBLE


        } else {

            // Normal mode → default
            binding.layoutRestore.visibility = View.GONE
            binding.viewRestore.visibility = View.GONE
            binding.layoutDelete.visibility = View.VISIBLE
            binding.viewDelete.visibility = View.VISIBLE
            binding.layoutDeleteFinally.visibility = View.GONE
        }
    }

    private fun updateStatusText() {

        // May be null. A null feature object makes the payment check below evaluate to false.
        val appFeature = AppUiHelper.getAppFeatures()

        // Any non-empty types whose text contains "invoice" in any case counts as an invoice. For
        // example, text reading "Invoice" matches, while "Letter" does not.
        val isPaymentActivated =
            letterBoxItem.types
                ?.isNotEmpty() == true &&
                    letterBoxItem.types.toString().contains("invoice", ignoreCase = true)

        if (isPaymentActivated) {

            // Restore and Delete finally are resolved first for every invoice item. The branches
            // below change other rows and never those two.
            updateActionVisibility()

            /* ---------------- INVOICE PAYMENT FLOW ---------------- */
            if (!letterBoxItem.invoiceTransmitted &&
                appFeature?.isPaymentActivated.equals("true", ignoreCase = true)
            ) {
                // For an untransmitted invoice with payments enabled, the Mark row offers marking
                // and the other rows follow the normal rules.
                binding.tvMark.text = getString(StringRes.mark_invoice)
                updateShareVisibility()
                updatePhysicalVisibility()
                updateArchiveVisibility()

            }
            else {
                // This runs for a transmitted invoice, or when the payment feature is off or
                // absent. Archive, share, delete and order rows and their dividers are hidden,
                // leaving Mark, Reminder and any trash rows set above.
                binding.layoutArchive.visibility = View.GONE
                binding.layoutShare.visibility = View.GONE
                binding.layoutDelete.visibility = View.GONE
                binding.layoutOrder.visibility = View.GONE
                binding.viewArchive.visibility = View.GONE
                binding.viewShare.visibility = View.GONE
                binding.viewDelete.visibility = View.GONE
                binding.viewOrder.visibility = View.GONE
                // The label here depends only on invoiceTransmitted. An untransmitted invoice with
                // payments disabled therefore still reads mark_invoice.
                if (letterBoxItem.invoiceTransmitted) {
                    binding.tvMark.text = getString(StringRes.invoice_transmitted)
                } else {
                    binding.tvMark.text = getString(StringRes.mark_invoice)
                }
            }

        } else {

            // For non-invoice items all four rules apply, and tvMark keeps whatever text the
            // layout defines.
            updateShareVisibility()
            updateArchiveVisibility()
            updatePhysicalVisibility()
            updateActionVisibility()
        }

        /* ---------------- COMMON: REMINDER TEXT ---------------- */

        val reminderAt = letterBoxItem.reminderAt

        // The literal string "null" is treated the same as a missing reminder and shows
        // set_reminder.
        val reminderText = if (reminderAt != "null") {

            if (!reminderAt.isNullOrEmpty()) {

                // The stored UTC time is shown in local time using the long date-time pattern,
                // inside the reminder_at text.
                val formattedDateTime =
                    DateUtils.convertUtcToLocal(reminderAt, DateUtils.longDateTimePattern)

                getString(StringRes.reminder_at, formattedDateTime)

            } else {
                getString(StringRes.set_reminder)
            }

        } else {
            getString(StringRes.set_reminder)
        }

        binding.tvReminder.text = reminderText
    }

    /**
     * Headers for the thumbnail request: a bearer token, the app name and the default language,
     * all read from AppState.
     */
    private fun buildHeaders(): Map<String, String> {
        return mapOf(
            "Authorization" to "Bearer ${AppState.sessionToken}",
            "appName" to AppState.appName,
            "language" to AppState.defaultLanguage
        )
    }
}
