/*
 * Pages through bitmaps in a classic ViewPager, inflating one view per page and showing a notice
 * on pages flagged as not a document. images and isImagesDocument are read at the same index, so
 * the flag list must be at least as long as the bitmap list.
 */
package ch.klara.epost_dev.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.databinding.ViewpagerItemBinding

class ViewPagerAdapter(
    private val context: Context,
    private val images: ArrayList<Bitmap>,
    private val isImagesDocument: ArrayList<Boolean>
) :
    PagerAdapter() {
    private val layoutInflater: LayoutInflater
    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The identity check works because instantiateItem returns the inflated root view itself
        // as the page key.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ViewpagerItemBinding.inflate(layoutInflater, container, false)
        binding.imageViewMain.setImageBitmap(images[position])
        binding.tvNoDocument.visibility =
            if (isImagesDocument[position]) View.GONE else View.VISIBLE
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // all pages are rebuilt.
        return (POSITION_NONE)
    }

    init {
        this.layoutInflater = LayoutInflater.from(context)
    }
}
