/*
 * Binds the document scanner camera screen's layout to typed fields. inflate builds the view tree
 * from R.layout.gallero_sdk_camera_view and hands its root to bind. bind looks up every required
 * child by id, binds the nested permission placeholder and passes all of them to the private
 * constructor. Callers reach the views through the public final fields and the root through
 * getRoot. Every field is set once and never changes, and a binding exists only when all the views
 * it names were found.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;

/** View binding of gallero_sdk_camera_view: the document scanner's camera, polygon, top bar, shutter and hint. */
public final class GalleroSdkCameraViewBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to ConstraintLayout, so a layout whose root is another
   * type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final CheckableFrameLayout autoSnapBtn;

  public final CheckableImageButton automaticIcon;

  public final TextView automaticText;

  public final ConstraintLayout cameraBottomToolbar;

  /**
   * Holds a nested binding rather than a View, so the placeholder's own children are reached
   * through it. It is created inside this class's bind from the container found under
   * camera_permission_view.
   */
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Refers to the same object as rootView, taken by casting the root in bind rather than by an id
   * lookup.
   */
  public final ConstraintLayout cameraRootLayout;

  public final Toolbar cameraTopToolbar;

  public final Button cancelBtn;

  public final CheckableFrameLayout flashBtn;

  public final CheckableImageButton flashIcon;

  public final TextView flashTextView;

  public final GalleroCameraView galleroCameraView;

  public final TextView hint;

  public final CheckableFrameLayout multiPageBtn;

  public final CheckableImageButton multiPageIcon;

  public final TextView multiPageText;

  public final PolygonView polygonView;

  public final ProgressBar progressView;

  public final Button saveBtn;

  public final ShutterButton shutterBtn;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private GalleroSdkCameraViewBinding(ConstraintLayout rootView, CheckableFrameLayout autoSnapBtn, CheckableImageButton automaticIcon, TextView automaticText, ConstraintLayout cameraBottomToolbar, GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, ConstraintLayout cameraRootLayout, Toolbar cameraTopToolbar, Button cancelBtn, CheckableFrameLayout flashBtn, CheckableImageButton flashIcon, TextView flashTextView, GalleroCameraView galleroCameraView, TextView hint, CheckableFrameLayout multiPageBtn, CheckableImageButton multiPageIcon, TextView multiPageText, PolygonView polygonView, ProgressBar progressView, Button saveBtn, ShutterButton shutterBtn) {
    this.rootView = rootView;
    this.autoSnapBtn = autoSnapBtn;
    this.automaticIcon = automaticIcon;
    this.automaticText = automaticText;
    this.cameraBottomToolbar = cameraBottomToolbar;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.flashTextView = flashTextView;
    this.galleroCameraView = galleroCameraView;
    this.hint = hint;
    this.multiPageBtn = multiPageBtn;
    this.multiPageIcon = multiPageIcon;
    this.multiPageText = multiPageText;
    this.polygonView = polygonView;
    this.progressView = progressView;
    this.saveBtn = saveBtn;
    this.shutterBtn = shutterBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and attaches nothing, so the caller must place getRoot() into a
   * container itself.
   */
  public static GalleroSdkCameraViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkCameraViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the root view is
    // returned rather than the parent. The parent is still passed so the root gets layout params
    // from it. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the new root's subtree, so they behave the same whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first missing one. id always holds the
   * id being checked, so after a break it names the view that was not found.
   */
  public static GalleroSdkCameraViewBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the return inside it and falls through to the
    // exception below. Only a complete set of lookups returns from inside the block.
    missingId: {
      id = R.id.auto_snap_btn;
      CheckableFrameLayout autoSnapBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoSnapBtn == null) {
        break missingId;
      }
      id = R.id.automatic_icon;
      CheckableImageButton automaticIcon = ViewBindings.findChildViewById(rootView, id);
      if (automaticIcon == null) {
        break missingId;
      }
      id = R.id.automatic_text;
      TextView automaticText = ViewBindings.findChildViewById(rootView, id);
      if (automaticText == null) {
        break missingId;
      }
      id = R.id.camera_bottom_toolbar;
      ConstraintLayout cameraBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraBottomToolbar == null) {
        break missingId;
      }
      id = R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // The found container becomes the root of the nested binding that is exposed as
      // cameraPermissionView.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);
      // Needs no null check, because the root itself is the ConstraintLayout exposed as
      // cameraRootLayout.
      ConstraintLayout cameraRootLayout = (ConstraintLayout) rootView;
      id = R.id.camera_top_toolbar;
      Toolbar cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }
      id = R.id.flash_btn;
      CheckableFrameLayout flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }
      id = R.id.flash_icon;
      CheckableImageButton flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }
      id = R.id.flash_text_view;
      TextView flashTextView = ViewBindings.findChildViewById(rootView, id);
      if (flashTextView == null) {
        break missingId;
      }
      id = R.id.gallero_camera_view;
      GalleroCameraView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
      if (galleroCameraView == null) {
        break missingId;
      }
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      id = R.id.multi_page_btn;
      CheckableFrameLayout multiPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiPageBtn == null) {
        break missingId;
      }
      id = R.id.multi_page_icon;
      CheckableImageButton multiPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiPageIcon == null) {
        break missingId;
      }
      id = R.id.multi_page_text;
      TextView multiPageText = ViewBindings.findChildViewById(rootView, id);
      if (multiPageText == null) {
        break missingId;
      }
      id = R.id.polygon_view;
      PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }
      id = R.id.shutter_btn;
      ShutterButton shutterBtn = ViewBindings.findChildViewById(rootView, id);
      if (shutterBtn == null) {
        break missingId;
      }
      return new GalleroSdkCameraViewBinding((ConstraintLayout) rootView, autoSnapBtn, automaticIcon, automaticText, cameraBottomToolbar, binding_cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancelBtn, flashBtn, flashIcon, flashTextView, galleroCameraView, hint, multiPageBtn, multiPageIcon, multiPageText, polygonView, progressView, saveBtn, shutterBtn);
    }
    // Turns the numeric id into its full resource name. For example, if hint is absent, the
    // message reads "Missing required view with ID: " followed by the package-qualified name of
    // id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
