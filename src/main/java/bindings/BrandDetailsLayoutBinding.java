/*
 * Holds only the brand details root LinearLayout, so bind makes no child lookups and has no
 * missing-view error; its one check is the cast. Both inflate overloads lead to bind.
 */
package bindings;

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
 * Binding of the layout brand_details_layout (the branded sender details block of the branded folder screen (root only)).
 */
public final class BrandDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BrandDetailsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.brand_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandDetailsLayoutBinding bind(@NonNull View rootView) {
    // Any root other than a LinearLayout throws a ClassCastException here.
    return new BrandDetailsLayoutBinding((LinearLayout) rootView);
  }
}
