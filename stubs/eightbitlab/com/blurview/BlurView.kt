// Stand-in for the BlurView library (com.github.Dimezis:BlurView, served by JitPack only, not by the
// registries here): the members the eHealth search bars call. The view shows its children over a
// plain translucent backdrop instead of a blurred copy of the views behind it.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/** How the view would blur what lies behind it. */
interface BlurAlgorithm

/** The blur of Android 12+ (RenderEffect). */
class RenderEffectBlur : BlurAlgorithm

/** The blur of older Android versions (RenderScript). */
class RenderScriptBlur(context: Context) : BlurAlgorithm

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var blurTarget: ViewGroup? = null
        private set

    /** Takes [rootView] as what lies behind this view; draws a translucent backdrop over it. */
    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurView {
        blurTarget = rootView
        setBackgroundColor(Color.argb(200, 255, 255, 255))
        return this
    }
}
