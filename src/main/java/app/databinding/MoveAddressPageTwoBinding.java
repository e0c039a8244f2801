/*
 * Binds the layout for the second page of the move-address report as a ViewBinding. inflate builds
 * the view tree, and bind resolves 32 required children by id, wrapping one of them in a nested
 * BarrierLayoutBinding. The private constructor then stores them all in public final fields.
 * Lookups run in a fixed order and stop at the first absent id, which bind reports as a
 * NullPointerException naming that resource. Only the three-argument inflate exists here, so
 * callers always choose the parent and the attach flag themselves.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;
import ui.binding.BarrierLayoutBinding;

public final class MoveAddressPageTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressDivider;

  /**
   * Filled from the view with id address_divider1, not from a second addressDivider id. Since the
   * ids differ, this field and addressDivider hold different views.
   */
  @NonNull
  public final View addressDivider2;

  @NonNull
  public final ConstraintLayout homeAddressLayout;

  @NonNull
  public final AppCompatEditText additionalAddressInput;

  @NonNull
  public final AppCompatEditText firstNameInput;

  @NonNull
  public final AppCompatEditText houseNoInput;

  @NonNull
  public final AppCompatEditText lastNameInput;

  @NonNull
  public final AppCompatEditText locationNameInput;

  @NonNull
  public final AppCompatEditText postCodeInput;

  @NonNull
  public final AppCompatEditText streetInput;

  /**
   * Holds the nested binding built over the included error layout, not the included View itself.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final AppCompatTextView additionalInfoLabel;

  @NonNull
  public final AppCompatTextView firstNameLabel;

  @NonNull
  public final AppCompatTextView lastNameLabel;

  @NonNull
  public final AppCompatTextView locationLabel;

  @NonNull
  public final AppCompatTextView postCodeLabel;

  @NonNull
  public final AppCompatTextView streetLabel;

  @NonNull
  public final AppCompatTextView streetNoLabel;

  /**
   * Comes from txtTitle. titleLabel below comes from the separate txtTitleLabel id.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * This and the following six fields are typed only as View, so bind checks that they exist but
   * not what kind of view they are.
   */
  @NonNull
  public final View firstNameDivider;

  @NonNull
  public final View genderDivider;

  @NonNull
  public final View houseNoDivider;

  @NonNull
  public final View lastNameDivider;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final View postCodeDivider;

  @NonNull
  public final View streetDivider;

  /**
   * Each argument is stored by position. Eight parameters are AppCompatEditText and many more are
   * AppCompatTextView or View, so swapping two neighbours still compiles and silently binds the
   * wrong view. Matching the argument order in bind is the only guard.
   */
  private MoveAddressPageTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressDivider, @NonNull View addressDivider2,
      @NonNull ConstraintLayout homeAddressLayout,
      @NonNull AppCompatEditText additionalAddressInput, @NonNull AppCompatEditText firstNameInput,
      @NonNull AppCompatEditText houseNoInput, @NonNull AppCompatEditText lastNameInput,
      @NonNull AppCompatEditText locationNameInput, @NonNull AppCompatEditText postCodeInput,
      @NonNull AppCompatEditText streetInput, @NonNull BarrierLayoutBinding errorBottomLayout,
      @NonNull AppCompatEditText descriptionInput, @NonNull RelativeLayout genderLayout,
      @NonNull AppCompatSpinner genderSpinner, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView descriptionLabel, @NonNull AppCompatTextView additionalInfoLabel,
      @NonNull AppCompatTextView firstNameLabel, @NonNull AppCompatTextView lastNameLabel,
      @NonNull AppCompatTextView locationLabel, @NonNull AppCompatTextView postCodeLabel,
      @NonNull AppCompatTextView streetLabel, @NonNull AppCompatTextView streetNoLabel,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView titleLabel,
      @NonNull View firstNameDivider, @NonNull View genderDivider, @NonNull View houseNoDivider,
      @NonNull View lastNameDivider, @NonNull View locationDivider, @NonNull View postCodeDivider,
      @NonNull View streetDivider) {
    this.rootView = rootView;
    this.addressDivider = addressDivider;
    this.addressDivider2 = addressDivider2;
    this.homeAddressLayout = homeAddressLayout;
    this.additionalAddressInput = additionalAddressInput;
    this.firstNameInput = firstNameInput;
    this.houseNoInput = houseNoInput;
    this.lastNameInput = lastNameInput;
    this.locationNameInput = locationNameInput;
    this.postCodeInput = postCodeInput;
    this.streetInput = streetInput;
    this.errorBottomLayout = errorBottomLayout;
    this.descriptionInput = descriptionInput;
    this.genderLayout = genderLayout;
    this.genderSpinner = genderSpinner;
    this.scrollView = scrollView;
    this.descriptionLabel = descriptionLabel;
    this.additionalInfoLabel = additionalInfoLabel;
    this.firstNameLabel = firstNameLabel;
    this.lastNameLabel = lastNameLabel;
    this.locationLabel = locationLabel;
    this.postCodeLabel = postCodeLabel;
    this.streetLabel = streetLabel;
    this.streetNoLabel = streetNoLabel;
    this.titleText = titleText;
    this.titleLabel = titleLabel;
    this.firstNameDivider = firstNameDivider;
    this.genderDivider = genderDivider;
    this.houseNoDivider = houseNoDivider;
    this.lastNameDivider = lastNameDivider;
    this.locationDivider = locationDivider;
    this.postCodeDivider = postCodeDivider;
    this.streetDivider = streetDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given; bind's cast means a root of any other type never gets this
    // far.
    return rootView;
  }

  @NonNull
  public static MoveAddressPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, and asking
    // to attach with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Newly inflated views go through the same bind checks as views passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static MoveAddressPageTwoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search beneath rootView in this fixed order. If, say, edtHouseNo and viewStreet
      // were both absent, id would still hold the edtHouseNo id when the break fires, so only that
      // one is reported.
      id = R.id.addressDivider;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.address_divider1;
      View address_divider1 = ViewBindings.findChildViewById(rootView, id);
      if (address_divider1 == null) {
        break missingId;
      }

      id = R.id.clHomeAddress;
      ConstraintLayout clHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (clHomeAddress == null) {
        break missingId;
      }

      id = R.id.edtAdditionalAddress;
      // findChildViewById is generic and the type comes from the local variable. A view of another
      // class under this id therefore fails with ClassCastException at the assignment rather than
      // yielding null.
      AppCompatEditText edtAdditionalAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAdditionalAddress == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      AppCompatEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtHouseNo;
      AppCompatEditText edtHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (edtHouseNo == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      AppCompatEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtLocationName;
      AppCompatEditText edtLocationName = ViewBindings.findChildViewById(rootView, id);
      if (edtLocationName == null) {
        break missingId;
      }

      id = R.id.edtPostCodeNumber;
      AppCompatEditText edtPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.edtStreet;
      AppCompatEditText edtStreet = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet == null) {
        break missingId;
      }

      id = R.id.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check. A missing include therefore reports
      // this layout's errorBottomLayout id instead of reaching BarrierLayoutBinding.bind with
      // null.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.etDescription;
      AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.flGender;
      RelativeLayout flGender = ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      AppCompatSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      AppCompatTextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.txtAddInfoLabel;
      AppCompatTextView txtAddInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAddInfoLabel == null) {
        break missingId;
      }

      id = R.id.txtFirstNameLabel;
      AppCompatTextView txtFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.txtLastNameLabel;
      AppCompatTextView txtLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLastNameLabel == null) {
        break missingId;
      }

      id = R.id.txtLocationLabel;
      AppCompatTextView txtLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationLabel == null) {
        break missingId;
      }

      id = R.id.txtPostCodeLabel;
      AppCompatTextView txtPostCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPostCodeLabel == null) {
        break missingId;
      }

      id = R.id.txtStreetLabel;
      AppCompatTextView txtStreetLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStreetLabel == null) {
        break missingId;
      }

      id = R.id.txtStreetNoLabel;
      AppCompatTextView txtStreetNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStreetNoLabel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleLabel;
      AppCompatTextView txtTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLabel == null) {
        break missingId;
      }

      // Like the other View lookups, these accept any view type carrying the id; only presence is
      // enforced.
      id = R.id.viewFirstName;
      View viewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = R.id.viewGender;
      View viewGender = ViewBindings.findChildViewById(rootView, id);
      if (viewGender == null) {
        break missingId;
      }

      id = R.id.viewHouseNo;
      View viewHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (viewHouseNo == null) {
        break missingId;
      }

      id = R.id.viewLastName;
      View viewLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLastName == null) {
        break missingId;
      }

      id = R.id.viewLocationName;
      View viewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationName == null) {
        break missingId;
      }

      id = R.id.viewPostCodeNumber;
      View viewPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.viewStreet;
      View viewStreet = ViewBindings.findChildViewById(rootView, id);
      if (viewStreet == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every lookup succeeds, so a wrong
      // root type surfaces here as ClassCastException, not as a missing-view error. The argument
      // order must match the constructor exactly.
      return new MoveAddressPageTwoBinding((ConstraintLayout) rootView, addressDivider,
          address_divider1, clHomeAddress, edtAdditionalAddress, edtFirstName, edtHouseNo,
          edtLastName, edtLocationName, edtPostCodeNumber, edtStreet, binding_errorBottomLayout,
          etDescription, flGender, genderSpinner, nestedScroll, tvDescriptionLabel,
          txtAddInfoLabel, txtFirstNameLabel, txtLastNameLabel, txtLocationLabel, txtPostCodeLabel,
          txtStreetLabel, txtStreetNoLabel, txtTitle, txtTitleLabel, viewFirstName, viewGender,
          viewHouseNo, viewLastName, viewLocationName, viewPostCodeNumber, viewStreet);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and it throws Resources.NotFoundException itself if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of bind or inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
