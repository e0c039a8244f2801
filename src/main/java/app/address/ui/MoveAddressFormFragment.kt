/*
 * Collects a person's salutation, name and new address on one page of the onboarding dialog, and
 * prefills the salutation and names from SecurePreferences2. The dialog calls validateForm, which
 * checks the required fields in a fixed order. On the first empty one it reveals that field's
 * divider and shows an error bar; on success it builds a UserAddressData and stores it in
 * AppState.userAddress. The gender spinner is loaded from one of two arrays, and both
 * populateFields and validateForm use an adapter count of 3 to tell the titled array from the
 * plain one. Binding access works only once onCreateView has run.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.address.OnboardingDialog
import app.databinding.MoveAddressPageTwoBinding
import app.history.UndoBar
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import ch.klara.epost.R
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

/**
 * This fragment is a page inside OnboardingDialog and reads the dialog, its parent, so it can reach
 * the dialog's Next button.
 */
class MoveAddressFormFragment : Fragment(),
    View.OnClickListener {
    /**
     * Resolved on each access. It throws if this fragment has no parent or the parent is not an
     * OnboardingDialog, so use it only while the fragment is attached inside that dialog.
     */
    private val reportMoveAddressBottomSheetFragment: OnboardingDialog
        get() = requireParentFragment() as OnboardingDialog
    private var _binding: MoveAddressPageTwoBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has set it.
     */
    private val binding get() = _binding!!

    /**
     * Created only when validation fails, and kept so a later successful validation can animate
     * the bar out.
     */
    private lateinit var actionPopUp: UndoBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MoveAddressPageTwoBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        populateFields()

        // Runs after populateFields and reads the parent dialog's binding, so the dialog's view
        // must already exist when this page's view is created.
        LibUtilities.hideKeyboardOnDone(
            requireContext(),
            binding.locationNameInput,
            reportMoveAddressBottomSheetFragment.binding.btnNext
        )
    }

    private fun bindClickListeners() {
        binding.firstNameLabel.setOnClickListener(this)
    }

    /**
     * Resets every field divider so that at most the one for the current error is shown. Both
     * outcomes of validateForm call it.
     */
    private fun hideErrorLabels() {
        binding.genderDivider.visibility = View.GONE
        binding.firstNameDivider.visibility = View.GONE
        binding.lastNameDivider.visibility = View.GONE
        binding.streetDivider.visibility = View.GONE
        binding.postCodeDivider.visibility = View.GONE
        binding.locationDivider.visibility = View.GONE
    }

    private fun populateFields() {
        binding.firstNameInput.setText(SecurePreferences2.getFirstName())
        binding.lastNameInput.setText(SecurePreferences2.getLastName())

        // With no stored salutation, the titled array is used and its first entry is selected.
        // validateForm rejects that entry until the user picks another one.
        if(SecurePreferences2.getSalutation().isNullOrEmpty()) {
            setupGenderSpinner(R.array.gender_array_with_title)
            binding.genderSpinner.setSelection(0)
        } else {
            setupGenderSpinner(R.array.gender_array)
            // With the plain array, index 0 stands for male and 1 for female. Any other stored
            // value leaves the spinner's current selection.
            when (SecurePreferences2.getSalutation()) {
                "male" -> {
                    binding.genderSpinner.setSelection(0)
                }
                "female" -> {
                    binding.genderSpinner.setSelection(1)
                }
            }
        }
    }

    private fun setupGenderSpinner(arrayResId: Int) {
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            arrayResId,
            R.layout.simple_spinner_item_klara
        )
        adapter.setDropDownViewResource(R.layout.dropdown_spinner)
        binding.genderSpinner.adapter = adapter
    }

    /**
     * Builds a balloon sized to 60% of the screen width and tied to the activity's lifecycle, so
     * it does not outlive the activity.
     */
    private fun createInfoBalloon(msg: String): Balloon {
        return Balloon.Builder(requireActivity()).apply {
            setWidthRatio(0.6f)
            setPadding(10)
            setIsVisibleArrow(true)
            setCornerRadius(18f)
            setText(msg)
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(requireActivity())
        }.build()
    }

    /**
     * Called by the parent dialog. It returns false and shows an error when a required field is
     * missing; otherwise it stores the address and returns true. House number, description and
     * additional address are optional.
     */
    fun validateForm(): Boolean {
        // A non-empty first value marks a failure; the second is the divider to reveal for it.
        var result: Pair<String, View?>

        // Position 0 with a 3-entry adapter is the title entry, so no salutation was chosen.
        if (binding.genderSpinner.selectedItemPosition == 0 && binding.genderSpinner.adapter.count == 3) {
            result = Pair(getString(R.string.msg_please_enter_salutation), binding.genderDivider)
        } else if (binding.firstNameInput.text.toString().trim().isEmpty()) {
            result =
                Pair(getString(R.string.msg_please_enter_first_name), binding.firstNameDivider)
        } else if (binding.lastNameInput.text.toString().trim().isEmpty()) {
            result = Pair(getString(R.string.msg_please_enter_last_name), binding.lastNameDivider)
        } else if (binding.streetInput.text.toString().trim().isEmpty()) {
            result = Pair(getString(R.string.msg_please_enter_street_name), binding.streetDivider)
        } else if (binding.postCodeInput.text.toString().trim().isEmpty()) {
            result = Pair(getString(R.string.msg_please_enter_postcode), binding.postCodeDivider)
        } else if (binding.locationNameInput.text.toString().trim().isEmpty()) {
            result = Pair(getString(R.string.msg_please_enter_location), binding.locationDivider)
        } else {
            result = Pair("", null)
        }

        // Only the first failing check, in the order above, is reported, even if several fields
        // are empty.
        if (result.first.isNotEmpty()) {
            hideErrorLabels()
            actionPopUp = UndoBar(
                requireContext(),
                "ERROR",
                binding.errorBottomLayout,
                message = result.first,
            )

            result.second?.visibility = View.VISIBLE
            return false
        } else {
            // Maps the spinner position back to a salutation by adapter size. With 3 entries, 1 is
            // male and 2 is female; with 2 entries, 0 is male and 1 is female. For example,
            // picking female in the titled list gives position 2 with count 3, which yields
            // "female".
            val gender = when (binding.genderSpinner.selectedItemPosition) {
                0 -> {
                    if (binding.genderSpinner.adapter.count == 3) {
                        ""
                    } else {
                        "male"
                    }
                }
                1 -> {
                    if (binding.genderSpinner.adapter.count == 3) {
                        "male"
                    } else {
                        "female"
                    }

                }
                2 -> {
                    if (binding.genderSpinner.adapter.count == 3) {
                        "female"
                    } else {
                        ""
                    }
                }
                else -> {
                    ""
                }
            }

            val firstName = binding.firstNameInput.text.toString().trim()
            val lastName = binding.lastNameInput.text.toString().trim()
            val street = binding.streetInput.text.toString().trim()
            val houseNo = binding.houseNoInput.text.toString().trim()
            val postCode = binding.postCodeInput.text.toString().trim()
            val location = binding.locationNameInput.text.toString().trim()
            val description = binding.descriptionInput.text.toString().trim()
            val additionalAddress = binding.additionalAddressInput.text.toString().trim()

            // Blank optional fields go in as empty strings, and the address type is always HOME.
            val userAddressData = UserAddressData(
                gender = gender,
                firstName = firstName,
                lastName = lastName,
                street = street,
                houseNumber = houseNo,
                city = location,
                zipCode = postCode,
                description = description,
                type = "HOME",
                addressSuffix = additionalAddress
            )

            // Replaces any previously stored address. Nothing is stored when validation fails.
            AppState.userAddress = userAddressData

            hideErrorLabels()

            // actionPopUp is assigned only on a failed validation. If none has failed yet on this
            // fragment, there is no error bar to hide.
            if (::actionPopUp.isInitialized) {
                actionPopUp.animateOut(binding.errorBottomLayout)
            }

            return true
        }
    }

    /**
     * Only the first-name label is registered, so this shows the first-name info balloon below it
     * with an offset of 140.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.firstNameLabel -> {
                createInfoBalloon(getString(R.string.lbl_first_name_info)).showAlignBottom(
                    binding.firstNameLabel,
                    140
                )
            }

        }
    }
}
