/*
 * Binds the inflated address-verification edit layout to typed view references. inflate builds the
 * tree from R.layout.fragment_address_verification_edit and passes its root to bind. bind looks up
 * each required child by id in a fixed order and only then calls the private constructor. A caller
 * gets either an object whose public fields all point at found views, with the error area wrapped
 * in its own ErrorBottomLayoutBinding, or a NullPointerException naming the first id that could
 * not be found. The instance keeps no other state, and getRoot returns the same root that bind
 * received.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ch.klara.epost_dev.R;
import ch.klara.epost_dev.R.ResourceIds;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import errorlayout.ErrorBottomLayoutBinding;

public final class FragmentAddressVerificationEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the inflated root to
   * ConstraintLayout, so the layout's top element has to be one, or bind throws ClassCastException
   * after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressDivider;

  @NonNull
  public final View addressDivider1;

  @NonNull
  public final ConstraintLayout clHomeAddress;

  @NonNull
  public final AppCompatEditText edtAdditionalAddress;

  @NonNull
  public final AppCompatEditText edtDescription;

  @NonNull
  public final AppCompatEditText edtFirstName;

  @NonNull
  public final AppCompatEditText edtHouseNo;

  @NonNull
  public final AppCompatEditText edtLastName;

  @NonNull
  public final AppCompatEditText edtLocationName;

  @NonNull
  public final AppCompatEditText edtPOBox;

  @NonNull
  public final AppCompatEditText edtPostCodeNumber;

  @NonNull
  public final AppCompatEditText edtStreet;

  /**
   * Holds the binding of the nested error layout, not a plain View, so its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final RelativeLayout flGender;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final AppCompatTextView tvDescriptionLabel;

  @NonNull
  public final AppCompatTextView txtAddInfoLabel;

  @NonNull
  public final AppCompatTextView txtFirstNameLabel;

  @NonNull
  public final AppCompatTextView txtInfo;

  @NonNull
  public final AppCompatTextView txtLastNameLabel;

  @NonNull
  public final AppCompatTextView txtLocationLabel;

  @NonNull
  public final AppCompatTextView txtPOBox;

  @NonNull
  public final AppCompatTextView txtPostCodeLabel;

  @NonNull
  public final AppCompatTextView txtStreetLabel;

  @NonNull
  public final AppCompatTextView txtStreetNoLabel;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTitleLabel;

  /**
   * Filled from the id view_description, not viewDescription, so a search of the layout XML for
   * this field's name will not find the view.
   */
  @NonNull
  public final View viewDescription;

  @NonNull
  public final View viewFirstName;

  @NonNull
  public final View viewGender;

  @NonNull
  public final View viewLastName;

  @NonNull
  public final View viewLocationName;

  @NonNull
  public final View viewPostCodeNumber;

  @NonNull
  public final View viewStreet;

  private FragmentAddressVerificationEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressDivider, @NonNull View addressDivider1,
      @NonNull ConstraintLayout clHomeAddress, @NonNull AppCompatEditText edtAdditionalAddress,
      @NonNull AppCompatEditText edtDescription, @NonNull AppCompatEditText edtFirstName,
      @NonNull AppCompatEditText edtHouseNo, @NonNull AppCompatEditText edtLastName,
      @NonNull AppCompatEditText edtLocationName, @NonNull AppCompatEditText edtPOBox,
      @NonNull AppCompatEditText edtPostCodeNumber, @NonNull AppCompatEditText edtStreet,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull RelativeLayout flGender,
      @NonNull AppCompatSpinner genderSpinner, @NonNull NestedScrollView nestedScroll,
      @NonNull AppCompatTextView tvDescriptionLabel, @NonNull AppCompatTextView txtAddInfoLabel,
      @NonNull AppCompatTextView txtFirstNameLabel, @NonNull AppCompatTextView txtInfo,
      @NonNull AppCompatTextView txtLastNameLabel, @NonNull AppCompatTextView txtLocationLabel,
      @NonNull AppCompatTextView txtPOBox, @NonNull AppCompatTextView txtPostCodeLabel,
      @NonNull AppCompatTextView txtStreetLabel, @NonNull AppCompatTextView txtStreetNoLabel,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTitleLabel,
      @NonNull View viewDescription, @NonNull View viewFirstName, @NonNull View viewGender,
      @NonNull View viewLastName, @NonNull View viewLocationName, @NonNull View viewPostCodeNumber,
      @NonNull View viewStreet) {
    this.rootView = rootView;
    this.addressDivider = addressDivider;
    this.addressDivider1 = addressDivider1;
    this.clHomeAddress = clHomeAddress;
    this.edtAdditionalAddress = edtAdditionalAddress;
    this.edtDescription = edtDescription;
    this.edtFirstName = edtFirstName;
    this.edtHouseNo = edtHouseNo;
    this.edtLastName = edtLastName;
    this.edtLocationName = edtLocationName;
    this.edtPOBox = edtPOBox;
    this.edtPostCodeNumber = edtPostCodeNumber;
    this.edtStreet = edtStreet;
    this.errorBottomLayout = errorBottomLayout;
    this.flGender = flGender;
    this.genderSpinner = genderSpinner;
    this.nestedScroll = nestedScroll;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.txtAddInfoLabel = txtAddInfoLabel;
    this.txtFirstNameLabel = txtFirstNameLabel;
    this.txtInfo = txtInfo;
    this.txtLastNameLabel = txtLastNameLabel;
    this.txtLocationLabel = txtLocationLabel;
    this.txtPOBox = txtPOBox;
    this.txtPostCodeLabel = txtPostCodeLabel;
    this.txtStreetLabel = txtStreetLabel;
    this.txtStreetNoLabel = txtStreetNoLabel;
    this.txtTitle = txtTitle;
    this.txtTitleLabel = txtTitleLabel;
    this.viewDescription = viewDescription;
    this.viewFirstName = viewFirstName;
    this.viewGender = viewGender;
    this.viewLastName = viewLastName;
    this.viewLocationName = viewLocationName;
    this.viewPostCodeNumber = viewPostCodeNumber;
    this.viewStreet = viewStreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no LayoutParams from a parent,
   * and the caller has to attach the returned root itself.
   */
  @NonNull
  public static FragmentAddressVerificationEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressVerificationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // stays false because inflating with true would return the parent instead of the layout root,
    // and bind's cast and lookups would then run against the wrong view.
    View root = inflater.inflate(R.layout.fragment_address_verification_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, for example a fragment's view, and does no inflation
   * itself. It fails fast rather than returning a partly filled binding.
   */
  @NonNull
  public static FragmentAddressVerificationEditBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor call and
    // reaching the throw below with id still set to the failing lookup. For example, if edtHouseNo
    // and txtTitle are both absent, the checks from addressDivider through edtFirstName pass, id
    // becomes ResourceIds.edtHouseNo, and the break happens there. The message names only
    // edtHouseNo, and txtTitle is never looked up.
    missingId: {
      id = ResourceIds.addressDivider;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = ResourceIds.addressDivider1;
      View addressDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.clHomeAddress;
      ConstraintLayout clHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (clHomeAddress == null) {
        break missingId;
      }

      id = ResourceIds.edtAdditionalAddress;
      AppCompatEditText edtAdditionalAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAdditionalAddress == null) {
        break missingId;
      }

      id = ResourceIds.edtDescription;
      AppCompatEditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = ResourceIds.edtFirstName;
      AppCompatEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = ResourceIds.edtHouseNo;
      AppCompatEditText edtHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (edtHouseNo == null) {
        break missingId;
      }

      id = ResourceIds.edtLastName;
      AppCompatEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = ResourceIds.edtLocationName;
      AppCompatEditText edtLocationName = ViewBindings.findChildViewById(rootView, id);
      if (edtLocationName == null) {
        break missingId;
      }

      id = ResourceIds.edtPOBox;
      AppCompatEditText edtPOBox = ViewBindings.findChildViewById(rootView, id);
      if (edtPOBox == null) {
        break missingId;
      }

      id = ResourceIds.edtPostCodeNumber;
      AppCompatEditText edtPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPostCodeNumber == null) {
        break missingId;
      }

      id = ResourceIds.edtStreet;
      AppCompatEditText edtStreet = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet == null) {
        break missingId;
      }

      id = ResourceIds.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its container view is found, so any failure inside
      // ErrorBottomLayoutBinding.bind comes from that class, before the lookups that follow this
      // one run.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = ResourceIds.flGender;
      RelativeLayout flGender = ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = ResourceIds.genderSpinner;
      AppCompatSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = ResourceIds.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = ResourceIds.tvDescriptionLabel;
      AppCompatTextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = ResourceIds.txtAddInfoLabel;
      AppCompatTextView txtAddInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAddInfoLabel == null) {
        break missingId;
      }

      id = ResourceIds.txtFirstNameLabel;
      AppCompatTextView txtFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstNameLabel == null) {
        break missingId;
      }

      id = ResourceIds.txtInfo;
      AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = ResourceIds.txtLastNameLabel;
      AppCompatTextView txtLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLastNameLabel == null) {
        break missingId;
      }

      id = ResourceIds.txtLocationLabel;
      AppCompatTextView txtLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationLabel == null) {
        break missingId;
      }

      id = ResourceIds.txtPOBox;
      AppCompatTextView txtPOBox = ViewBindings.findChildViewById(rootView, id);
      if (txtPOBox == null) {
        break missingId;
      }

      id = ResourceIds.txtPostCodeLabel;
      AppCompatTextView txtPostCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPostCodeLabel == null) {
        break missingId;
      }

      id = ResourceIds.txtStreetLabel;
      AppCompatTextView txtStreetLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStreetLabel == null) {
        break missingId;
      }

      id = ResourceIds.txtStreetNoLabel;
      AppCompatTextView txtStreetNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStreetNoLabel == null) {
        break missingId;
      }

      id = ResourceIds.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ResourceIds.txtTitleLabel;
      AppCompatTextView txtTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLabel == null) {
        break missingId;
      }

      // The id name differs from the field name viewDescription it is stored in.
      id = ResourceIds.view_description;
      View viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      id = ResourceIds.viewFirstName;
      View viewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = ResourceIds.viewGender;
      View viewGender = ViewBindings.findChildViewById(rootView, id);
      if (viewGender == null) {
        break missingId;
      }

      id = ResourceIds.viewLastName;
      View viewLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLastName == null) {
        break missingId;
      }

      id = ResourceIds.viewLocationName;
      View viewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationName == null) {
        break missingId;
      }

      id = ResourceIds.viewPostCodeNumber;
      View viewPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPostCodeNumber == null) {
        break missingId;
      }

      id = ResourceIds.viewStreet;
      View viewStreet = ViewBindings.findChildViewById(rootView, id);
      if (viewStreet == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned a view. The cast of rootView is the last point
      // that can fail, and it throws ClassCastException rather than the missing-view exception.
      return new FragmentAddressVerificationEditBinding((ConstraintLayout) rootView, addressDivider,
          addressDivider1, clHomeAddress, edtAdditionalAddress, edtDescription, edtFirstName,
          edtHouseNo, edtLastName, edtLocationName, edtPOBox, edtPostCodeNumber, edtStreet,
          binding_errorBottomLayout, flGender, genderSpinner, nestedScroll, tvDescriptionLabel,
          txtAddInfoLabel, txtFirstNameLabel, txtInfo, txtLastNameLabel, txtLocationLabel, txtPOBox,
          txtPostCodeLabel, txtStreetLabel, txtStreetNoLabel, txtTitle, txtTitleLabel,
          viewDescription, viewFirstName, viewGender, viewLastName, viewLocationName,
          viewPostCodeNumber, viewStreet);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view is absent. getResourceName throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
