/*
 * Shows a bottom sheet about deleting a trusted user, with one close button styled by app.
 * newInstance stores the app flag in the arguments, onCreateView copies it into appFlag and
 * returns the lazily inflated layout, and onViewCreated picks the button's drawable and text color
 * from that flag. The icon, title and message are styled by LibConstants.appNameKey instead. The
 * button only notifies the listener, while the sheet itself is dismissed on pause.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import ch.klara.epost_dev.databinding.TrustedUserDeleteActionBottomSheetBinding
import com.valrelin.utilities.utils.LibUtilities.setTransparentBackground
import resources.R

class TrustedUserDeleteActionBottomSheetFragment : BottomSheetDialogFragment() {

    interface TrustedUserDeleteCloseListener {
        fun closeButtonClick()
    }

    private var listener: TrustedUserDeleteCloseListener? = null
    /**
     * Inflated from the fragment's layoutInflater on the first access to getBinding and reused
     * after that.
     */
    private val binding = lazy { TrustedUserDeleteActionBottomSheetBinding.inflate(layoutInflater) }
    /**
     * lateinit and only set when arguments exist; without them the comparison in onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var appFlag: String

    private val getBinding: TrustedUserDeleteActionBottomSheetBinding
        get() = binding.value

    companion object {
        fun newInstance(appFlag:String): TrustedUserDeleteActionBottomSheetFragment {
           val fragment = TrustedUserDeleteActionBottomSheetFragment()
            val args = Bundle()
            args.putString("appFlag",appFlag)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            this.appFlag = it.getString("appFlag") ?: ""
        }
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        // Only "my_life" and "e_post" change the button; any other flag keeps the background and
        // text color from the layout.
        if(appFlag=="my_life"){
            getBinding.btnClose.background = ContextCompat.getDrawable(requireContext(), R.drawable.mylife_sign_in_driver)
           getBinding.btnClose.setTextColor(ContextCompat.getColor(requireContext(), R.color.backgroundPurple))
        } else if(appFlag=="e_post"){
            getBinding.btnClose.background = ContextCompat.getDrawable(requireContext(), R.drawable.epost_mark_as_read_driver)
            getBinding.btnClose.setTextColor(ContextCompat.getColor(requireContext(), R.color.backgroundOrange))
        }

        LibUtilities.setColorFilterByApp(getBinding.ivIcon,LibConstants.appNameKey,requireContext())
        LibUtilities.setLinkTextColor(getBinding.tvTitle,LibConstants.appNameKey,requireContext())
        LibUtilities.setLinkTextColor(getBinding.tvMessage,LibConstants.appNameKey,requireContext())
        getBinding.btnClose.setOnClickListener {
            // The sheet is not dismissed here, so it stays open unless the listener closes it or
            // the fragment pauses; with no listener set the click does nothing.
            this.listener?.closeButtonClick()
        }
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    fun setItemClickListener(itemClickListener: TrustedUserDeleteCloseListener) {
        this.listener = itemClickListener
    }
}
