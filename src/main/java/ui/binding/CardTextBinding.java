package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

/**
 * A view binding class for a layout whose root is a {@link CardView}.
 */
public final class CardTextBinding implements ViewBinding {
  /**
   * Root is a CardView holding a title and a subtitle. Both are non-null in any instance, since
   * bind is the only way to construct one.
   */
  private final CardView root;

  public final TextView titleView;

  public final TextView subtitleView;

  private CardTextBinding(CardView root, TextView titleView, TextView subtitleView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static CardTextBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.card_text_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.card_text_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootView must itself be a CardView. Any other root type throws ClassCastException here,
      // and only after both lookups have succeeded.
      return new CardTextBinding((CardView) rootView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
