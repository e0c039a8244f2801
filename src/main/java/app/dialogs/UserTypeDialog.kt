/*
 * Shows an alert-style bottom sheet and reports taps to a listener. Its title, subtitle, buttons
 * and extra option rows depend on the from string passed in. onCreateView inflates the binding;
 * onViewCreated then looks up the option views inside alertLayout, applies the case for from,
 * styles the first option by AppState.appName and attaches click handlers. Every handler closes
 * the sheet first; the positive button then calls onConfirmed, each of the three options calls
 * onOptionSelected, and close only dismisses. The sheet also closes when the fragment pauses.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ColorRes
import res.IdRes
import res.StringRes
import ui.binding.LinearAlertBinding
import android.widget.RelativeLayout

class UserTypeDialog(
    private val appFlag: String,
    private val from: String
) : BottomSheetDialogFragment() {

    /**
     * Optional; without it every tap still closes the sheet.
     */
    private var listener: UserTypeListener? = null
    private var binding: LinearAlertBinding? = null
    /**
     * Throws if used before onCreateView assigns binding.
     */
    private fun getBinding(): LinearAlertBinding {
        return binding!!
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onPositiveClicked(view: View) {
        dismiss()
        listener?.onConfirmed()
    }

    /**
     * All three option handlers make the same call with no argument, so the listener cannot tell
     * which option was tapped.
     */
    private fun onFirstOptionClicked(view: View) {
        dismiss()
        listener?.onOptionSelected()
    }

    private fun onSecondOptionClicked(view: View) {
        dismiss()
        listener?.onOptionSelected()
    }

    private fun onThirdOptionClicked(view: View) {
        dismiss()
        listener?.onOptionSelected()
    }
    /**
     * Runs on this fragment's dialog, if one exists, and defers the styling until that dialog is
     * shown.
     */
    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.apply {
            setOnShowListener { dialogInterface ->
                makeBackgroundTransparent(this, this@setTransparentBackground, dialogInterface)
            }
        }
    }

    /**
     * Makes the sheet container and window backgrounds transparent and expands the sheet; throws
     * if the dialog has no IdRes.design_bottom_sheet view.
     */
    private fun makeBackgroundTransparent(
        dialog: Dialog,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        dialogInterface: DialogInterface
    ) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialogFragment.dialog?.window?.setBackgroundDrawableResource(ColorRes.transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LinearAlertBinding.inflate(inflater, container, false)
        return getBinding().root
    }


    /**
     * Closing on pause means the sheet does not outlive the host going to the background.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()

        // These lookups expect the ids inside alertLayout. If one is missing, the code fails when
        // its click listener is set.
        val firstOption = getBinding().alertLayout.findViewById<AppCompatTextView>(IdRes.firstOption)!!
        val thirdOption = getBinding().alertLayout.findViewById<ConstraintLayout>(IdRes.thirdOption)!!
        val secondOption = getBinding().alertLayout.findViewById<RelativeLayout>(IdRes.secondOption)!!

        // The first case sets a subtitle and keeps the buttons, while the other two clear subtitle
        // and button texts and each reveal one extra option row. A value matching no case changes
        // none of these, leaving alertLayout's defaults.
        when (from) {
            "klara_user" -> {
                getBinding().alertLayout.setTitle(getString(StringRes.appUserTitle))
                getBinding().alertLayout.setSubTitle(getString(StringRes.appUserSubtitle))
            }
            "klp_user" -> {
                getBinding().alertLayout.setTitle(getString(StringRes.klpUserTitle))
                // Blank strings are assigned to the subtitle and both button texts. Whether that
                // hides those views depends on alertLayout.
                getBinding().alertLayout.setSubTitle("")
                getBinding().alertLayout.setPositiveBtnText("")
                getBinding().alertLayout.setNegativeBtnText("")
                // Only this case makes the second option visible; the others leave its visibility
                // as the layout sets it.
                secondOption.visibility = View.VISIBLE
            }
            "swizz_id_user" -> {
                getBinding().alertLayout.setTitle(getString(StringRes.swissIdUserTitle))
                getBinding().alertLayout.setSubTitle("")
                getBinding().alertLayout.setPositiveBtnText("")
                getBinding().alertLayout.setNegativeBtnText("")
                thirdOption.visibility = View.VISIBLE
            }
        }

        // Styling uses AppState.appName, not the appFlag passed to the constructor.
        AppUiHelper.setBackgroundByApp(firstOption, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(firstOption, AppState.appName, requireContext())

        // Both lookups throw if alertLayout lacks the id; close dismisses without a callback,
        // positive dismisses and then calls onConfirmed.
        getBinding().alertLayout.findViewById<ImageView>(IdRes.close_icon)!!.setOnClickListener { onCloseClicked(it) }
        getBinding().alertLayout.findViewById<AppCompatTextView>(IdRes.btn_positive)!!
            .setOnClickListener { onPositiveClicked(it) }
        // Handlers are attached to all three options whether or not the current case made them
        // visible.
        firstOption.setOnClickListener { onFirstOptionClicked(it) }
        secondOption.setOnClickListener { onSecondOptionClicked(it) }
        thirdOption.setOnClickListener { onThirdOptionClicked(it) }
    }

    fun setListener(listener: UserTypeListener) {
        this.listener = listener
    }

    interface UserTypeListener {
        fun onConfirmed()

        fun onOptionSelected()
    }
}
