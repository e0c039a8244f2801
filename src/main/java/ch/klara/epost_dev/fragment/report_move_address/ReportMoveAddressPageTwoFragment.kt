/*
 * Collects the new address on the second page of the move-address flow, hosted in
 * ReportMoveAddressBottomSheetFragment. onViewCreated finds that parent, fills in first and last
 * name and the salutation spinner from UserSharedPreference, and wires the first-name label to a
 * tooltip. validateForm checks the required fields in a fixed order and reports the first empty
 * one through an ActionPopUp and a marker view. When all required fields are filled, it builds a
 * UserAddressData with the gender taken from the spinner and stores it via
 * LibConstants.setSelectedAddress.
 */
package ch.klara.epost_dev.fragment.report_move_address

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.bottomsheet.ReportMoveAddressBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentReportMoveAddressPageTwoBinding
import com.valrelin.customUI.ActionPopUp
import com.valrelin.data.model.UserAddressData
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class ReportMoveAddressPageTwoFragment : Fragment(), View.OnClickListener {

    private var _binding: FragmentReportMoveAddressPageTwoBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding: FragmentReportMoveAddressPageTwoBinding
        get() = _binding!!

    private lateinit var reportMoveAddressBottomSheetFragment: ReportMoveAddressBottomSheetFragment
    /**
     * Kept between validateForm calls so a later successful check can dismiss the error an earlier
     * failure showed; stays null until the first failure.
     */
    private var actionPopUp: ActionPopUp? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReportMoveAddressPageTwoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws unless the page sits inside ReportMoveAddressBottomSheetFragment; the
        // editor-action setup below reads that parent's btnNext, so this lookup must come first.
        reportMoveAddressBottomSheetFragment =
            (parentFragment as? ReportMoveAddressBottomSheetFragment)
                ?: throw IllegalStateException("Parent fragment is not of type ReportMoveAddressBottomSheetFragment")

        handleClickListeners()
        setUserNameAndSalutation()
        LibUtilities.setEditorActionListener(requireContext(), binding.edtLocationName,
            reportMoveAddressBottomSheetFragment.binding.btnNext)
    }

    private fun handleClickListeners() {
        binding.txtFirstNameLabel.setOnClickListener(this)
    }

    /**
     * Hides every field's error marker, so at most one is visible once validateForm shows the
     * current one.
     */
    private fun resetErrorFieldsAndCloseErrorLayout() {
        binding.viewGender.visibility = View.GONE
        binding.viewFirstName.visibility = View.GONE
        binding.viewLastName.visibility = View.GONE
        binding.viewStreet.visibility = View.GONE
        binding.viewPostCodeNumber.visibility = View.GONE
        binding.viewLocationName.visibility = View.GONE
    }

    private fun setUserNameAndSalutation() {
        binding.edtFirstName.setText(UserSharedPreference.getUserFirstName())
        binding.edtLastName.setText(UserSharedPreference.getUserLastName())
        setupGenderSpinner(R.array.gender_array_with_title)

        // Maps the stored salutation to a spinner position: "male" selects 1, "female" selects 2,
        // and any other or missing value falls back to 0.
        if (!UserSharedPreference.getSalutation().isNullOrEmpty()) {
            if (UserSharedPreference.getSalutation() == "male") {
                binding.genderSpinner.setSelection(1)
            } else if (UserSharedPreference.getSalutation() == "female") {
                binding.genderSpinner.setSelection(2)
            } else {
                binding.genderSpinner.setSelection(0)
            }

        } else {
            binding.genderSpinner.setSelection(0)
        }
    }

    /**
     * Builds the spinner from a string-array resource id, using the app's own item and dropdown
     * layouts.
     */
    private fun setupGenderSpinner(genderArray: Int) {
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            genderArray,
            R.layout.simple_spinner_item_klara
        )
        adapter.setDropDownViewResource(R.layout.dropdown_spinner)
        binding.genderSpinner.adapter = adapter
    }

    /**
     * Builds a tooltip for msg but does not show it; it fades, aligns its arrow to the anchor and
     * is bound to the activity's lifecycle.
     */
    private fun showToolTip(msg: String): Balloon {
        val builder = Balloon.Builder(requireActivity())
        builder.T1(0.60f)
        builder.J1(10)
        builder.n1(true)
        builder.Q1(18f)
        builder.O1(msg)
        builder.P1(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
        builder.e1(ContextCompat.getColor(requireActivity(), R.color.white))
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setLifecycleOwner(requireActivity())
        return builder.build()
    }

    override fun onClick(v: View?) {
        val balloon: Balloon
        // Only txtFirstNameLabel is registered with this listener, so only this branch runs; each
        // click builds a new balloon.
        when (v) {
            binding.txtFirstNameLabel -> {
                balloon =
                    showToolTip(getString(R.string.lbl_first_name_info))
                balloon.M0(binding.txtFirstNameLabel, 140)
            }
        }
    }

    /**
     * Returns false and shows an error for the first empty required field; house number,
     * additional address and description may stay empty. On success it stores the address and
     * clears any earlier error.
     */
    fun validateForm(): Boolean {
        // Checks run top to bottom and stop at the first value that is blank after trimming; for
        // example, a blank first name is reported alone even when the street is blank too.
        val pairValue = when {
            TextUtils.isEmpty(binding.edtFirstName.text.toString().trim()) -> {
                Pair(
                    getString(R.string.msg_please_enter_first_name),
                    binding.viewFirstName
                )
            }

            TextUtils.isEmpty(
                binding.edtLastName.text.toString().trim()
            ) -> {
                Pair(
                    getString(R.string.msg_please_enter_last_name),
                    binding.viewLastName
                )
            }

            TextUtils.isEmpty(binding.edtStreet.text.toString().trim()) -> {
                Pair(
                    getString(R.string.msg_please_enter_street_name),
                    binding.viewStreet
                )
            }

            TextUtils.isEmpty(
                binding.edtPostCodeNumber.text.toString().trim()
            ) -> {
                Pair(getString(R.string.msg_please_enter_postcode), binding.viewPostCodeNumber)
            }

            TextUtils.isEmpty(
                binding.edtLocationName.text.toString().trim()
            ) -> {
                Pair(
                    getString(R.string.msg_please_enter_location),
                    binding.viewLocationName
                )
            }

            else -> {
                // An empty message with a null view marks success for the test below.
                Pair("", null)
            }
        }


        if (pairValue.first.isNotEmpty()) {
            // Clearing all markers before showing the current one keeps a marker from an earlier
            // failure from staying on another field.
            resetErrorFieldsAndCloseErrorLayout()

            actionPopUp = ActionPopUp(
                context = requireContext(),
                type = "ERROR",
                errorBottomLayout = binding.errorBottomLayout,
                errorMessage = pairValue.first
            )
            pairValue.second?.visibility = View.VISIBLE
            return false
        }

        //confirm the gender by using the spinner items
        val selectedItem = binding.genderSpinner.selectedItemPosition
        val spinnerSize = binding.genderSpinner.adapter.count

        // With three entries, position 0 yields null, so no gender is sent; size 3 at position 2
        // and size 2 at position 1 both give "female". Any other combination yields an empty
        // string.
        val genderValue: String? = when (selectedItem) {
            0 -> if (spinnerSize == 3) null else "male"
            1 -> if (spinnerSize == 3) "male" else "female"
            2 -> if (spinnerSize == 3) "female" else ""
            else -> ""
        }

        // All text fields are trimmed; name, addressName and company are always null, and
        // addressType is always "HOME".
        val addressData = UserAddressData(
            name = null,
            gender = genderValue,
            firstName = binding.edtFirstName.text.toString().trim(),
            lastName = binding.edtLastName.text.toString().trim(),
            street = binding.edtStreet.text.toString().trim(),
            houseNumber = binding.edtHouseNo.text.toString().trim(),
            postCodeNumber = binding.edtPostCodeNumber.text.toString().trim(),
            locationName = binding.edtLocationName.text.toString().trim(),
            description = binding.etDescription.text.toString().trim(),
            addressType = "HOME",
            addressName = null,
            company = null,
            additionalAddressField = binding.edtAdditionalAddress.text.toString().trim()
        )

        LibConstants.setSelectedAddress(addressData)

        // Clears the markers and, if an earlier failure created actionPopUp, dismisses its error
        // layout.
        resetErrorFieldsAndCloseErrorLayout()
        actionPopUp?.onPopUpDismissed(
            errorBottomLayout = binding.errorBottomLayout
        )
        return true
    }
}
