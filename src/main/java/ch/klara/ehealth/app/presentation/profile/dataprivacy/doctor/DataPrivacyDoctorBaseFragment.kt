package ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.DataPrivacyDoctorBinding

/** The doctor-list screens of data privacy (the blocked doctors): a title, an explanation, a note, the list, and a bar to go back or add a doctor. */
abstract class DataPrivacyDoctorBaseFragment : Fragment() {
    private var binding: DataPrivacyDoctorBinding? = null
    val viewBinding: DataPrivacyDoctorBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataPrivacyDoctorBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
