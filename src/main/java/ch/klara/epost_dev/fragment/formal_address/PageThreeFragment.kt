/*
 * Shows a formal address form whose name fields and salutation spinner are prefilled from
 * UserSharedPreference, with a tooltip balloon on the first-name label. Outside code calls the
 * public validateForm, which checks the fields in a fixed order and reports only the first
 * failure, through an ActionPopUp in errorBottomLayout plus one marker view next to the field.
 * When validation passes, the form is turned into one UserAddressData of type "HOME" that replaces
 * the contents of the shared LibConstants.addressDataList. The actionPopUp field connects the two
 * paths: a failure stores the popup, and a later success closes it. Every member reads binding, so
 * calls must come after onCreateView.
 */
package ch.klara.epost_dev.fragment.formal_address

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentPageThreeBinding
import com.valrelin.customUI.ActionPopUp
import com.valrelin.data.model.UserAddressData
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class PageThreeFragment : Fragment(), View.OnClickListener {

    private var _binding: FragmentPageThreeBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding, so no method below may run before
     * the view is inflated.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until the first validation failure, so on a first-try success the closePopUp call
     * in validateForm is skipped.
     */
    private var actionPopUp: ActionPopUp? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPageThreeBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the prefill, and the prefill sets up the spinner adapter
        // that validateForm depends on.
        handleClickListeners()
        setUserNameAndSalutation()
    }

    private fun handleClickListeners() {

        binding.txtFirstNameLabel.setOnClickListener(this)

    }

    /**
     * Hides all six field markers so that at most one is visible at a time; the bottom error
     * layout is closed separately through actionPopUp.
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

        binding.edtFirstName.setText(UserSharedPreference.userFirstName)
        binding.edtLastName.setText(UserSharedPreference.userLastName)
        // The adapter has to be in place before setSelection, otherwise the selection has nothing
        // to index into.
        setupGenderSpinner(R.array.gender_array_with_title)
        // Positions assume the titled array: 0 is the title, 1 is male and 2 is female. Any other
        // stored value, such as "other", falls back to 0, which validateForm then rejects as a
        // missing salutation.
        if (UserSharedPreference.salutation.isNullOrEmpty()) {
            binding.genderSpinner.setSelection(0)
        } else {
            if (UserSharedPreference.salutation == "male") {
                binding.genderSpinner.setSelection(1)
            } else if (UserSharedPreference.salutation == "female") {
                binding.genderSpinner.setSelection(2)
            } else {
                binding.genderSpinner.setSelection(0)
            }
        }

    }

    private fun setupGenderSpinner(genderArray: Int) {

        // genderArray is a string-array resource id, and each item is drawn with the app's own
        // spinner layouts.
        val adapter = ArrayAdapter.createFromResource(
            requireContext(), genderArray, R.layout.simple_spinner_item_klara
        )

        adapter.setDropDownViewResource(R.layout.dropdown_spinner)

        binding.genderSpinner.adapter = adapter

        binding.genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The selected item's view is recoloured on every selection; the as? cast skips the
            // call when the view is null or is not a TextView.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (view as? TextView)?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(), R.color.app_text_color
                    )
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

    }

    /**
     * Only builds the balloon and does not show it, so the caller picks the anchor; the activity
     * is its lifecycle owner.
     */
    private fun showToolTip(msg: String): Balloon {
        val balloon = Balloon.Builder(requireActivity()).apply {
            setWidthRatio(0.6f)
            setPadding(10)
            setDismissWhenTouchOutside(true)
            setTextSize(18f)
            setText(msg)
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(requireActivity())
        }.build()
        return balloon
    }

    override fun onClick(v: View?) {

        if (v == binding.txtFirstNameLabel) {
            val msg = getString(R.string.lbl_first_name_info)
            // A new balloon is built on every tap of the label.
            val balloon = showToolTip(msg)
            balloon.M0(binding.txtFirstNameLabel, 140)
        }

    }

    /**
     * Checks the salutation (when the spinner has a title entry) and then the required fields in a
     * fixed order, and stops at the first one that is missing or empty after trimming, so only one
     * error shows at a time. House number and additional address are optional.
     */
    fun validateForm(): Boolean {

        // The title check applies only to the three-entry adapter that setUserNameAndSalutation
        // installs.
        if (binding.genderSpinner.selectedItemPosition == 0 && binding.genderSpinner.adapter.count == 3) {
            showValidation(
                getString(R.string.msg_please_enter_salutation),
                binding.viewGender
            )
            return false
        }
        // Trimming makes whitespace-only input count as empty, so "  " fails here.
        if (TextUtils.isEmpty(binding.edtFirstName.text.toString().trim())) {
            showValidation(
                getString(R.string.msg_please_enter_first_name),
                binding.viewFirstName
            )
            return false
        }
        if (TextUtils.isEmpty(binding.edtLastName.text.toString().trim())) {
            showValidation(
                getString(R.string.msg_please_enter_last_name),
                binding.viewLastName
            )
            return false
        }

        if (TextUtils.isEmpty(binding.edtStreet.text.toString().trim())) {
            showValidation(
                getString(R.string.msg_please_enter_street_name),
                binding.viewStreet
            )
            return false
        }

        if (TextUtils.isEmpty(binding.edtPostCodeNumber.text.toString().trim())) {
            showValidation(
                getString(R.string.msg_please_enter_postcode),
                binding.viewPostCodeNumber
            )
            return false
        }

        if (TextUtils.isEmpty(binding.edtLocationName.text.toString().trim())) {
            showValidation(
                getString(R.string.msg_please_enter_location),
                binding.viewLocationName
            )
            return false
        }

        // With three entries the first one is the title, so position 0 means no salutation chosen
        val salutation = when (binding.genderSpinner.selectedItemPosition) {
            // With a two-entry adapter there is no title, so position 0 maps to "male" and 1 to
            // "female"; with three entries, position 1 gives "male".
            0 -> if (binding.genderSpinner.adapter.count == 3) null else "male"
            1 -> if (binding.genderSpinner.adapter.count == 3) "male" else "female"
            2 -> if (binding.genderSpinner.adapter.count == 3) "female" else ""
            else -> ""
        }
        // The values are stored trimmed; house number and additional address are not checked above
        // and may be empty strings.
        val firstName = binding.edtFirstName.text.toString().trim()
        val lastName = binding.edtLastName.text.toString().trim()
        val street = binding.edtStreet.text.toString().trim()
        val houseNo = binding.edtHouseNo.text.toString().trim()
        val postCode = binding.edtPostCodeNumber.text.toString().trim()
        val location = binding.edtLocationName.text.toString().trim()
        val additionalAddress = binding.edtAdditionalAddress.text.toString().trim()
        // Arguments are positional up to additionalAddress, so their order must follow the
        // UserAddressData constructor.
        val addressData = UserAddressData(
            null,
            salutation,
            firstName,
            lastName,
            street,
            houseNo,
            postCode,
            location,
            null,
            "HOME",
            additionalAddress = additionalAddress
        )
        // Clearing before adding means the shared list holds exactly this one address after a
        // success, and repeated calls never add more entries.
        LibConstants.addressDataList.clear()
        LibConstants.addressDataList.add(addressData)
        // Removes any marker and error popup left over from an earlier failed attempt.
        resetErrorFieldsAndCloseErrorLayout()
        actionPopUp?.closePopUp(binding.errorBottomLayout)

        return true
    }

    private fun showValidation(msg: String, viewToShowError: View) {

        // The previous marker is hidden first so only the field that failed now is marked.
        resetErrorFieldsAndCloseErrorLayout()
        // A new popup is created on each failure and replaces the stored reference that
        // validateForm later closes.
        actionPopUp = ActionPopUp(
            requireContext(),
            "ERROR",
            binding.errorBottomLayout,
            errorMsg = msg
        )
        viewToShowError.visibility = View.VISIBLE

    }

}
