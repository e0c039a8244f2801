/*
 * Binds the phone verification screen. It holds references to the back and send buttons, a hidden
 * EditText, six single-character TextView boxes, several LinearLayout sections and the count,
 * error, resend and instruction labels. inflate creates the tree from the layout resource and
 * passes it to bind. bind checks each ID in a fixed order and either constructs the object or
 * throws with the name of the first missing one. The root here is a ScrollView, and the scrollView
 * field refers to that same root, not to a separate child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; getRoot returns it, and the scrollView field
   * holds the identical object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBackBlack;

  @NonNull
  public final ImageView btnSendOtp;

  /**
   * The only editable input in this binding; the six OTP boxes below are plain TextViews.
   */
  @NonNull
  public final EditText etOtpHidden;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final LinearLayout llOtpView;

  /**
   * One of six boxes, numbered 0 through 5. Each has its own field and lookup, so adding or
   * removing a box means changing the fields, the constructor and bind together.
   */
  @NonNull
  public final TextView otpEditBox0;

  @NonNull
  public final TextView otpEditBox1;

  @NonNull
  public final TextView otpEditBox2;

  @NonNull
  public final TextView otpEditBox3;

  @NonNull
  public final TextView otpEditBox4;

  @NonNull
  public final TextView otpEditBox5;

  @NonNull
  public final LinearLayout otpMenu;

  /**
   * Always the same instance as rootView, because bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tv6Digis;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvEnterCodeLabel;

  @NonNull
  public final TextView tvErrorLabel;

  @NonNull
  public final TextView tvResendCode;

  private ActivityVerifyPhoneBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBackBlack, @NonNull ImageView btnSendOtp, @NonNull EditText etOtpHidden,
      @NonNull ImageView icLogo, @NonNull LinearLayout llHeader, @NonNull LinearLayout llOtp,
      @NonNull LinearLayout llOtpView, @NonNull TextView otpEditBox0, @NonNull TextView otpEditBox1,
      @NonNull TextView otpEditBox2, @NonNull TextView otpEditBox3, @NonNull TextView otpEditBox4,
      @NonNull TextView otpEditBox5, @NonNull LinearLayout otpMenu, @NonNull ScrollView scrollView,
      @NonNull TextView tv6Digis, @NonNull TextView tvCountLabel, @NonNull TextView tvEnterCodeLabel,
      @NonNull TextView tvErrorLabel, @NonNull TextView tvResendCode) {
    this.rootView = rootView;
    this.btnBackBlack = btnBackBlack;
    this.btnSendOtp = btnSendOtp;
    this.etOtpHidden = etOtpHidden;
    this.icLogo = icLogo;
    this.llHeader = llHeader;
    this.llOtp = llOtp;
    this.llOtpView = llOtpView;
    this.otpEditBox0 = otpEditBox0;
    this.otpEditBox1 = otpEditBox1;
    this.otpEditBox2 = otpEditBox2;
    this.otpEditBox3 = otpEditBox3;
    this.otpEditBox4 = otpEditBox4;
    this.otpEditBox5 = otpEditBox5;
    this.otpMenu = otpMenu;
    this.scrollView = scrollView;
    this.tv6Digis = tv6Digis;
    this.tvCountLabel = tvCountLabel;
    this.tvEnterCodeLabel = tvEnterCodeLabel;
    this.tvErrorLabel = tvErrorLabel;
    this.tvResendCode = tvResendCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so no attach is tried and the
    // root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the inflated ScrollView itself, not the parent,
    // so bind receives the right root.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Any failed lookup breaks to the code after it, where id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.btn_back_black;
      ImageView btnBackBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBackBlack == null) {
        break missingId;
      }

      id = R.id.btn_send_otp;
      ImageView btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.et_otp_hidden;
      EditText etOtpHidden = ViewBindings.findChildViewById(rootView, id);
      if (etOtpHidden == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_otp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.ll_otp_view;
      LinearLayout llOtpView = ViewBindings.findChildViewById(rootView, id);
      if (llOtpView == null) {
        break missingId;
      }

      // The six box lookups run in index order, so if several are missing, the error names the
      // lowest-numbered one.
      id = R.id.otp_edit_box0;
      TextView otpEditBox0 = ViewBindings.findChildViewById(rootView, id);
      if (otpEditBox0 == null) {
        break missingId;
      }

      id = R.id.otp_edit_box1;
      TextView otpEditBox1 = ViewBindings.findChildViewById(rootView, id);
      if (otpEditBox1 == null) {
        break missingId;
      }

      id = R.id.otp_edit_box2;
      TextView otpEditBox2 = ViewBindings.findChildViewById(rootView, id);
      if (otpEditBox2 == null) {
        break missingId;
      }

      id = R.id.otp_edit_box3;
      TextView otpEditBox3 = ViewBindings.findChildViewById(rootView, id);
      if (otpEditBox3 == null) {
        break missingId;
      }

      id = R.id.otp_edit_box4;
      TextView otpEditBox4 = ViewBindings.findChildViewById(rootView, id);
      if (otpEditBox4 == null) {
        break missingId;
      }

      id = R.id.otp_edit_box5;
      TextView otpEditBox5 = ViewBindings.findChildViewById(rootView, id);
      if (otpEditBox5 == null) {
        break missingId;
      }

      id = R.id.otp_menu;
      LinearLayout otpMenu = ViewBindings.findChildViewById(rootView, id);
      if (otpMenu == null) {
        break missingId;
      }

      // Taken from the root directly rather than by ID, because the child search in ViewBindings
      // looks below the root and would not return the root itself. A non-ScrollView root throws a
      // ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_6_digis;
      TextView tv6Digis = ViewBindings.findChildViewById(rootView, id);
      if (tv6Digis == null) {
        break missingId;
      }

      id = R.id.tvCountLabel;
      TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_enter_code_label;
      TextView tvEnterCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCodeLabel == null) {
        break missingId;
      }

      id = R.id.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      // Reached only after all twenty child lookups succeed, so every field passed to the
      // constructor is non-null.
      return new ActivityVerifyPhoneBinding((ScrollView) rootView, btnBackBlack, btnSendOtp,
          etOtpHidden, icLogo, llHeader, llOtp, llOtpView, otpEditBox0, otpEditBox1, otpEditBox2,
          otpEditBox3, otpEditBox4, otpEditBox5, otpMenu, scrollView, tv6Digis, tvCountLabel,
          tvEnterCodeLabel, tvErrorLabel, tvResendCode);
    }
    // Resolves the failed ID to its resource name for the message; an ID unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
