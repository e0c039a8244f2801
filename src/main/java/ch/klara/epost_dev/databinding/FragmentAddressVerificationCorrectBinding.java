/*
 * Binds the address verification layout to typed fields: a verified icon, two containers, four
 * text views and an included error section. inflate hands the inflated root to bind. bind checks
 * each required id beneath the root, wraps the included error layout in its own binding, and
 * either constructs the binding or throws naming the first absent id. The resulting object only
 * stores the references and returns the root from getRoot.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.ErrorBottomLayoutBinding;

public final class FragmentAddressVerificationCorrectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding of the included error layout, so that layout's views are reached through its
   * own fields rather than through a single View.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final RelativeLayout rlDescLayout;

  @NonNull
  public final RelativeLayout rlItemMain;

  @NonNull
  public final AppCompatTextView txtAddress;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtEdit;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so every instance comes from bind with all ten references already found and non-null.
   */
  private FragmentAddressVerificationCorrectBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull AppCompatImageView ivVerified,
      @NonNull RelativeLayout rlDescLayout, @NonNull RelativeLayout rlItemMain,
      @NonNull AppCompatTextView txtAddress, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtDetails, @NonNull AppCompatTextView txtEdit,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.ivVerified = ivVerified;
    this.rlDescLayout = rlDescLayout;
    this.rlItemMain = rlItemMain;
    this.txtAddress = txtAddress;
    this.txtDescription = txtDescription;
    this.txtDetails = txtDetails;
    this.txtEdit = txtEdit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressVerificationCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are not resolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressVerificationCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are created; attaching happens by hand below, so
    // attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_address_verification_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws even if the root was already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddressVerificationCorrectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The include is checked first here, so its absence is reported before any other missing
      // view, and its nested bind runs before ivVerified is looked up.
      id = R.id.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Only the wrapped binding is passed to the constructor; the plain included View is not kept
      // in any field.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.ivVerified;
      AppCompatImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.rlDescLayout;
      RelativeLayout rlDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDescLayout == null) {
        break missingId;
      }

      id = R.id.rlItemMain;
      RelativeLayout rlItemMain = ViewBindings.findChildViewById(rootView, id);
      if (rlItemMain == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      AppCompatTextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      AppCompatTextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast is the only check on the root's type; a root of any other class throws
      // ClassCastException here after all lookups succeed.
      return new FragmentAddressVerificationCorrectBinding((RelativeLayout) rootView,
          binding_errorBottomLayout, ivVerified, rlDescLayout, rlItemMain, txtAddress,
          txtDescription, txtDetails, txtEdit, txtTitle);
    }
    // Runs only after a break, with id holding the failed lookup. For example, if txtEdit and
    // txtTitle are both absent, txtEdit is tried first, so the message ends in ":id/txtEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
