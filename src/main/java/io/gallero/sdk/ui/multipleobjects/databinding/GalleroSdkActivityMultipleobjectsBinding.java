/*
 * Wraps the activity layout so code reaches its fragment container through a typed field instead
 * of a lookup. inflate builds the view tree and hands it to bind, which finds the one required
 * child and either returns the binding or throws.
 */
package io.gallero.sdk.ui.multipleobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.multipleobjects.R;

/**
 * View binding for gallero_sdk_activity_multipleobjects. Its root is a RelativeLayout that holds
 * fragmentContainer.
 */
public final class GalleroSdkActivityMultipleobjectsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private GalleroSdkActivityMultipleobjectsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached.
   */
  @NonNull
  public static GalleroSdkActivityMultipleobjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; the view is attached afterwards
   * through addView when attachToParent is true.
   */
  @NonNull
  public static GalleroSdkActivityMultipleobjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_activity_multipleobjects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for fragmentContainer among rootView's descendants and casts rootView itself to
   * RelativeLayout. If the child is absent, the break leaves the labelled block and the exception
   * names that ID's resource.
   */
  @NonNull
  public static GalleroSdkActivityMultipleobjectsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new GalleroSdkActivityMultipleobjectsBinding((RelativeLayout) rootView,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
