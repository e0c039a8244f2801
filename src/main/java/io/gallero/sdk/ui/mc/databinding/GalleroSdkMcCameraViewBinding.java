/*
 * Binds the gallero_sdk_mc_camera_view layout: a ConstraintLayout root with the camera view, a
 * finder overlay with an inner finder image and centre placeholder, a hint, a toolbar, a text
 * cancel button, a flash toggle and a permission placeholder. inflate builds the tree, optionally
 * attaches it, and passes the root to bind. bind checks ten ids in order and throws with the first
 * missing one's name. Only after all ten are found does it build the placeholder's nested binding
 * and the instance, which exposes the root both as getRoot() and as cameraRootLayout.
 */
package io.gallero.sdk.ui.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.mc.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;

/**
 * Every public field except the nested placeholder binding holds either a view that bind found or
 * the root itself.
 */
public final class GalleroSdkMcCameraViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id; the constructor sets it to the same ConstraintLayout as
   * rootView.
   */
  public final ConstraintLayout cameraRootLayout;

  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  public final Toolbar cameraTopToolbar;

  public final TextView cancelBtn;

  /**
   * CheckableFrameLayout.setChecked pushes its state to Checkable descendants, so flashIcon
   * follows it only if the layout places the icon inside flashBtn.
   */
  public final CheckableFrameLayout flashBtn;

  public final CheckableImageButton flashIcon;

  public final FinderOverlayView finderOverlay;

  public final ImageView innerFinder;

  public final FrameLayout finderCenterPlaceholder;

  public final TextView hint;

  public final GalleroCameraView galleroCameraView;

  private GalleroSdkMcCameraViewBinding(ConstraintLayout rootView, GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, Toolbar cameraTopToolbar, TextView cancelBtn, CheckableFrameLayout flashBtn, CheckableImageButton flashIcon, FinderOverlayView finderOverlay, ImageView innerFinder, FrameLayout finderCenterPlaceholder, TextView hint, GalleroCameraView galleroCameraView) {
    this.rootView = rootView;
    this.cameraRootLayout = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.finderOverlay = finderOverlay;
    this.innerFinder = innerFinder;
    this.finderCenterPlaceholder = finderCenterPlaceholder;
    this.hint = hint;
    this.galleroCameraView = galleroCameraView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GalleroSdkMcCameraViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root for bind while parent still provides layout
    // params. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.gallero_sdk_mc_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkMcCameraViewBinding bind(View rootView) {
    int id;
    // id is written before each lookup so that, after a break, it names the missing view. For
    // example, if inner_finder is absent while hint is present, the message names inner_finder and
    // hint is never checked.
    missingId: {
      id = R.id.camera_permission_view;
      // The placeholder view is only found here; its nested binding is built in the return
      // statement, after every other id has been checked.
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }

      id = R.id.cameraTopToolbar;
      Toolbar cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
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

      id = R.id.finder_overlay;
      FinderOverlayView finderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (finderOverlay == null) {
        break missingId;
      }

      id = R.id.inner_finder;
      ImageView innerFinder = ViewBindings.findChildViewById(rootView, id);
      if (innerFinder == null) {
        break missingId;
      }

      id = R.id.finder_center_placeholder;
      FrameLayout finderCenterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (finderCenterPlaceholder == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.gallero_camera_view;
      GalleroCameraView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
      if (galleroCameraView == null) {
        break missingId;
      }

      // Java evaluates the arguments left to right. The root cast can throw ClassCastException
      // before the placeholder's bind runs, and that bind runs only once all ten lookups have
      // succeeded.
      return new GalleroSdkMcCameraViewBinding((ConstraintLayout) rootView, GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView), cameraTopToolbar, cancelBtn, flashBtn, flashIcon, finderOverlay, innerFinder, finderCenterPlaceholder, hint, galleroCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
