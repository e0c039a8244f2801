/*
 * Shows the opening page with a title built from the user's stored first name, and tints the top
 * image and both texts for the "e_post" app key once the view exists.
 */
package ch.klara.epost_dev.fragment.formal_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentPageOneBinding
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities

class PageOneFragment : Fragment() {

    private var _binding: FragmentPageOneBinding? = null
    /**
     * Valid only between onCreateView and the view's destruction, because it throws while _binding
     * is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPageOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleWithFirstName()
        setViewsColorAccordingToApp()
    }

    private fun setTitleWithFirstName(){
        // The first name is passed as a format argument to the lbl_recently_moved string resource.
        binding.txtTitle.text = getString(R.string.lbl_recently_moved, UserSharedPreference.userFirstName)
    }

    private fun setViewsColorAccordingToApp(){
        // The app key is a fixed literal here, unlike PageFourFragment, which reads
        // LibConstants.appNameKey.
        LibUtilities.setColorFilterByApp(binding.imgTop, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.txtTitle, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.txtDetails, "e_post", requireContext())
    }
}
