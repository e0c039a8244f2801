/*
 * Wraps a view whose root must be a CardView, exposing it as both the root and cardView; bind
 * checks for null, casts, and builds the holder with no child lookups.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardOnlyBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final CardView cardView;

  private CardOnlyBinding(@NonNull CardView rootCard, @NonNull CardView cardView) {
    this.rootCard = rootCard;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CardOnlyBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check the holder would be built with null in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView cardView = (CardView) rootView;

    return new CardOnlyBinding((CardView) rootView, cardView);
  }
}
