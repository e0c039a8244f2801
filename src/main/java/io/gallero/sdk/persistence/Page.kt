package io.gallero.sdk.persistence

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageFilterType
import java.io.Serializable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Page
 *
 * A POJO for holding basic data of a page.
 *
 * @property pageId The page id.
 * @property polygon The raw polygon.
 * @property detectionStatus The detection status.
 * @property filter The filter type.
 * @property parametricFilters The list of parametric filters to be applied for the page.
 * @property documentImageSizeLimit The limit of the document image size. Defaults to [Int.MAX_VALUE].
 * @property pageImageSource The source of the image of the page.
 */
@Parcelize
data class Page(
    val pageId: String = UUID.randomUUID().toString(),
    val polygon: List<PointF> = emptyList(),
    val detectionStatus: DetectionStatus = DetectionStatus.OK,
    val filter: ImageFilterType = ImageFilterType.NONE,
    val parametricFilters: List<GalleroFilter> = emptyList(),
    val documentImageSizeLimit: Size = Size(),
    val pageImageSource: PageImageSource = PageImageSource.UNDEFINED,
) : Parcelable, Serializable {

    /**
     * Represents a page image size.
     */
    data class Size(val width: Int = Int.MAX_VALUE, val height: Int = Int.MAX_VALUE) : Serializable

    /**
     * For callers that give a filter. Parametric filters are empty, the size limit is
     * Int.MAX_VALUE both ways and pageImageSource stays UNDEFINED.
     */
    constructor(
        /** The page id. */
        pageId: String,
        /** The raw polygon. */
        polygon: List<PointF>,
        /** The detection status. */
        detectionStatus: DetectionStatus,
        /** The filter type. */
        filter: ImageFilterType
    ) : this(pageId, polygon, detectionStatus, filter, emptyList(), Size())

    /**
     * As above, but the filter is NONE. Every call that omits pageId gets a new random UUID, so
     * two such pages never share an id. copy() keeps the existing id.
     */
    constructor(
        /** The page id. */
        pageId: String = UUID.randomUUID().toString(),
        /** The raw polygon. */
        polygon: List<PointF> = emptyList(),
        /** The detection status. */
        detectionStatus: DetectionStatus = DetectionStatus.OK
    ) : this(pageId, polygon, detectionStatus, ImageFilterType.NONE, emptyList(), Size())
}
