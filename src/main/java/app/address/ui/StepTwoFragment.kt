/*
 * Lets the user pick a date and stores it for the save step. The picker opens on today's date. A
 * chosen date is shown as day.month.year, converted to the ISO pattern and written to
 * AppState.customerId, which CompletionFragment uses as the activation date. The page keeps the
 * parent dialog's Continue button disabled until a date is shown, and re-enables it on pause.
 */
package app.address.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.address.OnboardingDialog
import app.databinding.FragmentReportMoveAddressPageThreeBinding
import app.security.DateUtils
import app.state.AppState
import java.util.Calendar

class StepTwoFragment : Fragment() {

    private val reportMoveAddressBottomSheetFragment: OnboardingDialog
        get() = requireParentFragment() as OnboardingDialog

    private lateinit var binding: FragmentReportMoveAddressPageThreeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportMoveAddressPageThreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llCalendar.setOnClickListener { showDatePicker() }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar.timeInMillis

        // Throws if the fragment is not attached to a context.
        val datePickerDialog = DatePickerDialog(
            context!!,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                binding.tvCalendar.text = String.format(
                    "%02d.%02d.%d",
                    dayOfMonth,
                    month + 1, // Adjust the month value because it is zero-based
                    year
                )

                if (binding.tvCalendar.text?.isNotEmpty() == true) {
                    reportMoveAddressBottomSheetFragment.setContinueEnabled(true)
                }

                // The displayed text is converted from the European to the ISO pattern.
                AppState.customerId = DateUtils.reformatDateOrEmpty(
                    binding.tvCalendar.text.toString(),
                    DateUtils.euDatePattern,
                    DateUtils.isoDatePattern
                )
            },
            year, month, day
        )
        datePickerDialog.show()
    }

	override fun onResume() {
		super.onResume()
		// Continue stays disabled on return until a date has been chosen.
		reportMoveAddressBottomSheetFragment.setContinueEnabled(binding.tvCalendar.text.isNotEmpty())
	}

    override fun onPause() {
        super.onPause()
        // Re-enabled on leaving so other pages do not inherit the disabled state.
        reportMoveAddressBottomSheetFragment.setContinueEnabled(true)
    }

}
