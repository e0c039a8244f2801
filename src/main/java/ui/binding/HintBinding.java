/*
 * Binds the hint_include layout, a FrameLayout root around a LinearLayout container found by ID.
 * Callers reach the container through hintContainer and the root through getRoot. bind throws a
 * NullPointerException naming hint_include_hint_container if that view is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout hint_include (a hint bubble).
 */
public final class HintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout hintContainer;

  private HintBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout hintContainer) {
    this.rootView = rootView;
    this.hintContainer = hintContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added to the parent when asked, so the returned
    // binding always wraps the hint's own root. The one-argument overload passes a null parent and
    // false, which leaves the root detached.
    View root = inflater.inflate(R.layout.hint_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_include_hint_container;
      LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      return new HintBinding((FrameLayout) rootView, hintContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
