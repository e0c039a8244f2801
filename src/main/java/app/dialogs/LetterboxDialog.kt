/*
 * Offers accept, reject and hide actions for one LetterboxModel in a bottom sheet. It forwards the
 * choice, with the item's list position, to an optional LetterboxListener. Each button dismisses
 * the sheet first and then calls the matching listener method. Hiding and cancelling both end in
 * onDismiss with canceled set to true. The binding exists only from onCreateView on, and the sheet
 * expands with transparent backgrounds when shown and dismisses itself on pause.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.LetterboxModel

import app.R

import java.util.ArrayList

import ui.binding.LetterboxDialogBinding

import app.security.AppUiHelper
import app.state.AppState

class LetterboxDialog(private val itemData: LetterboxModel, private val position : Int, private val appFlag: String) : BottomSheetDialogFragment() {
    private var listener: LetterboxListener? = null
    private var entries = ArrayList<String>()
    private var _binding: LetterboxDialogBinding? = null
    private var cancelled = false
    /**
     * Non-null view onto _binding. It throws a NullPointerException if read before onCreateView
     * assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated against container with attachToRoot false, because the fragment attaches the
        // returned root itself.
        _binding = LetterboxDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        val acceptLabel = binding.content.findViewById<AppCompatTextView>(R.id.btnPositive)
        val rejectLabel = binding.content.findViewById<AppCompatTextView>(R.id.btnCancel)
        // Looked up as a plain View because it only needs a click listener.
        val hideLabel = binding.content.findViewById<View>(R.id.btnNegative)

        // The reject button is relabelled and made visible here, so the layout's own text and
        // visibility for btnCancel do not matter.
        rejectLabel.setText(getString(R.string.letterbox_reject))
        rejectLabel.visibility = View.VISIBLE

        val appName = AppState.appName
        // The accept button's background and text colour come from AppUiHelper, based on the
        // current AppState.appName.
        AppUiHelper.setBackgroundByApp(acceptLabel, appName, requireContext())

        val appName1 = AppState.appName
        AppUiHelper.setTextColorByApp(acceptLabel, appName1, requireContext())

        acceptLabel.setOnClickListener { onAcceptClick(it) }
        rejectLabel.setOnClickListener { onRejectClick(it) }

        hideLabel.setOnClickListener { onHideClick(it) }
    }

    override fun onPause() {
        super.onPause()
        dismiss() // dismiss automatically when activity backgrounds
    }

    private fun onAcceptClick(v : View?) {
        dismiss()
        listener?.onAccept(itemData, position)
    }

    private fun onRejectClick(v : View?) {
        dismiss()
        listener?.onReject(itemData, position)
    }

    private fun onHideClick(v : View?) {
        dismiss()
        // Hides the content and sets cancelled, then reports the hide exactly as onCancel does,
        // with canceled true.
        binding.content.setVisibility(View.GONE)
        cancelled = true
        listener?.onDismiss(itemData, position, true)
    }
    
    /**
     * Every callback carries the item and the position passed to the constructor, so the caller
     * can update that row without searching its list.
     */
    interface LetterboxListener{
        fun onAccept(item: LetterboxModel, position: Int)
        fun onReject(item: LetterboxModel, position: Int)
        fun onDismiss(item: LetterboxModel, position: Int, canceled: Boolean)
    }

    fun setListener(itemClickListener: LetterboxListener){
        this.listener = itemClickListener
    }

    // Once the dialog is shown, expand the sheet and clear its backgrounds
    fun BottomSheetDialogFragment.setTransparentBackground() {
        // Registered from onViewCreated, so the expansion happens on the first show of the dialog.
        // Inside the lambda, this is the fragment itself.
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener { dialogInterface ->
                makeSheetTransparent(sheetDialog, this, dialogInterface)
            }
        }
    }

    private fun makeSheetTransparent(sheetDialog: Dialog, fragment: BottomSheetDialogFragment, dialog: DialogInterface) {
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // A missing design_bottom_sheet makes the !! throw a NullPointerException. from() also
        // requires that the view has a BottomSheetBehavior.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED

        fragment.dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = true
        // A back press or outside tap reaches the listener the same way as the hide button:
        // onDismiss with canceled true.
        listener?.onDismiss(itemData, position, true)
    }
}
