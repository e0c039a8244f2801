/*
 * Shows an address from the parent wizard sheet in an edit form, checks the entered values and
 * turns them back into a UserAddressData. When the view is created it copies flowState.address
 * into the fields and lays the form out either as a home address with street fields or as a post
 * office box. It also sets up the gender spinner. The parent calls validateForm and
 * buildAddressFromForm; the latter asks isSameAsStored whether the form still equals
 * flowState.originalAddress, so a verified status can be kept. All form access goes through
 * binding, so these calls only work between onCreateView and onDestroyView.
 */
package address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.address.AddressWizardSheet
import app.databinding.AddressVerificationEditBinding
import app.history.UndoBar
import ch.klara.epost.R
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

/**
 * Edit form for the address held by flowState, the parent sheet. It checks the input and builds
 * the address to send from it.
 */
class AddressFormFragment : Fragment(), View.OnClickListener {
    /**
     * Resolved on each access. It throws if the fragment has no parent fragment or the parent is
     * not an AddressWizardSheet.
     */
    private val flowState: AddressWizardSheet
        get() = requireParentFragment() as AddressWizardSheet
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! in this class throws once
     * the view is gone.
     */
    private var binding: AddressVerificationEditBinding? = null
    /**
     * Assigned from flowState in onViewCreated. Its type decides the layout, which checks apply
     * and which fields are built.
     */
    private lateinit var address: UserAddressData
    private val getBinding get() = binding!!
    /**
     * Set to true by the spinner listener when the user picks a different salutation; the parent
     * reads and overwrites it with isUserEdited and setUserEdited.
     */
    private var userEdited = false
    /**
     * Last spinner position that this code set or saw, so the listener can tell its own selection
     * events from the user's. It stays -1 until populateFields records a position.
     */
    private var genderPositionFromCode = -1
    /**
     * Maps the spinner position to a gender code, and the mapping depends on the adapter size.
     * With three entries, position 0 gives "" and positions 1 and 2 give "male" and "female". With
     * any other size, 0 is "male", 1 is "female" and 2 is "". Any other position gives "". For
     * example, position 1 in a two-entry adapter returns "female".
     */
    private fun getGenderCode(): String {
        return when (binding!!.genderSpinner.selectedItemPosition) {
            0 -> {
                if (binding!!.genderSpinner.adapter.count == 3) {
                    ""
                } else {
                    "male"
                }
            }
            1 -> {
                if (binding!!.genderSpinner.adapter.count == 3) {
                    "male"
                } else {
                    "female"
                }
            }
            2 -> {
                if (binding!!.genderSpinner.adapter.count == 3) {
                    "female"
                } else {
                    ""
                }
            }
            else -> ""
        }
    }

    /**
     * Only the first name label gets a click listener; onClick shows its info balloon.
     */
    private fun bindClickListeners() {
        binding!!.txtFirstNameLabel.setOnClickListener(this)
    }

    private lateinit var actionPopUp: UndoBar

    /**
     * Hides every per-field error marker so that validateForm can show just the one for the first
     * failing check.
     */
    private fun hideErrorViews() {
        binding!!.viewGender.visibility = View.GONE
        binding!!.viewFirstName.visibility = View.GONE
        binding!!.viewLastName.visibility = View.GONE
        binding!!.viewStreet.visibility = View.GONE
        binding!!.viewPostCodeNumber.visibility = View.GONE
        binding!!.viewLocationName.visibility = View.GONE
    }

