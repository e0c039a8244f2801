/*
 * Binds the finder view layout: a ConstraintLayout root holding the permission placeholder,
 * toolbar, cancel control, document scanner view, fade animation, flash toggle, hint, progress bar
 * and shutter button. inflate() creates the layout and passes it to bind(), which looks up each
 * child by id and casts it to its widget type. Either every required view is found and a binding
 * with direct references is returned, or bind() throws and names the first id it could not find.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.docdetection.ui.DocumentScannerView;
import io.gallero.sdk.ui.FadeAnimationView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;

public final class GalleroSdkFinderViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included permission placeholder layout, built by that binding's own
   * bind() from the child view that was found.
   */
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Same object as rootView; the root layout itself is exposed under this name.
   */
  public final ConstraintLayout cameraRootLayout;

  public final Toolbar cameraTopToolbar;

  public final CancelView cancel;

  public final DocumentScannerView documentScannerView;

  public final FadeAnimationView fadeAnimationView;

  public final CheckableFrameLayout flashBtn;

  public final CheckableImageButton flashIcon;

  public final TextView hint;

  public final ProgressBar progressView;

  public final ShutterButton shutterBtn;

  private GalleroSdkFinderViewBinding(ConstraintLayout rootView,
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      ConstraintLayout cameraRootLayout, Toolbar cameraTopToolbar,
      CancelView cancel, DocumentScannerView documentScannerView,
      FadeAnimationView fadeAnimationView, CheckableFrameLayout flashBtn,
      CheckableImageButton flashIcon, TextView hint,
      ProgressBar progressView, ShutterButton shutterBtn) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancel = cancel;
    this.documentScannerView = documentScannerView;
    this.fadeAnimationView = fadeAnimationView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.hint = hint;
    this.progressView = progressView;
    this.shutterBtn = shutterBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GalleroSdkFinderViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkFinderViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when asked, so the returned binding
    // always wraps the inflated root rather than parent. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gallero_sdk_finder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkFinderViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block is the single failure exit. id is set before each lookup, so when a lookup
    // returns null the nested ifs fall through to the break and id still holds the missing view's
    // id.
    missingId: {
      id = R.id.camera_permission_view;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none is found.
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView != null) {
        GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);
        // The root is cast without a lookup. A root that is not a ConstraintLayout throws
        // ClassCastException here, after the placeholder has already been bound.
        ConstraintLayout cameraRootLayout = (ConstraintLayout) rootView;
        id = R.id.cameraTopToolbar;
        Toolbar cameraTopToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (cameraTopToolbar != null) {
          id = R.id.cancel;
          CancelView cancel = (CancelView) ViewBindings.findChildViewById(rootView, id);
          if (cancel != null) {
            id = R.id.document_scanner_view;
            DocumentScannerView documentScannerView = (DocumentScannerView) ViewBindings.findChildViewById(rootView, id);
            if (documentScannerView != null) {
              id = R.id.fade_animation_view;
              FadeAnimationView fadeAnimationView = (FadeAnimationView) ViewBindings.findChildViewById(rootView, id);
              if (fadeAnimationView != null) {
                id = R.id.flashBtn;
                CheckableFrameLayout flashBtn = (CheckableFrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flashBtn != null) {
                  id = R.id.flash_icon;
                  CheckableImageButton flashIcon = (CheckableImageButton) ViewBindings.findChildViewById(rootView, id);
                  if (flashIcon != null) {
                    id = R.id.hint;
                    TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (hint != null) {
                      id = R.id.progressView;
                      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                      if (progressView != null) {
                        id = R.id.shutterBtn;
                        ShutterButton shutterBtn = (ShutterButton) ViewBindings.findChildViewById(rootView, id);
                        if (shutterBtn != null) {
                          // Reached only when all ten child lookups returned non-null views; this
                          // is the single successful exit.
                          return new GalleroSdkFinderViewBinding((ConstraintLayout) rootView,
                              binding_cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancel,
                              documentScannerView, fadeAnimationView, flashBtn, flashIcon, hint,
                              progressView, shutterBtn);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, if the hint view is absent, the lookups up to flash_icon succeed, id is left as
    // R.id.hint, and its full resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
