/*
 * Gives typed, final references to the views of the fragment_user_profile_basics layout, so
 * callers can reach them without repeated lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind can also be called directly on a root that was inflated elsewhere.
 * It resolves each child id in a fixed order and hands the results to the private constructor,
 * which only stores them. A root missing any looked-up id makes bind throw instead of returning a
 * partial binding, so every field of a returned instance is non-null.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.fredporciuncula.phonemoji.PhonemojiFlagTextView;
import com.fredporciuncula.phonemoji.PhonemojiTextInputEditText;
import com.valrelin.customUI.KlaraButton;

import h8.a_2;
import h8.b_2;

public final class FragmentUserProfileBasicsBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KlaraButton btnMobileVerify;

  @NonNull
  public final View emailDivider1;

  @NonNull
  public final View emailDivider2;

  @NonNull
  public final EditText etAddAdditionalEmail;

  @NonNull
  public final EditText etBirthDate;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final PhonemojiTextInputEditText etMobileNumber;

  @NonNull
  public final RelativeLayout flGender;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final ImageView ivBirthDate;

  @NonNull
  public final ImageView ivEmailStatus;

  @NonNull
  public final ImageView ivFirstNameInfo;

  @NonNull
  public final ImageView ivMobileStatus;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llScrollOverKeyBoard;

  @NonNull
  public final RelativeLayout rlMobileNumber;

  @NonNull
  public final RecyclerView rvEmailList;

  @NonNull
  public final RelativeLayout rvLblFNLN;

  @NonNull
  public final TextView tvAdditionalEmailLabel;

  @NonNull
  public final TextView tvBirthDateLabel;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final Button tvEmailVerify;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvMobileLabel;

  @NonNull
  public final PhonemojiFlagTextView tvMobileNumberFlag;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final View viewAddAdditionalEmail;

  @NonNull
  public final View viewFirstName;

  @NonNull
  public final View viewLastName;

  /**
   * Private, so instances come only from bind, after every argument has been found and cast.
   */
  private FragmentUserProfileBasicsBinding(@NonNull LinearLayout rootView,
      @NonNull KlaraButton btnMobileVerify, @NonNull View emailDivider1,
      @NonNull View emailDivider2, @NonNull EditText etAddAdditionalEmail,
      @NonNull EditText etBirthDate, @NonNull EditText etEmail, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull PhonemojiTextInputEditText etMobileNumber,
      @NonNull RelativeLayout flGender, @NonNull AppCompatSpinner genderSpinner,
      @NonNull ImageView ivBirthDate, @NonNull ImageView ivEmailStatus,
      @NonNull ImageView ivFirstNameInfo, @NonNull ImageView ivMobileStatus,
      @NonNull LinearLayout llMainLayout, @NonNull LinearLayout llScrollOverKeyBoard,
      @NonNull RelativeLayout rlMobileNumber, @NonNull RecyclerView rvEmailList,
      @NonNull RelativeLayout rvLblFNLN, @NonNull TextView tvAdditionalEmailLabel,
      @NonNull TextView tvBirthDateLabel, @NonNull TextView tvEmailLabel,
      @NonNull Button tvEmailVerify, @NonNull TextView tvFirstNameLabel,
      @NonNull TextView tvLastNameLabel, @NonNull TextView tvMobileLabel,
      @NonNull PhonemojiFlagTextView tvMobileNumberFlag, @NonNull TextView tvTitleLabel,
      @NonNull View viewAddAdditionalEmail, @NonNull View viewFirstName,
      @NonNull View viewLastName) {
    this.rootView = rootView;
    this.btnMobileVerify = btnMobileVerify;
    this.emailDivider1 = emailDivider1;
    this.emailDivider2 = emailDivider2;
    this.etAddAdditionalEmail = etAddAdditionalEmail;
    this.etBirthDate = etBirthDate;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobileNumber = etMobileNumber;
    this.flGender = flGender;
    this.genderSpinner = genderSpinner;
    this.ivBirthDate = ivBirthDate;
    this.ivEmailStatus = ivEmailStatus;
    this.ivFirstNameInfo = ivFirstNameInfo;
    this.ivMobileStatus = ivMobileStatus;
    this.llMainLayout = llMainLayout;
    this.llScrollOverKeyBoard = llScrollOverKeyBoard;
    this.rlMobileNumber = rlMobileNumber;
    this.rvEmailList = rvEmailList;
    this.rvLblFNLN = rvLblFNLN;
    this.tvAdditionalEmailLabel = tvAdditionalEmailLabel;
    this.tvBirthDateLabel = tvBirthDateLabel;
    this.tvEmailLabel = tvEmailLabel;
    this.tvEmailVerify = tvEmailVerify;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvMobileLabel = tvMobileLabel;
    this.tvMobileNumberFlag = tvMobileNumberFlag;
    this.tvTitleLabel = tvTitleLabel;
    this.viewAddAdditionalEmail = viewAddAdditionalEmail;
    this.viewFirstName = viewFirstName;
    this.viewLastName = viewLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBasicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is attached
    // nowhere. Callers must add getRoot to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the new layout root. With true, LayoutInflater
    // would return parent, and bind would search the wrong view. parent is still supplied so the
    // root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_user_profile_basics, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, the inflated view has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBasicsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // The labeled block is the single failure exit: each null result breaks out past the return,
    // leaving id set to the identifier that just failed. Example: if email_divider2 is absent, the
    // third lookup returns null and the message names email_divider2. Later ids such as et_email
    // are never tried.
    missingId: {
      // Lookups follow field order. When several ids are missing, only the earliest in this
      // sequence is reported.
      id = R.id.btn_mobile_verify;
      // The cast runs before the null check. A non-null view of another class under this id throws
      // ClassCastException, while a null result passes the cast and reaches the break.
      KlaraButton btnMobileVerify = (KlaraButton) b_2.a(rootView, id);
      if (btnMobileVerify == null) {
        break missingId;
      }

      id = R.id.email_divider1;
      // Plain View fields need no cast, so any widget type under this id is accepted.
      View emailDivider1 = b_2.a(rootView, id);
      if (emailDivider1 == null) {
        break missingId;
      }

      id = R.id.email_divider2;
      View emailDivider2 = b_2.a(rootView, id);
      if (emailDivider2 == null) {
        break missingId;
      }

      id = R.id.et_add_additional_email;
      EditText etAddAdditionalEmail = (EditText) b_2.a(rootView, id);
      if (etAddAdditionalEmail == null) {
        break missingId;
      }

      id = R.id.et_birth_date;
      EditText etBirthDate = (EditText) b_2.a(rootView, id);
      if (etBirthDate == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = (EditText) b_2.a(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = (EditText) b_2.a(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = (EditText) b_2.a(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      // The layout must place the library's PhonemojiTextInputEditText here; a plain EditText
      // would fail the cast.
      PhonemojiTextInputEditText etMobileNumber = (PhonemojiTextInputEditText) b_2.a(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.fl_gender;
      RelativeLayout flGender = (RelativeLayout) b_2.a(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.gender_spinner;
      AppCompatSpinner genderSpinner = (AppCompatSpinner) b_2.a(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.iv_birth_date;
      ImageView ivBirthDate = (ImageView) b_2.a(rootView, id);
      if (ivBirthDate == null) {
        break missingId;
      }

      id = R.id.iv_email_status;
      ImageView ivEmailStatus = (ImageView) b_2.a(rootView, id);
      if (ivEmailStatus == null) {
        break missingId;
      }

      id = R.id.iv_first_name_info;
      ImageView ivFirstNameInfo = (ImageView) b_2.a(rootView, id);
      if (ivFirstNameInfo == null) {
        break missingId;
      }

      id = R.id.ivMobileStatus;
      ImageView ivMobileStatus = (ImageView) b_2.a(rootView, id);
      if (ivMobileStatus == null) {
        break missingId;
      }

      // No lookup or null check is needed: rootView is the non-null argument itself.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.llScrollOverKeyBoard;
      LinearLayout llScrollOverKeyBoard = (LinearLayout) b_2.a(rootView, id);
      if (llScrollOverKeyBoard == null) {
        break missingId;
      }

      id = R.id.rlMobileNumber;
      RelativeLayout rlMobileNumber = (RelativeLayout) b_2.a(rootView, id);
      if (rlMobileNumber == null) {
        break missingId;
      }

      id = R.id.rv_email_list;
      RecyclerView rvEmailList = (RecyclerView) b_2.a(rootView, id);
      if (rvEmailList == null) {
        break missingId;
      }

      id = R.id.rvLblFNLN;
      RelativeLayout rvLblFNLN = (RelativeLayout) b_2.a(rootView, id);
      if (rvLblFNLN == null) {
        break missingId;
      }

      id = R.id.tv_additional_email_label;
      TextView tvAdditionalEmailLabel = (TextView) b_2.a(rootView, id);
      if (tvAdditionalEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_birth_date_label;
      TextView tvBirthDateLabel = (TextView) b_2.a(rootView, id);
      if (tvBirthDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      TextView tvEmailLabel = (TextView) b_2.a(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_email_verify;
      // A TextView that is not a Button under this id fails the cast.
      Button tvEmailVerify = (Button) b_2.a(rootView, id);
      if (tvEmailVerify == null) {
        break missingId;
      }

      id = R.id.tv_first_name_label;
      TextView tvFirstNameLabel = (TextView) b_2.a(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_name_label;
      TextView tvLastNameLabel = (TextView) b_2.a(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_mobile_label;
      TextView tvMobileLabel = (TextView) b_2.a(rootView, id);
      if (tvMobileLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileNumberFlag;
      // Requires the library's flag view type, for the same cast reason as etMobileNumber.
      PhonemojiFlagTextView tvMobileNumberFlag = (PhonemojiFlagTextView) b_2.a(rootView, id);
      if (tvMobileNumberFlag == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      TextView tvTitleLabel = (TextView) b_2.a(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      id = R.id.view_add_additional_email;
      View viewAddAdditionalEmail = b_2.a(rootView, id);
      if (viewAddAdditionalEmail == null) {
        break missingId;
      }

      id = R.id.view_first_name;
      View viewFirstName = b_2.a(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = R.id.view_last_name;
      View viewLastName = b_2.a(rootView, id);
      if (viewLastName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is passed twice, once as
      // rootView and once as llMainLayout.
      return new FragmentUserProfileBasicsBinding((LinearLayout) rootView, btnMobileVerify,
          emailDivider1, emailDivider2, etAddAdditionalEmail, etBirthDate, etEmail, etFirstName,
          etLastName, etMobileNumber, flGender, genderSpinner, ivBirthDate, ivEmailStatus,
          ivFirstNameInfo, ivMobileStatus, llMainLayout, llScrollOverKeyBoard, rlMobileNumber,
          rvEmailList, rvLblFNLN, tvAdditionalEmailLabel, tvBirthDateLabel, tvEmailLabel,
          tvEmailVerify, tvFirstNameLabel, tvLastNameLabel, tvMobileLabel, tvMobileNumberFlag,
          tvTitleLabel, viewAddAdditionalEmail, viewFirstName, viewLastName);
    }
    // Reached only through a break, and id is assigned before every break, so it always holds the
    // failing identifier. getResourceName turns that integer into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned at all. The caller receives this exception instead of a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
