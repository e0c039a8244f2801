/*
 * Shows an informational bottom sheet with a single action button that reports onClose to a
 * DismissListener but does not dismiss the sheet itself. The button's background and text colour
 * depend on appFlag, while the icon and texts are tinted by AppState.appName. The sheet expands
 * fully when shown and dismisses itself when paused.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.R
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.AppInfoBinding

class AppInfoSheet(private val appFlag: String) : BottomSheetDialogFragment() {
    private val binding: AppInfoBinding by lazy { AppInfoBinding.inflate(layoutInflater) }
    private var listener: DismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        // Set color and background based on appFlag
        if (appFlag == "my_life") {
            binding.actionButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.building)
            binding.actionButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        } else if (appFlag == "e_post") {
            binding.actionButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.special_building)
            binding.actionButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.our_primary_epost
                )
            )
        }
        AppUiHelper.setIconTint(binding.iconImage, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.titleText, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.messageText, AppState.appName, requireContext())
        binding.actionButton.setOnClickListener {
            // The listener decides whether to close the sheet; if none was set, tapping the button
            // does nothing.
            listener?.onClose()
        }
    }

    interface DismissListener {
        fun onClose()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the sheet from reappearing after the app returns from the
        // background.
        dismiss()
    }

    fun setListener(itemClickListener: DismissListener) {
        this.listener = itemClickListener
    }

    /**
     * On show, this makes the sheet container transparent, expands it fully, and colours the
     * window with the in-app default colour.
     */
    private fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.apply {
            setOnShowListener {
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)

                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                this@setTransparentBackground.dialog?.window?.setBackgroundDrawableResource(R.color.inAppDefaultColor)
            }
        }
    }
}
