/*
 * Wraps an already inflated edit hint card so callers can reach its container, icon, text and
 * close image. Only bind is offered, so the caller must supply the card's root, such as the view
 * of an include tag. bind checks four IDs in order and stops at the first one missing. The root
 * and clEditLetterPopup are both ConstraintLayouts but separate views, and the container is
 * searched for below the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of the included layout edit_popup_card_include (the edit hint card of the letter detail).
 */
public final class EditPopupCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditLetterPopup;

  @NonNull
  public final ImageView ivEditLetter;

  @NonNull
  public final TextView tvEditLetterByTapping;

  @NonNull
  public final ImageView btnEditPopupClose;

  private EditPopupCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEditLetterPopup, @NonNull ImageView ivEditLetter, @NonNull TextView tvEditLetterByTapping, @NonNull ImageView btnEditPopupClose) {
    this.rootView = rootView;
    this.clEditLetterPopup = clEditLetterPopup;
    this.ivEditLetter = ivEditLetter;
    this.tvEditLetterByTapping = tvEditLetterByTapping;
    this.btnEditPopupClose = btnEditPopupClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPopupCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still names the view that was not
    // found; when all four views exist, the method returns before the throw. Example: if
    // iv_edit_letter is missing, the block breaks with id equal to R.id.iv_edit_letter, and the
    // message ends with that resource's full package:id/iv_edit_letter name.
    int id;
    missingId: {
      id = R.id.cl_edit_letter_popup;
      ConstraintLayout clEditLetterPopup = ViewBindings.findChildViewById(rootView, id);
      if (clEditLetterPopup == null) {
        break missingId;
      }

      id = R.id.iv_edit_letter;
      ImageView ivEditLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivEditLetter == null) {
        break missingId;
      }

      id = R.id.tv_edit_letter_by_tapping;
      TextView tvEditLetterByTapping = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLetterByTapping == null) {
        break missingId;
      }

      id = R.id.btn_edit_popup_close;
      ImageView btnEditPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPopupClose == null) {
        break missingId;
      }

      return new EditPopupCardBinding((ConstraintLayout) rootView, clEditLetterPopup, ivEditLetter, tvEditLetterByTapping, btnEditPopupClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
