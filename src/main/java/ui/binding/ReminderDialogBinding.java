/*
 * Inflates or wraps the reminder_dialog layout and keeps typed references to its close icon,
 * reminder icon, title, date text, date-picker icon and two buttons. bind looks the seven ids up
 * in a fixed order, throwing a NullPointerException with the resource name of the first one not
 * found. Only after all seven are found does it cast the root and build the holder.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout reminder_dialog (the reminder date sheet: picked date and time, confirm).
 */
public final class ReminderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as ImageView, not Button, so whatever listener callers attach goes on an image view;
   * a non-ImageView under this id fails the assignment cast.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivReminderIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvReminderDate;

  @NonNull
  public final ImageView ivPickDate;

  /**
   * Both buttons are plain framework Button references; any Button subclass under these ids also
   * passes the cast.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCancel;

  private ReminderDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivReminderIcon, @NonNull TextView tvTitle, @NonNull TextView tvReminderDate, @NonNull ImageView ivPickDate, @NonNull Button btnConfirm, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivReminderIcon = ivReminderIcon;
    this.tvTitle = tvTitle;
    this.tvReminderDate = tvReminderDate;
    this.ivPickDate = ivPickDate;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind needs instead of the
    // parent; attaching is done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.reminder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderDialogBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; after a break it holds the first id that was not found, and
    // none of the ids after it are checked.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_reminder_icon;
      ImageView ivReminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_reminder_date;
      TextView tvReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDate == null) {
        break missingId;
      }

      id = R.id.iv_pick_date;
      ImageView ivPickDate = ViewBindings.findChildViewById(rootView, id);
      if (ivPickDate == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ReminderDialogBinding((LinearLayout) rootView, btnClose, ivReminderIcon, tvTitle, tvReminderDate, ivPickDate, btnConfirm, btnCancel);
    }
    // Example: if only btn_cancel is missing, the six earlier lookups succeed, id holds
    // R.id.btn_cancel, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
