/*
 * Binds the views of the phone-number login screen to typed final fields. inflate builds
 * R.layout.activity_login_phone_number, attaches it by hand when asked, and passes the root to
 * bind. bind finds fifteen required children by id, in a fixed order, and also exposes the root
 * ScrollView a second time as the public field root. The first child that cannot be found stops
 * binding with an exception naming its id, so a successful result always has all fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every field is guaranteed non-null to whoever holds one.
 */
public final class LoginPhoneNumberBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBackBlack;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final EditText etDummyHidden;

  @NonNull
  public final EditText etMobileCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final TextView lblLoginPhoneDesc;

  @NonNull
  public final TextView lblLoginPhoneTitle;

  @NonNull
  public final TextView lblMobileNumber;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llOtpView;

  @NonNull
  public final RelativeLayout otpMenu;

  /**
   * This is the same object as rootView and getRoot(). bind fills it by casting the root rather
   * than by an id lookup.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvMobileCode;

  /**
   * Only bind calls this constructor. rootView and root receive the same view.
   */
  private LoginPhoneNumberBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBackBlack,
      @NonNull ImageView btnDone, @NonNull Button btnSkip, @NonNull EditText etDummyHidden,
      @NonNull EditText etMobileCode, @NonNull EditText etPhone, @NonNull ImageView icLogo,
      @NonNull TextView lblLoginPhoneDesc, @NonNull TextView lblLoginPhoneTitle,
      @NonNull TextView lblMobileNumber, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llOtpView, @NonNull RelativeLayout otpMenu, @NonNull ScrollView root,
      @NonNull TextView tvCountLabel, @NonNull TextView tvMobileCode) {
    this.rootView = rootView;
    this.btnBackBlack = btnBackBlack;
    this.btnDone = btnDone;
    this.btnSkip = btnSkip;
    this.etDummyHidden = etDummyHidden;
    this.etMobileCode = etMobileCode;
    this.etPhone = etPhone;
    this.icLogo = icLogo;
    this.lblLoginPhoneDesc = lblLoginPhoneDesc;
    this.lblLoginPhoneTitle = lblLoginPhoneTitle;
    this.lblMobileNumber = lblMobileNumber;
    this.llHeader = llHeader;
    this.llOtpView = llOtpView;
    this.otpMenu = otpMenu;
    this.root = root;
    this.tvCountLabel = tvCountLabel;
    this.tvMobileCode = tvMobileCode;
  }

  /**
   * Returns the root ScrollView, narrowed from View so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and no attach, so the returned tree stands alone until a caller adds
   * it somewhere.
   */
  @NonNull
  public static LoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.activity_login_phone_number, parent, false);
    // When this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block to the error path, skipping the return; id then
    // holds the id that was not found.
    missingId: {
      // Order matters for error reporting: if btn_back_black and et_phone are both absent, the
      // message names btn_back_black.
      id = R.id.btn_back_black;
      ImageView btnBackBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBackBlack == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.et_dummy_hidden;
      EditText etDummyHidden = ViewBindings.findChildViewById(rootView, id);
      if (etDummyHidden == null) {
        break missingId;
      }

      id = R.id.et_mobile_code;
      EditText etMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (etMobileCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.lbl_login_phone_desc;
      TextView lblLoginPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblLoginPhoneDesc == null) {
        break missingId;
      }

      id = R.id.lbl_login_phone_title;
      TextView lblLoginPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblLoginPhoneTitle == null) {
        break missingId;
      }

      id = R.id.lbl_mobile_number;
      TextView lblMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblMobileNumber == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_otp_view;
      LinearLayout llOtpView = ViewBindings.findChildViewById(rootView, id);
      if (llOtpView == null) {
        break missingId;
      }

      id = R.id.otp_menu;
      RelativeLayout otpMenu = ViewBindings.findChildViewById(rootView, id);
      if (otpMenu == null) {
        break missingId;
      }

      // This line does no lookup and does not update id. If the root is not a ScrollView, the cast
      // throws ClassCastException rather than the missing-view error.
      ScrollView root = (ScrollView) rootView;

      // Lookups resume after the root cast and are reported the same way.
      id = R.id.tvCountLabel;
      TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_mobile_code;
      TextView tvMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCode == null) {
        break missingId;
      }

      // This line is reached only after all fifteen lookups have returned non-null. The root is
      // passed twice, as rootView and as root.
      return new LoginPhoneNumberBinding((ScrollView) rootView, btnBackBlack, btnDone, btnSkip,
          etDummyHidden, etMobileCode, etPhone, icLogo, lblLoginPhoneDesc, lblLoginPhoneTitle,
          lblMobileNumber, llHeader, llOtpView, otpMenu, root, tvCountLabel, tvMobileCode);
    }
    // getResourceName turns the id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, and inflate when inflate is the caller, with no fallback or
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
