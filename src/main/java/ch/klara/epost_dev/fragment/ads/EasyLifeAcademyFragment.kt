/*
 * Shows an advertising banner for an academy, laid out for short or normal screens, with a button
 * that logs an analytics event and opens AcademyWebViewActivity with a fade transition.
 * newInstance places the screen-size flag in the arguments bundle. onViewCreated reads that flag
 * and sets the title with the app name. manageAdBannerLayout then uses the flag to choose the
 * title's visibility and the text padding.
 */
package ch.klara.epost_dev.fragment.ads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.AcademyWebViewActivity
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.databinding.FragEasyLifeAcademyBinding

import com.valrelin.utilities.utils.LibUtilities

class EasyLifeAcademyFragment : Fragment() {
    /**
     * Inflated on first access, which happens in onCreateView, with no parent container.
     */
    private val binding: FragEasyLifeAcademyBinding by lazy { FragEasyLifeAcademyBinding.inflate(layoutInflater) }
    private var isSmallDisplayHeightOfDevice = false

    companion object {
        fun newInstance(bundle: Bundle): EasyLifeAcademyFragment {
            val frag = EasyLifeAcademyFragment()
            frag.arguments = bundle
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires arguments to be set, as newInstance does: a null bundle throws, while a bundle
        // without the key yields false.
        isSmallDisplayHeightOfDevice = arguments?.getBoolean("isSmallScreen")!!
        binding.lblAdTitle.text = getString(
            R.string.lbl_app_tips, getString(
                R.string.app_name
            )
        )

        manageAdBannerLayout()
        binding.btnOpenAcademy.setOnClickListener {
            (requireActivity() as BaseActivity).logEvent("ACADEMY_OPEN_SOURCE_BUTTON")
            startActivity(
                Intent(
                    requireActivity(),
                    AcademyWebViewActivity::class.java
                )
            )
            // Called after startActivity so the fade animations replace the default transition for
            // this launch.
            requireActivity().overridePendingTransition(
                R.anim.fade_in_splash,
                R.anim.fade_out_splash
            )
        }
    }

    private fun manageAdBannerLayout() {
        if (isSmallDisplayHeightOfDevice) {
            binding.lblAdTitle.visibility = View.GONE
            binding.ivAdLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_ad_easy_life_academy
                )
            )
            // setPadding takes pixels, so this adds an 18 px top gap in place of the hidden title.
            binding.llAdText.setPadding(0,18,0,0)
        } else {
            binding.lblAdTitle.visibility = View.VISIBLE

            binding.ivAdLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_ad_easy_life_academy
                )
            )

            // The language code is matched case-insensitively anywhere in the string, so "fr" or
            // "FR" both get 25 px of top padding; other languages keep the layout's own padding.
            if (LibUtilities.getDefaultLanguageCode().contains("fr", true))
                binding.llAdText.setPadding(0,25,0,0)
        }
    }
}
