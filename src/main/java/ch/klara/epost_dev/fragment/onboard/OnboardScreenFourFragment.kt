/*
 * Shows the fourth onboarding page: onCreateView inflates the view binding and fills the subtitle
 * with styled text parsed from an HTML string resource, and onViewCreated then runs init, which
 * recolours eleven named paths of the page's vector image. The binding is kept in a nullable field
 * and read through a non-null getter. init therefore depends on onCreateView having run first, and
 * the fragment lifecycle ensures this by calling onViewCreated only afterwards.
 */
package ch.klara.epost_dev.fragment.onboard

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentOnboardScreenFourBinding
import com.valrelin.utilities.utils.LibUtilities
import vector.VectorDrawableLoader as PathDrawable

class OnboardScreenFourFragment : Fragment() {

    private var _binding: FragmentOnboardScreenFourBinding? = null
    /**
     * Throws NullPointerException if read while _binding is still null, that is, before
     * onCreateView assigns it.
     */
    private val binding get() = _binding!!

    /**
     * Loads img_onboard_four against the imgOnboardFour view and looks up the paths four_path1 to
     * four_path11 by name. It then sets each path's fill to the colour that
     * LibUtilities.getAppAccentColor returns for "e_post", fetching that colour again for every
     * path.
     */
    private fun init(){

        val imageDrawable =
            PathDrawable(context, R.drawable.img_onboard_four, binding.imgOnboardFour)
        val headerPath1 = imageDrawable.findPathByName("four_path1")
        val headerPath2 = imageDrawable.findPathByName("four_path2")
        val headerPath3 = imageDrawable.findPathByName("four_path3")
        val headerPath4 = imageDrawable.findPathByName("four_path4")
        val headerPath5 = imageDrawable.findPathByName("four_path5")
        val headerPath6 = imageDrawable.findPathByName("four_path6")
        val headerPath7 = imageDrawable.findPathByName("four_path7")
        val headerPath8 = imageDrawable.findPathByName("four_path8")
        val headerPath9 = imageDrawable.findPathByName("four_path9")
        val headerPath10 = imageDrawable.findPathByName("four_path10")
        val headerPath11 = imageDrawable.findPathByName("four_path11")

        headerPath1.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath2.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath3.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath4.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath5.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath6.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath7.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath8.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath9.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath10.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())
        headerPath11.fillColor =
            LibUtilities.getAppAccentColor("e_post", requireContext())

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false keeps the inflated root from being attached to container here; the
        // fragment attaches the view that onCreateView returns.
        _binding = FragmentOnboardScreenFourBinding.inflate(inflater, container, false)
        // FROM_HTML_MODE_COMPACT turns the resource's markup into styled text and separates block
        // elements with single line breaks.
        binding.txtSubtitle.text =
            Html.fromHtml(
                getString(R.string.replace_your_filling_cabinet_at_home),
                Html.FROM_HTML_MODE_COMPACT
            )
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
