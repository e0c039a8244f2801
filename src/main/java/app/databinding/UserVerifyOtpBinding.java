/*
 * Binds the views of the activity_user_verify_address_otpactivity layout, whose root is a
 * ScrollView, into one object. That includes eight numbered TextView boxes, a hidden EditText and
 * the labels and containers around them. inflate builds the tree and hands its root to bind. bind
 * looks up eighteen ids in a fixed order and reuses the root as the scrollView field. It throws at
 * the first missing id with its resource name, so a built instance has no null fields.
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

public final class UserVerifyOtpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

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
   * Refers to the same object as rootView: bind fills it by casting the root, not by searching for
   * an id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvEnterCodeLabel;

  @NonNull
  public final TextView tvErrorLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, after every lookup has returned non-null.
   */
  private UserVerifyOtpBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnSendOtp, @NonNull EditText etOtpHidden, @NonNull LinearLayout llOtpBottom,
      @NonNull LinearLayout llOtpTop, @NonNull LinearLayout llOtpView, @NonNull TextView otpEditBox0,
      @NonNull TextView otpEditBox1, @NonNull TextView otpEditBox2, @NonNull TextView otpEditBox3,
      @NonNull TextView otpEditBox4, @NonNull TextView otpEditBox5, @NonNull TextView otpEditBox6,
      @NonNull TextView otpEditBox7, @NonNull LinearLayout otpMenu, @NonNull ScrollView scrollView,
      @NonNull TextView tvEnterCodeLabel, @NonNull TextView tvErrorLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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
    this.scrollView = scrollView;
    this.tvEnterCodeLabel = tvEnterCodeLabel;
    this.tvErrorLabel = tvErrorLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a parentless tree: nothing is attached and no parent layout parameters apply.
   */
  @NonNull
  public static UserVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; when attachToParent is true the root is added to parent
   * here before binding.
   */
  @NonNull
  public static UserVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_verify_address_otpactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVerifyOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if otp_edit_box3 and tv_title were both absent, only otp_edit_box3 is reported.
    missingId: {
      // Field names differ from several ids here: btnBack comes from btn_back_black, and the rest
      // map snake_case ids to camelCase fields. Only the ids must match the layout.
      id = R.id.btn_back_black;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // The eight boxes are looked up one by one, from otp_edit_box0 to otp_edit_box7. Each needs
      // its own id in the layout, or binding stops at the first one missing.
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

      // No lookup and no break here: the root itself is cast to ScrollView. If the root is some
      // other type, ClassCastException is thrown at this point, before the three label lookups
      // that follow.
      ScrollView scrollView = (ScrollView) rootView;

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

      // rootView is cast again and passed alongside scrollView, so getRoot and the scrollView
      // field return the same ScrollView.
      return new UserVerifyOtpBinding((ScrollView) rootView, btnBack, btnSendOtp, etOtpHidden,
          llOtpBottom, llOtpTop, llOtpView, otpEditBox0, otpEditBox1, otpEditBox2, otpEditBox3,
          otpEditBox4, otpEditBox5, otpEditBox6, otpEditBox7, otpMenu, scrollView, tvEnterCodeLabel,
          tvErrorLabel, tvTitle);
    }
    // getResourceName converts the id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
