/*
 * Shows a confirmation bottom sheet whose confirm button reports back through ConfirmListener. The
 * host registers a listener with setItemClickListener. onViewCreated then adds the show-time
 * styling hook, colors the confirm button by AppState.appName, and wires the close icon, the
 * cancel text and the confirm button. All three dismiss the sheet, and the sheet is also dismissed
 * whenever the fragment pauses.
 */
package app.dialogs

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ColorRes
import res.IdRes
import app.state.AppState
import ui.binding.CustomAlertContainerBinding
import app.security.AppUiHelper

class LetterboxInfoSheet(
    private val appFlag: String
) : BottomSheetDialogFragment() {

    /**
     * Called only from the confirm button, and only after dismiss() has been requested.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    private var _binding: CustomAlertContainerBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until setItemClickListener is called; while null, confirm just dismisses the
     * sheet.
     */
    private var listener: ConfirmListener? = null

    fun setItemClickListener(itemClickListener: ConfirmListener) {
        listener = itemClickListener
    }

    /**
     * The work is deferred to the dialog's show listener so the Material bottom sheet container is
     * looked up once the dialog is on screen. If dialog is null, nothing is registered.
     */
    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.apply {
            setOnShowListener {

                // 1️⃣ Make bottomsheet container transparent (removes gray behind parent)
                val bottomSheet = findViewById<View>(IdRes.design_bottom_sheet)

                // Clears the container background so only the inflated layout's own background is
                // visible.
                bottomSheet?.setBackgroundResource(android.R.color.transparent)


                // 2️⃣ Force full expansion
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                // Forces the expanded state so the sheet opens at full height instead of its peek
                // height.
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
        // attachToRoot is false because the fragment attaches the returned root itself.
        _binding = CustomAlertContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the sheet on every pause, so it does not reappear when the screen resumes.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This only registers the show listener; the styling runs later, when the dialog appears.
        setTransparentBackground()



        val confirmButton = binding.alertLayout.findViewById<AppCompatTextView>(IdRes.btn_confirm)
        with(AppUiHelper) {
            setBackgroundByApp(confirmButton, AppState.appName, requireContext())
            setTextColorByApp(confirmButton, AppState.appName,requireContext())
        }

        // This btn_cancel view only dismisses the sheet and never notifies the listener.
        val indication = binding.alertLayout.findViewById<AppCompatTextView>(IdRes.btn_cancel)

        val cancelButton = binding.alertLayout.findViewById<ImageView>(IdRes.iv_close)

        cancelButton.setOnClickListener {
            dismiss()
        }

        indication.setOnClickListener {
            dismiss()
        }

        confirmButton.setOnClickListener {
            dismiss()
            // Dismiss is requested before the callback, so the host reacts after closing has
            // begun.
            listener?.onConfirm()
        }
    }

}
