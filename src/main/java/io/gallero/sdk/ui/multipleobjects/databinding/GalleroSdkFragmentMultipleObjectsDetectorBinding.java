/*
 * Typed handle on the detector fragment layout, exposing its root FrameLayout and the camera view
 * inside it. Both inflate methods end in bind, which finds the camera view or throws an exception
 * that names its ID.
 */
package io.gallero.sdk.ui.multipleobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.multipleobjects.R;
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsCameraView;

/**
 * View binding for gallero_sdk_fragment_multiple_objects_detector. Its root is a FrameLayout that
 * holds the camera view.
 */
public final class GalleroSdkFragmentMultipleObjectsDetectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required view; bind never builds the binding without it.
   */
  @NonNull
  public final MultipleObjectsCameraView multipleObjectsDetectorView;

  private GalleroSdkFragmentMultipleObjectsDetectorBinding(@NonNull FrameLayout rootView,
      @NonNull MultipleObjectsCameraView multipleObjectsDetectorView) {
    this.rootView = rootView;
    this.multipleObjectsDetectorView = multipleObjectsDetectorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkFragmentMultipleObjectsDetectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params from the XML root are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; addView attaches the root
   * afterwards when attachToParent is true.
   */
  @NonNull
  public static GalleroSdkFragmentMultipleObjectsDetectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_fragment_multiple_objects_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to FrameLayout without a check, and only multipleObjectsDetectorView is
   * searched for below it.
   */
  @NonNull
  public static GalleroSdkFragmentMultipleObjectsDetectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multipleObjectsDetectorView;
      MultipleObjectsCameraView multipleObjectsDetectorView = ViewBindings.findChildViewById(rootView, id);
      if (multipleObjectsDetectorView == null) {
        break missingId;
      }

      return new GalleroSdkFragmentMultipleObjectsDetectorBinding((FrameLayout) rootView,
          multipleObjectsDetectorView);
    }
    // id still holds the ID that failed, so getResourceName reports exactly which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
