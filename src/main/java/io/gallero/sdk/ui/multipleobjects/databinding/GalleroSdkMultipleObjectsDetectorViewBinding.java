/*
 * Gives typed access to every view of the scanning screen layout, from the camera preview and the
 * MultiplePolygonsView overlay to toolbars, toggles and action buttons. inflate creates the tree
 * and passes it to bind. bind checks each required child in a fixed order and throws on the first
 * one missing. The root ConstraintLayout is exposed twice, through getRoot and cameraRootLayout.
 */
package io.gallero.sdk.ui.multipleobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.FadeAnimationView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.multipleobjects.MultiplePolygonsView;
import io.gallero.sdk.ui.multipleobjects.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;

/**
 * View binding for gallero_sdk_multiple_objects_detector_view. It holds the camera, the polygon
 * overlay, the toolbars and the buttons of the scanning screen.
 */
public final class GalleroSdkMultipleObjectsDetectorViewBinding implements ViewBinding {
  /**
   * The same object as cameraRootLayout; bind casts the one root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableFrameLayout batchButton;

  @NonNull
  public final CheckableImageButton batchButtonIcon;

  @NonNull
  public final CheckedTextView batchButtonText;

  @NonNull
  public final Toolbar bottomToolbar;

  /**
   * A nested binding rather than a view: it wraps the placeholder found under
   * camera_permission_view, and its own children are reached through it.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * The root layout itself, so it has no ID check of its own.
   */
  @NonNull
  public final ConstraintLayout cameraRootLayout;

  @NonNull
  public final GalleroCameraView cameraView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  @NonNull
  public final CheckableFrameLayout flashButton;

  @NonNull
  public final CheckableImageButton flashButtonIcon;

  @NonNull
  public final CheckedTextView flashButtonText;

  /**
   * The MultiplePolygonsView from this package; code that holds the binding reaches its listener
   * and setters through this field.
   */
  @NonNull
  public final MultiplePolygonsView polygonView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ShutterButton shutterButton;

  @NonNull
  public final Toolbar topToolbar;

  /**
   * Private; instances come only from bind, which passes every argument only after its check has
   * passed.
   */
  private GalleroSdkMultipleObjectsDetectorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableFrameLayout batchButton, @NonNull CheckableImageButton batchButtonIcon,
      @NonNull CheckedTextView batchButtonText, @NonNull Toolbar bottomToolbar,
      @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      @NonNull ConstraintLayout cameraRootLayout, @NonNull GalleroCameraView cameraView,
      @NonNull TextView cancelButton, @NonNull FadeAnimationView fadeAnimationView,
      @NonNull CheckableFrameLayout flashButton, @NonNull CheckableImageButton flashButtonIcon,
      @NonNull CheckedTextView flashButtonText, @NonNull MultiplePolygonsView polygonView,
      @NonNull ProgressBar progressView, @NonNull TextView saveButton,
      @NonNull ShutterButton shutterButton, @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.batchButton = batchButton;
    this.batchButtonIcon = batchButtonIcon;
    this.batchButtonText = batchButtonText;
    this.bottomToolbar = bottomToolbar;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraView = cameraView;
    this.cancelButton = cancelButton;
    this.fadeAnimationView = fadeAnimationView;
    this.flashButton = flashButton;
    this.flashButtonIcon = flashButtonIcon;
    this.flashButtonText = flashButtonText;
    this.polygonView = polygonView;
    this.progressView = progressView;
    this.saveButton = saveButton;
    this.shutterButton = shutterButton;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the XML root's layout params are not applied and the view is not attached.
   */
  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating; addView attaches the root afterwards
   * when attachToParent is true.
   */
  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_multiple_objects_detector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked one by one in the order of this block, and id always holds the one being
   * checked. A null lookup breaks out with that ID and the exception names it. For example, a
   * layout missing both shutterButton and topToolbar fails on shutterButton, since it comes first.
   */
  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.batchButton;
      CheckableFrameLayout batchButton = ViewBindings.findChildViewById(rootView, id);
      if (batchButton == null) {
        break missingId;
      }

      id = R.id.batchButtonIcon;
      CheckableImageButton batchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (batchButtonIcon == null) {
        break missingId;
      }

      id = R.id.batchButtonText;
      CheckedTextView batchButtonText = ViewBindings.findChildViewById(rootView, id);
      if (batchButtonText == null) {
        break missingId;
      }

      id = R.id.bottomToolbar;
      Toolbar bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      // The placeholder is found as a plain View, then passed to its own binding's bind, whose
      // checks are separate from this block.
      id = R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionViewBinding = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      // Cast without a lookup; a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-ID exception.
      ConstraintLayout cameraRootLayout = (ConstraintLayout) rootView;

      id = R.id.cameraView;
      GalleroCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      id = R.id.flashButton;
      CheckableFrameLayout flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.flashButtonIcon;
      CheckableImageButton flashButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashButtonIcon == null) {
        break missingId;
      }

      id = R.id.flashButtonText;
      CheckedTextView flashButtonText = ViewBindings.findChildViewById(rootView, id);
      if (flashButtonText == null) {
        break missingId;
      }

      id = R.id.polygonView;
      MultiplePolygonsView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shutterButton;
      ShutterButton shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field is non-null as its annotation
      // states.
      return new GalleroSdkMultipleObjectsDetectorViewBinding((ConstraintLayout) rootView,
          batchButton, batchButtonIcon, batchButtonText, bottomToolbar,
          cameraPermissionViewBinding, cameraRootLayout, cameraView, cancelButton, fadeAnimationView,
          flashButton, flashButtonIcon, flashButtonText, polygonView, progressView, saveButton,
          shutterButton, topToolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
