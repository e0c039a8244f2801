/*
 * Binds the progress-with-success dialog layout: its ConstraintLayout root, a loader image, a
 * success image and a message text. inflate builds the tree from the layout and passes its root to
 * bind. bind looks the three children up by id in order and returns a binding only if all of them
 * exist; otherwise it throws naming the first missing id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogProgressWithSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view, exposed under its own field name; bind casts rather than
   * looks it up.
   */
  @NonNull
  public final ConstraintLayout dialogProgressWithSuccess;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvMessage;

  private DialogProgressWithSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogProgressWithSuccess, @NonNull ImageView ivLoader,
      @NonNull ImageView ivSuccess, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.dialogProgressWithSuccess = dialogProgressWithSuccess;
    this.ivLoader = ivLoader;
    this.ivSuccess = ivSuccess;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressWithSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressWithSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attachment happens separately below so that bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_progress_with_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressWithSuccessBinding bind(@NonNull View rootView) {
    // The cast runs before any id lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all three children exist.
    ConstraintLayout dialogProgressWithSuccess = (ConstraintLayout) rootView;

    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run loader, success, message. If several are missing, the exception names the
      // first in that order, for example iv_success when only the loader is present.
      id = R.id.iv_loader;
      ImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogProgressWithSuccessBinding((ConstraintLayout) rootView,
          dialogProgressWithSuccess, ivLoader, ivSuccess, tvMessage);
    }
    // Converts the failed id back to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
