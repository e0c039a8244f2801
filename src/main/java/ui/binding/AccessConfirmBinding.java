/*
 * Wraps the inflated access_confirm layout, whose root must be a FrameLayout, and exposes its
 * ConstraintLayout child content. Both inflate overloads end in bind, which either returns a
 * binding holding both views or throws when content is absent, so a binding never carries a null
 * view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Holds the access confirmation sheet; the sheet looks up its close icon and both buttons inside content.
 */
public final class AccessConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  private AccessConfirmBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false, even when attaching, keeps root as the layout's own root rather
    // than parent; parent still supplies layout parameters, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.access_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The unchecked cast throws ClassCastException if rootView is not a FrameLayout.
      return new AccessConfirmBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
