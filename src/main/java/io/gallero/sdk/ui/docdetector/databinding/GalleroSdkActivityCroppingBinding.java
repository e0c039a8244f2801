/*
 * Gives typed access to the cropping layout: a FrameLayout root, a plain background view and an
 * EditPolygonView. inflate builds gallero_sdk_activity_cropping detached, attaches it on request
 * and calls bind. bind requires both children and checks the background first.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.edit.EditPolygonView;

/** View binding of gallero_sdk_activity_cropping: the cropping screen, a background behind its edit-polygon view. */
public final class GalleroSdkActivityCroppingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View backgroundView;

  public final EditPolygonView polygonView;

  private GalleroSdkActivityCroppingBinding(FrameLayout rootView, View backgroundView, EditPolygonView polygonView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.polygonView = polygonView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so the returned root carries no parent layout params.
   */
  public static GalleroSdkActivityCroppingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached keeps root equal to the layout's FrameLayout, which bind casts.
   * attachToParent true with a null parent fails at addView.
   */
  public static GalleroSdkActivityCroppingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_activity_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * backgroundView is typed as a plain View, so any view with that id passes, while polygonView
   * must be an EditPolygonView. When both are missing, only background_view is reported, because
   * it is checked first.
   */
  public static GalleroSdkActivityCroppingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.polygon_view;
      EditPolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }
      return new GalleroSdkActivityCroppingBinding((FrameLayout) rootView, backgroundView, polygonView);
    }
    // Builds the message from the resource name of the id left by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
