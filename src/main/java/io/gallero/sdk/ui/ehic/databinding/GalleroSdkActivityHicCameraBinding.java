/*
 * Wraps R.layout.gallero_sdk_activity_hic_camera, whose root is itself the
 * HealthInsuranceCardCameraView, so the binding holds one view under two names.
 */
package io.gallero.sdk.ui.ehic.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.ehic.R;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraView;

public final class GalleroSdkActivityHicCameraBinding implements ViewBinding {
  private final HealthInsuranceCardCameraView rootView;

  public final HealthInsuranceCardCameraView hicCameraView;

  private GalleroSdkActivityHicCameraBinding(HealthInsuranceCardCameraView rootView) {
    this.rootView = rootView;
    // Same object as rootView, so no child lookup is needed.
    this.hicCameraView = rootView;
  }

  @Override
  public HealthInsuranceCardCameraView getRoot() {
    return rootView;
  }

  public static GalleroSdkActivityHicCameraBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root itself. A root of any other
    // type fails the cast below.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_hic_camera, null, false);
    return new GalleroSdkActivityHicCameraBinding((HealthInsuranceCardCameraView) root);
  }
}
