/*
 * Wraps the biometric layout's FrameLayout root with no child lookups, so binding comes down to a
 * cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.klara.ehealth.app.R;

/** View binding of layout/biometric.xml. */
public final class BiometricBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BiometricBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout attributes declared on the root are not turned into
   * LayoutParams, because no parent generates them.
   */
  @NonNull
  public static BiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiometricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricBinding bind(@NonNull View rootView) {
    // Fails with a ClassCastException if the root is not a FrameLayout; there is no missing-view
    // case.
    return new BiometricBinding((FrameLayout) rootView);
  }
}
