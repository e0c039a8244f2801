/*
 * Gathers the seven views of a confirm_sheet view, with a LinearLayout root, into one holder so
 * callers reach title, message, note, action icon and both buttons as fields. Views come either
 * from inflate, which creates the layout and optionally appends it to a parent, or from an
 * existing view given to bind. bind looks the children up one after another in declaration order
 * and throws on the first one missing, so a holder exists only when all seven were found.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Holds the confirmation sheet: title with icon, message, note, an action icon and the cancel and confirm buttons.
 */
public final class ConfirmSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the interface's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private ConfirmSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleIcon, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView noteText, @NonNull ImageView actionIcon, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.noteText = noteText;
    this.actionIcon = actionIcon;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: nothing is added to a parent, so placing getRoot() is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for the error: with both noteText and cancelButton absent, id is
    // last set to noteText when the break happens, so the message names noteText.
    missingId: {
      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }
      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // Cast and construction run only after every lookup succeeded; the cast assumes the inflated
      // root is a LinearLayout.
      return new ConfirmSheetBinding((LinearLayout) rootView, titleIcon, titleText, messageText, noteText, actionIcon, cancelButton, confirmButton);
    }
    // Resolves the id to a name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
