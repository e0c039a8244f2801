/*
 * Wraps a layout whose root is an MRZCameraView and exposes it both as getRoot() and as
 * mrzCameraView.
 */
package io.gallero.sdk.ui.mrz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.mrz.R;
import io.gallero.sdk.ui.view.mrz.MRZCameraView;

public final class GalleroSdkActivityMrzCameraBinding implements ViewBinding {
  private final MRZCameraView rootView;

  public final MRZCameraView mrzCameraView;

  private GalleroSdkActivityMrzCameraBinding(MRZCameraView rootView) {
    this.rootView = rootView;
    this.mrzCameraView = rootView;
  }

  @Override
  public MRZCameraView getRoot() {
    return rootView;
  }

  public static GalleroSdkActivityMrzCameraBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent, so it gets no parent layout params and is not
    // attached. The cast throws ClassCastException if the layout root is another class.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_mrz_camera, null, false);
    return new GalleroSdkActivityMrzCameraBinding((MRZCameraView) root);
  }
}
