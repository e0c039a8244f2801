/*
 * Wraps a letter card view that someone else has already inflated, without looking up any child.
 * Only bind is offered, so the caller must inflate or include the layout itself.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.klara.epost.R;

/**
 * Binding of the included layout letter_card_include (a letter card; LetterboxCardHolder looks its views up).
 */
public final class LetterCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LetterCardBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RelativeLayout fails here with a ClassCastException.
    return new LetterCardBinding((RelativeLayout) rootView);
  }
}
