/*
 * Binds a choice_sheet view to its FrameLayout root and the one ConstraintLayout below it, the
 * only child this holder exposes. The one-argument inflate passes a null parent and false to the
 * three-argument one, which inflates, optionally appends the view to the parent, and hands it to
 * bind.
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
 * Binding of R.layout.choice_sheet; the sheet looks up its back, confirm and close buttons inside choiceLayout.
 */
public final class ChoiceSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout choiceLayout;

  private ChoiceSheetBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout choiceLayout) {
    this.rootView = rootView;
    this.choiceLayout = choiceLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choiceLayout;
      // findChildViewById searches the root's children, not the root itself, so choiceLayout must
      // sit inside the FrameLayout rather than be it.
      ConstraintLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceLayout == null) {
        break missingId;
      }
      return new ChoiceSheetBinding((FrameLayout) rootView, choiceLayout);
    }
    // getResourceName turns the numeric id back into its name, in the form package:id/entry, so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
