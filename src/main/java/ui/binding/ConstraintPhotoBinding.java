/*
 * Binds a RelativeLayout-rooted layout with a ConstraintLayout photo area, two images and a
 * caption. Only bind is provided, so callers supply an already inflated tree; it resolves the four
 * children in order and either returns a holder of typed references or throws naming the first
 * missing ID.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class ConstraintPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView captionText;

  private ConstraintPhotoBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout photoLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull TextView captionText) {
    this.rootLayout = rootLayout;
    this.photoLayout = photoLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConstraintPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.photoLayout;
      // Null here means no descendant of the root carries the ID; the break then leaves id set to
      // photoLayout for the error message.
      ConstraintLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = IdRes.photoImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = IdRes.photoImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = IdRes.photoCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root is cast only when building the result, so a root that is not a RelativeLayout
      // throws ClassCastException here, after all four lookups have succeeded.
      return new ConstraintPhotoBinding((RelativeLayout) rootView, photoLayout, imageOne, imageTwo,
          captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
