/*
 * Wraps the inflated hint layout so callers reach its root FrameLayout and its finder_description
 * text view through fields instead of lookups. The class is built only through inflate. That
 * method inflates the layout, attaches it if asked, resolves the text view and hands both to the
 * private constructor. Unlike the other bindings here it has no bind method for a view inflated
 * elsewhere.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.barcode.R;

/** View binding of the hint below the barcode finder (layout gallero_sdk_barcode_description_view). */
public final class GalleroSdkBarcodeDescriptionViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView finderDescription;

  private GalleroSdkBarcodeDescriptionViewBinding(FrameLayout rootView, TextView finderDescription) {
    this.rootView = rootView;
    this.finderDescription = finderDescription;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GalleroSdkBarcodeDescriptionViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params and inflate
    // returns the layout root itself. Attaching is done by hand below, and attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findChildViewById searches the views below root, not root itself. A missing text view ends
    // in a NullPointerException carrying the full resource name of finder_description.
    TextView finderDescription = ViewBindings.findChildViewById(root, R.id.finder_description);
    if (finderDescription == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.finder_description)));
    }
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new GalleroSdkBarcodeDescriptionViewBinding((FrameLayout) root, finderDescription);
  }
}
