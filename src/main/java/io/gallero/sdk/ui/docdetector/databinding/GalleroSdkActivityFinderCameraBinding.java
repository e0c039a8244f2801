/*
 * Binds the finder camera activity layout, whose root view is itself the
 * FinderDocumentScannerCameraView, so rootView and cameraView hold the same object.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.camera.FinderDocumentScannerCameraView;

public final class GalleroSdkActivityFinderCameraBinding implements ViewBinding {
  private final FinderDocumentScannerCameraView rootView;

  public final FinderDocumentScannerCameraView cameraView;

  private GalleroSdkActivityFinderCameraBinding(FinderDocumentScannerCameraView rootView,
      FinderDocumentScannerCameraView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @Override
  public FinderDocumentScannerCameraView getRoot() {
    return rootView;
  }

  public static GalleroSdkActivityFinderCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false and added by hand, so root stays the inflated
   * view rather than the parent. parent must be non-null when attachToParent is true.
   */
  public static GalleroSdkActivityFinderCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_activity_finder_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkActivityFinderCameraBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FinderDocumentScannerCameraView. No child
    // lookup is needed because the root is the only view this binding holds.
    FinderDocumentScannerCameraView cameraView = (FinderDocumentScannerCameraView) rootView;

    return new GalleroSdkActivityFinderCameraBinding((FinderDocumentScannerCameraView) rootView, cameraView);
  }
}
