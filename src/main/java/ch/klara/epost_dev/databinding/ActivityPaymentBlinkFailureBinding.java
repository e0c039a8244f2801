/*
 * Wraps the inflated payment failure layout, a ConstraintLayout root holding a button and two
 * texts for the failure title and description. bind looks up btnGotIt, tvFailureDesc and
 * tvFailureTitle under the root in that order. It throws a NullPointerException naming the first
 * one that is absent, so a returned binding holds all three.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPaymentBlinkFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final TextView tvFailureDesc;

  @NonNull
  public final TextView tvFailureTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityPaymentBlinkFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotIt, @NonNull TextView tvFailureDesc, @NonNull TextView tvFailureTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvFailureDesc = tvFailureDesc;
    this.tvFailureTitle = tvFailureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBlinkFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBlinkFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added to parent below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_payment_blink_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBlinkFailureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: with btnGotIt present and tvFailureDesc missing, the block is left with id set to
    // R.id.tvFailureDesc, so that name is reported even if tvFailureTitle is also missing.
    missingId: {
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tvFailureDesc;
      TextView tvFailureDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureDesc == null) {
        break missingId;
      }

      id = R.id.tvFailureTitle;
      TextView tvFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureTitle == null) {
        break missingId;
      }

      return new ActivityPaymentBlinkFailureBinding((ConstraintLayout) rootView, btnGotIt,
          tvFailureDesc, tvFailureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
