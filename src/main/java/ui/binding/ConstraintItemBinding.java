/*
 * Binds an existing view tree whose ConstraintLayout root holds a check box, an image, an arrow
 * icon and two text views. There is only bind and no inflate, so callers pass in a view created
 * elsewhere. bind looks up each child by id and reuses the root itself as container. It throws,
 * naming the first missing id, when any lookup fails.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class ConstraintItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The same object as rootView, exposed as a public typed field so callers can reach the root
   * without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as AppCompatImageView, so the view at arrow_icon must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull AppCompatImageView arrowIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.imageView = imageView;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintItemBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = IdRes.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This cast sits between lookups. If check_box is absent, the missing-id error is raised and
      // the cast never runs. If check_box is present but the root is not a ConstraintLayout,
      // ClassCastException is thrown here before the remaining children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = IdRes.constraint_item_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Title and subtitle are looked up by separate ids; if both are missing,
      // constraint_item_title is the one reported.
      id = IdRes.constraint_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.constraint_item_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The same root object fills both rootView and container.
      return new ConstraintItemBinding((ConstraintLayout) rootView, checkBox, container, imageView,
          arrowIcon, titleText, subtitleText);
    }
    // id still holds whichever lookup failed last, and it becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
