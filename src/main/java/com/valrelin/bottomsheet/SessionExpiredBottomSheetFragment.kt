/*
 * Shows a bottom sheet telling the user their session has expired, styled per app, with a single
 * close action. newInstance puts the app flag into the arguments, onCreateView reads it back and
 * returns the lazily inflated layout, and onViewCreated styles the views and wires the button.
 * Both the close button and a cancel (back press or outside tap) report to the listener set
 * through setItemClickListener. The sheet is dismissed whenever the fragment pauses.
 */
package com.valrelin.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import databinding.SessionExpiredBottomSheetBinding
import resources.R

class SessionExpiredBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Held only in memory, not in the arguments, so after the fragment is recreated it stays null
     * until setItemClickListener is called again; every use goes through a safe call.
     */
    private var listener: SessionExpiredCloseListener? = null
    /**
     * Inflated from the fragment's own layoutInflater on the first access to getBinding, and the
     * same instance is reused afterwards.
     */
    private val binding: Lazy<SessionExpiredBottomSheetBinding> = lazy { SessionExpiredBottomSheetBinding.inflate(layoutInflater) }
    private var appFlag : String? = null

    interface SessionExpiredCloseListener {
        fun closeBottomSheet()
    }

    companion object {
        fun newInstance(appFlag:String): SessionExpiredBottomSheetFragment {
           val fragment = SessionExpiredBottomSheetFragment()
            val args = Bundle()
            args.putString("appFlag",appFlag)
            fragment.arguments = args
            return fragment
        }
    }

    private val getBinding: SessionExpiredBottomSheetBinding
        get() = binding.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // A missing value becomes an empty string instead of null.
            this.appFlag = it.getString("appFlag") ?: ""
        }
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(LibUtilities) { setTransparentBackground() }

        val closeBtn = getBinding.layoutContent.findViewById<AppCompatTextView>(R.id.close_Button)
        val logo = getBinding.layoutContent.findViewById<ImageView>(R.id.logo_image)
        val descriptionText = getBinding.layoutContent.findViewById<TextView>(R.id.description_text)
        val additionalText = getBinding.layoutContent.findViewById<TextView>(R.id.other_text)
        LibUtilities.setLinkTextColor(descriptionText,LibConstants.appNameKey,requireContext())
        LibUtilities.setLinkTextColor(additionalText,LibConstants.appNameKey,requireContext())
        LibUtilities.setColorFilterByApp(logo,LibConstants.appNameKey,requireContext())
        LibUtilities.setBackgroundByApp(closeBtn,LibConstants.appNameKey,requireContext())

        LibUtilities.setTextColorStateByApp(closeBtn,LibConstants.appNameKey,requireContext())
        getBinding.layoutContent.findViewById<ImageView>(R.id.horizontal_line_view_image).visibility = View.GONE
        closeBtn.setOnClickListener {
            // Dismissing does not go through onCancel, so the listener is told only once, here.
            this.dismiss()
            this.listener?.closeBottomSheet()
        }
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        this.listener?.closeBottomSheet()
    }

    fun setItemClickListener(itemClickListener: SessionExpiredCloseListener) {
        this.listener = itemClickListener
    }

}
