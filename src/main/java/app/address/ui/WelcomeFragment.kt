/*
 * Greets the user on the first page by inserting the first name stored in SecurePreferences2 into
 * the title string resource, once the view is created.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ReportAddressPageOneBinding
import app.prefs.SecurePreferences2
import ch.klara.epost.R

class WelcomeFragment : Fragment() {

	private lateinit var binding: ReportAddressPageOneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReportAddressPageOneBinding.inflate(inflater, container, false)
        return binding.root
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		updateTitle()
	}

	private fun updateTitle() {
		// The name fills the format argument of lbl_address_move_frag_1_title.
		binding.titleText.text = getString(R.string.lbl_address_move_frag_1_title, SecurePreferences2.getFirstName())
	}

}
