/*
 * Binds the outlined button layout: a ConstraintLayout root and its label TextView, buttonText.
 * The three-argument inflate builds the layout and may attach it, the one-argument form delegates
 * with no parent, and both end in bind, which finds the label or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of R.layout.black_stroke_button, the outlined button of CustomBlackStrokeButton: its label.
 */
public final class BlackStrokeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null after construction, since bind returns only once the lookup has succeeded.
   */
  @NonNull
  public final TextView buttonText;

  private BlackStrokeButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackStrokeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.black_stroke_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackStrokeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackStrokeButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit: a missing buttonText breaks out, and
    // the message below names R.id.buttonText by its resource name.
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }
      // The root is cast only after the label is found, so a missing label is reported before any
      // cast failure.
      return new BlackStrokeButtonBinding((ConstraintLayout) rootView, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
