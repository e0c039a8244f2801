/*
 * Binds a description view whose layout is inflated straight into a caller-supplied parent. The
 * parent becomes the binding's root, and finderDescription is searched for under it. The parent
 * must therefore already exist and is required.
 */
package io.gallero.sdk.ui.vin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.vin.R;

public final class GalleroSdkVinScannerDescriptionViewBinding implements ViewBinding {
  private final View rootView;

  public final TextView finderDescription;

  private GalleroSdkVinScannerDescriptionViewBinding(View rootView,
      TextView finderDescription) {
    this.rootView = rootView;
    this.finderDescription = finderDescription;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GalleroSdkVinScannerDescriptionViewBinding bind(View rootView) {
    int id;
    // If the text view is not found, the block is left and the exception names
    // R.id.finder_description.
    missingId: {
      id = R.id.finder_description;
      TextView finderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finderDescription == null) {
        break missingId;
      }

      return new GalleroSdkVinScannerDescriptionViewBinding(rootView, finderDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GalleroSdkVinScannerDescriptionViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is mandatory because the layout is inflated into it and it is then used as the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout to parent, so bind looks for finderDescription
    // under parent.
    inflater.inflate(R.layout.gallero_sdk_vin_scanner_description_view, parent);
    return bind(parent);
  }
}
