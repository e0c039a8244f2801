/*
 * Shows the first onboarding screen. onCreateView inflates the binding and sets the subtitle from
 * an HTML string resource with the app name filled in. onViewCreated then tints three named paths
 * of the illustration with the app accent colour. The binding exists only from onCreateView until
 * onDestroyView clears it.
 */
package onboarding

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.OnboardScreenOneBinding
import app.security.AppUiHelper
import ch.klara.epost.R
import vector.VectorDrawableLoader

class OnboardFirstFragment : Fragment() {

    private var binding: OnboardScreenOneBinding? = null

    /**
     * Throws outside the window between onCreateView and onDestroyView, so tintPaths must not run
     * after the view is destroyed.
     */
    private fun getBinding() = binding!!

    // Colours the named paths of the onboarding illustration with the app colour
    private fun tintPaths() {
        val vectorDrawableLoader = VectorDrawableLoader(
            context, R.drawable.img_onboard_first, getBinding().imgOnboardFirst
        )
        val path1 = vectorDrawableLoader.findPathByName("first_path1")
        val path2 = vectorDrawableLoader.findPathByName("first_path2")
        val path3 = vectorDrawableLoader.findPathByName("first_path3")
        path1.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path2.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path3.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = OnboardScreenOneBinding.inflate(inflater, container, false)
        // The app name is inserted as a format argument first, and only then is the result parsed
        // as HTML.
        val htmlText = getString(R.string.smartphone_into_digital_mailbox, getString(R.string.app_name))
        val span = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        getBinding().txtSubtitle.text = span
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding and its image view already exist when tintPaths
        // reads them.
        tintPaths()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
