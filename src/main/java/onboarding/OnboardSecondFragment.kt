/*
 * Shows the second onboarding screen. onCreateView inflates the binding and sets the subtitle from
 * an HTML string resource, and onViewCreated tints six named paths of the illustration with the
 * app accent colour. The binding is valid only between onCreateView and onDestroyView.
 */
package onboarding

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.OnboardScreenSecondBinding
import app.security.AppUiHelper
import ch.klara.epost.R
import vector.VectorDrawableLoader

class OnboardSecondFragment : Fragment() {

    private var binding: OnboardScreenSecondBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView has set the binding back to
     * null.
     */
    private fun getBinding() = binding!!

    // Colours the named paths of the onboarding illustration with the app colour
    private fun tintPaths() {
        val vectorDrawableLoader = VectorDrawableLoader(
            context, R.drawable.img_onboard_second, getBinding().imgOnboardSecond
        )
        // The names second_path1 to second_path6 must match path names in img_onboard_second.
        val path1 = vectorDrawableLoader.findPathByName("second_path1")
        val path2 = vectorDrawableLoader.findPathByName("second_path2")
        val path3 = vectorDrawableLoader.findPathByName("second_path3")
        val path4 = vectorDrawableLoader.findPathByName("second_path4")
        val path5 = vectorDrawableLoader.findPathByName("second_path5")
        val path6 = vectorDrawableLoader.findPathByName("second_path6")
        // All six paths get the same colour, and the accent colour is fetched anew for each call.
        path1.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path2.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path3.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path4.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path5.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path6.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = OnboardScreenSecondBinding.inflate(inflater, container, false)
        val htmlText = getString(R.string.scanningservice_and_receive_all_letters)
        // Compact mode parses the resource's markup into a styled span for the subtitle.
        val span = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        getBinding().txtSubtitle.text = span
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on the binding assigned in onCreateView, which runs before this callback.
        tintPaths()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here makes any later getBinding call throw instead of touching a
        // destroyed view.
        binding = null
    }
}
