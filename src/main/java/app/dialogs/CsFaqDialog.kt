/*
 * Shows a confirmation bottom sheet whose subtitle contains a link that opens a FAQ page.
 * onCreateView inflates the binding, and onViewCreated then themes the views, builds the link and
 * wires both buttons, so nothing may read binding before that. A show listener registered in
 * onViewCreated clears the sheet's backgrounds once the dialog appears.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import res.ColorRes
import res.IdRes
import res.StringRes
import ui.binding.CsFaqBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState

class CsFaqDialog(private val appFlag: String) : BottomSheetDialogFragment() {
    private lateinit var binding: CsFaqBinding
    private var listener: CsFaqDialog.FaqListener? = null
    /**
     * Link colour chosen in setupFaqLink; a flag other than the two handled there leaves it at its
     * initial 0.
     */
    private var textColor = 0
    fun interface FaqListener {
        fun onConfirm()
    }
    fun setListener(itemClickListener: CsFaqDialog.FaqListener) {
        listener = itemClickListener
    }
    private fun setupFaqLink() {
        when(appFlag){
            "my_life"->textColor = ContextCompat.getColor(requireContext(), ColorRes.color_my_life)
            "e_post"->textColor = ContextCompat.getColor(requireContext(), ColorRes.color_e_post)
        }

        // LinkBuilder searches tvSubTitle's current text for the link_to_cs_faq_failure string, so
        // only that matching part gets textColor and the click handler.
        val faqLink = Link(getString(StringRes.link_to_cs_faq_failure)).setTextColor(textColor).setOnClickListener(object :
            Link.OnClickListener {
            override fun onClick(clickedText: String) {
                LibUtilities.openUrl(requireContext(), getString(StringRes.url_cs_learn_faq))
            }
        })
        LinkBuilder.on(binding.tvSubTitle).addLink(faqLink).build()
    }

    private fun expandSheetOnShow(dialog: Dialog, sheet: BottomSheetDialogFragment, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = 3
        sheet.dialog?.window?.setBackgroundDrawableResource(ColorRes.transparent)
    }
    /**
     * Member extension: inside it, dialog and this refer to the receiver sheet, which is this
     * fragment when called from onViewCreated. The dialog already exists then and is shown later,
     * so the listener is in place before the first show.
     */
    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.setOnShowListener {
            expandSheetOnShow(dialog as Dialog, this, it)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CsFaqBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Closes the sheet whenever the fragment pauses, so it does not reappear when the user
     * returns.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()

        AppUiHelper.setTextColorPrimary(binding.tvTitle, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvSubTitle, AppState.appName, requireContext())
        setupFaqLink()
        AppUiHelper.setIconTint(binding.ivIcon, AppState.appName, requireContext())
        AppUiHelper.setBackgroundByApp(binding.tvConfirm, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(binding.tvConfirm, AppState.appName, requireContext())
        // The cancel button is styled from the constructor's appFlag, while the other views use
        // AppState.appName.
        AppUiHelper.setButtonBackground(binding.tvCancel, appFlag, requireContext());
        AppUiHelper.setSecondaryTextColor(binding.tvCancel, appFlag, requireContext());

        // With no listener set, confirm only closes the sheet.
        binding.tvConfirm.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
