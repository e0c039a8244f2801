/*
 * Shows the fourth onboarding screen. onCreateView inflates the binding and sets the subtitle from
 * an HTML string resource. Once the view exists, onViewCreated tints eleven named paths of the
 * illustration with the app accent colour. onDestroyView clears the binding, after which
 * getBinding throws.
 */
package onboarding

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.OnboardScreenFourBinding
import app.security.AppUiHelper
import ch.klara.epost.R
import vector.VectorDrawableLoader

class OnboardFourFragment : Fragment() {

    private var binding: OnboardScreenFourBinding? = null

    /**
     * Throws if called before onCreateView assigns binding or after onDestroyView clears it.
     */
    private fun getBinding() = binding!!

    // Colours the named paths of the onboarding illustration with the app colour
    private fun tintPaths() {
        val drawableLoader = VectorDrawableLoader(
            context, R.drawable.img_onboard_four, getBinding().onboardImage
        )
        // Path names run from four_path1 to four_path11, and each name looked up here must match a
        // path name in img_onboard_four.
        val path1 = drawableLoader.findPathByName("four_path1")
        val path2 = drawableLoader.findPathByName("four_path2")
        val path3 = drawableLoader.findPathByName("four_path3")
        val path4 = drawableLoader.findPathByName("four_path4")
        val path5 = drawableLoader.findPathByName("four_path5")
        val path6 = drawableLoader.findPathByName("four_path6")
        val path7 = drawableLoader.findPathByName("four_path7")
        val path8 = drawableLoader.findPathByName("four_path8")
        val path9 = drawableLoader.findPathByName("four_path9")
        val path10 = drawableLoader.findPathByName("four_path10")
        val path11 = drawableLoader.findPathByName("four_path11")
        // Each of the eleven paths receives the same accent colour, which is looked up again for
        // every call.
        path1.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path2.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path3.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path4.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path5.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path6.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path7.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path8.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path9.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path10.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path11.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = OnboardScreenFourBinding.inflate(inflater, container, false)
        // Unlike the first screen, this subtitle string takes no format arguments; compact mode
        // separates block elements with single line breaks.
        val htmlText = getString(R.string.replace_your_filling_cabinet_at_home)
        val span = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        getBinding().subtitleText.text = span
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after onCreateView has assigned the binding, which tintPaths reads to find the
        // image view.
        tintPaths()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment no longer holds the destroyed view.
        binding = null
    }
}
