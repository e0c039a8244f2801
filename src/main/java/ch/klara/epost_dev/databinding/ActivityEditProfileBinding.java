/*
 * Binds the activity_edit_profile layout's buttons, text inputs, switches and labels to typed
 * final fields. Callers get an instance either by inflating through one of the inflate overloads,
 * both ending in bind, or by calling bind on an existing root. bind checks the ten ids one after
 * another and constructs the binding only if all resolve. Otherwise it throws with the name of the
 * first absent id. getRoot hands back the ConstraintLayout root for display.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Private root; getRoot is the only access to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChangePassword;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final SwitchCompat sw2Factor;

  @NonNull
  public final SwitchCompat swSenderActivation;

  @NonNull
  public final AppCompatTextView tv2FactorLabel;

  @NonNull
  public final AppCompatTextView tvSenderActivationLabel;

  /**
   * Reached only from bind after all ten lookups returned non-null, so every field is set once and
   * never null.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangePassword, @NonNull AppCompatButton btnLogout,
      @NonNull AppCompatButton btnUpdate, @NonNull AppCompatEditText etFirstName,
      @NonNull AppCompatEditText etLastName, @NonNull AppCompatEditText etPhone,
      @NonNull SwitchCompat sw2Factor, @NonNull SwitchCompat swSenderActivation,
      @NonNull AppCompatTextView tv2FactorLabel,
      @NonNull AppCompatTextView tvSenderActivationLabel) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnLogout = btnLogout;
    this.btnUpdate = btnUpdate;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.sw2Factor = sw2Factor;
    this.swSenderActivation = swSenderActivation;
    this.tv2FactorLabel = tv2FactorLabel;
    this.tvSenderActivationLabel = tvSenderActivationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root as the inflater's return value; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // The manual add needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up so a missing view can be named in the exception.
    int id;
    // A null result breaks to the throw with id still set to the id that failed; nothing after the
    // failure is looked up.
    missingId: {
      id = R.id.btn_change_password;
      // Each find searches below the root and yields null if no descendant has the id.
      AppCompatButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      AppCompatEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.sw_2_factor;
      // If sw_2_factor is absent, id is R.id.sw_2_factor when the break runs, and the message ends
      // with that entry name; the seven views found before it are dropped.
      SwitchCompat sw2Factor = ViewBindings.findChildViewById(rootView, id);
      if (sw2Factor == null) {
        break missingId;
      }

      id = R.id.sw_sender_activation;
      SwitchCompat swSenderActivation = ViewBindings.findChildViewById(rootView, id);
      if (swSenderActivation == null) {
        break missingId;
      }

      id = R.id.tv_2_factor_label;
      AppCompatTextView tv2FactorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tv2FactorLabel == null) {
        break missingId;
      }

      id = R.id.tv_sender_activation_label;
      AppCompatTextView tvSenderActivationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderActivationLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so any other root type fails with
      // ClassCastException even though every id resolved.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, btnChangePassword,
          btnLogout, btnUpdate, etFirstName, etLastName, etPhone, sw2Factor, swSenderActivation,
          tv2FactorLabel, tvSenderActivationLabel);
    }
    // Turns the numeric id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
