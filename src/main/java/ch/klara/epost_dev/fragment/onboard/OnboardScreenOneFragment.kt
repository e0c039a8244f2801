/*
 * Shows the first onboarding page. The subtitle is built from an HTML string resource with the app
 * name inserted into it. Once the view exists, init recolours three named paths of the page's
 * vector image with the accent colour.
 */
package ch.klara.epost_dev.fragment.onboard

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentOnboardScreenOneBinding
import com.valrelin.utilities.utils.LibUtilities
import vector.VectorDrawableLoader as PathDrawable

class OnboardScreenOneFragment : Fragment() {

    private var _binding: FragmentOnboardScreenOneBinding? = null
    private val binding get() = _binding!!

    /**
     * Runs from onViewCreated, so binding is already set when it is read here. Paints first_path1
     * to first_path3 of img_onboard_first with the accent colour for "e_post".
     */
    private fun init() {

        val imageDrawable =
            PathDrawable(context, R.drawable.img_onboard_first, binding.imgOnboardFirst)
        val headerPath1 = imageDrawable.findPathByName("first_path1")
        val headerPath2 = imageDrawable.findPathByName("first_path2")
        val headerPath3 = imageDrawable.findPathByName("first_path3")

        headerPath1.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath2.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath3.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardScreenOneBinding.inflate(inflater, container, false)
        // getString puts app_name into the resource's format argument before the result is parsed
        // as HTML.
        binding.txtSubtitle.text =
            Html.fromHtml(
                getString(R.string.smartphone_into_digital_mailbox, getString(R.string.app_name)),
                Html.FROM_HTML_MODE_COMPACT
            )
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
