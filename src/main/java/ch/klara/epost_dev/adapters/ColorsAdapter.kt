/*
 * Shows color swatches parsed from color strings and marks the swatch at selectedPosition with a
 * check icon tinted to contrast with it. A tap on a swatch is passed to
 * CreateFolderActivity.setSelectedColor when that activity is the context. The adapter never moves
 * the mark itself, so the caller must change selectedPosition and notify.
 */
package ch.klara.epost_dev.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.activities.CreateFolderActivity
import com.valrelin.utilities.utils.LibUtilities
import databinding.ColorItemBinding

class ColorsAdapter(private val mContext: Context, private val colors: List<String>, var selectedPosition:Int) : RecyclerView.Adapter<ColorsAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: ColorItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        var color = colors[position]
        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
         */
        val colorCode = Color.parseColor(color)
        holder.binding.ivColor.setColorFilter(colorCode)
        if (selectedPosition==position){
            holder.binding.ivSelected.visibility=View.VISIBLE
            holder.binding.ivSelected.setColorFilter(LibUtilities.getContrastColor(Color.parseColor(color)));
        } else {
            holder.binding.ivSelected.visibility=View.GONE
        }

    /**
     * With any other context the tap is ignored.
     */
    holder.binding.ivColor.setOnClickListener {
        when(mContext){
            is CreateFolderActivity ->{
                (mContext as CreateFolderActivity).setSelectedColor(position)
            }
        }
    }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(    ColorItemBinding.inflate(
            LayoutInflater.from(mContext), parent, false))
    }

    override fun getItemCount(): Int {
        return colors.size
    }
}
