/*
 * Binds the generic document camera layout. inflate builds the tree from
 * R.layout.gallero_sdk_generic_document_camera_view, and bind finds the seven required children in
 * a fixed order and binds the nested permission placeholder. bind passes them, with the root cast
 * to FrameLayout, to the private constructor. Callers use the public final fields, such as
 * galleroCameraView, finderOverlay and genericDocumentToastView, and getRoot for the container. If
 * any view is absent, bind throws instead of returning a partial binding.
 */
package io.gallero.sdk.ui.genericdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.genericdocument.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;
import io.gallero.sdk.ui.view.widget.ToastView;

public final class GalleroSdkGenericDocumentCameraViewBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to FrameLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  private final FrameLayout rootView;

  /**
   * A nested binding, not a View; its root is the view found under camera_permission_view.
   */
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  public final Toolbar cameraTopToolbar;

  public final CancelView cancelView;

  public final FinderOverlayView finderOverlay;

  public final CheckableFrameLayout flashBtn;

  public final CheckableImageButton flashIcon;

  public final GalleroCameraView galleroCameraView;

  public final ToastView genericDocumentToastView;

  private GalleroSdkGenericDocumentCameraViewBinding(FrameLayout rootView,
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, Toolbar cameraTopToolbar,
      CancelView cancelView, FinderOverlayView finderOverlay, CheckableFrameLayout flashBtn,
      CheckableImageButton flashIcon, GalleroCameraView galleroCameraView, ToastView genericDocumentToastView) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.finderOverlay = finderOverlay;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.galleroCameraView = galleroCameraView;
    this.genericDocumentToastView = genericDocumentToastView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here, so callers always pass a parent and choose whether to attach.
   */
  public static GalleroSdkGenericDocumentCameraViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_document_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so the first null leaves it on the missing view's id for
   * the message after the block.
   */
  public static GalleroSdkGenericDocumentCameraViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // Built as soon as its container is found, before the other lookups run.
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

      // Checked last, so a layout missing only this view passes every earlier check and then
      // fails, naming generic_document_toast_view.
      id = R.id.generic_document_toast_view;
      ToastView genericDocumentToastView = ViewBindings.findChildViewById(rootView, id);
      if (genericDocumentToastView == null) {
        break missingId;
      }

      return new GalleroSdkGenericDocumentCameraViewBinding((FrameLayout) rootView,
          binding_cameraPermissionView, cameraTopToolbar, cancelView, finderOverlay, flashBtn,
          flashIcon, galleroCameraView, genericDocumentToastView);
    }
    // Converts the numeric id into its package-qualified resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
