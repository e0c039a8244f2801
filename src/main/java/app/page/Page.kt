/*
 * Describes one scanned page: its id, corner polygon, detection status, filter, size limit, tune
 * operations, filter order and image source. The page crosses Android parcels through
 * writeToParcel and PageCreator, which must read the fields in exactly the order they were
 * written. Enums are written by name, and each list is written as a count followed by its items.
 * Secondary constructors chain to the primary one, so callers can leave the later fields at their
 * defaults.
 */
package app.page

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.TuneOperation
import java.io.Serializable
import java.util.UUID

data class Page(
        val pageId: String = UUID.randomUUID().toString(),

        /**
         * corners of the page
         */
        val polygon: List<PointF> = emptyList(),

        /**
         * the result of [io.gallero.sdk.core.contourdetector.ContourDetector]
         */
        val detectionStatus: DetectionStatus = DetectionStatus.OK,

        /**
         * the filter applied to this page
         */
        val filter: ImageFilterType = ImageFilterType.NONE,

        /**
         * the image (Document) size limit of this page
         */
        val documentImageSizeLimit: Size = Size(),

        /**
         * list of Tune-Ops applied to page
         */
        val tunes: List<TuneOperation> = emptyList(),

        val filterOrder: Int = 0,

        /**
         * Page image source
         */
        val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pageId)
        // The count is written ahead of the points so createFromParcel knows how many to read
        // back.
        out.writeInt(polygon.size)
        for (pointF in polygon) {
            out.writeParcelable(pointF, flags)
        }
        // Enum names, not ordinals, are written; valueOf on the reading side throws
        // IllegalArgumentException for a name it does not know.
        out.writeString(detectionStatus.name)
        out.writeString(filter.name)
        // Size is written as a Serializable object and cast back to Size when read.
        out.writeSerializable(documentImageSizeLimit)

        out.writeInt(tunes.size)
        for (tuneOperation in tunes) {
            out.writeParcelable(tuneOperation, flags)
        }
        out.writeInt(filterOrder)
        out.writeString(pageImageSource.name)
    }

    /**
     * Both dimensions default to Int.MAX_VALUE.
     */
    data class Size(
        val width: Int = Int.MAX_VALUE,
        val height: Int = Int.MAX_VALUE
    ) : Serializable

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Page> = PageCreator()
    }

    /**
     * Each of these constructors adds one argument and fills the rest through the next one: filter
     * NONE, then Size(), then no tunes and filterOrder 0. pageImageSource stays UNDEFINED.
     */
    constructor(
            pageId: String = UUID.randomUUID().toString(),
            polygon: List<PointF> = emptyList(),
            detectionStatus: DetectionStatus = DetectionStatus.OK
    ) : this(pageId, polygon, detectionStatus, ImageFilterType.NONE)

    constructor(pageId: String, polygon: List<PointF>, detectionStatus: DetectionStatus, filter: ImageFilterType) :
            this(pageId, polygon, detectionStatus, filter, Size())

    constructor(pageId: String, polygon: List<PointF>, detectionStatus: DetectionStatus, filter: ImageFilterType,
                documentImageSizeLimit: Size) :
            this(pageId, polygon, detectionStatus, filter, documentImageSizeLimit, emptyList(), 0)

    private class PageCreator : Parcelable.Creator<Page> {
        override fun createFromParcel(source: Parcel): Page {
            // Reads the fields in writeToParcel's order; the !! calls throw if a string or
            // parcelable comes back null.
            return Page(
                    source.readString()!!,
                    source.readInt().let { pointArraySize: Int ->
                        ArrayList<PointF>(pointArraySize).apply {
                            for (i in 0 until pointArraySize) {
                                add(source.readParcelable<PointF>(Page::class.java.classLoader)!!)
                            }
                        }
                    },
                    DetectionStatus.valueOf(source.readString()!!),
                    ImageFilterType.valueOf(source.readString()!!),
                    source.readSerializable() as Size,
                    source.readInt().let { tunesArraySize: Int ->
                        ArrayList<TuneOperation>(tunesArraySize).apply {
                            for (i in 0 until tunesArraySize) {
                                add(source.readParcelable<TuneOperation>(Page::class.java.classLoader)!!)
                            }
                        }
                    },
                    source.readInt(),
                    PageImageSource.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }

}
