package ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.R

/**
 * The doctor-list screen of the "doctors" privacy level (data privacy's user management). The
 * generated component injects it with no members; its bar's back button leaves it.
 */
class PrivacyLevelDoctorsFragment : Hilt_PrivacyLevelDoctorsFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.title.text = getString(R.string.privacy_level_doctors)
        viewBinding.selectorBar.headerSelectorBarHighLevelButton.setOnClickListener { findNavController().navigateUp() }
    }
}
