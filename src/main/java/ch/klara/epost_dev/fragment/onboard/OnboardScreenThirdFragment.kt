/*
 * Shows the third onboarding page. The subtitle comes from an HTML string resource, and once the
 * view is created, init colours two named paths of the page's vector image with the accent colour.
 */
package ch.klara.epost_dev.fragment.onboard

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentOnboardScreenThirdBinding
import com.valrelin.utilities.utils.LibUtilities
import vector.VectorDrawableLoader as PathDrawable

class OnboardScreenThirdFragment : Fragment() {

    private var _binding: FragmentOnboardScreenThirdBinding? = null
    private val binding get() = _binding!!

    /**
     * Only third_path1 and third_path2 of img_onboard_third are recoloured here; no other path of
     * the drawable is touched by this method.
     */
    private fun init(){

        val imageDrawable =
            PathDrawable(context, R.drawable.img_onboard_third, binding.imgOnboardThird)
        val headerPath1 = imageDrawable.findPathByName("third_path1")
        val headerPath2 = imageDrawable.findPathByName("third_path2")

        headerPath1.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath2.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardScreenThirdBinding.inflate(inflater, container, false)
        binding.txtSubtitle.text =
                     Html.fromHtml(
                getString(R.string.letters_receipts_invoices_contracts),
                Html.FROM_HTML_MODE_COMPACT
            )
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set _binding, which init needs in order to reach
        // binding.imgOnboardThird.
        init()
    }
}
