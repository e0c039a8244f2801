/*
 * Shows a bottom sheet about one doctor's access to the user's data, with its wording chosen by a
 * privacy-level status string. onViewCreated reads the status and a DoctorModel from the fragment
 * arguments, stores them, and passes them to showPrivacyLevel, which fills the title, description
 * and button and shows or hides the sharing section. A button tap is handled in onClick, and only
 * the BLOCKING status reacts: it sends the doctor and status back as a fragment result and closes
 * the sheet. onClick reads the stored status, so it depends on onViewCreated having run first.
 */
package ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment.PrivacyLevelScreen
import databinding.PrivacyLevelDoctorAccessBottomSheetBinding
import ch.klara.ehealth.app.R.string as AppStrings
import base.BaseBottomSheetFragment as ViewBindingBottomSheetFragment

class PrivacyLevelDoctorAccessBottomSheet :
    Hilt_PrivacyLevelDoctorAccessBottomSheet(),
    View.OnClickListener {
    /**
     * Set only in onViewCreated; reading either lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var status: String
    private lateinit var doctorItem: DoctorModel

    private fun showPrivacyLevel(
        status: String,
        doctor: DoctorModel?,
    ) {
        // Compares the string against each PrivacyLevelScreen value; a status matching none leaves
        // the inflated texts unchanged, but the click listener below is still attached.
        when (status) {
            PrivacyLevelScreen.BLOCKING.value -> {
                // BLOCKING hides the sharing section, while NORMAL and RESTRICT show it and share
                // the same title and button strings.
                binding.layoutSharingDoctorAccess.root.visibility = View.GONE
                binding.title.text =
                    String.format(
                        getString(AppStrings.blocking_doctor_access_title, "${doctor?.firstName} ${doctor?.lastName}"),
                    )
                binding.description.text =
                    String.format(
                        getString(
                            AppStrings.blocking_doctor_access_description,
                            "${doctor?.firstName} ${doctor?.lastName}",
                        ),
                    )
                binding.button.text =
                    String.format(
                        getString(AppStrings.blocking_doctor_access_button, "${doctor?.firstName} ${doctor?.lastName}"),
                    )
            }

            PrivacyLevelScreen.NORMAL.value -> {
                binding.layoutSharingDoctorAccess.root.visibility = View.VISIBLE
                binding.title.text =
                    String.format(getString(AppStrings.doctor_access_title, "${doctor?.firstName} ${doctor?.lastName}"))
                binding.description.text =
                    String.format(
                        getString(
                            AppStrings.doctor_access_description,
                            doctor?.firstName?.let { "${doctor.firstName} ${doctor.lastName}" },
                            "Normally Accessible Privacy Level",
                        ),
                    )
                binding.button.text =
                    String.format(getString(AppStrings.doctor_access_button, "${doctor?.firstName} ${doctor?.lastName}"))
            }
            PrivacyLevelScreen.RESTRICT.value -> {
                binding.layoutSharingDoctorAccess.root.visibility = View.VISIBLE
                binding.title.text =
                    String.format(getString(AppStrings.doctor_access_title, "${doctor?.firstName} ${doctor?.lastName}"))
                binding.description.text =
                    String.format(
                        getString(
                            AppStrings.doctor_access_description,
                            doctor?.firstName?.let { "${doctor.firstName} ${doctor.lastName}" },
                            "Restricted Accessible Privacy Level",
                        ),
                    )
                binding.button.text =
                    String.format(getString(AppStrings.doctor_access_button, "${doctor?.firstName} ${doctor?.lastName}"))
            }
        }
        binding.button.setOnClickListener(this)
    }

    override fun shouldExpandFully(): Boolean {
        return false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): PrivacyLevelDoctorAccessBottomSheetBinding {
        return PrivacyLevelDoctorAccessBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.button -> {
                // Only BLOCKING produces a result; NORMAL and RESTRICT taps do nothing and leave
                // the sheet open.
                when (status) {
                    PrivacyLevelScreen.BLOCKING.value -> {
                        val bundle = Bundle()
                        // The result reuses the argument keys, so a listener can read the doctor
                        // and status under the same names used to open the sheet.
                        bundle.putSerializable("bundle_data_privacy_doctor_bottom_sheet_key", doctorItem)
                        bundle.putString("data_privacy_doctor_bottom_sheet_key", status)
                        setFragmentResult(
                            "request_data_privacy_doctor_bottom_sheet_key",
                            bundle,
                        )
                        // Dismissed only after the result is set, so the listener registered for
                        // this request key receives it.
                        dismiss()
                    }

                    PrivacyLevelScreen.NORMAL.value -> {
                    }

                    PrivacyLevelScreen.RESTRICT.value -> {
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws NullPointerException if there are no arguments or the status key is
        // missing.
        status = arguments?.getString("data_privacy_doctor_bottom_sheet_key")!!
        // API 33 and later use the typed getSerializable overload; older versions use the untyped
        // call and cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            doctorItem =
                arguments?.getSerializable("bundle_data_privacy_doctor_bottom_sheet_key", DoctorModel::class.java)!!
        } else {
            // A missing value makes this cast throw, because null cannot be cast to the non-null
            // DoctorModel type.
            doctorItem = arguments?.getSerializable("bundle_data_privacy_doctor_bottom_sheet_key") as DoctorModel
        }
        showPrivacyLevel(status, doctorItem)
    }
}
