/*
 * Wraps the address_error layout, whose only bound view is its LinearLayout root; no child is
 * looked up.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout address_error (the address error bar (root only)).
 */
public final class AddressErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddressErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so root is the layout itself; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.address_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressErrorBinding bind(@NonNull View rootView) {
    // With no required children, bind never throws for a missing view; only a root that is not a
    // LinearLayout fails, through the cast.
    return new AddressErrorBinding((LinearLayout) rootView);
  }
}
