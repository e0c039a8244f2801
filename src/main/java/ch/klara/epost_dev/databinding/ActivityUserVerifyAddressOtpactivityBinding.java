/*
 * Binds the views of a layout whose root is a ScrollView to typed final fields, so callers reach
 * each child through a field instead of searching by id. Both inflate overloads build the view
 * tree and pass its root to bind. bind resolves every required child in a fixed order and either
 * returns a fully populated instance or throws, naming the first id it could not find. An instance
 * holds only these references and keeps no other state; getRoot hands back the top view so it can
 * be used as the screen's content.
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

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserVerifyAddressOtpactivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; after bind it is the very same object as the public
   * scroll field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBackBlack;

  @NonNull
  public final ImageView btnSendOtp;

  @NonNull
  public final EditText etOtpHidden;

  @NonNull
  public final LinearLayout llOtpBottom;

  @NonNull
  public final LinearLayout llOtpTop;

  @NonNull
  public final LinearLayout llOtpView;

  /**
   * The eight boxes, otpEditBox0 to otpEditBox7, are separate fields with no array behind them, so
   * code that fills them by position must name each one.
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
  public final TextView otpEditBox6;

  @NonNull
  public final TextView otpEditBox7;

  @NonNull
  public final LinearLayout otpMenu;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so scroll and getRoot always
   * return the same ScrollView.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvEnterCodeLabel;

  @NonNull
  public final TextView tvErrorLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityUserVerifyAddressOtpactivityBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBackBlack, @NonNull ImageView btnSendOtp, @NonNull EditText etOtpHidden,
      @NonNull LinearLayout llOtpBottom, @NonNull LinearLayout llOtpTop,
      @NonNull LinearLayout llOtpView, @NonNull TextView otpEditBox0, @NonNull TextView otpEditBox1,
      @NonNull TextView otpEditBox2, @NonNull TextView otpEditBox3, @NonNull TextView otpEditBox4,
      @NonNull TextView otpEditBox5, @NonNull TextView otpEditBox6, @NonNull TextView otpEditBox7,
      @NonNull LinearLayout otpMenu, @NonNull ScrollView scroll, @NonNull TextView tvEnterCodeLabel,
      @NonNull TextView tvErrorLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackBlack = btnBackBlack;
    this.btnSendOtp = btnSendOtp;
    this.etOtpHidden = etOtpHidden;
    this.llOtpBottom = llOtpBottom;
    this.llOtpTop = llOtpTop;
    this.llOtpView = llOtpView;
    this.otpEditBox0 = otpEditBox0;
    this.otpEditBox1 = otpEditBox1;
    this.otpEditBox2 = otpEditBox2;
    this.otpEditBox3 = otpEditBox3;
    this.otpEditBox4 = otpEditBox4;
    this.otpEditBox5 = otpEditBox5;
    this.otpEditBox6 = otpEditBox6;
    this.otpEditBox7 = otpEditBox7;
    this.otpMenu = otpMenu;
    this.scroll = scroll;
    this.tvEnterCodeLabel = tvEnterCodeLabel;
    this.tvErrorLabel = tvErrorLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVerifyAddressOtpactivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container; use the
    // three-argument form when the view will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVerifyAddressOtpactivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; the parent is passed only
    // so the root gets layout parameters matching that container, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_user_verify_address_otpactivity, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so a
    // parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVerifyAddressOtpactivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // The labelled block is the single exit for failures: any break jumps past the return to the
    // code that builds the error, and id still holds the id of the view that was absent.
    missingId: {
      id = R.id.btn_back_black;
      // A null result means no descendant of the root carries this id with the expected view.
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

      id = R.id.ll_otp_bottom;
      LinearLayout llOtpBottom = ViewBindings.findChildViewById(rootView, id);
      if (llOtpBottom == null) {
        break missingId;
      }

      id = R.id.ll_otp_top;
      LinearLayout llOtpTop = ViewBindings.findChildViewById(rootView, id);
      if (llOtpTop == null) {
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

      id = R.id.otp_edit_box6;
      TextView otpEditBox6 = ViewBindings.findChildViewById(rootView, id);
      if (otpEditBox6 == null) {
        break missingId;
      }

      id = R.id.otp_edit_box7;
      TextView otpEditBox7 = ViewBindings.findChildViewById(rootView, id);
      if (otpEditBox7 == null) {
        break missingId;
      }

      id = R.id.otp_menu;
      LinearLayout otpMenu = ViewBindings.findChildViewById(rootView, id);
      if (otpMenu == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ScrollView throws
      // ClassCastException here, before the three labels below are checked.
      ScrollView scroll = (ScrollView) rootView;

      id = R.id.tv_enter_code_label;
      TextView tvEnterCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_error_label;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root is cast again for the private
      // field, and both casts see the same object.
      return new ActivityUserVerifyAddressOtpactivityBinding((ScrollView) rootView, btnBackBlack,
          btnSendOtp, etOtpHidden, llOtpBottom, llOtpTop, llOtpView, otpEditBox0, otpEditBox1,
          otpEditBox2, otpEditBox3, otpEditBox4, otpEditBox5, otpEditBox6, otpEditBox7, otpMenu,
          scroll, tvEnterCodeLabel, tvErrorLabel, tvTitle);
    }
    // Reached only through a break; getResourceName turns the integer id into its resource name,
    // so if only otp_edit_box3 is absent the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the gap as NullPointerException here makes a layout mismatch fail at binding time
    // rather than at the first use of an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
