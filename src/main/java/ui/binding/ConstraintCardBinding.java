/*
 * Binds a layout rooted at a ConstraintLayout that holds a title, a divider, a CardView and a
 * caption. The root is kept twice: as the private field behind getRoot and as the public
 * contentLayout. inflate creates the tree and optionally attaches it before calling bind; bind
 * resolves the children in order and, if one is absent, throws naming its ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ConstraintCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView captionText;

  private ConstraintCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull CardView cardView,
      @NonNull TextView captionText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.cardView = cardView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root rather than the parent, so
    // bind receives the right tree; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.constraintCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.constraintCardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type throws ClassCastException after the
      // title lookup and before the divider lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The shared divider ID is also used by SettingsFormBinding; the search covers only this
      // root's descendants, so the same ID in other layouts does not interfere.
      id = IdRes.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes.constraintCardView;
      // Here the CardView is a child found by ID, unlike the card bindings, where the card is the
      // root.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = IdRes.constraintCardCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ConstraintCardBinding((ConstraintLayout) rootView, titleText, contentLayout,
          divider, cardView, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
