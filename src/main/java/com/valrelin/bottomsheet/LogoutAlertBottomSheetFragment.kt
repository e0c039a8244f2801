/*
 * Shows a bottom-sheet logout confirmation with close, cancel and continue buttons. Each button
 * dismisses the sheet, and only continue then calls the listener passed to setItemClickListener.
 * The view binding is inflated once, on first access, and reused for the fragment's life. The
 * sheet also dismisses itself whenever it is paused.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import databinding.LogoutAlertBottomSheetBinding
import resources.R

class LogoutAlertBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Nullable and set only by setItemClickListener; if it is never set, pressing continue just
     * closes the sheet.
     */
    private var itemClickListener: ContinueClickListener? = null
    /**
     * lazy delays inflation until the first getBinding call, which comes from onCreateView, so
     * onViewCreated works on those same views.
     */
    private val binding = lazy { LogoutAlertBottomSheetBinding.inflate(layoutInflater) }

    private fun getBinding(): LogoutAlertBottomSheetBinding {
        return binding.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBinding().root
    }

    /**
     * Any pause, such as the app going to the background, closes the sheet, so it does not
     * reappear on return.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog setup with all default options
        with(LibUtilities) {
            this@LogoutAlertBottomSheetFragment.setTransparentBackground()
        }
        //set color by app name
        val btnContinueLogout = getBinding().layoutContent.findViewById<AppCompatTextView>(R.id.btn_continue)
        LibUtilities.setBackgroundByApp(btnContinueLogout,LibConstants.getAppNameKey(),requireContext())
        LibUtilities.setTextColorStateByApp(btnContinueLogout,LibConstants.getAppNameKey(),requireContext())
        getBinding().layoutContent.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onCloseClick(it)
        }
        getBinding().layoutContent.findViewById<AppCompatTextView>(R.id.btn_cancel).setOnClickListener {
            onCancelClick(it)
        }
        btnContinueLogout.setOnClickListener{
            onContinueClick(it)
        }
    }

    /**
     * The sheet is dismissed before the listener, if any, is told that continue was chosen.
     */
    private fun onContinueClick(view: View) {
        dismiss()
        itemClickListener?.continueBtnClick()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setItemClickListener(itemClickListener: ContinueClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface ContinueClickListener {
        fun continueBtnClick()
    }
}
