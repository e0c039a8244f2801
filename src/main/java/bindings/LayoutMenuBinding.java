/*
 * Gives typed access to a menu bar's left arrow, right arrow and add-contact icons inside a
 * RelativeLayout root. bind resolves the three ids in that order and returns a binding only when
 * all of them exist. Otherwise it throws, naming the first one that is absent.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout layout_menu_include (the create-room top menu: back or close, next or done, add contact; bind only).
 */
public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivAddContact;

  private LayoutMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivAddContact) {
    this.rootView = rootView;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivAddContact = ivAddContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are the snake_case resource names, such as iv_arrow_left, while the fields
      // are camelCase. Renaming a view in the layout means changing this R.id reference as well.
      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }
      id = R.id.iv_add_contact;
      ImageView ivAddContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAddContact == null) {
        break missingId;
      }
      return new LayoutMenuBinding((RelativeLayout) rootView, ivArrowLeft, ivArrowRight, ivAddContact);
    }
    // If iv_arrow_left and iv_arrow_right are both missing, only iv_arrow_left is reported,
    // because the first break ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
