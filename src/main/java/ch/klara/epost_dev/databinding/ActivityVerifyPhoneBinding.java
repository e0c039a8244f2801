/*
 * Binds the views of a layout whose root is a ConstraintLayout to typed final fields, including
 * one nested binding for an included sub-layout. The inflate overloads build the tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order and wraps the included
 * view in its own binding. It then either returns a complete instance or throws, naming the first
 * id not found. Unlike the view fields, errorBottomLayout exposes the child binding, so the inner
 * views of that sub-layout are reached through it.
 */
package ch.klara.epost_dev.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.CustomBlackStrokeButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sharedui.ErrorBottomLayoutBinding;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives bind's argument cast to ConstraintLayout, so
   * this is the top of the inflated tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackBlack;

  /**
   * Typed as CustomBlackStrokeButton, so the element with this id must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomBlackStrokeButton btnResendCode;

  @NonNull
  public final ImageView btnSendOtp;

  /**
   * Holds a binding, not a view; its own fields give access to the children of the included
   * layout.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final EditText etOtpHidden;

  @NonNull
  public final ImageView ivPostLogo;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final LinearLayout llOtpView;

  /**
   * Six boxes, otpEditBox0 to otpEditBox5, each a separate field with no array behind them.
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
   * A real descendant found by id, not the root, so this ScrollView sits inside the
   * ConstraintLayout root.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tv6Digis;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvEnterCodeLabel;

  @NonNull
  public final TextView tvErrorLabel;

  /**
   * Private; bind is the single entry point and passes only values it has checked for null.
   */
  private ActivityVerifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackBlack, @NonNull CustomBlackStrokeButton btnResendCode,
      @NonNull ImageView btnSendOtp, @NonNull ErrorBottomLayoutBinding errorBottomLayout,
      @NonNull EditText etOtpHidden, @NonNull ImageView ivPostLogo, @NonNull LinearLayout llOtp,
      @NonNull LinearLayout llOtpView, @NonNull TextView otpEditBox0,
      @NonNull TextView otpEditBox1, @NonNull TextView otpEditBox2, @NonNull TextView otpEditBox3,
      @NonNull TextView otpEditBox4, @NonNull TextView otpEditBox5, @NonNull LinearLayout otpMenu,
      @NonNull ScrollView scroll, @NonNull TextView tv6Digis, @NonNull TextView tvCountLabel,
      @NonNull TextView tvEnterCodeLabel, @NonNull TextView tvErrorLabel) {
    this.rootView = rootView;
    this.btnBackBlack = btnBackBlack;
    this.btnResendCode = btnResendCode;
    this.btnSendOtp = btnSendOtp;
    this.errorBottomLayout = errorBottomLayout;
    this.etOtpHidden = etOtpHidden;
    this.ivPostLogo = ivPostLogo;
    this.llOtp = llOtp;
    this.llOtpView = llOtpView;
    this.otpEditBox0 = otpEditBox0;
    this.otpEditBox1 = otpEditBox1;
    this.otpEditBox2 = otpEditBox2;
    this.otpEditBox3 = otpEditBox3;
    this.otpEditBox4 = otpEditBox4;
    this.otpEditBox5 = otpEditBox5;
    this.otpMenu = otpMenu;
    this.scroll = scroll;
    this.tv6Digis = tv6Digis;
    this.tvCountLabel = tvCountLabel;
    this.tvEnterCodeLabel = tvEnterCodeLabel;
    this.tvErrorLabel = tvErrorLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters; use the three-argument form
    // when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Any break leaves the block with id holding the id of the missing view, skipping the return
    // and falling through to the error code.
    missingId: {
      id = R.id.btn_back_black;
      ImageView btnBackBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBackBlack == null) {
        break missingId;
      }

      id = R.id.btnResendCode;
      CustomBlackStrokeButton btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btn_send_otp;
      ImageView btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      // Looked up as a plain View because the id belongs to an included layout; only its presence
      // is checked here before it is wrapped.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The wrapped binding, not the raw view, goes to the constructor, so the raw view is not
      // kept in any field.
      ErrorBottomLayoutBinding binderrorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.et_otp_hidden;
      EditText etOtpHidden = ViewBindings.findChildViewById(rootView, id);
      if (etOtpHidden == null) {
        break missingId;
      }

      id = R.id.ivPostLogo;
      ImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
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

      id = R.id.scroll;
      // Here scroll is a real lookup, so a missing scroll id aborts the bind like any other view.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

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

      // The cast to ConstraintLayout happens only after every lookup has succeeded, so a missing
      // view is reported before a wrong root type could be.
      return new ActivityVerifyPhoneBinding((ConstraintLayout) rootView, btnBackBlack,
          btnResendCode, btnSendOtp, binderrorBottomLayout, etOtpHidden, ivPostLogo, llOtp,
          llOtpView, otpEditBox0, otpEditBox1, otpEditBox2, otpEditBox3, otpEditBox4, otpEditBox5,
          otpMenu, scroll, tv6Digis, tvCountLabel, tvEnterCodeLabel, tvErrorLabel);
    }
    // Reached only through a break; getResourceName turns the stored integer id into the resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at binding time instead of at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
