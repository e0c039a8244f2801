/*
 * Collects one line of text in a bottom sheet. onViewCreated themes the views from AppState, wires
 * subtitleView as confirm and titleView as cancel, and enables confirm through a TextWatcher. Each
 * button reports to the listener and then dismisses, and onDismiss follows with its own callback.
 * The listener lives only in a field, so it must be set through setItemClickListener before the
 * sheet is shown. appFlag is kept in the arguments bundle so it survives re-creation.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.R
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.SearchBarBinding

/**
 * Bottom sheet with a text field whose confirm button is enabled only while the field is
 * non-empty; results go to an optional InputListener. A sheet re-created by the system has lost its
 * listener and closes itself.
 */
class TextInputDialog() : BottomSheetDialogFragment() {
    /**
     * Read from arguments on each access; requireArguments throws if the fragment was built
     * without any, and a missing key reads as empty.
     */
    private val appFlag: String get() = requireArguments().getString(APP_FLAG).orEmpty()

    /**
     * Callers use this constructor, but the system re-creates fragments through the no-argument
     * one, which is why the value goes into arguments rather than a field.
     */
    constructor(appFlag: String) : this() {
        arguments = bundleOf(APP_FLAG to appFlag)
    }

    private var _binding: SearchBarBinding? = null
    private val binding get() = _binding!!

    private var listener: InputListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first show has no saved state, so this only triggers on re-creation. The dismissal
        // then reaches onDismiss with a null listener, which does nothing.
        if (savedInstanceState != null && listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SearchBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()

        // Update theme
        LibUtilities.toggleKeyboard(requireContext())
        AppUiHelper.setBackgroundByApp(binding.subtitleView, AppState.getAppName(), requireContext())
        AppUiHelper.setTextColorByApp(binding.subtitleView, AppState.getAppName(), requireContext())
        AppUiHelper.setButtonBackground(binding.titleView, AppState.getAppName(), requireContext())
        AppUiHelper.setSecondaryTextColor(binding.titleView, AppState.getAppName(), requireContext())
        AppUiHelper.setTextColorPrimary(binding.captionView, AppState.getAppName(), requireContext())
        AppUiHelper.setTextColorPrimary(binding.labelView, AppState.getAppName(), requireContext())
        AppUiHelper.setIconTint(binding.avatarView, AppState.getAppName(), requireContext())

        // Bind strings
        binding.labelView.text = getString(R.string.txt_183, getString(R.string.txt_43))

        // Despite their names, subtitleView is the confirm button and titleView is cancel,
        // matching the themes applied above.
        binding.subtitleView.setOnClickListener(this::confirmClick)
        binding.titleView.setOnClickListener(this::cancelClick)

        // Starts disabled; onTextChanged updates it on each edit. For example, typing one
        // character enables it and deleting that character disables it again, and a null sequence
        // counts as empty.
        binding.subtitleView.isEnabled = false
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.subtitleView.isEnabled = s?.isNotEmpty() == true
            }
            override fun afterTextChanged(s: Editable?) { }
        })

    }

    private fun confirmClick(view: View) {
        // Sends the text before dismissing, so the listener sees onConfirm followed by onDismiss.
        listener?.onConfirm(binding.inputField.text.toString())
        this.dismiss()
    }

    private fun cancelClick(view: View) {
        // Same order as confirm: onCancel, then onDismiss from the dismissal.
        listener?.onCancel()
        this.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including swipe or back. In those cases it is the only callback
        // the listener gets.
        listener?.onDismiss()
    }

    fun setItemClickListener(itemClickListener: InputListener) {
        listener = itemClickListener
    }

    /**
     * Interface for callback method
     */
    interface InputListener {

        /**
         * Called when OK button was clicked
         */
        fun onConfirm(text: String)

        fun onCancel()

        fun onDismiss()
    }

    /*--------------------------------------------------------------------*/

    // Makes the sheet background transparent and opens it expanded once shown
    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.apply {
            // Deferred to the show event so that the design_bottom_sheet container can be looked
            // up.
            setOnShowListener { di ->
                setupBottomSheet(this, this@setTransparentBackground, di)
            }
        }
    }

    private fun setupBottomSheet(dialog: Dialog, fragment: BottomSheetDialogFragment, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // Throws if the container is missing. Forcing STATE_EXPANDED keeps the input field fully
        // visible above the keyboard area instead of at peek height.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.dialog?.window?.setBackgroundDrawableResource(R.color.bottomsheet_background)
    }

    companion object {
        /**
         * Bundle key shared by the constructor that writes appFlag and the getter that reads it
         * back.
         */
        private const val APP_FLAG = "appFlag"
    }
}
