/*
 * Maps the library's EditPolygonImageView styleable for the view: editPolygonView is the array
 * given to obtainStyledAttributes, and the other values index the TypedArray it returns.
 */
package res

import io.gallero.sdk.R

/** EditPolygonImageView's styleable attributes (R.styleable.EditPolygonImageView) under the names the view reads. */
object StyleableAttrs {
    val editPolygonView: IntArray = R.styleable.EditPolygonImageView
    val edgeColor = R.styleable.EditPolygonImageView_edgeColor
    val edgeColorOnLine = R.styleable.EditPolygonImageView_edgeColorOnLine
    val handleFilterColor = R.styleable.EditPolygonImageView_handleFilterColor
    val cornerDrawable = R.styleable.EditPolygonImageView_cornerDrawable
    val edgeDrawable = R.styleable.EditPolygonImageView_edgeDrawable
    /**
     * An attribute index, not a dimension resource id like DimenRes.magneticLineThreshold.
     */
    val magneticLineThreshold = R.styleable.EditPolygonImageView_magneticLineThreshold
    val strokeWidth = R.styleable.EditPolygonImageView_strokeWidth
    val handleSize = R.styleable.EditPolygonImageView_handleSize
}
