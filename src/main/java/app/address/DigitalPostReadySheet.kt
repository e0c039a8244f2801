/*
 * Shows a bottom sheet that greets the user by first name as ready for digital post and offers two
 * actions. Each button closes the sheet and then reports the choice to the OnSheetActionListener.
 * The dialog is styled when shown: it gets a transparent container, a height of the window height
 * minus 250 pixels, and opens expanded.
 */
package app.address

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import app.databinding.DigitalPostBottomSheetBinding
import app.prefs.SecurePreferences2
import ch.klara.epost.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DigitalPostReadySheet() : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Not saved with the instance state, so after re-creation it is null until set again, and the
     * buttons then only close the sheet.
     */
    private var closeListener: OnSheetActionListener? = null
    private var _binding: DigitalPostBottomSheetBinding? = null
    private val binding get() = _binding!!

    private fun setupViews() {
        binding.txtTitle.setText(
            getString(R.string.lbl_you_are_ready_for_digital_post, SecurePreferences2.getFirstName())
        )
        binding.btnGoToSender.setOnClickListener(this)
        binding.btnSubscribeToScanning.setOnClickListener(this)
    }

    /**
     * Runs when the dialog is shown, because the Material container view is looked up only then.
     */
    private fun setupDialogShowListener(fragment: BottomSheetDialogFragment) {
        fragment.dialog?.apply {
            setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as Dialog

                val container =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                applyWeCanDeliverBottomSheetStyle(bottomSheetDialog, container)
            }
        }
    }

    private fun applyWeCanDeliverBottomSheetStyle(bottomSheetDialog: Dialog, container: View?) {
        container?.setBackgroundResource(android.R.color.transparent)
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(container!!)
        val layoutParams: ViewGroup.LayoutParams? = container?.layoutParams
        val screenHeight = screenHeight
        // For example, a 2000-pixel window gives a 1750-pixel sheet.
        layoutParams?.height = screenHeight - 250
        layoutParams?.let {
            container?.layoutParams = it
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.window?.setBackgroundDrawableResource(R.color.white95)
    }


    // Window height without the system bars
    private val screenHeight: Int
        get() {
            // API 30 and above subtract the system bar insets from the window bounds; older
            // versions use the display height.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = (context as Activity).windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )
                windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                val displayMetrics = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay
                    .getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
        }


    /**
     * The parent implements both callbacks, one for each button.
     */
    interface OnSheetActionListener {
        fun onSubscribe()
        fun onGoToSender()
    }

    fun setCloseListener(itemClickListener: OnSheetActionListener) {
        closeListener = itemClickListener
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnGoToSender -> {
                // Dismisses before the callback in both branches, so the listener runs while the
                // sheet is already going away.
                this.dismiss()
                closeListener?.onGoToSender()
            }

            binding.btnSubscribeToScanning -> {
                this.dismiss()
                closeListener?.onSubscribe()
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        _binding = DigitalPostBottomSheetBinding.inflate(
            layoutInflater,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The show listener is set here, before the dialog appears, and setupViews needs the
        // binding created in onCreateView.
        setupDialogShowListener(this)
        setupViews()
    }
}
