/*
 * Binds the fragment_page_three layout to typed final fields: a ConstraintLayout root holding a
 * nested scroll view, seven edit texts, a spinner, nine text views, several plain views and an
 * embedded error-bottom layout. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind checks every required child id in a fixed order and
 * constructs the holder only when all are present. Otherwise it stops at the first absent id and
 * throws a NullPointerException naming that id's resource. Once built, the holder never changes,
 * and getRoot hands back the outer view.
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
import binding.ErrorBottomLayoutBinding;

import h8.a_2;
import h8.b_2;

/**
 * Holds one reference per required child view. The constructor is private, so instances come only
 * from bind, which rejects every null first; any existing instance therefore has all fields set.
 */
public final class FragmentPageThreeBinding implements a_2 {
  /**
   * The layout's outer view, exposed through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressDivider;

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
   * Kept as a nested binding rather than a raw View: bind wraps the included view with
   * ErrorBottomLayoutBinding.bind, and callers reach that layout's children through this field.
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
   * This field and the other view-prefixed fields, like addressDivider, are typed as plain View
   * because bind applies no cast to them, so any view class under these ids is accepted.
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
   * Only stores references and checks nothing, relying on bind to have rejected nulls. The
   * argument order must match the call at the end of bind. Many parameters share a type, so a
   * swapped pair would still compile but would point fields at the wrong widgets.
   */
  private FragmentPageThreeBinding(@NonNull ConstraintLayout rootView, @NonNull View addressDivider,
      @NonNull ConstraintLayout clHomeAddress, @NonNull AppCompatEditText edtAdditionalAddress,
      @NonNull AppCompatEditText edtFirstName, @NonNull AppCompatEditText edtHouseNo,
      @NonNull AppCompatEditText edtLastName, @NonNull AppCompatEditText edtLocationName,
      @NonNull AppCompatEditText edtPostCodeNumber, @NonNull AppCompatEditText edtStreet,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull RelativeLayout flGender,
      @NonNull AppCompatSpinner genderSpinner, @NonNull NestedScrollView nestedScroll,
      @NonNull AppCompatTextView txtAddInfoLabel, @NonNull AppCompatTextView txtFirstNameLabel,
      @NonNull AppCompatTextView txtLastNameLabel, @NonNull AppCompatTextView txtLocationLabel,
      @NonNull AppCompatTextView txtPostCodeLabel, @NonNull AppCompatTextView txtStreetLabel,
      @NonNull AppCompatTextView txtStreetNoLabel, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTitleLabel, @NonNull View viewFirstName,
      @NonNull View viewGender, @NonNull View viewHouseNo, @NonNull View viewLastName,
      @NonNull View viewLocationName, @NonNull View viewPostCodeNumber, @NonNull View viewStreet) {
    this.rootView = rootView;
    this.addressDivider = addressDivider;
    this.clHomeAddress = clHomeAddress;
    this.edtAdditionalAddress = edtAdditionalAddress;
    this.edtFirstName = edtFirstName;
    this.edtHouseNo = edtHouseNo;
    this.edtLastName = edtLastName;
    this.edtLocationName = edtLocationName;
    this.edtPostCodeNumber = edtPostCodeNumber;
    this.edtStreet = edtStreet;
    this.errorBottomLayout = errorBottomLayout;
    this.flGender = flGender;
    this.genderSpinner = genderSpinner;
    this.nestedScroll = nestedScroll;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view that bind received, not a copy.
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no parent-derived layout params and is not attached, so
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentPageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, even when attaching is requested. A non-null parent still
    // supplies layout params for the root. Attaching is done separately by addView so that the
    // inflated layout itself, not the parent, becomes the root. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view that was inflated elsewhere. Children are checked in the
   * order below, and the binding is built only after every check passes.
   */
  @NonNull
  public static FragmentPageThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labelled block replaces nested ifs: each break jumps straight to the single throw below,
    // with id holding the failing resource id. Example: if both addressDivider and edtStreet are
    // absent, the first break leaves id equal to R.id.addressDivider, and edtStreet is never
    // examined.
    missingId: {
      id = R.id.addressDivider;
      // id is set before the lookup so that a break carries the right value, and a null result
      // counts as a missing view.
      View addressDivider = b_2.a(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.clHomeAddress;
      // Each cast assumes the layout declares that widget class. A view of another class under
      // this id throws ClassCastException instead of the missing-view exception.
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
      View errorBottomLayout = b_2.a(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining checks run.
      // If a later view is missing, this object is simply discarded.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.flGender;
      RelativeLayout flGender = (RelativeLayout) b_2.a(rootView, id);
      if (flGender == null) {
        break missingId;
      }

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

      // Reached only when all checks pass. The root is cast only here, after all child checks, so
      // a wrong root class surfaces only once every child exists.
      return new FragmentPageThreeBinding((ConstraintLayout) rootView, addressDivider,
          clHomeAddress, edtAdditionalAddress, edtFirstName, edtHouseNo, edtLastName,
          edtLocationName, edtPostCodeNumber, edtStreet, binding_errorBottomLayout, flGender,
          genderSpinner, nestedScroll, txtAddInfoLabel, txtFirstNameLabel, txtLastNameLabel,
          txtLocationLabel, txtPostCodeLabel, txtStreetLabel, txtStreetNoLabel, txtTitle,
          txtTitleLabel, viewFirstName, viewGender, viewHouseNo, viewLastName, viewLocationName,
          viewPostCodeNumber, viewStreet);
    }
    // id still holds the value from its last assignment before the break. getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
