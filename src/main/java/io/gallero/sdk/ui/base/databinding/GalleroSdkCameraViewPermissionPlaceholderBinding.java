/*
 * Binds the camera permission placeholder layout. Its ConstraintLayout root doubles as the
 * cameraPermissionView field, next to the description text, the icon and the enable button. The
 * inflate overloads create the view from gallero_sdk_camera_view_permission_placeholder and pass
 * it to bind. bind checks the three looked-up children and throws, naming the first missing one.
 */
package io.gallero.sdk.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.gallero.sdk.R;

/** View binding of gallero_sdk_camera_view_permission_placeholder: shown while the camera permission is missing. */
public final class GalleroSdkCameraViewPermissionPlaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView cameraPermissionDescription;

  public final ImageView cameraPermissionIcon;

  public final ConstraintLayout cameraPermissionView;

  public final Button enableCameraBtn;

  private GalleroSdkCameraViewPermissionPlaceholderBinding(ConstraintLayout rootView,
      TextView cameraPermissionDescription, ImageView cameraPermissionIcon,
      ConstraintLayout cameraPermissionView, Button enableCameraBtn) {
    this.rootView = rootView;
    this.cameraPermissionDescription = cameraPermissionDescription;
    this.cameraPermissionIcon = cameraPermissionIcon;
    this.cameraPermissionView = cameraPermissionView;
    this.enableCameraBtn = enableCameraBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view_permission_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order description, icon, enable button. id is reassigned before each one,
   * so the error names the first view found missing.
   */
  public static GalleroSdkCameraViewPermissionPlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.camera_permission_description;
      TextView cameraPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionDescription == null) {
        break missingId;
      }
      id = R.id.camera_permission_icon;
      ImageView cameraPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionIcon == null) {
        break missingId;
      }
      // The root itself serves as cameraPermissionView, so it needs no lookup or null check, and
      // getRoot() and cameraPermissionView return the same object. The cast runs before the button
      // lookup, so a root that is not a ConstraintLayout fails here with ClassCastException even
      // when the button is present.
      ConstraintLayout cameraPermissionView = (ConstraintLayout) rootView;
      id = R.id.enable_camera_btn;
      Button enableCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableCameraBtn == null) {
        break missingId;
      }
      return new GalleroSdkCameraViewPermissionPlaceholderBinding((ConstraintLayout) rootView,
          cameraPermissionDescription, cameraPermissionIcon, cameraPermissionView, enableCameraBtn);
    }
    // Only the three looked-up children can reach this path; the root view is never reported as
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
