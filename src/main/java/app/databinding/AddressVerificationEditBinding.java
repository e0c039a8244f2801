/*
 * Wraps a form layout of text inputs, labels, a spinner, dividers and an included error area in
 * one object whose public fields point straight at those child views, so callers skip repeated
 * lookups. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * and hands the root to bind. bind looks up every required child by id in a fixed order, turns the
 * included error layout into its own nested binding, and either builds the object or throws naming
 * the first id it could not find. Once built, the object never changes, and getRoot returns the
 * top-level layout for placing on screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ui.binding.BarrierLayoutBinding;
import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressVerificationEditBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object bind received; it is private and reached only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once from bind's lookups; bind throws before construction
   * whenever a lookup returns null, so none of them is null on a built binding. Fields typed as
   * plain View were looked up without a cast, so any view type under that id is accepted.
   */
  public final View addressDivider;

  public final View addressDivider1;

  public final ConstraintLayout clHomeAddress;

  public final AppCompatEditText edtAdditionalAddress;

  public final AppCompatEditText edtDescription;

  public final AppCompatEditText edtFirstName;

  public final AppCompatEditText edtHouseNo;

  public final AppCompatEditText edtLastName;

  public final AppCompatEditText edtLocationName;

  public final AppCompatEditText edtPOBox;

  public final AppCompatEditText edtPostCodeNumber;

  public final AppCompatEditText edtStreet;

  /**
   * Holds a nested binding over the included view, not the view itself; its children are reached
   * through that binding's own fields.
   */
  public final BarrierLayoutBinding errorBottomLayout;

  public final RelativeLayout flGender;

  public final AppCompatSpinner genderSpinner;

  public final NestedScrollView nestedScroll;

  public final AppCompatTextView tvDescriptionLabel;

  public final AppCompatTextView txtAddInfoLabel;

  public final AppCompatTextView txtFirstNameLabel;

  public final AppCompatTextView txtInfo;

  public final AppCompatTextView txtLastNameLabel;

  public final AppCompatTextView txtLocationLabel;

  public final AppCompatTextView txtPOBox;

  public final AppCompatTextView txtPostCodeLabel;

  public final AppCompatTextView txtStreetLabel;

  public final AppCompatTextView txtStreetNoLabel;

  public final AppCompatTextView txtTitle;

  public final AppCompatTextView txtTitleLabel;

  /**
   * Looked up under the id view_description, the only id in this class whose spelling differs from
   * its field name.
   */
  public final View viewDescription;

  public final View viewFirstName;

  public final View viewGender;

  public final View viewLastName;

  public final View viewLocationName;

  public final View viewPostCodeNumber;

  public final View viewStreet;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument without checks of
   * its own and relies on bind having already rejected nulls.
   */
  private AddressVerificationEditBinding(ConstraintLayout rootView,
      View addressDivider, View addressDivider1,
      ConstraintLayout clHomeAddress, AppCompatEditText edtAdditionalAddress,
      AppCompatEditText edtDescription, AppCompatEditText edtFirstName,
      AppCompatEditText edtHouseNo, AppCompatEditText edtLastName,
      AppCompatEditText edtLocationName, AppCompatEditText edtPOBox,
      AppCompatEditText edtPostCodeNumber, AppCompatEditText edtStreet,
      BarrierLayoutBinding errorBottomLayout, RelativeLayout flGender,
      AppCompatSpinner genderSpinner, NestedScrollView nestedScroll,
      AppCompatTextView tvDescriptionLabel, AppCompatTextView txtAddInfoLabel,
      AppCompatTextView txtFirstNameLabel, AppCompatTextView txtInfo,
      AppCompatTextView txtLastNameLabel, AppCompatTextView txtLocationLabel,
      AppCompatTextView txtPOBox, AppCompatTextView txtPostCodeLabel,
      AppCompatTextView txtStreetLabel, AppCompatTextView txtStreetNoLabel,
      AppCompatTextView txtTitle, AppCompatTextView txtTitleLabel,
      View viewDescription, View viewFirstName, View viewGender,
      View viewLastName, View viewLocationName, View viewPostCodeNumber,
      View viewStreet) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the form layout and binds it. A true attachToParent needs a non-null parent, because
   * parent.addView is called on it directly; a null parent with false is accepted.
   */
  public static AddressVerificationEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attachment is
    // held back with false so the returned view is the layout's own root rather than the parent,
    // which bind needs in order to find the children.
    View root = inflater.inflate(R.layout.fragment_address_verification_edit, parent, false);
    if (attachToParent) {
      // The root is added after inflation finishes and before bind, so the binding's root is
      // already inside the parent's hierarchy when it is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree; rootView must be the layout's top-level
   * ConstraintLayout and hold every required id, otherwise this throws instead of returning a
   * partial result.
   */
  public static AddressVerificationEditBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a null lookup breaks to the code after it, while full success returns from
    // inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.addressDivider;
      // Lookups run in the order written, so when several views are missing the error names the
      // first one checked; for example, with both edtFirstName and txtTitle absent, the message
      // names edtFirstName.
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.addressDivider1;
      View addressDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider1 == null) {
        break missingId;
      }

      id = R.id.clHomeAddress;
      // A view that exists under this id but has another type fails this cast with a
      // ClassCastException, not with the missing-view exception below.
      ConstraintLayout clHomeAddress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHomeAddress == null) {
        break missingId;
      }

      id = R.id.edtAdditionalAddress;
      AppCompatEditText edtAdditionalAddress = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtAdditionalAddress == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      AppCompatEditText edtDescription = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      AppCompatEditText edtFirstName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtHouseNo;
      AppCompatEditText edtHouseNo = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtHouseNo == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      AppCompatEditText edtLastName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtLocationName;
      AppCompatEditText edtLocationName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtLocationName == null) {
        break missingId;
      }

      id = R.id.edtPOBox;
      AppCompatEditText edtPOBox = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPOBox == null) {
        break missingId;
      }

      id = R.id.edtPostCodeNumber;
      AppCompatEditText edtPostCodeNumber = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.edtStreet;
      AppCompatEditText edtStreet = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtStreet == null) {
        break missingId;
      }

      id = R.id.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The nested binding is built only after its root was found, so an absent include is
      // reported as errorBottomLayout; an exception thrown inside BarrierLayoutBinding.bind is not
      // caught here and leaves this method directly.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.flGender;
      RelativeLayout flGender = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      AppCompatSpinner genderSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      AppCompatTextView tvDescriptionLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.txtAddInfoLabel;
      AppCompatTextView txtAddInfoLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAddInfoLabel == null) {
        break missingId;
      }

      id = R.id.txtFirstNameLabel;
      AppCompatTextView txtFirstNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      AppCompatTextView txtInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtLastNameLabel;
      AppCompatTextView txtLastNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLastNameLabel == null) {
        break missingId;
      }

      id = R.id.txtLocationLabel;
      AppCompatTextView txtLocationLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLocationLabel == null) {
        break missingId;
      }

      id = R.id.txtPOBox;
      AppCompatTextView txtPOBox = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPOBox == null) {
        break missingId;
      }

      id = R.id.txtPostCodeLabel;
      AppCompatTextView txtPostCodeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPostCodeLabel == null) {
        break missingId;
      }

      id = R.id.txtStreetLabel;
      AppCompatTextView txtStreetLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStreetLabel == null) {
        break missingId;
      }

      id = R.id.txtStreetNoLabel;
      AppCompatTextView txtStreetNoLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStreetNoLabel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleLabel;
      AppCompatTextView txtTitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLabel == null) {
        break missingId;
      }

      id = R.id.view_description;
      View viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded; the root is cast last, so a root that is not a
      // ConstraintLayout fails with a ClassCastException only after all children were found.
      return new AddressVerificationEditBinding((ConstraintLayout) rootView, addressDivider,
          addressDivider1, clHomeAddress, edtAdditionalAddress, edtDescription, edtFirstName,
          edtHouseNo, edtLastName, edtLocationName, edtPOBox, edtPostCodeNumber, edtStreet,
          binding_errorBottomLayout, flGender, genderSpinner, nestedScroll, tvDescriptionLabel,
          txtAddInfoLabel, txtFirstNameLabel, txtInfo, txtLastNameLabel, txtLocationLabel, txtPOBox,
          txtPostCodeLabel, txtStreetLabel, txtStreetNoLabel, txtTitle, txtTitleLabel, viewDescription,
          viewFirstName, viewGender, viewLastName, viewLocationName, viewPostCodeNumber, viewStreet);
    }
    // getResourceName returns a package:type/entry string, so a missing edtStreet gives a message
    // ending in id/edtStreet.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
