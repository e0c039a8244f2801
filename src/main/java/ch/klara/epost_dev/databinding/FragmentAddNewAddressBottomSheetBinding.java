/*
 * Binds the add-new-address bottom sheet layout to typed fields, so callers reach its views
 * without repeated lookups. Callers either call inflate, which inflates the layout resource and
 * hands the root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each required view under the root, wraps the included error layout in its own binding, and
 * passes everything to the private constructor; the object then only holds those references. A
 * lookup that returns null ends binding with an exception naming the missing id, so a partly
 * filled binding is never returned.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.ErrorBottomLayoutBinding;

/**
 * Every public field is final and set once by the constructor, which only bind calls, so the
 * references stay fixed for the life of the binding and none is null.
 */
public final class FragmentAddNewAddressBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View addressDivider;

  @NonNull
  public final RelativeLayout btnBackRelativeLayout;

  @NonNull
  public final AppCompatButton btnSaveAddress;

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
   * Holds a nested binding for the included error layout rather than a View, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final RelativeLayout flGender;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ConstraintLayout llRootLayout;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final AppCompatTextView txtAddInfoLabel;

  @NonNull
  public final AppCompatTextView txtBack;

  @NonNull
  public final AppCompatTextView txtFirstNameLabel;

  @NonNull
  public final AppCompatTextView txtLastNameLabel;

  @NonNull
  public final AppCompatTextView txtLocationLabel;

  @NonNull
  public final AppCompatTextView txtOnlyOrderToSwissAddress;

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
   * Private, so instances come only from bind after every lookup has succeeded; the parameter
   * order must match the argument list built in bind.
   */
  private FragmentAddNewAddressBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull View addressDivider, @NonNull RelativeLayout btnBackRelativeLayout,
      @NonNull AppCompatButton btnSaveAddress, @NonNull ConstraintLayout clHomeAddress,
      @NonNull AppCompatEditText edtAdditionalAddress, @NonNull AppCompatEditText edtFirstName,
      @NonNull AppCompatEditText edtHouseNo, @NonNull AppCompatEditText edtLastName,
      @NonNull AppCompatEditText edtLocationName, @NonNull AppCompatEditText edtPostCodeNumber,
      @NonNull AppCompatEditText edtStreet, @NonNull ErrorBottomLayoutBinding errorBottomLayout,
      @NonNull RelativeLayout flGender, @NonNull AppCompatSpinner genderSpinner,
      @NonNull ImageView ivClose, @NonNull LinearLayout llButtons,
      @NonNull ConstraintLayout llRootLayout, @NonNull NestedScrollView nestedScroll,
      @NonNull AppCompatTextView txtAddInfoLabel, @NonNull AppCompatTextView txtBack,
      @NonNull AppCompatTextView txtFirstNameLabel, @NonNull AppCompatTextView txtLastNameLabel,
      @NonNull AppCompatTextView txtLocationLabel,
      @NonNull AppCompatTextView txtOnlyOrderToSwissAddress,
      @NonNull AppCompatTextView txtPostCodeLabel, @NonNull AppCompatTextView txtStreetLabel,
      @NonNull AppCompatTextView txtStreetNoLabel, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTitleLabel, @NonNull View viewFirstName,
      @NonNull View viewGender, @NonNull View viewHouseNo, @NonNull View viewLastName,
      @NonNull View viewLocationName, @NonNull View viewPostCodeNumber, @NonNull View viewStreet) {
    this.rootView = rootView;
    this.addressDivider = addressDivider;
    this.btnBackRelativeLayout = btnBackRelativeLayout;
    this.btnSaveAddress = btnSaveAddress;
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
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.llRootLayout = llRootLayout;
    this.nestedScroll = nestedScroll;
    this.txtAddInfoLabel = txtAddInfoLabel;
    this.txtBack = txtBack;
    this.txtFirstNameLabel = txtFirstNameLabel;
    this.txtLastNameLabel = txtLastNameLabel;
    this.txtLocationLabel = txtLocationLabel;
    this.txtOnlyOrderToSwissAddress = txtOnlyOrderToSwissAddress;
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
   * Returns the same root that was passed to bind, typed as RelativeLayout instead of the plain
   * View the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params from the XML are not resolved against any
   * container and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentAddNewAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so that layout params are created for it, and always with
   * attach set to false; the root is then added by hand when asked, so attachToParent true with a
   * null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentAddNewAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_new_address_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing the exception is thrown while the
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Each lookup is assigned to a typed local, so a view that exists under the id but has a
   * different class fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FragmentAddNewAddressBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Breaking out of this labeled block skips the return inside it and falls through to the
    // exception, so the code after the block runs only on failure.
    missingId: {
      id = R.id.addressDivider;
      // findChildViewById searches the root's descendants and not the root itself, so an id placed
      // on the root element would not be found here.
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.btnBackRelativeLayout;
      RelativeLayout btnBackRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnBackRelativeLayout == null) {
        break missingId;
      }

      id = R.id.btnSaveAddress;
      AppCompatButton btnSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAddress == null) {
        break missingId;
      }

      id = R.id.clHomeAddress;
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

      id = R.id.errorBottomLayout;
      // The include is first found as a plain View and only then wrapped, so a missing include is
      // reported under errorBottomLayout's id before the nested bind runs.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so anything it does happens before flGender and the later
      // ids are checked.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // This is the only lookup whose resource id, ll_root_layout, differs in form from the local
      // and field name; the constant must match the XML id exactly.
      id = R.id.ll_root_layout;
      ConstraintLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.txtAddInfoLabel;
      AppCompatTextView txtAddInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAddInfoLabel == null) {
        break missingId;
      }

      id = R.id.txtBack;
      AppCompatTextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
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

      id = R.id.txtOnlyOrderToSwissAddress;
      AppCompatTextView txtOnlyOrderToSwissAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtOnlyOrderToSwissAddress == null) {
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

      // The cast is the only check on the root's type, and it runs after all children were found;
      // any other root class throws ClassCastException here.
      return new FragmentAddNewAddressBottomSheetBinding((RelativeLayout) rootView, addressDivider,
          btnBackRelativeLayout, btnSaveAddress, clHomeAddress, edtAdditionalAddress, edtFirstName,
          edtHouseNo, edtLastName, edtLocationName, edtPostCodeNumber, edtStreet,
          binding_errorBottomLayout, flGender, genderSpinner, ivClose, llButtons, llRootLayout,
          nestedScroll, txtAddInfoLabel, txtBack, txtFirstNameLabel, txtLastNameLabel,
          txtLocationLabel, txtOnlyOrderToSwissAddress, txtPostCodeLabel, txtStreetLabel,
          txtStreetNoLabel, txtTitle, txtTitleLabel, viewFirstName, viewGender, viewHouseNo,
          viewLastName, viewLocationName, viewPostCodeNumber, viewStreet);
    }
    // Reached only through a break, when id still holds the last id tried. getResourceName returns
    // the package:type/entry form, so a missing txtTitle gives a message ending in ":id/txtTitle".
    // If edtStreet and txtTitle are both absent, edtStreet is tried first, so the message names
    // edtStreet.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps the @NonNull promise of bind and
    // of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
