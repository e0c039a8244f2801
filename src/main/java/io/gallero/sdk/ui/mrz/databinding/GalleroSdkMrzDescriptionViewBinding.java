/*
 * Adds the MRZ description layout's views to a given parent and binds them, using parent as the
 * binding's root, so getRoot() returns the caller's ViewGroup.
 */
package io.gallero.sdk.ui.mrz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.mrz.R;

public final class GalleroSdkMrzDescriptionViewBinding implements ViewBinding {
  private final View rootView;

  public final TextView finderDescription;

  private GalleroSdkMrzDescriptionViewBinding(View rootView,
      TextView finderDescription) {
    this.rootView = rootView;
    this.finderDescription = finderDescription;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up finder_description below rootView. If it is absent, the saved id becomes the resource
   * name in the thrown message, for example one ending in id/finder_description.
   */
  public static GalleroSdkMrzDescriptionViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.finder_description;
      TextView finderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finderDescription == null) {
        break missingId;
      }

      return new GalleroSdkMrzDescriptionViewBinding(rootView, finderDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GalleroSdkMrzDescriptionViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, and bind then binds parent itself.
    inflater.inflate(R.layout.gallero_sdk_mrz_description_view, parent);
    return bind(parent);
  }
}
