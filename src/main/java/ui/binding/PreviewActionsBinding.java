/*
 * Inflates or wraps the preview_actions layout and exposes only its root LinearLayout; bind
 * performs no child lookups.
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
 * Binding of the layout preview_actions (the preview actions (root only)).
 */
public final class PreviewActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreviewActionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root, not the parent; addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewActionsBinding bind(@NonNull View rootView) {
    // With no child lookups, this never throws the missing-view exception; it can only fail the
    // cast when the view is not a LinearLayout.
    return new PreviewActionsBinding((LinearLayout) rootView);
  }
}
