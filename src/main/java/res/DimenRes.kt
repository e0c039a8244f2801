package res

import io.gallero.sdk.R

/** EditPolygonImageView's default dimensions under the names the view reads. */
object DimenRes {
    val handleSize = R.dimen.edit_polygon_handle_size
    val magneticLineThreshold = R.dimen.edit_polygon_magnetic_line_threshold
    val polygonStrokeWidth = R.dimen.edit_polygon_stroke_width
}
