/*
 * Shows the second onboarding page: onCreateView inflates the binding and sets the subtitle from
 * an HTML string resource, then onViewCreated calls init to give six named paths of the page's
 * vector image the accent colour. The binding field stays null until onCreateView, so everything
 * that reads binding runs in or after that callback.
 */
package ch.klara.epost_dev.fragment.onboard

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentOnboardScreenSecondBinding
import com.valrelin.utilities.utils.LibUtilities
import vector.VectorDrawableLoader as PathDrawable

class OnboardScreenSecondFragment : Fragment() {

    private var _binding: FragmentOnboardScreenSecondBinding? = null
    private val binding get() = _binding!!

    /**
     * Builds a loader for img_onboard_second bound to imgOnboardSecond, looks up second_path1 to
     * second_path6 and gives each the accent colour for "e_post". requireContext throws
     * IllegalStateException if the fragment is not attached.
     */
    private fun init(){

        val imageDrawable =
            PathDrawable(context, R.drawable.img_onboard_second, binding.imgOnboardSecond)
        val headerPath1 = imageDrawable.findPathByName("second_path1")
        val headerPath2 = imageDrawable.findPathByName("second_path2")
        val headerPath3 = imageDrawable.findPathByName("second_path3")
        val headerPath4 = imageDrawable.findPathByName("second_path4")
        val headerPath5 = imageDrawable.findPathByName("second_path5")
        val headerPath6 = imageDrawable.findPathByName("second_path6")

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

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding must be assigned first, because the subtitle line below already reads it
        // through the non-null getter.
        _binding = FragmentOnboardScreenSecondBinding.inflate(inflater, container, false)
        binding.txtSubtitle.text =
            Html.fromHtml(
                getString(R.string.scanningservice_and_receive_all_letters),
                Html.FROM_HTML_MODE_COMPACT
            )
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