    /**
     * Must run after address is set. It fills the names and the salutation, then the fields that
     * match address.type.
     */
    private fun populateFields() {
        binding!!.edtFirstName.setText(address.firstName)
        binding!!.edtLastName.setText(address.lastName)

        setupGenderSpinner(R.array.gender_array)

        // Any other gender value leaves the spinner at its default position, which is then
        // recorded as well.
        if (flowState.gender == "male") {
            binding!!.genderSpinner.setSelection(0)
        } else if (flowState.gender == "female") {
            binding!!.genderSpinner.setSelection(1)
        }
        // Recorded after setSelection. The selection event the spinner delivers once it lays out
        // then carries the same position and is not counted as a user edit.
        genderPositionFromCode = binding!!.genderSpinner.selectedItemPosition

        // For HOME, the PO box views are only INVISIBLE and keep their space, while for POBOX the
        // street views are GONE. A type that is neither leaves visibility and the address fields
        // as the layout defines them.
        if (address.type == "HOME") {
            binding!!.txtStreetLabel.visibility = View.VISIBLE
            binding!!.edtStreet.visibility = View.VISIBLE
            binding!!.txtStreetNoLabel.visibility = View.VISIBLE
            binding!!.edtHouseNo.visibility = View.VISIBLE
            binding!!.txtAddInfoLabel.visibility = View.VISIBLE
            binding!!.edtAdditionalAddress.visibility = View.VISIBLE

            binding!!.txtPOBox.visibility = View.INVISIBLE
            binding!!.edtPOBox.visibility = View.INVISIBLE

            binding!!.edtStreet.setText(address.street)
            binding!!.edtHouseNo.setText(address.houseNumber)
            binding!!.edtAdditionalAddress.setText(address.addressSuffix)
            // Postcode and location share the same edit fields in both layouts. Here they hold
            // zipCode and city; in the POBOX branch they hold postOfficeZipCode and
            // postOfficeTownName.
            binding!!.edtPostCodeNumber.setText(address.zipCode)
            binding!!.edtLocationName.setText(address.city)
        } else if (address.type == "POBOX") {
            binding!!.txtStreetLabel.visibility = View.GONE
            binding!!.edtStreet.visibility = View.GONE
            binding!!.txtStreetNoLabel.visibility = View.GONE
            binding!!.edtHouseNo.visibility = View.GONE
            binding!!.txtAddInfoLabel.visibility = View.GONE
            binding!!.edtAdditionalAddress.visibility = View.GONE

            binding!!.txtPOBox.visibility = View.VISIBLE
            binding!!.edtPOBox.visibility = View.VISIBLE

            binding!!.edtPOBox.setText(address.postOfficeBoxNumber)
            binding!!.edtPostCodeNumber.setText(address.postOfficeZipCode)
            binding!!.edtLocationName.setText(address.postOfficeTownName)
        }
    }

