/*
 * Inflates or binds a LinearLayout that holds a card layout, a divider, a frame container, two
 * icons and a title, and exposes each one as a typed field. inflate builds the view tree,
 * optionally attaches it, then hands the root to bind. bind checks the six children in order and
 * throws, naming the first missing id. Both entry points end in bind, so the same checks apply
 * whichever one is used. The fields are final and set once, so a returned binding always holds all
 * six views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after all six lookups succeed; the parameter order matches bind's lookup
   * order.
   */
  private CardItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cardLayout,
      @NonNull View divider, @NonNull FrameLayout frameContainer, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView would be called on
   * null.
   */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false makes inflate return this layout's own root rather than parent, which
    // bind needs for its cast, while parent is still used to build layout params.
    View root = inflater.inflate(LayoutIds.card_item, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws, the half-bound view is
      // already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups search only this root's subtree; their order decides which id is reported when
      // several views are missing.
      id = IdRes.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = IdRes.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = IdRes.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = IdRes.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // Uses card_title_text, not the title_text id that DialogButtonsBinding uses for its own
      // titleText field.
      id = IdRes.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a wrong root type surfaces only after all six
      // children are found.
      return new CardItemBinding((LinearLayout) rootView, cardLayout, divider, frameContainer,
          iconLeft, iconRight, titleText);
    }
    // For example, with cardLayout and divider present but frameContainer missing, id holds
    // IdRes.frame_container here and iconLeft is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
