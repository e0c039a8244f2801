/*
 * Binds the polygon-editing screen's layout. inflate creates the tree from
 * R.layout.gallero_sdk_edit_polygon_view, and bind looks up the eleven required children by id.
 * bind then passes them, with the root cast to FrameLayout, to the private constructor. Callers
 * use the public final fields, such as image, magnifier and the buttons, and getRoot for the
 * container. A binding exists only when every view was found.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;
import io.gallero.sdk.ui.docdetector.R;

/** View binding of gallero_sdk_edit_polygon_view: the cropping screen's image with its polygon, magnifier, top and bottom bars. */
public final class GalleroSdkEditPolygonViewBinding implements ViewBinding {
  /**
   * The root, cast to FrameLayout in bind; a root of any other type fails there with a
   * ClassCastException.
   */
  private final FrameLayout rootView;

  public final LinearLayout bottomBar;

  public final Button cancel;

  public final Button detect;

  public final Button done;

  public final TextView hintTextView;

  public final EditPolygonImageView image;

  public final MagnifierView magnifier;

  public final ProgressBar progress;

  public final Button reset;

  public final Button rotate;

  public final LinearLayout topBar;

  private GalleroSdkEditPolygonViewBinding(FrameLayout rootView, LinearLayout bottomBar, Button cancel, Button detect, Button done, TextView hintTextView, EditPolygonImageView image, MagnifierView magnifier, ProgressBar progress, Button reset, Button rotate, LinearLayout topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cancel = cancel;
    this.detect = detect;
    this.done = done;
    this.hintTextView = hintTextView;
    this.image = image;
    this.magnifier = magnifier;
    this.progress = progress;
    this.reset = reset;
    this.rotate = rotate;
    this.topBar = topBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to the hierarchy.
   */
  public static GalleroSdkEditPolygonViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkEditPolygonViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. Adding happens below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_edit_polygon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so when a view is null the break leaves id on that
   * view's id. The message therefore names the first missing view in this order: bottom_bar,
   * cancel, detect and so on through top_bar.
   */
  public static GalleroSdkEditPolygonViewBinding bind(View rootView) {
    int id;
    // Breaking out of this label reaches the throw. The return inside is reached only when all
    // eleven views were found.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.detect;
      Button detect = ViewBindings.findChildViewById(rootView, id);
      if (detect == null) {
        break missingId;
      }
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }
      id = R.id.hint_text_view;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }
      id = R.id.image;
      EditPolygonImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.magnifier;
      MagnifierView magnifier = ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      id = R.id.rotate;
      Button rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }
      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      return new GalleroSdkEditPolygonViewBinding((FrameLayout) rootView, bottomBar, cancel, detect, done, hintTextView, image, magnifier, progress, reset, rotate, topBar);
    }
    // For example, a layout lacking the rotate button gets past reset and fails here with the
    // resource name of id/rotate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
