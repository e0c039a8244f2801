/*
 * Gives typed, final references to the fourteen required views of the activity_login_phone_number
 * layout, including the phone number input with its flag view, the buttons, the labels and the
 * nested containers. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up thirteen children in a fixed order and takes the fourteenth, llMainLayout, from the
 * root itself. It returns an instance only when every lookup succeeds, and otherwise throws with
 * the resource name of the first missing ID.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import com.fredporciuncula.phonemoji.PhonemojiFlagTextView;
import com.fredporciuncula.phonemoji.PhonemojiTextInputEditText;
import com.valrelin.customUI.CustomBlackStrokeButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can call the private constructor, so a live instance always has every view present and
 * non-null.
 */
public final class ActivityLoginPhoneNumberBinding implements ViewBinding {
  /**
   * The same object as llMainLayout; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CustomBlackStrokeButton btnSkip;

  @NonNull
  public final PhonemojiTextInputEditText etMobileNumber;

  @NonNull
  public final ImageView ivPostLogo;

  @NonNull
  public final TextView lblLoginPhoneDesc;

  @NonNull
  public final TextView lblLoginPhoneTitle;

  @NonNull
  public final TextView lblMobileNumber;

  /**
   * Not looked up: this is the root view, which the child search never matches.
   */
  @NonNull
  public final ConstraintLayout llMainLayout;

  @NonNull
  public final LinearLayout llOtpView;

  @NonNull
  public final LinearLayout llScrollOverKeyBoard;

  /**
   * Found as a child under R.id.motionLayout, so it is a different ConstraintLayout from the root.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final PhonemojiFlagTextView tvMobileNumberFlag;

  @NonNull
  public static ActivityLoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the root is added manually only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so breaking out of this labeled block leaves id equal
    // to the ID that was not found.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById is generic, so the declared local type decides the cast. A view of
      // another type under this ID throws ClassCastException rather than breaking out of the
      // block.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      CustomBlackStrokeButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      PhonemojiTextInputEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.ivPostLogo;
      ImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      // The resource IDs here use underscores while the fields use camel case, so a missing
      // description label is reported as <package>:id/lbl_login_phone_desc.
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

      // This cast sits after the first seven lookups. A root that is not a ConstraintLayout fails
      // here with ClassCastException, and only when those seven views were all found.
      ConstraintLayout llMainLayout = (ConstraintLayout) rootView;

      id = R.id.ll_otp_view;
      LinearLayout llOtpView = ViewBindings.findChildViewById(rootView, id);
      if (llOtpView == null) {
        break missingId;
      }

      id = R.id.llScrollOverKeyBoard;
      LinearLayout llScrollOverKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (llScrollOverKeyBoard == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.scrollCenter;
      ScrollView scrollCenter = ViewBindings.findChildViewById(rootView, id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.tvCountLabel;
      TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileNumberFlag;
      PhonemojiFlagTextView tvMobileNumberFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberFlag == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside llMainLayout, the same object.
      return new ActivityLoginPhoneNumberBinding((ConstraintLayout) rootView, btnContinue, btnSkip,
          etMobileNumber, ivPostLogo, lblLoginPhoneDesc, lblLoginPhoneTitle, lblMobileNumber,
          llMainLayout, llOtpView, llScrollOverKeyBoard, motionLayout, scrollCenter, tvCountLabel,
          tvMobileNumberFlag);
    }
    // If, say, btnSkip is absent, the block exits with id equal to R.id.btnSkip, and the message
    // reads "Missing required view with ID: " followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityLoginPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull CustomBlackStrokeButton btnSkip,
      @NonNull PhonemojiTextInputEditText etMobileNumber, @NonNull ImageView ivPostLogo,
      @NonNull TextView lblLoginPhoneDesc, @NonNull TextView lblLoginPhoneTitle,
      @NonNull TextView lblMobileNumber, @NonNull ConstraintLayout llMainLayout,
      @NonNull LinearLayout llOtpView, @NonNull LinearLayout llScrollOverKeyBoard,
      @NonNull ConstraintLayout motionLayout, @NonNull ScrollView scrollCenter,
      @NonNull TextView tvCountLabel, @NonNull PhonemojiFlagTextView tvMobileNumberFlag) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.etMobileNumber = etMobileNumber;
    this.ivPostLogo = ivPostLogo;
    this.lblLoginPhoneDesc = lblLoginPhoneDesc;
    this.lblLoginPhoneTitle = lblLoginPhoneTitle;
    this.lblMobileNumber = lblMobileNumber;
    this.llMainLayout = llMainLayout;
    this.llOtpView = llOtpView;
    this.llScrollOverKeyBoard = llScrollOverKeyBoard;
    this.motionLayout = motionLayout;
    this.scrollCenter = scrollCenter;
    this.tvCountLabel = tvCountLabel;
    this.tvMobileNumberFlag = tvMobileNumberFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was given to bind, not a copy.
    return rootView;
  }
}
