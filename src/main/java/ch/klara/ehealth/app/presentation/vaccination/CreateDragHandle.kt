package ch.klara.ehealth.app.presentation.vaccination

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDragHandleView

/**
 * Function that creates a BottomSheetDragHandleView.
 * Used in the vaccination filter screen to create the drag handle in the bottom sheet.
 */
object CreateDragHandle : (Context) -> BottomSheetDragHandleView {
    /**
     * Builds a new handle view each call, styled from the given context's theme.
     */
    override fun invoke(ctx: Context): BottomSheetDragHandleView {
        return BottomSheetDragHandleView(ctx)
    }
}
