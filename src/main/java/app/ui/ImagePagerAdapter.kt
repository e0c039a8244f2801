/*
 * Pages a list of bitmaps for a ViewPager, inflating one item view per page and showing a notice
 * on pages whose matching isImagesDocument flag is false. Both lists are read at the same index,
 * so isImagesDocument needs at least as many entries as images.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.databinding.ViewpagerItemBinding

class ImagePagerAdapter(
    private var context: Context,
    private var images: ArrayList<Bitmap>,
    private var isImagesDocument: ArrayList<Boolean>
) : PagerAdapter() {

    private var inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = images.size
    /**
     * instantiateItem returns the page's root view as its key, so key and view are one object; the
     * cast requires that root to be a RelativeLayout.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object` as RelativeLayout

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewBinding = ViewpagerItemBinding.inflate(LayoutInflater.from(context),container,false)
        viewBinding.imageViewMain.setImageBitmap(images[position])
        if(isImagesDocument[position])
            viewBinding.tvNoDocument.visibility = View.GONE
        else
            viewBinding.tvNoDocument.visibility = View.VISIBLE
        container.addView(viewBinding.root)
        return viewBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as RelativeLayout)
    }
}
