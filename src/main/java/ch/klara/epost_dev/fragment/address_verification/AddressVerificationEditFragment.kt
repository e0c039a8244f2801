/*
 * Hosts the editable form for one user address inside AddressVerificationBottomSheetFragment, its
 * parent, which both supplies the address to edit and receives the chosen gender. On view creation
 * it reads the address from the parent and fills the fields, showing street fields for HOME and a
 * post-office-box field for POBOX. The parent can then call validateForm to check required fields
 * and getUpdatedAddress to build a new UserAddressData from the trimmed input. The "VERIFIED"
 * status survives only when isOriginalAddressSame finds the edited fields equal to the parent's
 * original address. Because every public method reads the binding, these calls are valid only
 * while the view exists.
 */
package ch.klara.epost_dev.fragment.address_verification

import android.content.Context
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
import ch.klara.epost_dev.bottomsheet.AddressVerificationBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentAddressVerificationEditBinding
import com.valrelin.customUI.ActionPopUp
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class AddressVerificationEditFragment : Fragment(), View.OnClickListener {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, so the binding getter throws outside that window.
     */
    private var _binding: FragmentAddressVerificationEditBinding? = null
    private val binding get() = _binding!!

    /**
     * Set to true from the spinner listener whenever an item is selected; the parent can read or
     * reset it through the accessors below.
     */
    private var isSalutationChanged = false
    /**
     * Parent fragment, assigned in onAttach; it is the source of both the editable and the
     * original address.
     */
    private lateinit var bsf: AddressVerificationBottomSheetFragment
    /**
     * Address shown in the form, taken from the parent in onViewCreated; its type decides the
     * field layout, the validation rules and the shape of the result.
     */
    private lateinit var address: UserAddressData
    /**
     * Last error popup created by validateForm; it stays null until the first failed validation,
     * so dismissal on success is skipped until then.
     */
    private var actionPopUp: ActionPopUp? = null

    /**
     * Builds a new UserAddressData from the current field text rather than modifying the stored
     * address, and passes null as the first constructor argument.
     */
    fun getUpdatedAddress(): UserAddressData {

        // keep the verified status only if the original address was verified and is unchanged

        val addressVerificationStatus =
            if (bsf.getOriginalAddress().addressVerificationStatus == "VERIFIED" && isOriginalAddressSame())
                "VERIFIED"
            else
                null

        // Any type other than HOME produces a POBOX record. The shared postcode and location
        // fields go to zipCode/city for HOME and to postOfficeZipCode/postOfficeTownName
        // otherwise, and the fields of the other type are set to null.
        return if (address.type == "HOME")
            UserAddressData(
                null,
                gender = getGender(),
                firstName = binding.edtFirstName.text.toString().trim(),
                lastName = binding.edtLastName.text.toString().trim(),
                street = binding.edtStreet.text.toString().trim(),
                houseNumber = binding.edtHouseNo.text.toString().trim(),
                zipCode = binding.edtPostCodeNumber.text.toString().trim(),
                city = binding.edtLocationName.text.toString().trim(),
                description = binding.edtDescription.text.toString().trim(),
                type = "HOME",
                addressVerificationStatus = addressVerificationStatus,
                postOfficeBoxNumber = null,
                postOfficeTownName = null,
                postOfficeZipCode = null,
                addressSuffix = binding.edtAdditionalAddress.text.toString().trim(),
            )
        else
            UserAddressData(
                null,
                gender = getGender(),
                firstName = binding.edtFirstName.text.toString().trim(),
                lastName = binding.edtLastName.text.toString().trim(),
                street = null,
                houseNumber = null,
                zipCode = null,
                city = null,
                description = binding.edtDescription.text.toString().trim(),
                type = "POBOX",
                addressVerificationStatus = addressVerificationStatus,
                postOfficeBoxNumber = binding.edtPOBox.text.toString().trim(),
                postOfficeTownName = binding.edtLocationName.text.toString().trim(),
                postOfficeZipCode = binding.edtPostCodeNumber.text.toString().trim(),
                addressSuffix = null
            )
    }

    /**
     * Copies the stored address into the form and sets field visibility; it must run after address
     * has been assigned in onViewCreated.
     */
    private fun setViews() {
        binding.edtFirstName.setText(address.firstName)
        binding.edtLastName.setText(address.lastName)

        setupGenderSpinner(R.array.gender_array_with_title)


        // Index mapping assumes a three-entry array with a title at position 0. For example,
        // "male" selects 1 and "female" selects 2, while null, empty or any other value selects
        // the title.
        if(address.gender.isNullOrEmpty())
            binding.genderSpinner.setSelection(0)
        else{
            if(address.gender == "male")
                binding.genderSpinner.setSelection(1)
            else
                if(address.gender == "female")
                    binding.genderSpinner.setSelection(2)
                else
                    binding.genderSpinner.setSelection(0)
        }

        // A type that is neither HOME nor POBOX matches no branch, so visibility stays at the
        // layout defaults and the address fields stay empty.
        when (address.type) {
            "HOME" -> {

                binding.txtStreetLabel.visibility = View.VISIBLE
                binding.edtStreet.visibility = View.VISIBLE

                binding.txtStreetNoLabel.visibility = View.VISIBLE
                binding.edtHouseNo.visibility = View.VISIBLE

                binding.txtAddInfoLabel.visibility = View.VISIBLE
                binding.edtAdditionalAddress.visibility = View.VISIBLE

                // INVISIBLE keeps the box field's space in the layout, whereas the POBOX branch
                // uses GONE, which removes the street fields from the layout.
                binding.txtPOBox.visibility = View.INVISIBLE
                binding.edtPOBox.visibility = View.INVISIBLE

                binding.edtStreet.setText(address.street)
                binding.edtHouseNo.setText(address.houseNumber)
                binding.edtAdditionalAddress.setText(address.addressSuffix)
                binding.edtPostCodeNumber.setText(address.zipCode)
                binding.edtLocationName.setText(address.city)

            }
            "POBOX" -> {

                binding.txtStreetLabel.visibility = View.GONE
                binding.edtStreet.visibility = View.GONE

                binding.txtStreetNoLabel.visibility = View.GONE
                binding.edtHouseNo.visibility = View.GONE

                binding.txtAddInfoLabel.visibility = View.GONE
                binding.edtAdditionalAddress.visibility = View.GONE

                binding.txtPOBox.visibility = View.VISIBLE
                binding.edtPOBox.visibility = View.VISIBLE

                binding.edtPOBox.setText(address.postOfficeBoxNumber)
                binding.edtPostCodeNumber.setText(address.postOfficeZipCode)
                binding.edtLocationName.setText(address.postOfficeTownName)

            }
        }
    }

    /**
     * Normalises null to "" so that a null stored value and a blank field compare as equal. For
     * example, a null street against an empty street field gives "" == "", which is true.
     */
    fun emptyNullStringCheck(str: String?): String {
        return if (str.isNullOrEmpty())
            ""
        else
            str
    }

    /**
     * Compares the trimmed field text with the parent's original address for the fields of the
     * current type only. The spinner selection is not part of this comparison.
     */
    fun isOriginalAddressSame(): Boolean {

        val originalAddress = bsf.getOriginalAddress()

        return if (address.type == "HOME")
            emptyNullStringCheck(binding.edtDescription.text.toString().trim()) == emptyNullStringCheck(originalAddress.description) &&
                    emptyNullStringCheck(binding.edtFirstName.text.toString().trim()) == emptyNullStringCheck(originalAddress.firstName) &&
                    emptyNullStringCheck(binding.edtLastName.text.toString().trim()) == emptyNullStringCheck(originalAddress.lastName) &&
                    emptyNullStringCheck(binding.edtStreet.text.toString().trim()) == emptyNullStringCheck(originalAddress.street) &&
                    emptyNullStringCheck(binding.edtHouseNo.text.toString().trim()) == emptyNullStringCheck(originalAddress.houseNumber) &&
                    emptyNullStringCheck(binding.edtAdditionalAddress.text.toString().trim()) == emptyNullStringCheck(originalAddress.addressSuffix) &&
                    emptyNullStringCheck(binding.edtPostCodeNumber.text.toString().trim()) == emptyNullStringCheck(originalAddress.zipCode) &&
                    emptyNullStringCheck(binding.edtLocationName.text.toString().trim()) == emptyNullStringCheck(originalAddress.city)
        else
            emptyNullStringCheck(binding.edtDescription.text.toString().trim()) == emptyNullStringCheck(originalAddress.description) &&
                    emptyNullStringCheck(binding.edtFirstName.text.toString().trim()) == emptyNullStringCheck(originalAddress.firstName) &&
                    emptyNullStringCheck(binding.edtLastName.text.toString().trim()) == emptyNullStringCheck(originalAddress.lastName) &&
                    emptyNullStringCheck(binding.edtPOBox.text.toString().trim()) == emptyNullStringCheck(originalAddress.postOfficeBoxNumber) &&
                    emptyNullStringCheck(binding.edtLocationName.text.toString().trim()) == emptyNullStringCheck(originalAddress.postOfficeTownName) &&
                    emptyNullStringCheck(binding.edtPostCodeNumber.text.toString().trim()) == emptyNullStringCheck(originalAddress.postOfficeZipCode)
    }

    private fun handleClickListeners() {
        binding.txtFirstNameLabel.setOnClickListener(this)
    }

    fun isSalutationChanged(): Boolean {
        return isSalutationChanged
    }

    fun setSalutationChanged(isSalutationChanged: Boolean) {
        this.isSalutationChanged = isSalutationChanged
    }

    /**
     * Fills the spinner from the given string-array resource. The selection listener forwards each
     * choice to the parent right away, so the parent always holds the latest gender.
     */
    private fun setupGenderSpinner(genderArray: Int) {

        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            genderArray,
            R.layout.simple_spinner_item_klara
        )
        adapter.setDropDownViewResource(R.layout.dropdown_spinner)

        binding.genderSpinner.adapter = adapter

        binding.genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Recolours the selected item's view and marks the salutation as changed on every
            // selection, including programmatic ones.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (view as? TextView)?.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.app_text_color)
                )
                setSalutationChanged(true)

                // A two-entry array has no title row, so 0 maps to "male" and 1 to "female". With
                // three entries, 0 is the title and maps to null.
                if (binding.genderSpinner.adapter.count == 2)
                    if (position == 0)
                        bsf.setSelectedGender("male")
                    else
                        bsf.setSelectedGender("female")
                else
                    when (position) {
                        0 -> bsf.setSelectedGender(null)
                        1 -> bsf.setSelectedGender("male")
                        else -> bsf.setSelectedGender("female")
                    }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless this fragment is a child of
        // AddressVerificationBottomSheetFragment; the assignment happens here so that bsf is ready
        // before the view is created.
        bsf = requireParentFragment() as AddressVerificationBottomSheetFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddressVerificationEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The address must be loaded before setViews, which reads it to fill the fields.
        address = bsf.getUserAddress()
        handleClickListeners()
        setViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so that the destroyed view hierarchy is not retained while the
        // fragment lives on.
        _binding = null
    }

    /**
     * Uses the same mapping as the spinner listener. For example, with 3 entries position 1 gives
     * "male", and with 2 entries position 1 gives "female".
     */
    private fun getGender(): String? {
        return when (binding.genderSpinner.selectedItemPosition) {
            0 -> if (binding.genderSpinner.adapter.count == 3) null else "male"
            1 -> if (binding.genderSpinner.adapter.count == 3) "male" else "female"
            // Position 2 of a two-entry adapter, or any other position such as -1 when nothing is
            // selected, falls through to an empty string rather than null.
            2 -> if (binding.genderSpinner.adapter.count == 3) "female" else ""
            else -> ""
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            // Only the first-name label is registered as a click target. It passes a tooltip built
            // from the first-name info string, with the label as anchor, to Balloon.M0.
            binding.txtFirstNameLabel -> {
                val msg = getString(R.string.lbl_first_name_info)
                Balloon.M0(showToolTip(msg), binding.txtFirstNameLabel, 140, 0, 4, null)
            }

        }
    }

    /**
     * Creates the Balloon on the activity, passing the message, the app text colour and white,
     * arrow alignment to the anchor, and a fade animation.
     */
    private fun showToolTip(msg: String): Balloon {

        return Balloon.Builder(requireActivity()).apply {
            T1(0.6f)
            J1(10)
            n1(true)
            Q1(18f)
            O1(msg)
            P1(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            e1(ContextCompat.getColor(requireActivity(), R.color.white))
            b1(ArrowPositionRules.ALIGN_ANCHOR)
            h1(BalloonAnimation.FADE)
            z1(requireActivity())
        }.build()
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure: first name, last
     * name, street (HOME only), postcode, then location. The box number field is not checked.
     */
    fun validateForm(): Boolean {

        val error = if (TextUtils.isEmpty(
                binding.edtFirstName.text.toString().trim()
            )
        ) {
            val msg = getString(R.string.msg_please_enter_first_name)
            Pair(msg, binding.viewFirstName)
        } else if (TextUtils.isEmpty(
                binding.edtLastName.text.toString().trim()
            )
        ) {
            val msg = getString(R.string.msg_please_enter_last_name)
            Pair(msg, binding.viewLastName)
        } else if (address.type == "HOME" && TextUtils.isEmpty(
                binding.edtStreet.text.toString().trim()
            )
        ) {
            // Reached only for HOME addresses, since POBOX forms have no visible street field.
            val msg = getString(R.string.msg_please_enter_street_name)
            Pair(msg, binding.viewStreet)
        } else if (TextUtils.isEmpty(
                binding.edtPostCodeNumber.text.toString().trim()
            )
        ) {
            val msg = getString(R.string.msg_please_enter_postcode)
            Pair(msg, binding.viewPostCodeNumber)
        } else if (TextUtils.isEmpty(
                binding.edtLocationName.text.toString().trim()
            )
        ) {
            val msg = getString(R.string.msg_please_enter_location)
            Pair(msg, binding.viewLocationName)
        } else {
            Pair("", null)
        }

        // A non-empty message means a check failed. The Pair("", null) sentinel from the final
        // branch signals success.
        return if (error.first.isNotEmpty()) {
            // Clears every error marker first, so that only the marker of the current failure is
            // left visible.
            resetErrorFieldsAndCloseErrorLayout()
            actionPopUp = ActionPopUp(requireContext(), "ERROR", binding.errorBottomLayout, msgDesc = error.first)
            error.second?.visibility = View.VISIBLE
            false
        } else {
            resetErrorFieldsAndCloseErrorLayout()
            // On success it dismisses the popup from an earlier failed validation, if one was
            // created.
            actionPopUp?.onPopUpDismissed(binding.errorBottomLayout)
            true
        }

    }

    /**
     * Hides all field error markers, including the gender marker, which validateForm never shows.
     */
    private fun resetErrorFieldsAndCloseErrorLayout() {
        binding.viewGender.visibility = View.GONE
        binding.viewFirstName.visibility = View.GONE
        binding.viewLastName.visibility = View.GONE
        binding.viewStreet.visibility = View.GONE
        binding.viewPostCodeNumber.visibility = View.GONE
        binding.viewLocationName.visibility = View.GONE

    }

}
