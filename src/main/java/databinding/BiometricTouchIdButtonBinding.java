/*
 * Wraps the touch ID button layout, whose root is a ConstraintLayout. No children are looked up,
 * so the cast is the only check made when binding.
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
 * Binding of R.layout.biometric_touch_id_button, the content of CustomButtonBiometricTouchId (no view is looked up).
 */
public final class BiometricTouchIdButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BiometricTouchIdButtonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometricTouchIdButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the root afterwards keeps the return value the inflated root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.biometric_touch_id_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricTouchIdButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiometricTouchIdButtonBinding bind(@NonNull View rootView) {
    // The only failure is a ClassCastException when the root is not a ConstraintLayout.
    return new BiometricTouchIdButtonBinding((ConstraintLayout) rootView);
  }
}
