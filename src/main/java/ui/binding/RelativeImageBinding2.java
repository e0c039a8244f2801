/*
 * Binds a RelativeLayout-rooted layout with a button, two images, a linear container and two text
 * views; the root is also exposed as contentLayout. Only bind exists, so callers supply an
 * inflated tree. bind resolves six children in a fixed order and returns an immutable holder, or
 * throws naming the first ID it does not find.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class RelativeImageBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private RelativeImageBinding2(@NonNull RelativeLayout rootLayout, @NonNull Button actionButton,
      @NonNull AppCompatImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.linearContainer = linearContainer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RelativeImageBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.relativeImageButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.relativeImageOne;
      // The result is cast to AppCompatImageView, so the view with this ID must be that class or a
      // subclass; a plain ImageView here throws ClassCastException.
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = IdRes.relativeImageTwo;
      // imageTwo is typed only as ImageView, so any ImageView subclass is accepted.
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = IdRes.relativeImageContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      // The root is cast after four lookups, so a root of another type throws ClassCastException
      // here, before the text views are checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = IdRes.relativeImageTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.relativeImageSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new RelativeImageBinding2((RelativeLayout) rootView, actionButton, imageOne, imageTwo,
          linearContainer, contentLayout, titleText, subtitleText);
    }
    // id holds the ID of the lookup that broke out, for example relativeImageContainer when the
    // linear container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
