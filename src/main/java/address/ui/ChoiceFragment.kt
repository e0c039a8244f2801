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

import dc.c_2
import dc.f_2

/**
 * Informational page; its only interaction is the tooltip on txtHelperText.
 */
class ChoiceFragment : Fragment(), View.OnClickListener {
    private var _binding: PageTwoBinding? = null
    private val binding
        get() = this._binding !!

    private fun applyStyles() {
        AppUiHelper.setIconTint(binding.topImage, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.title, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.description, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.txtHelperText, "e_post", requireContext())
        // Both text color and drawable tint come from the same "e_post" key, so the helper text
        // and its icon match.
        AppUiHelper.setDrawableTint(binding.txtHelperText, "e_post", requireContext())
    }
    /**
     * A new tooltip is built on every click, using the activity as its context.
     */
    private fun createOldAddressTooltip(): Balloon {
        val balloon = Balloon.Builder(requireActivity()).apply {
            B1(.7f)
            X0(8)
            U0(0.5f)
            V0(c_2.ALIGN_ANCHOR)
            e1(8f)
            s1(10)
            j1(12f)
            h1(true)
            z1(12f)
            x1(getString(R.string.tooltip_old_address))
            y1(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            Z0(ContextCompat.getColor(requireActivity(), R.color.white))
            W0(c_2.ALIGN_ANCHOR)
            b1(f_2.FADE)
            o1(requireActivity())
        }.build()
        return balloon
    }
    /**
     * Only txtHelperText is registered with this listener, so other views never reach this check.
     */
    override fun onClick(v: View?) {
        if(v==binding.txtHelperText){
           val balloon= createOldAddressTooltip()
            balloon.w0(binding.txtHelperText)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PageTwoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStyles()
        // Registered in onViewCreated, after binding exists, because onClick reads binding.
        binding.txtHelperText.setOnClickListener(this)
    }
}
