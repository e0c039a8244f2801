/*
 * Binds the page-two form of the move-address report. It has a constraint-layout root with a
 * gender spinner, edit texts for name, street, house number, post code, location, additional
 * address and description, and their labels. The root also holds several plain views, a scroll
 * container and an embedded error layout. inflate creates the tree from the layout and passes it
 * to bind, which resolves 32 children in a set order and either throws for the first missing one
 * or fills every final field in one constructor call. The error layout is wrapped in its own
 * binding, so callers reach its views through errorBottomLayout without a second search.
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

import h8.a_2;
import h8.b_2;
import layouts.ErrorBottomLayoutBinding;

public final class FragmentReportMoveAddressPageTwoBinding implements a_2 {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout; the bound children are exposed as
   * the public fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View: bind reads this id without a cast, so any view class carrying it
   * satisfies the check. The same holds for addressDivider1 and the seven view* fields.
   */
  @NonNull
  public final View addressDivider;

  @NonNull
  public final View addressDivider1;

  @NonNull
  public final ConstraintLayout clHomeAddress;

  @NonNull
  public final AppCompatEditText edtAdditionalAddress;

  @NonNull
  public final AppCompatEditText edtFirstName;

  @NonNull
  public final AppCompatEditText edtHouseNo;

  @NonNull
  public final AppCompatEditText edtLastName;

  @NonNull
  public final AppCompatEditText edtLocationName;

  @NonNull
  public final AppCompatEditText edtPostCodeNumber;

  @NonNull
  public final AppCompatEditText edtStreet;

  /**
   * Holds the binding of the included error layout, not the raw view; bind builds it from the view
   * found under the errorBottomLayout id.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final AppCompatEditText etDescription;

  /**
   * The field is a RelativeLayout, and the cast in bind requires the view under flGender to be
   * one.
   */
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
  public final AppCompatTextView txtLastNameLabel;

  @NonNull
  public final AppCompatTextView txtLocationLabel;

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
   * Like the dividers, these view* fields receive whatever view sits under their id, with only a
   * null check and no cast.
   */
  @NonNull
  public final View viewFirstName;

  @NonNull
  public final View viewGender;

  @NonNull
  public final View viewHouseNo;

  @NonNull
  public final View viewLastName;

  @NonNull
  public final View viewLocationName;

  @NonNull
  public final View viewPostCodeNumber;

  @NonNull
  public final View viewStreet;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored in the field of the same name, and errorBottomLayout receives the nested binding.
   */
  private FragmentReportMoveAddressPageTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressDivider, @NonNull View addressDivider1,
      @NonNull ConstraintLayout clHomeAddress, @NonNull AppCompatEditText edtAdditionalAddress,
      @NonNull AppCompatEditText edtFirstName, @NonNull AppCompatEditText edtHouseNo,
      @NonNull AppCompatEditText edtLastName, @NonNull AppCompatEditText edtLocationName,
      @NonNull AppCompatEditText edtPostCodeNumber, @NonNull AppCompatEditText edtStreet,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull AppCompatEditText etDescription,
      @NonNull RelativeLayout flGender, @NonNull AppCompatSpinner genderSpinner,
      @NonNull NestedScrollView nestedScroll, @NonNull AppCompatTextView tvDescriptionLabel,
      @NonNull AppCompatTextView txtAddInfoLabel, @NonNull AppCompatTextView txtFirstNameLabel,
      @NonNull AppCompatTextView txtLastNameLabel, @NonNull AppCompatTextView txtLocationLabel,
      @NonNull AppCompatTextView txtPostCodeLabel, @NonNull AppCompatTextView txtStreetLabel,
      @NonNull AppCompatTextView txtStreetNoLabel, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTitleLabel, @NonNull View viewFirstName,
      @NonNull View viewGender, @NonNull View viewHouseNo, @NonNull View viewLastName,
      @NonNull View viewLocationName, @NonNull View viewPostCodeNumber, @NonNull View viewStreet) {
    this.rootView = rootView;
    this.addressDivider = addressDivider;
    this.addressDivider1 = addressDivider1;
    this.clHomeAddress = clHomeAddress;
    this.edtAdditionalAddress = edtAdditionalAddress;
    this.edtFirstName = edtFirstName;
    this.edtHouseNo = edtHouseNo;
    this.edtLastName = edtLastName;
    this.edtLocationName = edtLocationName;
    this.edtPostCodeNumber = edtPostCodeNumber;
    this.edtStreet = edtStreet;
    this.errorBottomLayout = errorBottomLayout;
    this.etDescription = etDescription;
    this.flGender = flGender;
    this.genderSpinner = genderSpinner;
    this.nestedScroll = nestedScroll;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.txtAddInfoLabel = txtAddInfoLabel;
    this.txtFirstNameLabel = txtFirstNameLabel;
    this.txtLastNameLabel = txtLastNameLabel;
    this.txtLocationLabel = txtLocationLabel;
    this.txtPostCodeLabel = txtPostCodeLabel;
    this.txtStreetLabel = txtStreetLabel;
    this.txtStreetNoLabel = txtStreetNoLabel;
    this.txtTitle = txtTitle;
    this.txtTitleLabel = txtTitleLabel;
    this.viewFirstName = viewFirstName;
    this.viewGender = viewGender;
    this.viewHouseNo = viewHouseNo;
    this.viewLastName = viewLastName;
    this.viewLocationName = viewLocationName;
    this.viewPostCodeNumber = viewPostCodeNumber;
    this.viewStreet = viewStreet;
  }

  /**
   * Overrides the a_2 method with the concrete ConstraintLayout type, so callers need no cast on
   * the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportMoveAddressPageTwoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportMoveAddressPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attachment
    // stays with the flag below; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportMoveAddressPageTwoBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The checks follow the order of the field declarations; a layout missing both edtStreet and
      // txtTitle reports only edtStreet, since its check comes first.
      id = R.id.addressDivider;
      View addressDivider = b_2.a(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.address_divider1;
      View addressDivider1 = b_2.a(rootView, id);
      if (addressDivider1 == null) {
        break missingId;
      }

      id = R.id.clHomeAddress;
      // The typed lookups cast the result, so a view of another class under this id throws
      // ClassCastException; that failure bypasses the missing-id message.
      ConstraintLayout clHomeAddress = (ConstraintLayout) b_2.a(rootView, id);
      if (clHomeAddress == null) {
        break missingId;
      }

      id = R.id.edtAdditionalAddress;
      AppCompatEditText edtAdditionalAddress = (AppCompatEditText) b_2.a(rootView, id);
      if (edtAdditionalAddress == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      AppCompatEditText edtFirstName = (AppCompatEditText) b_2.a(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtHouseNo;
      AppCompatEditText edtHouseNo = (AppCompatEditText) b_2.a(rootView, id);
      if (edtHouseNo == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      AppCompatEditText edtLastName = (AppCompatEditText) b_2.a(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtLocationName;
      AppCompatEditText edtLocationName = (AppCompatEditText) b_2.a(rootView, id);
      if (edtLocationName == null) {
        break missingId;
      }

      id = R.id.edtPostCodeNumber;
      AppCompatEditText edtPostCodeNumber = (AppCompatEditText) b_2.a(rootView, id);
      if (edtPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.edtStreet;
      AppCompatEditText edtStreet = (AppCompatEditText) b_2.a(rootView, id);
      if (edtStreet == null) {
        break missingId;
      }

      id = R.id.errorBottomLayout;
      // Looked up as a plain View first, so a missing include takes the same missing-id path as
      // every other child.
      View errorBottomLayout = b_2.a(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Bound only after the null check passes; nothing here catches exceptions, so anything
      // ErrorBottomLayoutBinding.bind throws for its own children leaves this method unchanged.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.etDescription;
      AppCompatEditText etDescription = (AppCompatEditText) b_2.a(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.flGender;
      RelativeLayout flGender = (RelativeLayout) b_2.a(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      // The spinner is cast to AppCompatSpinner, so the layout must use that class under this id.
      id = R.id.genderSpinner;
      AppCompatSpinner genderSpinner = (AppCompatSpinner) b_2.a(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = (NestedScrollView) b_2.a(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      AppCompatTextView tvDescriptionLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.txtAddInfoLabel;
      AppCompatTextView txtAddInfoLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (txtAddInfoLabel == null) {
        break missingId;
      }

      id = R.id.txtFirstNameLabel;
      AppCompatTextView txtFirstNameLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (txtFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.txtLastNameLabel;
      AppCompatTextView txtLastNameLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (txtLastNameLabel == null) {
        break missingId;
      }

      id = R.id.txtLocationLabel;
      AppCompatTextView txtLocationLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (txtLocationLabel == null) {
        break missingId;
      }

      id = R.id.txtPostCodeLabel;
      AppCompatTextView txtPostCodeLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (txtPostCodeLabel == null) {
        break missingId;
      }

      id = R.id.txtStreetLabel;
      AppCompatTextView txtStreetLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (txtStreetLabel == null) {
        break missingId;
      }

      id = R.id.txtStreetNoLabel;
      AppCompatTextView txtStreetNoLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (txtStreetNoLabel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) b_2.a(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleLabel;
      AppCompatTextView txtTitleLabel = (AppCompatTextView) b_2.a(rootView, id);
      if (txtTitleLabel == null) {
        break missingId;
      }

      id = R.id.viewFirstName;
      View viewFirstName = b_2.a(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = R.id.viewGender;
      View viewGender = b_2.a(rootView, id);
      if (viewGender == null) {
        break missingId;
      }

      id = R.id.viewHouseNo;
      View viewHouseNo = b_2.a(rootView, id);
      if (viewHouseNo == null) {
        break missingId;
      }

      id = R.id.viewLastName;
      View viewLastName = b_2.a(rootView, id);
      if (viewLastName == null) {
        break missingId;
      }

      id = R.id.viewLocationName;
      View viewLocationName = b_2.a(rootView, id);
      if (viewLocationName == null) {
        break missingId;
      }

      id = R.id.viewPostCodeNumber;
      View viewPostCodeNumber = b_2.a(rootView, id);
      if (viewPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.viewStreet;
      View viewStreet = b_2.a(rootView, id);
      if (viewStreet == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null; the root cast requires the bound view
      // to be a ConstraintLayout, and the nested binding goes into the errorBottomLayout slot in
      // place of the raw view.
      return new FragmentReportMoveAddressPageTwoBinding((ConstraintLayout) rootView,
          addressDivider, addressDivider1, clHomeAddress, edtAdditionalAddress, edtFirstName,
          edtHouseNo, edtLastName, edtLocationName, edtPostCodeNumber, edtStreet,
          binding_errorBottomLayout, etDescription, flGender, genderSpinner, nestedScroll,
          tvDescriptionLabel, txtAddInfoLabel, txtFirstNameLabel, txtLastNameLabel, txtLocationLabel,
          txtPostCodeLabel, txtStreetLabel, txtStreetNoLabel, txtTitle, txtTitleLabel,
          viewFirstName, viewGender, viewHouseNo, viewLastName, viewLocationName, viewPostCodeNumber,
          viewStreet);
    }
    // Resolves the id that was current at the break, that is, the first missing child, into its
    // resource name so the message names it in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any missing child, with the resolved name appended
    // after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
