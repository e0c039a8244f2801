/*
 * Wraps a layout whose root is itself a TextDataCameraView and exposes that one object both as
 * getRoot() and as genericTextCameraView.
 */
package io.gallero.sdk.ui.generictext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.view.generictext.TextDataCameraView;
import io.gallero.sdk.ui.generictext.R;

public final class GalleroSdkActivityGenericTextCameraBinding implements ViewBinding {
  private final TextDataCameraView rootView;

  public final TextDataCameraView genericTextCameraView;

  private GalleroSdkActivityGenericTextCameraBinding(TextDataCameraView rootView,
      TextDataCameraView genericTextCameraView) {
    this.rootView = rootView;
    this.genericTextCameraView = genericTextCameraView;
  }

  @Override
  public TextDataCameraView getRoot() {
    return rootView;
  }

  public static GalleroSdkActivityGenericTextCameraBinding inflate(LayoutInflater inflater) {
    // With no parent, the root takes no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  public static GalleroSdkActivityGenericTextCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_activity_generic_text_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkActivityGenericTextCameraBinding bind(View rootView) {
    // bind does no id lookup. A null root throws NullPointerException with the message rootView,
    // and a root of any other class throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextDataCameraView genericTextCameraView = (TextDataCameraView) rootView;

    return new GalleroSdkActivityGenericTextCameraBinding((TextDataCameraView) rootView, genericTextCameraView);
  }
}
