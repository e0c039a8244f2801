/*
 * Wraps the inflated undo bar: a FrameLayout root with a ConstraintLayout (letter_undo_cl_undo)
 * and a Button (letter_undo_btn_undo) under it. bind finds both children in that order and throws
 * a NullPointerException naming the first missing id. The class itself sets no click listener.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout letter_undo (the undo bar of the letter detail).
 */
public final class LetterUndoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clUndo;

  @NonNull
  public final Button btnUndo;

  private LetterUndoBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clUndo, @NonNull Button btnUndo) {
    this.rootView = rootView;
    this.clUndo = clUndo;
    this.btnUndo = btnUndo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterUndoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterUndoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the new root is returned rather than the parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.letter_undo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterUndoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.letter_undo_cl_undo;
      ConstraintLayout clUndo = ViewBindings.findChildViewById(rootView, id);
      if (clUndo == null) {
        break missingId;
      }

      // A view with this id that is not a Button fails here with a ClassCastException rather than
      // through the missing-id path.
      id = R.id.letter_undo_btn_undo;
      Button btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed.
      return new LetterUndoBinding((FrameLayout) rootView, clUndo, btnUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
