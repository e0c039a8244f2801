/*
 * Exposes the batch barcode list layout as typed views: a CoordinatorLayout root under which bind
 * finds the bottom sheet LinearLayout, the peek arrow image, the codes count text, the clear and
 * submit buttons, the empty-state text and the RecyclerView. inflate builds the layout from
 * gallero_sdk_batch_barcode_list_view and passes it to bind. bind resolves all seven children or
 * throws. All fields are final, so a binding keeps pointing at the views found when it was bound.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.barcode.R;

/** View binding of the batch barcode list (layout gallero_sdk_batch_barcode_list_view): a bottom sheet with the scanned codes. */
public final class GalleroSdkBatchBarcodeListViewBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final LinearLayout batchBarcodeBottomSheet;

  public final ImageView batchBarcodeBottomSheetPeekArrow;

  public final TextView batchBarcodeCodesCount;

  public final Button batchBarcodeClearButton;

  public final Button batchBarcodeSubmitButton;

  public final TextView batchBarcodeVerticalEmptyView;

  public final RecyclerView batchBarcodeVerticalRecyclerView;

  private GalleroSdkBatchBarcodeListViewBinding(CoordinatorLayout rootView, LinearLayout batchBarcodeBottomSheet,
      ImageView batchBarcodeBottomSheetPeekArrow, TextView batchBarcodeCodesCount, Button batchBarcodeClearButton,
      Button batchBarcodeSubmitButton, TextView batchBarcodeVerticalEmptyView, RecyclerView batchBarcodeVerticalRecyclerView) {
    this.rootView = rootView;
    this.batchBarcodeBottomSheet = batchBarcodeBottomSheet;
    this.batchBarcodeBottomSheetPeekArrow = batchBarcodeBottomSheetPeekArrow;
    this.batchBarcodeCodesCount = batchBarcodeCodesCount;
    this.batchBarcodeClearButton = batchBarcodeClearButton;
    this.batchBarcodeSubmitButton = batchBarcodeSubmitButton;
    this.batchBarcodeVerticalEmptyView = batchBarcodeVerticalEmptyView;
    this.batchBarcodeVerticalRecyclerView = batchBarcodeVerticalRecyclerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached so root stays the CoordinatorLayout that bind casts, then
   * added to parent only on request. parent may be null only when attachToParent is false.
   */
  public static GalleroSdkBatchBarcodeListViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_batch_barcode_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in the order the fields are declared. The first null stops the
   * search, so later views are not looked up at all. Success needs every lookup to be non-null and
   * the root to be a CoordinatorLayout, since the cast in the return would otherwise throw
   * ClassCastException.
   */
  public static GalleroSdkBatchBarcodeListViewBinding bind(View rootView) {
    int id;
    // The labeled block gives one shared failure path. Each break skips the return and falls
    // through to the exception, with id still set to the view that was not found. For instance, a
    // layout lacking both buttons reports batch_barcode_clear_button, which is checked before the
    // submit button.
    missingId: {
      id = R.id.batch_barcode_bottom_sheet;
      LinearLayout batchBarcodeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (batchBarcodeBottomSheet == null) {
        break missingId;
      }
      id = R.id.batch_barcode_bottom_sheet_peek_arrow;
      ImageView batchBarcodeBottomSheetPeekArrow = ViewBindings.findChildViewById(rootView, id);
      if (batchBarcodeBottomSheetPeekArrow == null) {
        break missingId;
      }
      id = R.id.batch_barcode_codes_count;
      TextView batchBarcodeCodesCount = ViewBindings.findChildViewById(rootView, id);
      if (batchBarcodeCodesCount == null) {
        break missingId;
      }
      id = R.id.batch_barcode_clear_button;
      // If a view with this id exists but is not a Button, the generic result is cast on
      // assignment and throws ClassCastException rather than the missing-view error.
      Button batchBarcodeClearButton = ViewBindings.findChildViewById(rootView, id);
      if (batchBarcodeClearButton == null) {
        break missingId;
      }
      id = R.id.batch_barcode_submit_button;
      Button batchBarcodeSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (batchBarcodeSubmitButton == null) {
        break missingId;
      }
      id = R.id.batch_barcode_vertical_empty_view;
      TextView batchBarcodeVerticalEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (batchBarcodeVerticalEmptyView == null) {
        break missingId;
      }
      id = R.id.batch_barcode_vertical_recycler_view;
      RecyclerView batchBarcodeVerticalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (batchBarcodeVerticalRecyclerView == null) {
        break missingId;
      }
      return new GalleroSdkBatchBarcodeListViewBinding((CoordinatorLayout) rootView, batchBarcodeBottomSheet,
          batchBarcodeBottomSheetPeekArrow, batchBarcodeCodesCount, batchBarcodeClearButton, batchBarcodeSubmitButton,
          batchBarcodeVerticalEmptyView, batchBarcodeVerticalRecyclerView);
    }
    // The message carries the full resource name of the missing id, so a layout that dropped or
    // renamed a view shows which one at the first bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
