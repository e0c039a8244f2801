/*
 * Inflates or wraps the payment_popup layout and holds typed references to its checkbox and
 * continue button. bind looks both up in order and throws with the first missing id's resource
 * name; otherwise it casts the root to LinearLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout payment_popup (the pay-in-app popup).
 */
public final class PaymentPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRememberSender;

  @NonNull
  public final Button btnContinue;

  private PaymentPopupBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbRememberSender, @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.cbRememberSender = cbRememberSender;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root rather than the
    // parent; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.payment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPopupBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup so the exception below names the one that failed; if the
    // checkbox is missing, the button is never looked up.
    int id;
    missingId: {
      id = R.id.payment_popup_cb_remember_sender;
      CheckBox cbRememberSender = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberSender == null) {
        break missingId;
      }

      id = R.id.payment_popup_btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new PaymentPopupBinding((LinearLayout) rootView, cbRememberSender, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
