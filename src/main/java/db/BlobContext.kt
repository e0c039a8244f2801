/*
 * Shows a list of DoctorModel as rows of CheckedTextView created in code, each showing the
 * doctor's first and last name. The adapter's items and the selection are kept apart: submitted
 * lists go through the DiffUtil callback, while setSelectedDoctors replaces the selected list and
 * redraws every row. A row is checked when a selected doctor has the same id, and a tap passes
 * that row's doctor to the callback set with setOnDoctorClick.
 */
package db

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.klara.ehealth.app.domain.model.DoctorModel

/** The health professionals list: one row per doctor, checked when selected; a tap reports the doctor. */
class BlobContext : ListAdapter<DoctorModel, BlobContext.Row>(object : DiffUtil.ItemCallback<DoctorModel>() {
    /**
     * Rows match by id, while contents compare with equals. A doctor whose id is unchanged but
     * whose other fields differ is rebound in place rather than removed and re-added.
     */
    override fun areItemsTheSame(old: DoctorModel, new: DoctorModel) = old.id == new.id
    override fun areContentsTheSame(old: DoctorModel, new: DoctorModel) = old == new
}) {
    // A no-op default, so taps before setOnDoctorClick is called do nothing.
    private var onDoctorClick: (DoctorModel) -> Unit = {}
    private var selected: List<DoctorModel> = emptyList()

    class Row(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    fun setOnDoctorClick(action: (DoctorModel) -> Unit) {
        onDoctorClick = action
    }

    fun setSelectedDoctors(doctors: List<DoctorModel>) {
        selected = doctors
        // The selection is not part of what DiffUtil compares, so a new list would not refresh the
        // check marks; every visible row is rebound instead.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(CheckedTextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val doctor = getItem(position)
        holder.view.text = "${doctor.firstName} ${doctor.lastName}"
        // Matches by id, so a selected copy whose other fields differ still checks the row, and an
        // empty selection unchecks every row.
        holder.view.isChecked = selected.any { it.id == doctor.id }
        // The listener is replaced on each bind, so a recycled row reports the doctor it shows
        // now, not the one it showed before.
        holder.view.setOnClickListener { onDoctorClick(doctor) }
    }
}
