/*
 * inflate builds the view tree, and bind collects three required children, reporting the first
 * absent id through one shared exit at the end.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of R.layout.layout_troubleshoot, the row of a troubleshooting check: its text, a status icon and a progress spinner.
 */
public final class LayoutTroubleshootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutTroubleshootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvText, @NonNull ImageView ivStatus, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTroubleshootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the root view itself comes back; attaching is a separate
    // addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_troubleshoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTroubleshootBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this labeled block on a miss, so id holds the
    // failing id when control reaches the throw below; for example, with tvText found and ivStatus
    // absent, the message names ivStatus and progressBar is never searched.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutTroubleshootBinding((ConstraintLayout) rootView, tvText, ivStatus, progressBar);
    }
    // Reached only through a break, since the block's normal end is the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
