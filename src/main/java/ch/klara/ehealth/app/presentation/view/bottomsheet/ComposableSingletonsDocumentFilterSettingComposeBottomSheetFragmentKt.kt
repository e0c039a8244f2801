/*
 * Holds one composable lambda for each slot of the document filter bottom sheet: snackbar,
 * placeholder text, calendar icons, row buttons and a label. Each lambda is a val on an object, so
 * it is built once and every read returns the same instance. Each lambda only calls the invoke of
 * a sibling object. It passes on the SnackbarData or the RowScope receiver unchanged and adds no
 * logic. None of these objects keep state, so the order in which they are called does not matter.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Contains composables used in the DocumentFilterSettingComposeBottomSheetFragment.
 */
object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt {

    /**
     * Typed for a snackbar host slot, which supplies one SnackbarData for each message shown.
     */
    val snackbarLambda: @Composable (SnackbarData) -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt1.invoke(it)
    }

    /**
     * Its output is the same as trailingTextLambda's: the date placeholder in the hint colour and
     * body style.
     */
    val bodyTextLambda: @Composable () -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt4.invoke()
    }

    /**
     * Draws the same calendar icon as trailingIconLambda.
     */
    val calendarIconLambda: @Composable () -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt5.invoke()
    }

    val trailingTextLambda: @Composable () -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt6.invoke()
    }

    val trailingIconLambda: @Composable () -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt7.invoke()
    }

    /**
     * The RowScope receiver is passed on as an explicit argument to match the invoke(rowScope)
     * signature.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt8.invoke(this)
    }

    val secondTextButtonLambda: @Composable RowScope.() -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt9.invoke(this)
    }

    val textButtonLambda3: @Composable RowScope.() -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt10.invoke(this)
    }

    val textButtonLambda4: @Composable RowScope.() -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt11.invoke(this)
    }

    /**
     * Unlike the plain button labels, this content is underlined and uses button typography, not
     * body style.
     */
    val confirmTextButtonLambda: @Composable RowScope.() -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt2.invoke(this)
    }

    /**
     * Draws the label string as a caption.
     */
    val textLambda: @Composable () -> Unit = {
        ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt3.invoke()
    }
}
