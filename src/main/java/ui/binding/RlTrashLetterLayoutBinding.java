/*
 * Gives typed access to the trash info block included in the letter detail: a relative-layout root
 * with a constraint container, an info text, a checkbox and an undo button. There are no inflate
 * methods, so callers pass an already inflated view to bind(). bind() checks the four ids in a
 * fixed order and stops at the first one it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of the included layout rl_trash_letter_layout_include (the moved-to-trash info of the letter detail).
 */
public final class RlTrashLetterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTrashLetterInfo;

  @NonNull
  public final TextView tvTrashInfo;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button btnUndoTrash;

  private RlTrashLetterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clTrashLetterInfo, @NonNull TextView tvTrashInfo, @NonNull CheckBox checkBox, @NonNull Button btnUndoTrash) {
    this.rootView = rootView;
    this.clTrashLetterInfo = clTrashLetterInfo;
    this.tvTrashInfo = tvTrashInfo;
    this.checkBox = checkBox;
    this.btnUndoTrash = btnUndoTrash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlTrashLetterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed, so the message names the first absent view even if later ones are
    // absent too.
    missingId: {
      id = R.id.cl_trash_letter_info;
      ConstraintLayout clTrashLetterInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTrashLetterInfo == null) {
        break missingId;
      }

      id = R.id.tv_trash_info;
      TextView tvTrashInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrashInfo == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.btn_undo_trash;
      Button btnUndoTrash = ViewBindings.findChildViewById(rootView, id);
      if (btnUndoTrash == null) {
        break missingId;
      }

      // The cast assumes the view handed in is the RelativeLayout root; any other view type fails
      // here with a ClassCastException.
      return new RlTrashLetterLayoutBinding((RelativeLayout) rootView, clTrashLetterInfo, tvTrashInfo, checkBox, btnUndoTrash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
