/*
 * Shows UserAddressData entries as spinner rows, each with an optional description line and a
 * multi-line address. The address is built from home fields or post-office-box fields, depending
 * on the entry's type. getView inflates the row layout only when no view is recycled and keeps its
 * two TextViews in an ItemHolder stored in the view's tag, so later binds skip the lookups.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.valrelin.data.model.UserAddressData
import gb.IdRes
import res.LayoutIds
import app.security.AppUiHelper
import app.state.AppState

class AddressSpinnerScanLetterAdapter(private val context: Context) : BaseAdapter() {
    /**
     * Callers fill this list directly. getCount and getView read it on every call, and nothing in
     * this adapter notifies the spinner when it changes.
     */
    val addressList: ArrayList<UserAddressData> = ArrayList()
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return addressList.size
    }

    override fun getItem(position: Int): Any {
        return addressList[position]
    }

    /**
     * The id is just the position, so ids do not follow an entry when the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ItemHolder
        val view: View
        if (convertView == null) {
            view = inflater.inflate(LayoutIds.addressSpinnerItem, parent, false)
            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemHolder
        }

        // Colours are applied on every bind, to reused rows as well as new ones.
        AppUiHelper.setTextColorPrimary(
            holder.titleView, AppState.appName, context
        )
        AppUiHelper.setTextColorPrimary(
            holder.detailView, AppState.appName, context
        )

        // Get the current item from the dataSet at this position
        val addressData = addressList[position]
        // The title is hidden rather than left blank, so an entry without a description takes no
        // space.
        if (addressData.description.isNullOrEmpty()) {
            holder.titleView.visibility = View.GONE
        } else {
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text = addressData.description
        }

        // For HOME with F, L, "Main St", "5", "1000", "Town" the text is "F L\nMain St 5\n1000
        // Town"; without a house number the space before it is left out. POBOX leaves out the
        // whole box line when the box number is null or empty. No other type value writes
        // detailView.
        when (addressData.type) {
            "HOME" -> holder.detailView.text = StringBuilder().append(
                addressData.firstName
            ).append(" ").append(addressData.lastName).append("\n").append(
                addressData.street
            ).append(if (addressData.houseNumber.isNullOrEmpty()) "" else " " + addressData.houseNumber)
                .append("\n").append(addressData.zipCode).append(" ").append(
                    addressData.city
                ).toString()

            "POBOX" -> holder.detailView.text = StringBuilder().append(
                addressData.firstName
            ).append(" ").append(addressData.lastName).append("\n").append(
                if (addressData.postOfficeBoxNumber.isNullOrEmpty()) "" else addressData.postOfficeBoxNumber + "\n"
            ).append(addressData.postOfficeZipCode).append(" ").append(
                addressData.postOfficeTownName
            ).toString()
        }


        return view
    }

    private class ItemHolder(row: View?) {
        val titleView: TextView
        val detailView: TextView

        init {
            // Both casts expect the inflated layout to hold these ids as TextViews.
            titleView = row?.findViewById<View>(IdRes.tvDescription) as TextView
            detailView = row?.findViewById<View>(IdRes.tvAddressDetails) as TextView
        }
    }
}
