/*
 * Shows a styled static page whose helper text opens a tooltip balloon underneath it when tapped.
 * The binding is created in onCreateView, styled and wired to the click listener in onViewCreated,
 * and cleared in onDestroyView, so binding may only be read between those two calls. applyStyles
 * tints the top icon and colours the title, description and helper text through AppUiHelper with
 * the fixed "e_post" key.
 */
package address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.databinding.PageTwoBinding
import app.security.AppUiHelper

import ch.klara.epost.R

import com.skydoves.balloon.Balloon

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

class ChoiceFragment : Fragment(), View.OnClickListener {
    private var _binding: PageTwoBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView has
     * set the backing field to null.
     */
    private val binding
        get() = this._binding !!

    private fun applyStyles() {
        AppUiHelper.setIconTint(binding.topImage, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.title, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.description, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.helperText, "e_post", requireContext())
        AppUiHelper.setDrawableTint(binding.helperText, "e_post", requireContext())
    }
    /**
     * Builds a new balloon on every call, so each tap shows a fresh tooltip; tying it to the
     * activity lifecycle lets Balloon dismiss it when the activity is destroyed.
     */
    private fun createOldAddressTooltip(): Balloon {
        val balloon = Balloon.Builder(requireActivity()).apply {
            setWidthRatio(.7f)
            setArrowSize(8)
            setArrowPosition(0.5f)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadius(8f)
            setPadding(10)
            setElevation(12)
            setDismissWhenTouchOutside(true)
            setTextSize(12f)
            setText(getString(R.string.tooltip_old_address))
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(requireActivity())
        }.build()
        return balloon
    }
    override fun onClick(v: View?) {
        // Compares by reference; helperText is the only view registered with this listener, so
        // other views never reach this branch.
        if(v==binding.helperText){
           val balloon= createOldAddressTooltip()
            balloon.showAlignBottom(binding.helperText)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PageTwoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStyles()
        binding.helperText.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
