/*
 * Binds the VIN scanner activity layout, whose root view is itself a VinScannerCameraView. Because
 * of that, getRoot and the vinScannerCameraView field return the same object. The inflate
 * overloads always end in bind, which does the null check and cast.
 */
package io.gallero.sdk.ui.vin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.view.vin.VinScannerCameraView;
import io.gallero.sdk.ui.vin.R;

public final class GalleroSdkActivityVinScannerBinding implements ViewBinding {
  private final VinScannerCameraView rootView;

  public final VinScannerCameraView vinScannerCameraView;

  private GalleroSdkActivityVinScannerBinding(VinScannerCameraView rootView,
      VinScannerCameraView vinScannerCameraView) {
    this.rootView = rootView;
    this.vinScannerCameraView = vinScannerCameraView;
  }

  @Override
  public VinScannerCameraView getRoot() {
    return rootView;
  }

  public static GalleroSdkActivityVinScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkActivityVinScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's own view rather than the
    // parent; when attachToParent is true with a null parent, addView fails.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_vin_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkActivityVinScannerBinding bind(View rootView) {
    // Rejects a null view up front instead of failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; if the root is not a VinScannerCameraView, the cast throws
    // ClassCastException.
    VinScannerCameraView vinScannerCameraView = (VinScannerCameraView) rootView;

    return new GalleroSdkActivityVinScannerBinding((VinScannerCameraView) rootView, vinScannerCameraView);
  }
}
