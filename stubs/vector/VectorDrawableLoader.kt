// Stand-in for the vector-path helper library the onboarding pages and the trash folder list use
// (not served by Maven Central): it shows the drawable in the ImageView and lets a caller colour a
// path found by its name. Here a path's fill colour tints the whole image.
package vector

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.annotation.DrawableRes

class VectorDrawableLoader(context: Context?, @DrawableRes drawableRes: Int, private val imageView: ImageView) {

    init {
        imageView.setImageResource(drawableRes)
    }

    fun findPathByName(name: String): VectorPath = VectorPath(name)

    inner class VectorPath(val name: String) {
        fun setFillColor(color: Int) {
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

        /** The same as setFillColor, in the property form some callers use. */
        @set:JvmName("fillColor")
        var fillColor: Int = 0
            set(value) { field = value; setFillColor(value) }
    }
}