    /**
     * Builds a new adapter from the given string array and replaces the spinner's listener;
     * populateFields calls it once.
     */
    private fun setupGenderSpinner(genderArrayRes: Int) {
        val adapter =
            ArrayAdapter.createFromResource(
                requireContext(),
                genderArrayRes,
                R.layout.simple_spinner_item_klara,
            )

        adapter.setDropDownViewResource(R.layout.dropdown_spinner)
        binding!!.genderSpinner.adapter = adapter

        binding!!.genderSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Recolours the selected item's text and flags a user edit when the position
                // differs from the last known one.
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    (view as? TextView)?.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.app_text_color,
                        ),
                    )
                    // Only a selection that differs from the one made from code counts as a user edit.
                    if (position != genderPositionFromCode) {
                        userEdited = true
                    }
                    // Stored so that later events are compared with the latest selection rather
                    // than the first one.
                    genderPositionFromCode = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached to container here; the fragment manager attaches the returned root.
        binding = AddressVerificationEditBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held. Later calls that use binding!! or
        // getBinding then throw.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: address must be set before populateFields reads its type and fields.
        address = flowState.address
        bindClickListeners()
        populateFields()
    }

    override fun onClick(v: View?) {
        if (v == getBinding.txtFirstNameLabel) {
            val balloon = buildBalloon(getString(R.string.lbl_first_name_info))
            // Shows the balloon at the label with an x offset of 140; the last offset keeps its default.
            balloon.showAlignBottom(getBinding.txtFirstNameLabel, 140)
        }
    }

    /**
     * Builds a new tooltip on each call, 60 percent of the screen width, with a white background
     * and an arrow aligned to the anchor. The activity is set as its lifecycle owner, so the
     * balloon is dismissed when the activity is destroyed.
     */
    private fun buildBalloon(description: String): Balloon {
        return Balloon.Builder(requireActivity()).apply {
            setWidthRatio(0.6f)
            setPadding(10)
            setIsVisibleArrow(true)
            setCornerRadius(18f)
            setText(description)
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(requireActivity())
        }.build()
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, so only one message
     * and one marker appear at a time. The salutation check applies only to a three-entry spinner
     * left at position 0, and the street check is skipped for POBOX. Text is trimmed first, so a
     * field of only spaces counts as empty. Returns true when every check passes.
     */
    fun validateForm(): Boolean {
        val (error: String, viewObj) =
            if (binding!!.genderSpinner.selectedItemPosition == 0 && binding!!.genderSpinner.adapter.count == 3) {
                Pair(
                    getString(R.string.msg_please_enter_salutation),
                    binding!!.viewGender,
                )
            } else if (TextUtils.isEmpty(binding!!.edtFirstName.text.toString().trim())) {
                Pair(
                    getString(R.string.msg_please_enter_first_name),
                    binding!!.viewFirstName,
                )
            } else if (TextUtils.isEmpty(binding!!.edtLastName.text.toString().trim())) {
                Pair(
                    getString(R.string.msg_please_enter_last_name),
                    binding!!.viewLastName,
                )
            } else if (address.type != "POBOX" && TextUtils.isEmpty(binding!!.edtStreet.text.toString().trim())) {
                Pair(
                    getString(R.string.msg_please_enter_street_name),
                    binding!!.viewStreet,
                )
            } else if (TextUtils.isEmpty(binding!!.edtPostCodeNumber.text.toString().trim())) {
                Pair(
                    getString(R.string.msg_please_enter_postcode),
                    binding!!.viewPostCodeNumber,
                )
            } else if (TextUtils.isEmpty(binding!!.edtLocationName.text.toString().trim())) {
                Pair(
                    getString(R.string.msg_please_enter_location),
                    binding!!.viewLocationName,
                )
            } else {
                // The empty message marks success below; the view is null because no marker is
                // shown.
                Pair("", null)
            }

        // Markers from an earlier call are hidden before the new result is shown, including when
        // the form is now valid.
        hideErrorViews()
        return if (error.isNotEmpty()) {
            // A new popup is created on each failed check and shown in the error area at the
            // bottom of the form.
            actionPopUp =
                UndoBar(
                    requireContext(),
                    "ERROR",
                    binding!!.errorBottomLayout,
                    message = error,
                )
            actionPopUp.show(binding!!.errorBottomLayout)
            viewObj?.visibility = View.VISIBLE
            false
        } else {
            true
        }
    }

    /**
     * Reads the form into a new address whose first argument is null. The status stays "VERIFIED"
     * only when the stored address was verified and isSameAsStored finds no change; any edit, or
     * an unverified original, sends null. Every type other than HOME is built as POBOX with null
     * street fields, and HOME gets null PO box fields. Values are trimmed, and the gender comes
     * from getGenderCode.
     */
    fun buildAddressFromForm(): UserAddressData {
        val addressToSend = if (flowState.originalAddress.addressVerificationStatus == "VERIFIED" && isSameAsStored()) "VERIFIED" else null
        if (address.type == "HOME") {
            return UserAddressData(
                null,
                gender = this.getGenderCode(),
                firstName = binding!!.edtFirstName.text.toString().trim(),
                lastName = binding!!.edtLastName.text.toString().trim(),
                street = binding!!.edtStreet.text.toString().trim(),
                houseNumber = binding!!.edtHouseNo.text.toString().trim(),
                city = binding!!.edtLocationName.text.toString().trim(),
                zipCode = binding!!.edtPostCodeNumber.text.toString().trim(),
                addressSuffix = binding!!.edtAdditionalAddress.text.toString().trim(),
                type = "HOME",
                description = binding!!.edtDescription.text.toString().trim(),
                addressVerificationStatus = addressToSend,
                postOfficeBoxNumber = null,
                postOfficeTownName = null,
                postOfficeZipCode = null,
            )
        } else {
            return UserAddressData(
                null,
                gender = this.getGenderCode(),
                firstName = binding!!.edtFirstName.text.toString().trim(),
                lastName = binding!!.edtLastName.text.toString().trim(),
                street = null,
                houseNumber = null,
                city = null,
                zipCode = null,
                addressSuffix = null,
                type = "POBOX",
                description = binding!!.edtDescription.text.toString().trim(),
                addressVerificationStatus = addressToSend,
                postOfficeBoxNumber = binding!!.edtPOBox.text.toString().trim(),
                postOfficeTownName = binding!!.edtLocationName.text.toString().trim(),
                postOfficeZipCode = binding!!.edtPostCodeNumber.text.toString().trim(),
            )
        }
    }

    /**
     * Compares the trimmed form text with flowState.originalAddress field by field, after
     * emptyIfBlank turns null into "". Stored values are not trimmed, so a stored " 8000" differs
     * from a typed "8000". Gender is not compared. HOME checks description, names, street, house
     * number, suffix, postcode and city; other types check description, names, box number, town
     * and PO postcode. Example: a null stored street and an empty street field compare equal,
     * since both become "".
     */
    fun isSameAsStored(): Boolean {
        val original = flowState.originalAddress
        return if (address.type == "HOME") {
            emptyIfBlank(
                binding!!.edtDescription.text.toString()
                    .trim(),
            ) == emptyIfBlank(
                original.description,
            ) &&
                emptyIfBlank(
                    binding!!.edtFirstName.text.toString()
                        .trim(),
                ) == emptyIfBlank(
                    original.firstName,
                ) &&
                emptyIfBlank(
                    binding!!.edtLastName.text.toString().trim(),
                ) == emptyIfBlank(
                    original.lastName,
                ) &&
                emptyIfBlank(
                    binding!!.edtStreet.text.toString().trim(),
                ) == emptyIfBlank(
                    original.street,
                ) &&
                emptyIfBlank(
                    binding!!.edtHouseNo.text.toString().trim(),
                ) == emptyIfBlank(
                    original.houseNumber,
                ) &&
                emptyIfBlank(
                    binding!!.edtAdditionalAddress.text.toString().trim(),
                ) == emptyIfBlank(
                    original.addressSuffix,
                ) &&
                emptyIfBlank(
                    binding!!.edtPostCodeNumber.text.toString().trim(),
                ) == emptyIfBlank(
                    original.zipCode,
                ) &&
                emptyIfBlank(
                    binding!!.edtLocationName.text.toString().trim(),
                ) == emptyIfBlank(
                    original.city,
                )
        } else {
            emptyIfBlank(
                binding!!.edtDescription.text.toString()
                    .trim(),
            ) == emptyIfBlank(
                original.description,
            ) &&
                emptyIfBlank(
                    binding!!.edtFirstName.text.toString()
                        .trim(),
                ) == emptyIfBlank(
                    original.firstName,
                ) &&
                emptyIfBlank(
                    binding!!.edtLastName.text.toString().trim(),
                ) == emptyIfBlank(
                    original.lastName,
                ) &&
                emptyIfBlank(
                    binding!!.edtPOBox.text.toString().trim(),
                ) == emptyIfBlank(
                    original.postOfficeBoxNumber,
                ) &&
                emptyIfBlank(
                    binding!!.edtLocationName.text.toString().trim(),
                ) == emptyIfBlank(
                    original.postOfficeTownName,
                ) &&
                emptyIfBlank(
                    binding!!.edtPostCodeNumber.text.toString().trim(),
                ) == emptyIfBlank(
                    original.postOfficeZipCode,
                )
        }
    }

    /**
     * Only null or empty becomes ""; a string of spaces is returned unchanged.
     */
    fun emptyIfBlank(value: String?): String {
        return if (value.isNullOrEmpty()) "" else value
    }

    fun isUserEdited(): Boolean {
        return userEdited
    }

    /**
     * Overwrites the flag that the spinner listener sets; nothing else in this class resets it.
     */
    fun setUserEdited(b: Boolean) {
        userEdited = b
    }
}
