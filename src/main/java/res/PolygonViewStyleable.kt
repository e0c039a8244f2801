/*
 * Exposes the library's PolygonView styleable: attributes is the array handed to
 * obtainStyledAttributes, and every other value is an index into the TypedArray that call returns.
 */
package res

import io.gallero.sdk.R

/** PolygonView's styleable attributes (R.styleable.PolygonView) under the names the view reads. */
object PolygonViewStyleable {
    /**
     * Typed as IntArray for obtainStyledAttributes, and the indices below follow its order.
     */
    val attributes: IntArray = R.styleable.PolygonView
    val fillColor = R.styleable.PolygonView_fillColor
    val strokeColor = R.styleable.PolygonView_strokeColor
    val fillColorOK = R.styleable.PolygonView_fillColorOK
    val strokeColorOK = R.styleable.PolygonView_strokeColorOK
    val cornerRadius = R.styleable.PolygonView_cornerRadius
    val strokeWidth = R.styleable.PolygonView_strokeWidth
    val autoSnappingProgressStrokeWidth = R.styleable.PolygonView_autoSnappingProgressStrokeWidth
    val autoSnappingProgressStrokeColor = R.styleable.PolygonView_autoSnappingProgressStrokeColor
    val drawShadows = R.styleable.PolygonView_drawShadows
}
