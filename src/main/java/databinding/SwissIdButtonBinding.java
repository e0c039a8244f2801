/*
 * Binds the swiss_id_button layout, whose ConstraintLayout root is the only view it holds. Both
 * inflate overloads build the tree and end in bind, which only casts the root and looks up no
 * child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ch.klara.epost.R;

/**
 * Binding of R.layout.swiss_id_button, the content of CustomButtonSwissID (no view is looked up).
 */
public final class SwissIdButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SwissIdButtonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwissIdButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; adding it to parent afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.swiss_id_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwissIdButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwissIdButtonBinding bind(@NonNull View rootView) {
    // There are no ID lookups, so this never throws NullPointerException; the only failure is
    // ClassCastException, when the root is not a ConstraintLayout.
    return new SwissIdButtonBinding((ConstraintLayout) rootView);
  }
}
