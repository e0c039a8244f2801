/*
 * Gives typed access to a loader image, a success image and a message text in the
 * dialog_progress_with_success layout. inflate builds the tree. bind finds the three children by
 * id under the root, then the private constructor stores them together with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressWithSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; it is the root cast, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout clProgressWithSuccess;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvMessage;

  private ProgressWithSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgressWithSuccess, @NonNull ImageView ivLoader,
      @NonNull ImageView ivSuccess, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.clProgressWithSuccess = clProgressWithSuccess;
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
  public static ProgressWithSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressWithSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress_with_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressWithSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Taken before any id is assigned and never null-checked, so it can never send control to
      // the error path. If the root is not a ConstraintLayout, this cast throws ClassCastException
      // before any lookup runs.
      ConstraintLayout clProgressWithSuccess = (ConstraintLayout) rootView;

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

      // The root is passed twice, once as rootView and once as clProgressWithSuccess.
      return new ProgressWithSuccessBinding((ConstraintLayout) rootView, clProgressWithSuccess,
          ivLoader, ivSuccess, tvMessage);
    }
    // For example, a missing tv_message after both images were found yields a message naming
    // tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
