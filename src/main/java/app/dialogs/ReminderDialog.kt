/*
 * Lets the user pick a date and time for a reminder in a bottom sheet and hands the result to a
 * listener. Tapping the date icon opens a date picker, whose choice is kept as a formatted string
 * before a time picker opens. The combined value is then checked against the present, and only a
 * later one is shown and stored, which enables confirm. Confirm passes that stored text to the
 * listener, cancel notifies it, and close just dismisses. Any reminder already on the model is
 * shown on open, converted from UTC to local time.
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
import android.widget.TimePicker
import android.widget.Toast
import app.security.AppUiHelper
import app.security.DateUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.LetterboxModel
import res.ColorRes
import res.IdRes
import res.StringRes
import java.text.SimpleDateFormat
import java.util.Calendar
import ui.binding.ReminderDialogBinding

class ReminderDialog(private val appName: String, private val letterboxModel: LetterboxModel, private val currentReminder: Calendar?) : BottomSheetDialogFragment() {

    /**
     * selectedDate holds the date part from the date picker; selectedTime holds the full text
     * accepted by onTimeSet and stays empty until a time passes the check.
     */
    private var selectedDate: String = ""
    private var selectedTime: String = ""
    /**
     * Assigned in showDatePicker; showTimePicker reads it, which works because the time picker is
     * opened only from the date picker's callback.
     */
    private lateinit var selectedCalendar: Calendar
    private var listener: ReminderListener? = null
    private var _binding: ReminderDialogBinding? = null
    private val binding: ReminderDialogBinding get() = _binding!!
    private fun setListeners() {
        binding.ivPickDate.setOnClickListener { onDateClicked(it) }
        binding.btnCancel.setOnClickListener { onCancelClicked(it) }
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
        // Confirm starts disabled and only showTime enables it, so onConfirm never receives the
        // empty initial selectedTime.
        binding.btnConfirm.isEnabled = false
        binding.btnConfirm.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onDateClicked(view: View) {
        showDatePicker()
    }

    private fun setupReminder(letterboxModel: LetterboxModel) {
        // A model without a reminder leaves the date text as it is.
        letterboxModel.reminderAt?.let { reminderAt ->
            binding.tvReminderDate.text = DateUtils.convertUtcToLocal(
                reminderAt,
                DateUtils.longDateTimePattern
            )
        }
    }

    private fun setupUI() {
        AppUiHelper.setTextColorPrimary(binding.tvTitle, appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvReminderDate, appName, requireContext())
        AppUiHelper.setButtonTextColor(binding.btnConfirm, requireContext(), appName)
        AppUiHelper.setIconTint(binding.ivReminderIcon, appName, requireContext())
        AppUiHelper.setIconTint(binding.ivPickDate, appName, requireContext())
    }

    /**
     * Cancel informs the listener before closing; close dismisses without any callback.
     */
    private fun onCancelClicked(view: View) {
        listener?.onCancel()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        listener?.onConfirm(selectedTime)
        dismiss()
    }

    @SuppressLint("SimpleDateFormat")
    private fun showDatePicker() {
        // The existing reminder, if given, seeds the picker, otherwise the current moment; the
        // same object also gives the time picker its initial hour and minute.
        selectedCalendar = currentReminder ?: Calendar.getInstance()
        val year = selectedCalendar.get(Calendar.YEAR)
        val month = selectedCalendar.get(Calendar.MONTH)
        val day = selectedCalendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { view, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // A fresh Calendar takes the picked date; month is zero-based in both the picker
                // and Calendar, so it passes through unchanged.
                calendar.set(year, month, dayOfMonth)

                // Only the date is formatted here; the time of day is appended later in onTimeSet.
                val simpleDateFormat = SimpleDateFormat(DateUtils.longDatePrefixPattern)
                selectedDate = simpleDateFormat.format(calendar.time).toString()
                showTimePicker()
            },
            year, month, day
        )

        // Today stays selectable, so an earlier time on the current day is caught only by the
        // check in onTimeSet.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() // Prevent past dates
        datePickerDialog.show()
    }

    private fun showTimePicker() {
        val timePickerDialog = TimePickerDialog(
            requireContext(),
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                onTimeSet(view, hourOfDay, minute)
            },
            selectedCalendar.get(Calendar.HOUR_OF_DAY),
            selectedCalendar.get(Calendar.MINUTE),
            true // 24-hour format
        )
        timePickerDialog.show()
    }

    private fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // A rejected time shows a toast and leaves the previous selection and the confirm state
        // untouched; the user has to tap the date icon again.
        if (DateUtils.isNotFuture("$selectedDate $hourOfDay:$minute")) {
            Toast.makeText(
                requireContext(),
                getString(StringRes.reminderInPastError),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Only the minute is zero-padded: hour 9 and minute 5 give "<date> 9:05", while hour
            // 14 and minute 30 give "<date> 14:30".
            val time =
                if (minute < 10) "$selectedDate $hourOfDay:0$minute" else "$selectedDate $hourOfDay:$minute"
            showTime(time)
        }
    }

    /**
     * The same string is displayed and later handed to onConfirm.
     */
    private fun showTime(time: String) {
        binding.tvReminderDate.text = time
        selectedTime = time
        binding.btnConfirm.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReminderDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setListeners runs last and disables confirm, even when setupReminder has just shown an
        // existing reminder.
        setTransparentBackground()
        setupUI()
        setupReminder(letterboxModel)
        setListeners()
    }

    fun setListener(listener: ReminderListener) {
        this.listener = listener
    }

    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.apply {
            setOnShowListener { dialogInterface ->
                makeBackgroundTransparent(this, this@setTransparentBackground, dialogInterface)
            }
        }
    }

    /**
     * Clears the sheet container and window backgrounds and opens the sheet expanded; throws if
     * the dialog has no IdRes.design_bottom_sheet view.
     */
    private fun makeBackgroundTransparent(
        dialog: Dialog,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        dialogInterface: DialogInterface
    ) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialogFragment.dialog?.window?.setBackgroundDrawableResource(ColorRes.transparent)
    }

    interface ReminderListener {
        fun onCancel()
        fun onConfirm(time: String)
    }
}
