/*
 * Gender-selection page hosted inside the address-verification bottom sheet, which it reaches
 * through its parent fragment. In onAttach it casts the parent to that sheet. In onViewCreated it
 * reads the sheet's address and preselects the spinner from the address's gender. Each spinner
 * selection toggles the sheet's continue button and stores the matching API value on the sheet.
 * onResume then reapplies any gender the sheet already holds and re-syncs the button.
 */
package ch.klara.epost_dev.fragment.address_verification

import android.content.Context
import android.os.Bundle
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
import ch.klara.epost_dev.databinding.FragmentAddressAddGenderBinding
import com.valrelin.data.model.UserAddressData

class AddressVerificationAddGenderFragment : Fragment() {
    private var _binding: FragmentAddressAddGenderBinding? = null
    /**
     * Dereferencing before onCreateView has set _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var bsf: AddressVerificationBottomSheetFragment

    private lateinit var address: UserAddressData

    private fun initView() {
        // Both branches load the same array, whose positions the code treats as 0 for the title, 1
        // for male and 2 for female. A stored gender other than "male" or "female" leaves the
        // spinner at its default position.
        if (address.gender.isNullOrEmpty()) {
            setupGenderSpinner(R.array.gender_array_with_title)
            binding.genderSpinner.setSelection(0)
        } else {
            setupGenderSpinner(R.array.gender_array_with_title)
            if (address.gender == "male") {
                binding.genderSpinner.setSelection(1)
            } else if (address.gender == "female") {
                binding.genderSpinner.setSelection(2)
            }
        }
    }

    private fun setupGenderSpinner(genderList: Int) {
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            genderList,
            R.layout.simple_spinner_item_klara
        )
        adapter.setDropDownViewResource(R.layout.dropdown_spinner)
        binding.genderSpinner.adapter = adapter

        binding.genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                (selectedItemView as? TextView)?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.app_text_color
                    )
                )

                // Position 0 (the title) disables continue and clears the sheet's gender. Every
                // position other than 0 and 1 maps to female, so position 2 sends "female".
                when (position) {
                    0 -> {
                        bsf.enableContinueButton(false)
                        bsf.setSelectedGender(null)
                    }
                    1 -> {
                        bsf.enableContinueButton(true)
                        bsf.setSelectedGender(MALE_VALUE_API)
                    }
                    else -> {
                        bsf.enableContinueButton(true)
                        bsf.setSelectedGender(FEMALE_VALUE_API)
                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws a ClassCastException if the parent is not that sheet, and it must run before
        // onViewCreated uses bsf.
        bsf = requireParentFragment() as AddressVerificationBottomSheetFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAddressAddGenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        address = bsf.userAddress
        initView()
    }

    override fun onResume() {
        super.onResume()

        // A gender already held by the sheet overrides the address. For example, if the address
        // says "female" but the sheet holds "male", the spinner moves to position 1.
        if (!bsf.selectedGender.isNullOrEmpty()) {
            if (bsf.selectedGender == MALE_VALUE_API) {
                binding.genderSpinner.setSelection(1)
            } else if (bsf.selectedGender == FEMALE_VALUE_API) {
                binding.genderSpinner.setSelection(2)
            }
        }

        // This sets the button from the current position so its state matches the spinner even
        // when no selection callback fires.
        if (binding.genderSpinner.selectedItemPosition == 0) {
            bsf.enableContinueButton(false)
        } else {
            bsf.enableContinueButton(true)
        }
    }

    companion object {
        private const val MALE_VALUE_API = "male"
        private const val FEMALE_VALUE_API = "female"
    }
}
