/*
 * Binds the barcode camera layout to typed fields. inflate inflates the layout without attaching
 * it, optionally adds it to the parent, and then calls bind. bind looks up each required child by
 * id in a fixed order and builds the binding, wrapping the permission placeholder in its own
 * binding. If any child is missing, it throws with that child's resource name.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.barcode.ui.BarcodeScannerView;
import io.gallero.sdk.ui.barcode.R;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;

/** View binding of the barcode camera view (layout gallero_sdk_barcode_camera_view): scanner, top bar and permission placeholder. */
public final class GalleroSdkBarcodeCameraViewBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the given view to FrameLayout, so a root of
   * another type fails with a ClassCastException.
   */
  private final FrameLayout rootView;

  public final BarcodeScannerView barcodeScannerView;

  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  public final Toolbar cameraTopToolbar;

  public final CancelView cancelView;

  public final CheckableFrameLayout flashBtn;

  public final CheckableImageButton flashIcon;

  private GalleroSdkBarcodeCameraViewBinding(FrameLayout rootView, BarcodeScannerView barcodeScannerView,
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, Toolbar cameraTopToolbar,
      CancelView cancelView, CheckableFrameLayout flashBtn, CheckableImageButton flashIcon) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GalleroSdkBarcodeCameraViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps bind's input the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkBarcodeCameraViewBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup sets id first, so a break leaves id holding the missing view's id
    // for the error message.
    missingId: {
      id = R.id.barcode_scanner_view;
      // ViewBindings.findChildViewById searches the root's descendants, so the views may be
      // nested.
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }
      id = R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      id = R.id.cameraTopToolbar;
      Toolbar cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }
      id = R.id.cancelView;
      CancelView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }
      id = R.id.flashBtn;
      CheckableFrameLayout flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }
      id = R.id.flash_icon;
      CheckableImageButton flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }
      // The placeholder view found above is wrapped in its own binding class instead of being
      // exposed as a bare View.
      return new GalleroSdkBarcodeCameraViewBinding((FrameLayout) rootView, barcodeScannerView,
          GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView), cameraTopToolbar,
          cancelView, flashBtn, flashIcon);
    }
    // This point is reached only through a break. getResourceName turns the id into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
