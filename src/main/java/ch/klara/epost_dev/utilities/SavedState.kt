/*
 * Carries a view's page count and selected index through state saving: both ints are written after
 * the superclass state, then read back in the same order through CREATOR.
 */
package ch.klara.epost_dev.utilities

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Internal class that acts as a bundle for saving a view's page count and selected index.
 */
internal class SavedState : View.BaseSavedState {
    var count = 0
    var selectedIndex = 0

    constructor(superState: Parcelable) : super(superState)

    /**
     * Reads count then selectedIndex, matching the write order in writeToParcel; reordering either
     * side would swap the two values.
     */
    private constructor(`in`: Parcel) : super(`in`) {
        count = `in`.readInt()
        selectedIndex = `in`.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(count)
        out.writeInt(selectedIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(`in`: Parcel): SavedState {
                return SavedState(`in`)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
