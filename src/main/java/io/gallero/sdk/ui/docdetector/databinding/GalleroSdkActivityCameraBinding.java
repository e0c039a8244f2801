/*
 * Gives typed access to the document scanner screen's layout: a FrameLayout root and the
 * DocumentScannerCameraView below it. The two inflate overloads create gallero_sdk_activity_camera
 * and pass it to bind. bind finds the camera view or throws, naming camera_view.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraView;

/** View binding of gallero_sdk_activity_camera: the document scanner screen, which holds its camera view. */
public final class GalleroSdkActivityCameraBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final DocumentScannerCameraView cameraView;

  private GalleroSdkActivityCameraBinding(FrameLayout rootView, DocumentScannerCameraView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so the root carries no parent layout params.
   */
  public static GalleroSdkActivityCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The camera view is the only required child. If a view with camera_view exists but is not a
   * DocumentScannerCameraView, the assignment throws ClassCastException rather than the
   * missing-view error. The root must be a FrameLayout for the final cast.
   */
  public static GalleroSdkActivityCameraBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.camera_view;
      DocumentScannerCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }
      return new GalleroSdkActivityCameraBinding((FrameLayout) rootView, cameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
