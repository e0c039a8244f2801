/*
 * Gives callers typed, final references to the four required child views of the card_pair layout,
 * so each view is looked up once instead of by id at every use. inflate builds the tree from
 * LayoutIds.card_pair, attaches it only when asked, and passes the root to bind. bind resolves
 * each id from IdRes in a fixed order. It then either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

/**
 * A view binding class for the layout <code>card_pair.xml</code>.
 */
public final class CardPairBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final CardView cardView1;

  public final CardView cardView2;

  public final ImageView imageView;

  public final TextView textView;

  private CardPairBinding(ConstraintLayout root, CardView cardView1, CardView cardView2,
      ImageView imageView, TextView textView) {
    this.root = root;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in field order, so if both card_pair_card_2 and card_pair_text are absent the
   * message names card_pair_card_2. The root is cast to ConstraintLayout only after all four
   * children are found, so a root of another type fails with ClassCastException rather than the
   * missing-view message.
   */
  public static CardPairBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.card_pair_card_1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = IdRes.card_pair_card_2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = IdRes.card_pair_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.card_pair_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CardPairBinding((ConstraintLayout) rootView, cardView1, cardView2, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root (with attachToRoot true it
    // would return parent), while parent still supplies layout params; attaching happens
    // separately below.
    View root = inflater.inflate(LayoutIds.card_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
