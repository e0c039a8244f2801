/*
 * Binds a dialog layout whose ConstraintLayout root holds one progress bar. Unlike most bindings
 * here, it offers a one-argument inflate for use without a parent. Its bind sends a missing view
 * to one shared error path after a labeled block.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of R.layout.dialog_media_progress, the upload progress dialog: its progress bar.
 */
public final class DialogMediaProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private DialogMediaProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches only when requested; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_media_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shortcut with no parent, so the root gets no parent-derived layout parameters and is never
   * attached.
   */
  @NonNull
  public static DialogMediaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block returns on success. Breaking out of it skips the return and lands on the
    // shared error path.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        // Leaves id set to the progress bar's ID so the message below names it.
        break missingId;
      }
      return new DialogMediaProgressBinding((ConstraintLayout) rootView, progressBar);
    }
    // Reached only through the break, so a successful lookup never resolves a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
