/*
 * Shows a profile promotion card whose button restarts navigation at the user profile home screen.
 * onViewCreated reads isSmallScreen, calls the empty updateLayout, sets the title from the app
 * name and wires the button to openUserProfile.
 */
package fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import app.databinding.FragAddAddressAdNewBinding

class UserProfileFragment : Fragment() {

  private var binding: FragAddAddressAdNewBinding? = null

  private fun getBinding(): FragAddAddressAdNewBinding = binding!!

  private var isSmallScreen = false

  private fun updateLayout() {
  }


  /**
   * Clears the shared banner flag, then launches the profile home with the notification_from extra
   * set to true and the clear-top and clear-task flags. It then calls finishAffinity so this
   * activity and those below it in the task finish.
   */
  private fun openUserProfile() {
    AppState.showBanner = false
    val intent = Intent(requireActivity(), UserProfileHomeActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.putExtra("notification_from", true)
    startActivity(intent)
    requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    requireActivity().finishAffinity()
  }

  private fun onButtonClick(view: View) {
    openUserProfile()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragAddAddressAdNewBinding.inflate(layoutInflater, container, false)
    return getBinding().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! throws if the fragment was created without an arguments bundle.
    isSmallScreen = arguments?.getBoolean("isSmallScreen")!!
    updateLayout()
    getBinding().adTitle.text =
      getString(R.string.lbl_use_app_to_its_full_potential, getString(R.string.app_name))
    getBinding().addressButton.setOnClickListener {
      onButtonClick(it)
    }
  }

  companion object {
    fun newInstance(bundle: Bundle): UserProfileFragment {
      val frag = UserProfileFragment()
      frag.arguments = bundle
      return frag
    }
  }
}
