/*
 * Binds the text recognition camera layout: a ConstraintLayout root holding the camera view, its
 * finder and word box overlays, a toolbar, a cancel view, a flash toggle and a permission
 * placeholder. inflate builds the tree and passes its root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one absent, throwing with that view's
 * resource name. The placeholder view is wrapped in its own nested binding, and the root is
 * exposed twice, as getRoot() and as cameraRootLayout.
 */
package io.gallero.sdk.ui.generictext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.ZoomFinderOverlayView;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.generictext.WordBoxPreviewView;
import io.gallero.sdk.ui.view.widget.CancelView;
import io.gallero.sdk.ui.generictext.R;

/**
 * The constructor is private and bind checks every looked-up view for null, so each of those view
 * fields is non-null whenever an instance exists.
 */
public final class GalleroSdkGenericTextCameraViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This field holds the result of the nested binding class's bind over the view found at
   * camera_permission_view, not the raw view itself.
   */
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * This is the same object as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  public final ConstraintLayout cameraRootLayout;

  public final Toolbar cameraTopToolbar;

  public final CancelView cancelView;

  public final ConstraintLayout finderBottomPlaceholder;

  public final ZoomFinderOverlayView finderOverlay;

  public final CheckableFrameLayout flashBtn;

  public final CheckableImageButton flashIcon;

  public final ConstraintLayout relativeLayout;

  public final GalleroCameraView galleroCameraView;

  public final WordBoxPreviewView wordboxPreview;

  private GalleroSdkGenericTextCameraViewBinding(ConstraintLayout rootView,
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      ConstraintLayout cameraRootLayout, Toolbar cameraTopToolbar,
      CancelView cancelView, ConstraintLayout finderBottomPlaceholder,
      ZoomFinderOverlayView finderOverlay, CheckableFrameLayout flashBtn,
      CheckableImageButton flashIcon, ConstraintLayout relativeLayout,
      GalleroCameraView galleroCameraView, WordBoxPreviewView wordboxPreview) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.finderBottomPlaceholder = finderBottomPlaceholder;
    this.finderOverlay = finderOverlay;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.relativeLayout = relativeLayout;
    this.galleroCameraView = galleroCameraView;
    this.wordboxPreview = wordboxPreview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GalleroSdkGenericTextCameraViewBinding inflate(LayoutInflater inflater) {
    // A shortcut with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static GalleroSdkGenericTextCameraViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which bind needs, while
    // parent still provides layout params. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_text_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    public static GalleroSdkGenericTextCameraViewBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // naming the absent view, and no later view is checked. For example, if both flashBtn and
    // wordbox_preview are absent, the message names flashBtn because it is looked up first.
    missingId: {
      id = R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the placeholder view is found and before any later lookup,
      // so anything it throws comes out ahead of a missing-id error below.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);
      // The root is cast here rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException before the toolbar lookup runs.
      ConstraintLayout cameraRootLayout = (ConstraintLayout) rootView;

      id = R.id.cameraTopToolbar;
      Toolbar cameraTopToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = R.id.cancelView;
      CancelView cancelView = (CancelView) ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.finder_bottom_placeholder;
      ConstraintLayout finderBottomPlaceholder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (finderBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.finder_overlay;
      ZoomFinderOverlayView finderOverlay = (ZoomFinderOverlayView) ViewBindings.findChildViewById(rootView, id);
      if (finderOverlay == null) {
        break missingId;
      }

      id = R.id.flashBtn;
      CheckableFrameLayout flashBtn = (CheckableFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      CheckableImageButton flashIcon = (CheckableImageButton) ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.gallero_camera_view;
      GalleroCameraView galleroCameraView = (GalleroCameraView) ViewBindings.findChildViewById(rootView, id);
      if (galleroCameraView == null) {
        break missingId;
      }

      id = R.id.wordbox_preview;
      WordBoxPreviewView wordboxPreview = (WordBoxPreviewView) ViewBindings.findChildViewById(rootView, id);
      if (wordboxPreview == null) {
        break missingId;
      }

      return new GalleroSdkGenericTextCameraViewBinding((ConstraintLayout) rootView,
          binding_cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancelView,
          finderBottomPlaceholder, finderOverlay, flashBtn, flashIcon, relativeLayout,
          galleroCameraView, wordboxPreview);
    }
    // Converts the saved int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
