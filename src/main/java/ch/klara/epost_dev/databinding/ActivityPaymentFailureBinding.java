/*
 * Wraps the inflated payment failure screen, which has a retry area, two texts and an included
 * error bottom section. bind checks each required id under the ConstraintLayout root in order and
 * turns the included section's view into an ErrorBottomLayoutBinding. It throws a
 * NullPointerException naming the first id that has no view.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ErrorBottomLayoutBinding;

public final class ActivityPaymentFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a RelativeLayout, so Button methods are not available on it.
   */
  @NonNull
  public final RelativeLayout btnTryAgain;

  /**
   * Nested binding, so the included section's views are reached through its own fields.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final TextView tvSuccessMsg;

  @NonNull
  public final TextView tvTitle;

  private ActivityPaymentFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnTryAgain, @NonNull ErrorBottomLayoutBinding errorBottomLayout,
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
  public static ActivityPaymentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build LayoutParams here; when attachToParent is true the view is
    // added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_payment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentFailureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      RelativeLayout btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.errorBottomLayout;
      // Found as a plain View and checked for null before ErrorBottomLayoutBinding.bind is called
      // on it; only the resulting binding is stored.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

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

      return new ActivityPaymentFailureBinding((ConstraintLayout) rootView, btnTryAgain,
          binding_errorBottomLayout, tvSuccessMsg, tvTitle);
    }
    // Converts the failed id to its full resource name for the exception text, for example one
    // ending in id/tvTitle when only the title text was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
