/*
 * Lets the user pick a date on the third page of the move-address flow and uses it to enable or
 * disable the parent bottom sheet's continue button. onViewCreated finds the parent. onResume,
 * onPause and the date callback then use that parent to switch the button. The picked date is
 * written to tvCalendar as day.month.year.
 */
package ch.klara.epost_dev.fragment.report_move_address

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.bottomsheet.ReportMoveAddressBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentReportMoveAddressPageThreeBinding
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.DateFormatUtils
import java.util.Calendar

class ReportMoveAddressPageThreeFragment : Fragment() {

    private var _binding : FragmentReportMoveAddressPageThreeBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding: FragmentReportMoveAddressPageThreeBinding
        get() = _binding!!

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onResume and onPause
     * read it.
     */
    private lateinit var reportMoveAddressBottomSheetFragment: ReportMoveAddressBottomSheetFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =  FragmentReportMoveAddressPageThreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page enables continue again, whether or not a date was chosen.
        reportMoveAddressBottomSheetFragment.enableOrDisableContinueButton(true)
    }

    override fun onResume() {
        super.onResume()
        // Continue stays disabled while tvCalendar is empty, as it is when the page is first
        // shown, until a date is picked.
        reportMoveAddressBottomSheetFragment.enableOrDisableContinueButton(binding.tvCalendar.text.isNotEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws unless the page is hosted inside ReportMoveAddressBottomSheetFragment, because
        // this page drives that sheet's continue button.
        reportMoveAddressBottomSheetFragment =
            (parentFragment as? ReportMoveAddressBottomSheetFragment)
                ?: throw IllegalStateException("Parent fragment is not of type ReportMoveAddressBottomSheetFragment")

        binding.llCalendar.setOnClickListener {
            openCalendarDialog()
        }
    }

    private fun openCalendarDialog() {
        // The dialog opens on today's date from this calendar; Calendar.MONTH is zero-based, which
        // is what DatePickerDialog expects.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val milliTime = calendar.timeInMillis

        // monthOfYear is zero-based, hence the +1: dayOfMonth 5 and monthOfYear 2 produce "05.03."
        // followed by the year.
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                binding.tvCalendar.text =
                    String.format("%02d.%02d.%d", dayOfMonth, monthOfYear + 1, year)

                // The formatted text is never empty at this point, so any pick enables continue.
                if(!binding.tvCalendar.text.isNullOrEmpty())
                    reportMoveAddressBottomSheetFragment.enableOrDisableContinueButton(true)

                LibConstants.setCurrentUserName(DateFormatUtils.parseDate(binding.tvCalendar.text.toString(),
                    DateFormatUtils.getSourceFormat(), DateFormatUtils.getTargetFormat())
                )
            }
        DatePickerDialog(context!!, dateSetListener, year, month, day)
            .show()
    }

    private val validDate
        get() = binding.tvCalendar.text.isNullOrEmpty()
}
