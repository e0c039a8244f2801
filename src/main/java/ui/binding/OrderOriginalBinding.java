/*
 * Inflates or wraps the order_original layout and keeps typed references to its container, info
 * text, order button, hint text and progress bar. Both inflate overloads funnel into bind, which
 * checks the five ids in order and throws on the first missing one, naming it by resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout order_original (the order-the-original-letter hint).
 */
public final class OrderOriginalBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout; bind gets it by casting the view it is given, so the
   * layout's root element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderOriginal;

  @NonNull
  public final TextView tvOrderOriginalInfo;

  @NonNull
  public final Button btnOrderOriginal;

  /**
   * Typed as TextView, so any TextView subclass, Button included, passes the cast under this id.
   */
  @NonNull
  public final TextView btnOrderHint;

  @NonNull
  public final ProgressBar progressOrder;

  private OrderOriginalBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clOrderOriginal, @NonNull TextView tvOrderOriginalInfo, @NonNull Button btnOrderOriginal, @NonNull TextView btnOrderHint, @NonNull ProgressBar progressOrder) {
    this.rootView = rootView;
    this.clOrderOriginal = clOrderOriginal;
    this.tvOrderOriginalInfo = tvOrderOriginalInfo;
    this.btnOrderOriginal = btnOrderOriginal;
    this.btnOrderHint = btnOrderHint;
    this.progressOrder = progressOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderOriginalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent; attaching is done afterwards with addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.order_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderOriginalBinding bind(@NonNull View rootView) {
    // Holds the most recent id looked up, so a break leaves it on the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.order_original_cl_order_original;
      ConstraintLayout clOrderOriginal = ViewBindings.findChildViewById(rootView, id);
      if (clOrderOriginal == null) {
        break missingId;
      }

      id = R.id.order_original_tv_order_original_info;
      TextView tvOrderOriginalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOriginalInfo == null) {
        break missingId;
      }

      id = R.id.order_original_btn_order_original;
      Button btnOrderOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderOriginal == null) {
        break missingId;
      }

      id = R.id.order_original_btn_order_hint;
      TextView btnOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderHint == null) {
        break missingId;
      }

      id = R.id.order_original_progress_order;
      ProgressBar progressOrder = ViewBindings.findChildViewById(rootView, id);
      if (progressOrder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new OrderOriginalBinding((FrameLayout) rootView, clOrderOriginal, tvOrderOriginalInfo, btnOrderOriginal, btnOrderHint, progressOrder);
    }
    // Example: if the container and info text are found but the order button is not, the message
    // ends with the full resource name of R.id.order_original_btn_order_original.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
