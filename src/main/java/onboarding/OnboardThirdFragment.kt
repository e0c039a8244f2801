/*
 * Shows the third onboarding screen. onCreateView inflates the binding and sets the subtitle from
 * an HTML string resource, and onViewCreated tints two named paths of the illustration with the
 * app accent colour; onDestroyView clears the binding.
 */
package onboarding

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.OnboardScreenThirdBinding
import app.security.AppUiHelper
import ch.klara.epost.R
import vector.VectorDrawableLoader

class OnboardThirdFragment : Fragment() {

    private var binding: OnboardScreenThirdBinding? = null

    /**
     * Throws when no binding is held, which is the case before onCreateView and after
     * onDestroyView.
     */
    private fun getBinding() = binding!!

    // Colours the named paths of the onboarding illustration with the app colour
    private fun tintPaths() {
        val vectorDrawableLoader = VectorDrawableLoader(
            context, R.drawable.img_onboard_third, getBinding().imgOnboardThird
        )
        val path1 = vectorDrawableLoader.findPathByName("third_path1")
        val path2 = vectorDrawableLoader.findPathByName("third_path2")
        // Both paths get the same accent colour, each with its own lookup.
        path1.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
        path2.setFillColor(AppUiHelper.getAppAccentColor("e_post", requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = OnboardScreenThirdBinding.inflate(inflater, container, false)
        val htmlText = getString(R.string.letters_receipts_invoices_contracts)
        val span = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        getBinding().txtSubtitle.text = span
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on the binding set in onCreateView, which runs before this callback.
        tintPaths()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
