/*
 * Offers to open the device's system settings from a bottom sheet. onViewCreated finds the
 * positive and negative buttons and the close icon inside alertLayout by id. The positive button,
 * themed by AppState.appName, dismisses and starts the Settings.ACTION_SETTINGS screen, while the
 * other two only dismiss. No listener is involved, and the sheet closes itself on pause.
 */
package app.dialogs

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.res.ColorRes
import app.res.IdRes
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.AlertLayoutBinding

internal class SettingsSheet(
    private val appFlag: String
) : BottomSheetDialogFragment() {

    private var binding: AlertLayoutBinding? = null
    private val requireBinding get() = binding!!


    private fun onCloseClicked(V : View)
    {
        dismiss()
    }
    private fun onDismissClicked(V : View)
    {
       dismiss()
    }
    private fun onSettingsClicked(V : View)
    {
        dismiss()
        // dismiss commits the fragment's removal asynchronously, so the fragment is still attached
        // when startActivity uses its host here.
        startActivity((Intent(Settings.ACTION_SETTINGS)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlertLayoutBinding.inflate(inflater,container,false)
        return requireBinding.root

    }

    override fun onPause() {
        super.onPause()
        // Closes the sheet whenever the fragment pauses, so it is not shown again when the user
        // comes back.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachShowListener()
        // Returns a platform type; a missing id throws on first use below.
        val settingsBtn=requireBinding.alertLayout.findViewById<AppCompatTextView>(IdRes.positive_button)
        AppUiHelper.setBackgroundByApp(settingsBtn,AppState.appName,requireContext())
        AppUiHelper.setTextColorByApp(settingsBtn,AppState.appName,requireContext())
        requireBinding.alertLayout.findViewById<ImageView>(IdRes.close_icon).setOnClickListener{ v->onCloseClicked(v) }
        requireBinding.alertLayout.findViewById<AppCompatTextView>(IdRes.negative_button).setOnClickListener{v->onDismissClicked(v) }
        settingsBtn.setOnClickListener { v->onSettingsClicked(v) }
    }
    // Make the bottom sheet background transparent and expand it
    fun BottomSheetDialogFragment.attachShowListener() {
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener {
                // On show, the container gets a transparent background and is expanded to full
                // height; the !! throws if the container id is absent.
                val bottomSheet = sheetDialog.findViewById<View>(IdRes.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                this.dialog?.window?.setBackgroundDrawableResource(ColorRes.semi_transparent)
            }
        }
    }
}
