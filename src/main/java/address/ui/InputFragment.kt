/*
 * Collects a salutation and postal address from a form that is prefilled with the stored first
 * name, last name and salutation from SecurePreferences2. A caller invokes validateAndSave, which
 * checks the required fields in a fixed order and stops at the first empty one, showing an UndoBar
 * error and that field's marker. The gender spinner is loaded from an array with a title row, so
 * position 0 means no choice while the adapter holds three entries. House number and address
 * suffix are optional and are stored even when empty.
 */
package address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.databinding.PageThreeBinding
import app.history.UndoBar
import app.prefs.SecurePreferences2
import app.state.AppState

import ch.klara.epost.R

import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

/**
 * On a successful validateAndSave, the entered address becomes the single entry of
 * AppState.recentAddresses.
 */
class InputFragment : Fragment(),View.OnClickListener {
    private var _binding: PageThreeBinding? = null
    private val binding
        get() = this._binding!!
    /**
     * Holds the last error bar so a later successful validation can animate it out; it stays null
     * until the first failed validation.
     */
    private var actionPopUp : UndoBar?=null
    private fun setListeners(){
        binding.txtFirstNameLabel.setOnClickListener(this)
    }

    /**
     * Hides all six error markers so that at most one is visible after a validation run.
     */
    private fun hideErrors(){
        binding.viewGender.visibility=View.GONE
        binding.viewFirstName.visibility=View.GONE
        binding.viewLastName.visibility=View.GONE
        binding.viewStreet.visibility=View.GONE
        binding.viewPostCodeNumber.visibility=View.GONE
        binding.viewLocationName.visibility=View.GONE
    }
    /**
     * Maps the stored salutation to a spinner row: "male" selects 1 and "female" selects 2; null,
     * empty or any other value selects 0, the title row.
     */
    private fun populateFields(){
        binding.edtFirstName.setText(SecurePreferences2.getFirstName())
        binding.edtLastName.setText(SecurePreferences2.getLastName())
        // The adapter must be attached before setSelection, otherwise the selections below have no
        // rows to select.
        setupGenderSpinner(R.array.gender_array_with_title)
        if(SecurePreferences2.getSalutation().isNullOrEmpty()){
            binding.genderSpinner.setSelection(0)
        }
        else{
            if(SecurePreferences2.getSalutation()=="male"){
                binding.genderSpinner.setSelection(1)
            }
            else if(SecurePreferences2.getSalutation()=="female"){
                binding.genderSpinner.setSelection(2)
            }
            else{
                binding.genderSpinner.setSelection(0)
            }
        }
    }
    private fun setupGenderSpinner(resId: Int) {
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            resId,
            R.layout.simple_spinner_item_klara
        )
        adapter.setDropDownViewResource(R.layout.dropdown_spinner)
        binding.genderSpinner.setAdapter(adapter)

        binding.genderSpinner.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            // The row view can be null or not a TextView; the as? cast then yields null and no
            // colour is set.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (view as? TextView)?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }
    /**
     * Builds a new balloon with the given message on each call; the activity lifecycle owner lets
     * Balloon dismiss it when the activity is destroyed.
     */
    private fun createFirstNameTooltip(msg: String): Balloon {
        val balloon = Balloon.Builder(requireActivity()).apply {
            setWidthRatio(.6f)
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
    /**
     * Returns false after showing one error, or true after storing the address; with several empty
     * fields only the first in order is reported, for example an empty last name and street report
     * the last name.
     */
    fun validateAndSave(): Boolean {
        val (errorMessage, errorView) = when {
            // The salutation is treated as missing only when the adapter has exactly three entries
            // and the title row is selected.
            binding.genderSpinner.selectedItemPosition == 0 && binding.genderSpinner.adapter.getCount() == 3->{
                Pair(getString(R.string.msg_please_enter_salutation), binding.viewGender)
            }
            binding.edtFirstName.text.toString().trim().isEmpty() -> {
                Pair(getString(R.string.msg_please_enter_first_name), binding.viewFirstName)
            }
            binding.edtLastName.text.toString().trim().isEmpty() -> {
                Pair(getString(R.string.msg_please_enter_last_name), binding.viewLastName)
            }
            binding.edtStreet.text.toString().trim().isEmpty() -> {
                Pair(getString(R.string.msg_please_enter_street_name), binding.viewStreet)
            }
            binding.edtPostCodeNumber.text.toString().trim().isEmpty() -> {
                Pair(getString(R.string.msg_please_enter_postcode), binding.viewPostCodeNumber)
            }
            binding.edtLocationName.text.toString().trim().isEmpty() -> {
                Pair(getString(R.string.msg_please_enter_location), binding.viewLocationName)
            }
            else -> Pair("", null)
        }

        // An empty message is the marker that every required field passed.
        if (errorMessage.isNotEmpty()) {
            // Clears any marker from an earlier failure before showing the new one.
            hideErrors()
            actionPopUp = UndoBar(requireContext(), "ERROR", binding.errorBottomLayout,message = errorMessage )
            errorView?.visibility = View.VISIBLE
            return false
        }
        else {
            // Turns the spinner position into a gender string; with three entries, position 1
            // gives "male" and 2 gives "female"; with any other count, 0 gives "male", 1 gives
            // "female" and 2 gives an empty string.
            val address = when {
                binding.genderSpinner.selectedItemPosition == 0 && binding.genderSpinner.adapter.getCount() == 3-> {
                    "" // no salutation chosen
                }
                else -> when (binding.genderSpinner.selectedItemPosition) {
                    0 -> if(binding.genderSpinner.adapter.getCount() == 3) "" else "male"
                    1 -> if( binding.genderSpinner.adapter.getCount() == 3) "male" else "female"
                    2 -> if( binding.genderSpinner.adapter.getCount() == 3) "female" else ""
                    else -> ""
                }
            }

            // Every field is trimmed, so "  Bern " is stored as "Bern".
            val firstName = binding.edtFirstName.text.toString().trim()
            val lastName = binding.edtLastName.text.toString().trim()
            val street = binding.edtStreet.text.toString().trim()
            val houseNumber = binding.edtHouseNo.text.toString().trim()
            val postCode = binding.edtPostCodeNumber.text.toString().trim()
            val location = binding.edtLocationName.text.toString().trim()
            val addressSuffix = binding.edtAdditionalAddress.text.toString().trim()
            var address1 = UserAddressData(
                gender = address,
                firstName = firstName,
                lastName = lastName,
                street = street,
                houseNumber = houseNumber,
                zipCode = postCode,
                city = location,
                addressSuffix=addressSuffix,
                type = "HOME"
            )
            // Clearing first keeps the list at one entry however often validation succeeds.
            AppState.recentAddresses.clear()
            AppState.recentAddresses.add(address1)
            hideErrors()
            // Does nothing if no validation has failed yet, because actionPopUp is still null.
            actionPopUp?.animateOut(binding.errorBottomLayout)
        }

        return true
    }
    override fun onClick(v: View?) {
        if(v==binding.txtFirstNameLabel){
            val balloon =  createFirstNameTooltip(getString(R.string.lbl_first_name_info))
            // Shows the tooltip below the label with an x offset of 140.
            balloon.showAlignBottom(binding.txtFirstNameLabel, 140)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PageThreeBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        // The listener is set before the fields are filled; populateFields also installs the
        // spinner adapter.
        populateFields()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
