/*
 * Shows doctors as two-line rows fed by ListAdapter submissions: DiffUtil matches rows by id and
 * redraws a row when any field differs, and a tap on any row reports a DoctorRemoved action to the
 * listener set last.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.presentation.doctor.DoctorListAction

/** Doctors of the data-privacy lists (to block, blocked): name and workplace; a tap hands the doctor to the listener. */
class DoctorListAdapter(context: Context) : ListAdapter<DoctorModel, TwoLineHolder>(Diff) {
    /**
     * Null until setOnActionListener runs, so taps before then do nothing; a later call replaces
     * the earlier listener.
     */
    private var listener: ((DoctorListAction) -> Unit)? = null

    fun setOnActionListener(listener: (DoctorListAction) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val doctor = getItem(position)
        holder.first.text = "${doctor.firstName} ${doctor.lastName}"
        holder.second.text = doctor.workplace
        // The click lambda reads listener when the tap happens, so rows bound before a listener
        // was set still reach the newest one.
        holder.itemView.setOnClickListener { listener?.invoke(DoctorListAction.DoctorRemoved(doctor)) }
    }

    private object Diff : DiffUtil.ItemCallback<DoctorModel>() {
        override fun areItemsTheSame(old: DoctorModel, new: DoctorModel) = old.id == new.id
        override fun areContentsTheSame(old: DoctorModel, new: DoctorModel) = old == new
    }
}
