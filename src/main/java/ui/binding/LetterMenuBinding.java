/*
 * Wraps the inflated letter menu layout. Its root must be a FrameLayout that holds a
 * ConstraintLayout with the id letter_menu_cl_menu. inflate hands the new root to bind, and a
 * missing child throws a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout letter_menu (the letter detail's revealed menu).
 */
public final class LetterMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  private LetterMenuBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clMenu) {
    this.rootView = rootView;
    this.clMenu = clMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the new root rather than the parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.letter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.letter_menu_cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another type fails with a
      // ClassCastException only once the child has been found.
      return new LetterMenuBinding((FrameLayout) rootView, clMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
