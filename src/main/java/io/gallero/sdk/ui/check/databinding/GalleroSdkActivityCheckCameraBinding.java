/*
 * Binds the check-camera activity layout, a FrameLayout root holding one CheckCameraView, and
 * exposes both as typed fields. Either inflate overload inflates the layout and hands the result
 * to bind. bind looks the child up by id and fails with a NullPointerException naming the resource
 * if the child is absent.
 */
package io.gallero.sdk.ui.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.ui.check.R;
import io.gallero.sdk.ui.view.check.CheckCameraView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleroSdkActivityCheckCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckCameraView checkCameraView;

  private GalleroSdkActivityCheckCameraBinding(@NonNull FrameLayout rootView,
      @NonNull CheckCameraView checkCameraView) {
    this.rootView = rootView;
    this.checkCameraView = checkCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityCheckCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityCheckCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without the inflater attaching the view.
    // Attachment happens only through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_check_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityCheckCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.checkCameraView;
      CheckCameraView checkCameraView = ViewBindings.findChildViewById(rootView, id);
      if (checkCameraView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new GalleroSdkActivityCheckCameraBinding((FrameLayout) rootView, checkCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
