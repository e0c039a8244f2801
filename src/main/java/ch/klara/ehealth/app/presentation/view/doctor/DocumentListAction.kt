/*
 * Shows doctor-selection rows in a RecyclerView, two text lines per row, and sends a row click to
 * one of two callbacks depending on the row's kind. ListAdapter diffs each submitted list in the
 * background with Diff, matching rows by id and rebinding those whose model is no longer equal.
 */
package ch.klara.ehealth.app.presentation.view.doctor

import adapter.TwoLineHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/** The doctors of the doctor selection as a list: a click checks / unchecks a Check row, or assigns an Assign row. */
class DocumentListAction(private val callbacks: ClickCallbacks) :
    ListAdapter<DoctorSelectionUiModel, TwoLineHolder>(Diff) {

    interface ClickCallbacks {
        val onChecked: (Int) -> Unit
        val onAssigned: (Int) -> Unit
    }

    override fun getItemId(position: Int) = getItem(position).id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val doctor = getItem(position)
        // A Check row counts as marked when checked and an Assign row when assigned. A marked row
        // shows a check mark before the name.
        val marked = when (doctor) {
            is DoctorSelectionUiModel.Check -> doctor.isChecked
            is DoctorSelectionUiModel.Assign -> doctor.isAssigned
        }
        holder.first.text = if (marked) "\u2713 ${doctor.name}" else doctor.name
        holder.second.text = doctor.occupation
        holder.itemView.setOnClickListener {
            // The listener captures the model from this bind, so a click reports the id of the row
            // as it was last bound.
            if (doctor is DoctorSelectionUiModel.Check) callbacks.onChecked(doctor.id) else callbacks.onAssigned(doctor.id)
        }
    }

    private object Diff : DiffUtil.ItemCallback<DoctorSelectionUiModel>() {
        override fun areItemsTheSame(old: DoctorSelectionUiModel, new: DoctorSelectionUiModel) = old.id == new.id
        /**
         * Uses the model's equals, so a row with the same id but an unequal model is rebound,
         * which is how a changed mark appears.
         */
        override fun areContentsTheSame(old: DoctorSelectionUiModel, new: DoctorSelectionUiModel) = old == new
    }
}
