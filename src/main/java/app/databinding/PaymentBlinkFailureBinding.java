/*
 * Binds a small layout holding a button and two text views and exposes them as final fields.
 * inflate creates the tree and passes it to bind, which looks up the three ids in order and throws
 * naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentBlinkFailureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnGotIt;

  public final TextView tvFailureDesc;

  public final TextView tvFailureTitle;

  private PaymentBlinkFailureBinding(ConstraintLayout rootView,
      Button btnGotIt, TextView tvFailureDesc,
      TextView tvFailureTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvFailureDesc = tvFailureDesc;
    this.tvFailureTitle = tvFailureTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result stays detached until the caller adds getRoot to a
   * container.
   */
  public static PaymentBlinkFailureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentBlinkFailureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_blink_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentBlinkFailureBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnGotIt;
      Button btnGotIt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tvFailureDesc;
      TextView tvFailureDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailureDesc == null) {
        break missingId;
      }

      id = R.id.tvFailureTitle;
      TextView tvFailureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailureTitle == null) {
        break missingId;
      }

      // All three views were found; the root cast fails with a ClassCastException if the top-level
      // view is not a ConstraintLayout.
      return new PaymentBlinkFailureBinding((ConstraintLayout) rootView, btnGotIt, tvFailureDesc,
          tvFailureTitle);
    }
    // The message names the first missing id in lookup order: btnGotIt, then tvFailureDesc, then
    // tvFailureTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
