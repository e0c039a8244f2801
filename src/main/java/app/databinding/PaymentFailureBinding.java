/*
 * Binds the activity_payment_failure layout: a ConstraintLayout root holding a RelativeLayout used
 * as the try-again control, an included bottom section and two text views. inflate passes the
 * inflated tree to bind, which finds each view by id. For the included section, bind wraps the
 * found view in its own BarrierLayoutBinding, so callers reach that section's children through
 * errorBottomLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.BarrierLayoutBinding;
import ch.klara.epost.R;

public final class PaymentFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a RelativeLayout, not a Button, so click listeners and enabled state go on this
   * container.
   */
  @NonNull
  public final RelativeLayout btnTryAgain;

  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final TextView tvSuccessMsg;

  @NonNull
  public final TextView tvTitle;

  private PaymentFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnTryAgain, @NonNull BarrierLayoutBinding errorBottomLayout,
      @NonNull TextView tvSuccessMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.errorBottomLayout = errorBottomLayout;
    this.tvSuccessMsg = tvSuccessMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root. A given parent
    // only shapes the layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      RelativeLayout btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.errorBottomLayout;
      // The include is fetched as a plain View and null-checked before it is wrapped. An absent
      // include is therefore reported under R.id.errorBottomLayout, while anything wrong inside it
      // is left to BarrierLayoutBinding.bind.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a later missing tv_success_msg or tvTitle still
      // throws after the nested binding has been built.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.tv_success_msg;
      TextView tvSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other type fails
      // with ClassCastException.
      return new PaymentFailureBinding((ConstraintLayout) rootView, btnTryAgain,
          binding_errorBottomLayout, tvSuccessMsg, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
