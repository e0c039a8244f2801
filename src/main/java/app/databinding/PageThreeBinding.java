/*
 * Holds typed references to the twenty-nine children of the fragment_page_three layout: seven
 * AppCompatEditText inputs, nine AppCompatTextViews, an AppCompatSpinner, a NestedScrollView, two
 * nested layouts, eight plain Views and one included sub-layout wrapped in its own binding.
 * inflate builds the tree inside a required container and hands the layout's own root to bind.
 * bind finds every child by id, then casts the root and calls the constructor, or throws with the
 * resource name of the first absent id. Unlike the other bindings here it has no single-argument
 * inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only generic View methods without a cast.
   */
  @NonNull
  public final View addressDivider;

  /**
   * A ConstraintLayout child, distinct from rootView even though both share that class.
   */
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
   * A binding for an included sub-layout, not the view itself; its view is found under
   * R.id.errorBottomLayout.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final RelativeLayout flGender;

  /**
   * bind only locates this spinner; it attaches no adapter and no selection listener.
   */
  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * This field and the next eight AppCompatTextViews are only located by bind; it sets no text on
   * any of them.
   */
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
   * This and the next six plain View fields accept any view class at their ids, so their lookups
   * can fail only by absence, never by type.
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
   * Thirty parameters in field order; since many share a type, swapping two arguments would still
   * compile but assign the wrong views to fields, so the call in bind must keep this order.
   */
  private PageThreeBinding(@NonNull ConstraintLayout rootView, @NonNull View addressDivider,
      @NonNull ConstraintLayout clHomeAddress, @NonNull AppCompatEditText edtAdditionalAddress,
      @NonNull AppCompatEditText edtFirstName, @NonNull AppCompatEditText edtHouseNo,
      @NonNull AppCompatEditText edtLastName, @NonNull AppCompatEditText edtLocationName,
      @NonNull AppCompatEditText edtPostCodeNumber, @NonNull AppCompatEditText edtStreet,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull RelativeLayout flGender,
      @NonNull AppCompatSpinner genderSpinner, @NonNull NestedScrollView nestedScroll,
      @NonNull AppCompatTextView txtAddInfoLabel, @NonNull AppCompatTextView txtFirstNameLabel,
      @NonNull AppCompatTextView txtLastNameLabel, @NonNull AppCompatTextView txtLocationLabel,
      @NonNull AppCompatTextView txtPostCodeLabel, @NonNull AppCompatTextView txtStreetLabel,
      @NonNull AppCompatTextView txtStreetNoLabel, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTitleLabel, @NonNull View viewFirstName,
      @NonNull View viewGender, @NonNull View viewHouseNo, @NonNull View viewLastName,
      @NonNull View viewLocationName, @NonNull View viewPostCodeNumber, @NonNull View viewStreet) {
    // Stores each argument as given, so every field is exactly the view bind found.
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
    // Returns the same root that inflate produced or bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container, boolean attachToParent) {
    // false keeps the returned view the layout's own root; with true the inflater would return
    // container and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_page_three, container, false);
    if (attachToParent) {
      // Attaches only after inflating, so the view's layout params were already derived from
      // container.
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageThreeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any break skips construction and jumps to the error path; the label and the String below can
    // share the name missingId because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.addressDivider;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.clHomeAddress;
      // The generic lookup casts to ConstraintLayout; another view class at this id throws
      // ClassCastException rather than breaking out.
      ConstraintLayout clHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (clHomeAddress == null) {
        break missingId;
      }

      id = R.id.edtAdditionalAddress;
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

      // Uses the camelCase id errorBottomLayout, a different resource id from the
      // error_bottom_layout used by the academy layout.
      id = R.id.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Built immediately; if any later lookup fails, this binding is discarded along with every
      // view found so far.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.flGender;
      RelativeLayout flGender = ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      // The view at this id must be an AppCompatSpinner or a subclass for the cast to succeed.
      AppCompatSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      // NestedScrollView from androidx.core; a platform ScrollView at this id would fail the cast.
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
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

      // Reached only after all twenty-nine lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PageThreeBinding((ConstraintLayout) rootView, addressDivider, clHomeAddress,
          edtAdditionalAddress, edtFirstName, edtHouseNo, edtLastName, edtLocationName,
          edtPostCodeNumber, edtStreet, binding_errorBottomLayout, flGender, genderSpinner,
          nestedScroll, txtAddInfoLabel, txtFirstNameLabel, txtLastNameLabel, txtLocationLabel,
          txtPostCodeLabel, txtStreetLabel, txtStreetNoLabel, txtTitle, txtTitleLabel,
          viewFirstName, viewGender, viewHouseNo, viewLastName, viewLocationName,
          viewPostCodeNumber, viewStreet);
    }
    // If only viewStreet is absent, every earlier lookup succeeds, id ends as R.id.viewStreet, and
    // the message ends with its package:id/viewStreet name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, but a layout lacking any of
    // these ids crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
