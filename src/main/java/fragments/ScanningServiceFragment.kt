/*
 * Shows a scanning-service promotion card. On tap it clears the shared banner flag and opens the
 * scanning service web view. The binding is created in onCreateView and reached through
 * getBinding. onViewCreated reads isSmallScreen, sets the title, applies the layout and then wires
 * the click.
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
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.ScanningServiceWebViewActivity
import app.databinding.AdLearnMoreBinding

class ScanningServiceFragment : Fragment() {

  private var binding: AdLearnMoreBinding? = null
  /**
   * Non-null accessor for the binding; it throws if called before onCreateView has assigned it.
   */
  private fun getBinding(): AdLearnMoreBinding = binding!!

  private var isSmallScreen = false


  /**
   * Small screens hide the title, use the small logo and pad the text 18 px from the top.
   * Otherwise the full logo shows with the title, and only French adds a 25 px top padding.
   */
  private fun applyLayout() {
    if (isSmallScreen) {
      getBinding().lblAdTitle.visibility = View.GONE
      getBinding().ivAdLogo.setImageDrawable(
        ContextCompat.getDrawable(
          requireContext(), R.drawable.ic_epost_ad_service_small
        )
      )
      getBinding().llAdText.setPadding(0, 18, 0, 0)

    } else {
      getBinding().lblAdTitle.visibility = View.VISIBLE
      getBinding().ivAdLogo.setImageDrawable(
        ContextCompat.getDrawable(
          requireContext(), R.drawable.ic_epost_ad_service
        )
      )
      if (LibUtilities.getDefaultLanguageCode().equals("fr", ignoreCase = true)) {
        getBinding().llAdText.setPadding(0, 25, 0, 0)
      }

    }
  }

  private fun setupClick() {
    getBinding().btnAdLearnMore.setOnClickListener {
      this.onButtonClick(it)
    }
  }

  private fun onButtonClick(view: View) {
    openScanningService()
  }

  private fun openScanningService() {
    // The shared AppState.showBanner flag is set to false before launching, so it is already off
    // when the new activity starts.
    AppState.showBanner = false
    val intent = Intent(requireActivity(), ScanningServiceWebViewActivity::class.java)
    startActivity(intent)
    requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = AdLearnMoreBinding.inflate(layoutInflater, container, false)
    return getBinding().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! throws if no arguments bundle was set; a missing key reads as false.
    isSmallScreen = arguments?.getBoolean("isSmallScreen")!!
    getBinding().lblAdTitle.text =
        getString(R.string.scanning_service, getString(R.string.app_name))
    applyLayout()
    setupClick()
  }

  companion object {
    fun newInstance(bundle: Bundle): ScanningServiceFragment {
      val frag = ScanningServiceFragment()
      frag.arguments = bundle
      return frag
    }
  }
}
