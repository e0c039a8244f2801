/*
 * Gives typed access to the private-person contact form in add_private_person_contact_layout. The
 * form has name, email, tenant and phone inputs, their labels and error texts, and five plain View
 * children, under a ConstraintLayout root. inflate creates the tree and hands it to bind. bind
 * fetches 22 children in declaration order, casting each to its field type, and throws at the
 * first id whose lookup returned null. The root is exposed both through getRoot and through the
 * rootLayout field.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import com.fredporciuncula.phonemoji.PhonemojiFlagTextView;
import com.fredporciuncula.phonemoji.PhonemojiTextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddPrivatePersonContactLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as rootLayout, because bind assigns the root to
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  /**
   * Typed as the library's PhonemojiTextInputEditText rather than a plain EditText. The view under
   * etMobileNumber must be of that class, or bind fails at its cast.
   */
  @NonNull
  public final PhonemojiTextInputEditText etMobileNumber;

  @NonNull
  public final EditText etTenantId;

  /**
   * A RelativeLayout child found by its own id. It is distinct from the ConstraintLayout root.
   */
  @NonNull
  public final RelativeLayout rlMobileNumber;

  /**
   * Assigned from the root view, not from a child lookup, so it can never be the reason bind
   * throws.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvErrorEmailId;

  @NonNull
  public final TextView tvErrorMobileNumber;

  @NonNull
  public final TextView tvFirstNameErrorMsg;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvLastNameErrorMsg;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvMobileLabel;

  /**
   * Cast to the library's PhonemojiFlagTextView. Any other class under this id raises
   * ClassCastException in bind.
   */
  @NonNull
  public final PhonemojiFlagTextView tvMobileNumberFlag;

  @NonNull
  public final TextView tvTenantIdLabel;

  /**
   * Plain View references with no cast in bind. Only a missing id can make their lookups fail.
   */
  @NonNull
  public final View viewEmailError;

  @NonNull
  public final View viewFirstNameError;

  @NonNull
  public final View viewLastNameError;

  @NonNull
  public final View viewMobileError;

  @NonNull
  public final View viewTenantIdError;

  private AddPrivatePersonContactLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull PhonemojiTextInputEditText etMobileNumber, @NonNull EditText etTenantId,
      @NonNull RelativeLayout rlMobileNumber, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvEmailLabel, @NonNull TextView tvErrorEmailId,
      @NonNull TextView tvErrorMobileNumber, @NonNull TextView tvFirstNameErrorMsg,
      @NonNull TextView tvFirstNameLabel, @NonNull TextView tvLastNameErrorMsg,
      @NonNull TextView tvLastNameLabel, @NonNull TextView tvMobileLabel,
      @NonNull PhonemojiFlagTextView tvMobileNumberFlag, @NonNull TextView tvTenantIdLabel,
      @NonNull View viewEmailError, @NonNull View viewFirstNameError,
      @NonNull View viewLastNameError, @NonNull View viewMobileError,
      @NonNull View viewTenantIdError) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobileNumber = etMobileNumber;
    this.etTenantId = etTenantId;
    this.rlMobileNumber = rlMobileNumber;
    this.rootLayout = rootLayout;
    this.tvEmailLabel = tvEmailLabel;
    this.tvErrorEmailId = tvErrorEmailId;
    this.tvErrorMobileNumber = tvErrorMobileNumber;
    this.tvFirstNameErrorMsg = tvFirstNameErrorMsg;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameErrorMsg = tvLastNameErrorMsg;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvMobileLabel = tvMobileLabel;
    this.tvMobileNumberFlag = tvMobileNumberFlag;
    this.tvTenantIdLabel = tvTenantIdLabel;
    this.viewEmailError = viewEmailError;
    this.viewFirstNameError = viewFirstNameError;
    this.viewLastNameError = viewLastNameError;
    this.viewMobileError = viewMobileError;
    this.viewTenantIdError = viewTenantIdError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPrivatePersonContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller must add getRoot() to a hierarchy,
    // and layout params come from whatever container it is added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPrivatePersonContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params built from the parent's
    // type without adding it. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.add_private_person_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPrivatePersonContactLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Each break exits with id set to the lookup that returned null. Only when every lookup passes
    // does control reach the return below.
    missingId: {
      id = R.id.etEmail;
      // findChildViewById returns null when no view under rootView has this id. That null is the
      // single case that leads to the missing-view exception.
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      // The cast requires the Phonemoji input class. Replacing it in the layout with a plain
      // EditText would make bind throw ClassCastException here.
      PhonemojiTextInputEditText etMobileNumber =
          (PhonemojiTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etTenantId;
      EditText etTenantId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTenantId == null) {
        break missingId;
      }

      id = R.id.rlMobileNumber;
      RelativeLayout rlMobileNumber = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMobileNumber == null) {
        break missingId;
      }

      // The root is cast and reused, not searched for. A layout whose root is not a
      // ConstraintLayout fails here before any later child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvErrorEmailId;
      TextView tvErrorEmailId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmailId == null) {
        break missingId;
      }

      id = R.id.tvErrorMobileNumber;
      TextView tvErrorMobileNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvFirstNameErrorMsg;
      TextView tvFirstNameErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvFirstNameLabel;
      TextView tvFirstNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tvLastNameErrorMsg;
      TextView tvLastNameErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      TextView tvLastNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileLabel;
      TextView tvMobileLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileNumberFlag;
      // Same rule as the phone input: the flag view must be the library class for this cast to
      // pass.
      PhonemojiFlagTextView tvMobileNumberFlag = (PhonemojiFlagTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberFlag == null) {
        break missingId;
      }

      id = R.id.tvTenantIdLabel;
      TextView tvTenantIdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTenantIdLabel == null) {
        break missingId;
      }

      id = R.id.viewEmailError;
      View viewEmailError = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailError == null) {
        break missingId;
      }

      id = R.id.viewFirstNameError;
      View viewFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstNameError == null) {
        break missingId;
      }

      id = R.id.viewLastNameError;
      View viewLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (viewLastNameError == null) {
        break missingId;
      }

      id = R.id.viewMobileError;
      View viewMobileError = ViewBindings.findChildViewById(rootView, id);
      if (viewMobileError == null) {
        break missingId;
      }

      id = R.id.viewTenantIdError;
      View viewTenantIdError = ViewBindings.findChildViewById(rootView, id);
      if (viewTenantIdError == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Many neighbours share the type
      // EditText, TextView or View, so a swap would compile and silently bind the wrong widgets.
      return new AddPrivatePersonContactLayoutBinding((ConstraintLayout) rootView, etEmail,
          etFirstName, etLastName, etMobileNumber, etTenantId, rlMobileNumber, rootLayout,
          tvEmailLabel, tvErrorEmailId, tvErrorMobileNumber, tvFirstNameErrorMsg, tvFirstNameLabel,
          tvLastNameErrorMsg, tvLastNameLabel, tvMobileLabel, tvMobileNumberFlag, tvTenantIdLabel,
          viewEmailError, viewFirstNameError, viewLastNameError, viewMobileError, viewTenantIdError);
    }
    // Reports the first id that failed in the order above. For example, a layout lacking
    // tvMobileLabel, with every earlier id present, yields "Missing required view with ID:
    // <package>:id/tvMobileLabel", and the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
