/*
 * Holds typed references to one batch list row: the FrameLayout root plus the swipeable
 * LinearLayout, image, progress bar, subtitle and title found below it. inflate creates the row
 * from gallero_sdk_barcode_item_vertical and delegates to bind, so a view inflated by other means
 * can go through bind alone. bind fails fast on the first required child it cannot find, and the
 * final fields keep the binding tied to the views found at that moment.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.barcode.R;

/** View binding of one row of the batch barcode list (layout gallero_sdk_barcode_item_vertical). */
public final class GalleroSdkBarcodeItemVerticalBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout batchBarcodeSwipeable;

  public final ImageView image;

  public final ProgressBar progress;

  public final TextView subtitle;

  public final TextView title;

  private GalleroSdkBarcodeItemVerticalBinding(FrameLayout rootView, LinearLayout batchBarcodeSwipeable,
      ImageView image, ProgressBar progress, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.batchBarcodeSwipeable = batchBarcodeSwipeable;
    this.image = image;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * LayoutInflater.inflate returns the parent when it attaches, so inflating detached keeps root
   * as the row itself, which bind then casts to FrameLayout. The view is added to the parent
   * afterwards, and only when asked.
   */
  public static GalleroSdkBarcodeItemVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five children under rootView in a fixed order, and rootView must be a FrameLayout
   * for the final cast. id is set before each lookup, so a break leaves it on the first missing
   * view. For example, if image and title are both absent, the error names image, since image is
   * checked first.
   */
  public static GalleroSdkBarcodeItemVerticalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.batch_barcode_swipeable;
      LinearLayout batchBarcodeSwipeable = ViewBindings.findChildViewById(rootView, id);
      if (batchBarcodeSwipeable == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new GalleroSdkBarcodeItemVerticalBinding((FrameLayout) rootView, batchBarcodeSwipeable, image, progress,
          subtitle, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
