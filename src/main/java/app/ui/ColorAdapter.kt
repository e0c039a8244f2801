/*
 * Shows one swatch per hex color string and an overlay image only on the row at selectedPosition,
 * tinted to contrast with that swatch. A tap is passed to the hosting CreateFolderActivity through
 * selectColor, and setSelectedPosition changes which row gets the overlay.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import ch.klara.epost_dev.activities.CreateFolderActivity
import ui.binding.FrameImagesBinding

class ColorAdapter(
    private val mContext: Context,
    private val colors: List<String>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    inner class ColorViewHolder(val binding: FrameImagesBinding):
        RecyclerView.ViewHolder(binding.root){}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ColorViewHolder =
        ColorViewHolder(FrameImagesBinding.inflate(LayoutInflater.from(mContext), parent, false))

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val colorHex = colors[position]
        // Color.parseColor throws IllegalArgumentException for any string it cannot read, such as
        // one without a leading "#", so every entry of colors must be parseable.
        val color = Color.parseColor(colorHex)

        // Tint the swatch with the color
        holder.binding.imageOne.setColorFilter(color)

        // Both branches set visibility because holders are recycled, and a reused row would
        // otherwise keep an old overlay.
        if (selectedPosition == position) {
            holder.binding.imageTwo.visibility = View.VISIBLE
            val textColor = LibUtilities.getContrastColor(Color.parseColor(colorHex))
            holder.binding.imageTwo.setColorFilter(textColor)
        } else {
            holder.binding.imageTwo.visibility = View.GONE
        }

        holder.binding.imageOne.setOnClickListener {
            // Logic to select the new color
            if (mContext is CreateFolderActivity) {
                mContext.selectColor(position)
            }
        }
    }

    /**
     * Only stores the index, so rows already bound keep their overlay until they are bound again.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

}
