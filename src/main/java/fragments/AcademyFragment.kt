/*
 * Shows an academy promotion card whose layout depends on an isSmallScreen argument, and opens the
 * academy web view when its button is tapped. The binding is inflated lazily on first use in
 * onCreateView. onViewCreated then reads the argument, sets the title and calls applyLayout before
 * wiring the click, so isSmallScreen is set before applyLayout reads it.
 */
package fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import ch.klara.epost.R
import ch.klara.epost_dev.activities.AcademyWebViewActivity
import ch.klara.epost_dev.activities.BaseActivity
import app.databinding.AcademyAdBinding

class AcademyFragment : Fragment() {

  private var isSmallScreen = false
  private val binding by lazy { AcademyAdBinding.inflate(layoutInflater) }

  /**
   * Small screens hide the title and pad the text 18 px from the top. Larger screens show the
   * title, and only French adds a 25 px top padding; other languages keep the layout's own
   * padding.
   */
  private fun applyLayout() {
    if (isSmallScreen) {
      binding.adTitle.visibility = View.GONE
      binding.adLogo.setImageDrawable(
        ContextCompat.getDrawable(
          requireContext(), R.drawable.ic_ad_easy_life_academy
        )
      )
      binding.adTextLayout.setPadding(0, 18, 0, 0)
    } else {
      binding.adTitle.visibility = View.VISIBLE
      binding.adLogo.setImageDrawable(
        ContextCompat.getDrawable(
          requireContext(), R.drawable.ic_ad_easy_life_academy
        )
      )
      if (LibUtilities.getDefaultLanguageCode().equals("fr", ignoreCase = true)) {
        binding.adTextLayout.setPadding(0, 25, 0, 0)
      }

    }
  }

  /**
   * Casting the host to BaseActivity requires the fragment to sit in such an activity, otherwise
   * it throws ClassCastException.
   */
  private fun openAcademy(view: View) {
    (requireActivity() as BaseActivity).logEvent("ACADEMY_OPEN_SOURCE_BUTTON")
    startActivity(Intent(requireActivity(), AcademyWebViewActivity::class.java))
    requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // getBoolean returns false for a missing key, but the !! throws when no arguments bundle was
    // set, so create the fragment through newInstance.
    isSmallScreen = arguments?.getBoolean("isSmallScreen")!!

    binding.adTitle.text = getString(R.string.lbl_app_tips, getString(R.string.app_name))
    applyLayout()
    binding.openAcademyButton.setOnClickListener {
      openAcademy(it)
    }
  }

  companion object {
    fun newInstance(bundle: Bundle): AcademyFragment {
      val frag = AcademyFragment()
      frag.arguments = bundle
      return frag
    }
  }
}
