/*
 * Binds an already inflated MRZ camera view tree: a ConstraintLayout root with the camera view, a
 * finder overlay, a toolbar, a cancel view, a flash toggle and a permission placeholder. bind is
 * the sole factory. It resolves seven ids in order, builds the placeholder's nested binding as
 * soon as that view is found, and throws NullPointerException with the first missing id's resource
 * name.
 */
package io.gallero.sdk.ui.mrz.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.mrz.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;

/**
 * The constructor is private, so each instance has passed every null check in bind.
 */
public final class GalleroSdkMrzCameraViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  public final Toolbar cameraTopToolbar;

  public final CancelView cancelView;

  public final FinderOverlayView finderOverlay;

  public final CheckableFrameLayout flashBtn;

  public final CheckableImageButton flashIcon;

  public final GalleroCameraView galleroCameraView;

  private GalleroSdkMrzCameraViewBinding(ConstraintLayout rootView,
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, Toolbar cameraTopToolbar,
      CancelView cancelView, FinderOverlayView finderOverlay, CheckableFrameLayout flashBtn,
      CheckableImageButton flashIcon, GalleroCameraView galleroCameraView) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.finderOverlay = finderOverlay;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.galleroCameraView = galleroCameraView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already contain the layout's children; the lookups run against it and never
   * inflate anything.
   */
  public static GalleroSdkMrzCameraViewBinding bind(View rootView) {
    int id;
    // Storing id before each lookup keeps the missing view's id available after the break. For
    // example, a tree lacking cancelView yields a message ending in id/cancelView, and the
    // overlay, flash and camera lookups never run.
    missingId: {
      id = R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // The placeholder's own binding is built right after its view is found, so it runs before
      // the toolbar and later lookups.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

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

      id = R.id.finder_overlay;
      FinderOverlayView finderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (finderOverlay == null) {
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

      id = R.id.gallero_camera_view;
      GalleroCameraView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
      if (galleroCameraView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step and is reached only after all seven lookups
      // succeed; a root of another class throws ClassCastException there.
      return new GalleroSdkMrzCameraViewBinding((ConstraintLayout) rootView,
          binding_cameraPermissionView, cameraTopToolbar, cancelView, finderOverlay, flashBtn,
          flashIcon, galleroCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
