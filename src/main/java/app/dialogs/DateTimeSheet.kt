/*
 * Builds each result from the current clock. Tomorrow and one week later keep the present time of
 * day. The pick option runs a DatePickerDialog and then a TimePickerDialog on one shared Calendar.
 * Results use the format from setDatetimeFormat, or DateUtils.longDateTimePattern when none was
 * set, while the on-screen previews always use DateUtils.shortDayTimePattern. A picked time that
 * DateUtils.isNotFuture flags is refused with a toast.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.os.bundleOf
import app.security.AppUiHelper
import app.security.DateUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ColorRes
import res.IdRes
import res.StringRes
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import ui.binding.DateSheetBinding

/**
 * Bottom sheet that offers tomorrow, one week later, or a picked date and time, and hands the
 * result to the listener as a formatted string. appName drives the text colours and icon tints set
 * through AppUiHelper. A sheet re-created by the system has lost its listener and closes itself.
 */
class DateTimeSheet() : BottomSheetDialogFragment() {
    /**
     * Read from the fragment arguments, which are restored on re-creation. It returns an empty
     * string when the key is absent, and requireArguments throws if no arguments were ever set.
     */
    private val appName: String get() = requireArguments().getString(APP_NAME).orEmpty()

    /**
     * Puts appName in the arguments bundle, which the system hands back when it re-creates the
     * fragment through the no-argument constructor.
     */
    constructor(appName: String) : this() {
        arguments = bundleOf(APP_NAME to appName)
    }

    private var binding: DateSheetBinding? = null
    private var listener: DateSelectListener? = null
    /**
     * Null until setDatetimeFormat is called, and like the listener it is held in memory only.
     */
    private var format: String? = null
    /**
     * Set in showDatePicker and read by the later date and time callbacks, so those callbacks can
     * only run after it.
     */
    private lateinit var calendar: Calendar
    private var selectedValue: String = ""

    private val getBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DateSheetBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet(this)

        // These labels only preview the dates. The values sent to the listener are formatted again
        // at tap time with the chosen format.
        getBinding.tomorrowDate.text = formatTomorrow(DateUtils.shortDayTimePattern)
        getBinding.oneWeekDate.text = formatOneWeekLater(DateUtils.shortDayTimePattern)

        AppUiHelper.setTextColorPrimary(getBinding.titleText, appName, requireContext())
        AppUiHelper.setTextColorPrimary(getBinding.tomorrowLabel, appName, requireContext())
        AppUiHelper.setTextColorPrimary(getBinding.oneWeekLabel, appName, requireContext())
        AppUiHelper.setTextColorPrimary(getBinding.pickDateLabel, appName, requireContext())

        AppUiHelper.setIconTint(getBinding.tomorrowIcon, appName, requireContext())
        AppUiHelper.setIconTint(getBinding.oneWeekIcon, appName, requireContext())
        AppUiHelper.setIconTint(getBinding.pickDateIcon, appName, requireContext())

        getBinding.pickDateOption.setOnClickListener {
            onPickDateClick(it)
        }

        getBinding.tomorrowOption.setOnClickListener {
            onTomorrowClick(it)
        }

        getBinding.oneWeekOption.setOnClickListener {
            onOneWeekClick(it)
        }
    }

    fun setDatetimeFormat(datetimeFormat: String) {
        this.format = datetimeFormat
    }

    fun setListener(itemClickListener: DateSelectListener) {
        listener = itemClickListener
    }

    fun setupBottomSheet(sheet: BottomSheetDialogFragment) {
        val dialog = sheet.dialog
        dialog?.setOnShowListener { onDialogShow(dialog, sheet, it) }
    }

    private fun onDialogShow(dialog: Dialog, sheet: BottomSheetDialogFragment, it: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val window = sheet.dialog?.window
        window?.setBackgroundDrawableResource(ColorRes.transparent)
    }

    private fun onOneWeekClick(it: View?) {
        // The sheet stays open, and closing it is up to the listener.
        listener?.onSelected(formatOneWeekLater(format ?: DateUtils.longDateTimePattern))
    }

    private fun onTomorrowClick(it: View?) {
        listener?.onSelected(formatTomorrow(format ?: DateUtils.longDateTimePattern))
    }

    private fun formatOneWeekLater(strDateFormat: String): String {
        var formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(strDateFormat)
        // plusDays keeps the time of day, so 15:30 on the 3rd gives 15:30 on the 10th.
        var formattedDate: String = LocalDateTime.now()
            .plusDays(7)
            .format(formatter)
        // Replaces each ".," in the formatted text with ".", so "x., y" becomes "x. y".
        formattedDate = formattedDate.replace(".,", ".")
        return formattedDate
    }

    private fun formatTomorrow(strDateFormat: String): String {
        var formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(strDateFormat)
        // LocalDateTime rolls over month ends, so 23:10 on the 31st gives 23:10 on the 1st of the
        // next month.
        var formattedDate: String = LocalDateTime.now()
            .plusDays(1)
            .format(formatter)
        formattedDate = formattedDate.replace(".,", ".")
        return formattedDate
    }

    private fun onPickDateClick(it: View?) {
        showDatePicker()
    }

    @SuppressLint("SimpleDateFormat")
    private fun showDatePicker() {
        // A new Calendar is made on each open, so a second pick starts from now rather than from
        // the previous selection.
        calendar = Calendar.getInstance()

        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val today = calendar.timeInMillis
        val datePickerDialog =
            DatePickerDialog(requireContext(), { view, year, month, day ->
                onDateSet(view, year, month, day)
            }, currentYear, currentMonth, currentDay)
        // Earlier days are disabled but today stays selectable, so a past time on today is caught
        // only in onTimeSet.
        datePickerDialog.datePicker.setMinDate(today)
        datePickerDialog.show()

    }

    private fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Only the date changes, and the hour and minute still hold the values from when the
        // picker opened. The month is zero-based in both Calendar and DatePicker.
        calendar.set(year, month, day)
        showTimePicker()
    }

    private fun showTimePicker() {
        val context = requireContext()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        // The time picker opens at the current hour and minute in 24-hour mode.
        val timePickerDialog = TimePickerDialog(
            context,
            { view, hour, minute ->
                onTimeSet(view, hour, minute)
            },
            currentHour,
            currentMinute,
            true
        )
        timePickerDialog.show()
    }

    private fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        val dataFormat = SimpleDateFormat(format ?: DateUtils.longDateTimePattern)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        // Seconds and milliseconds remain from Calendar.getInstance, so whether they appear
        // depends on the pattern alone.
        selectedValue = dataFormat.format(calendar.time)
        var isFuture = DateUtils.isNotFuture(selectedValue, format)
        // When isNotFuture returns true the listener is not called, and the sheet stays open for
        // another try.
        if (isFuture) {
            Toast.makeText(requireContext(), getString(StringRes.select_future_time), Toast.LENGTH_SHORT).show()
        } else {
            listener?.onSelected(selectedValue)
        }
    }

    interface DateSelectListener {
        fun onSelected(value: String)

    }

    companion object {
        private const val APP_NAME = "appName"
    }
}
