/*
 * Greets the user with a title formatted from the stored first name and tints the top icon, title
 * and details text with the "e_post" key. Both steps run in onViewCreated, after onCreateView has
 * inflated the binding that the non-null getter reads.
 */
package address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import app.databinding.PageOneBinding
import app.prefs.SecurePreferences2
import app.security.AppUiHelper

import ch.klara.epost.R

class IntroFragment : Fragment() {

    private var _binding: PageOneBinding? = null
    private val binding
        get() = _binding!!
    private fun setRecentlyMovedText() {
        binding.txtTitle.text = getString(R.string.lbl_recently_moved, SecurePreferences2.getFirstName())
    }

    private fun applyStyles() {
        AppUiHelper.setIconTint(binding.imgTop, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.txtTitle, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.txtDetails, "e_post", requireContext())
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PageOneBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecentlyMovedText()
        applyStyles()
    }
}
