/*
 * Shows a gender spinner as one step of the parent AddressWizardSheet and keeps the sheet's gender
 * and navigation state in step with it. The binding is created in onCreateView, and onViewCreated
 * then copies the sheet's address and builds the spinner from its gender. Each selection writes
 * "", "male" or "female" back through updateGender and turns navigation off only for position 0.
 * onResume selects the entry for the sheet's current gender again.
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.address.AddressWizardSheet
import app.databinding.FragmentAddressAddGenderBinding

import ch.klara.epost.R

import com.valrelin.data.model.UserAddressData

class GenderFragment : Fragment() {

    /**
     * Throws ClassCastException unless this fragment sits inside an AddressWizardSheet.
     */
    private val bsf: AddressWizardSheet
        get() = requireParentFragment() as AddressWizardSheet

    private var _binding: FragmentAddressAddGenderBinding? = null
    private lateinit var address: UserAddressData

    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddressAddGenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The sheet's gender is re-applied on every resume, so returning with "female" selects
        // position 2 even if the view kept another choice.
        if (bsf.gender.isNotEmpty()) {
            if(bsf.gender == "male")
                binding.genderSpinner.setSelection(1)
            else if(bsf.gender == "female")
                binding.genderSpinner.setSelection(2)
        }

        // Position 0 means no gender is chosen, so the user cannot move on.
        if(binding.genderSpinner.selectedItemPosition == 0)
            bsf.setNavigationEnabled(false)
        else
            bsf.setNavigationEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        address = bsf.address
        applyGenderSelection()
    }

    private fun applyGenderSelection(){
        // The titled array puts a title row at position 0, and 1 and 2 map to "male" and "female".
        // For example, "male" gives setSelection(1).
        when(address.gender){
            "" -> {
                setupGenderSpinner(R.array.gender_array_with_title)
                binding.genderSpinner.setSelection(0)
            }
            "male" -> {
                setupGenderSpinner(R.array.gender_array_with_title)
                binding.genderSpinner.setSelection(1)
            }
            "female" -> {
                setupGenderSpinner(R.array.gender_array_with_title)
                binding.genderSpinner.setSelection(2)
            }
            else -> setupGenderSpinner(R.array.gender_array)
        }
    }

    private fun setupGenderSpinner(arrayId: Int){
        ArrayAdapter.createFromResource(
            requireContext(),
            arrayId,
            R.layout.simple_spinner_item_klara
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(R.layout.dropdown_spinner)
            // Apply the adapter to the spinner
            binding.genderSpinner.adapter = adapter

            // Replaced each time the spinner is set up, so only the latest adapter's listener is
            // active.
            binding.genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    (view as? TextView)?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.app_text_color))

                    // Position 0 clears the gender and blocks moving on
                    val gender = when (pos) {
                        0 -> {
                            bsf.setNavigationEnabled(false)
                            ""
                        }
                        1 -> {
                            bsf.setNavigationEnabled(true)
                            "male"
                        }
                        else -> {
                            bsf.setNavigationEnabled(true)
                            "female"
                        }
                    }
                    // Runs on every selection, including position 0, which clears the stored
                    // gender.
                    bsf.updateGender(gender)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        }
    }
}
