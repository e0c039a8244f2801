/*
 * Binds an address-entry bottom sheet layout, giving typed, non-null references to its
 * RelativeLayout root and thirty-six descendant views. The layout is either inflated through
 * inflate, which passes its root on, or handed straight to bind. bind resolves every ID in a fixed
 * sequence and wraps the single included layout in its own binding. It then passes all the
 * references to the private constructor, or throws a NullPointerException that names the first ID
 * it could not find. Nothing here reads, validates or changes view contents; all field values and
 * input handling belong to the code that holds the binding.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;

/**
 * The constructor is private, so bind is the only way to get an instance, and all its public
 * fields have been checked for null by then.
 */
public final class AddNewAddressBottomSheetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Plain View fields are only checked for presence by ID, so any view class declared under that
   * ID satisfies bind. Only View methods are available on them without a cast.
   */
  @NonNull
  public final View addressDivider;

  @NonNull
  public final RelativeLayout btnBackRelativeLayout;

  @NonNull
  public final AppCompatButton btnSaveAddress;

  @NonNull
  public final ConstraintLayout clHomeAddress;

  /**
   * The seven edit fields are bare AppCompatEditText references. Reading their text, checking it
   * or reacting to changes is left entirely to callers.
   */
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
   * Holds the binding of an included layout rather than a view; its inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final RelativeLayout flGender;

  /**
   * bind only locates the spinner; giving it entries or reading its selection happens outside this
   * class.
   */
  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * Found by ID among the root's descendants, so it is a ConstraintLayout nested inside the tree
   * and never the same object as the RelativeLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout llRootLayout;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * The eleven text fields share one type, AppCompatTextView, so the compiler cannot tell them
   * apart; their meaning rests only on the IDs they were looked up by.
   */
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

  /**
   * Like addressDivider, these seven view fields have no narrower type, and bind checks only that
   * their IDs exist.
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
   * Takes the root plus thirty-six views in one fixed order that must match the call at the end of
   * bind. Many parameters share a type (seven edit fields, eleven text views, eight plain Views),
   * so swapping two of them still compiles but silently binds the wrong view to a field.
   */
  private AddNewAddressBottomSheetBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View addressDivider, @NonNull RelativeLayout btnBackRelativeLayout,
      @NonNull AppCompatButton btnSaveAddress, @NonNull ConstraintLayout clHomeAddress,
      @NonNull AppCompatEditText edtAdditionalAddress, @NonNull AppCompatEditText edtFirstName,
      @NonNull AppCompatEditText edtHouseNo, @NonNull AppCompatEditText edtLastName,
      @NonNull AppCompatEditText edtLocationName, @NonNull AppCompatEditText edtPostCodeNumber,
      @NonNull AppCompatEditText edtStreet, @NonNull BarrierLayoutBinding errorBottomLayout,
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
    this.rootLayout = rootLayout;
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
   * Returns the outermost view of the bound layout, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * This is the only inflate form offered, so callers always choose a parent and attach flag.
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static AddNewAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's root itself, which is
    // what bind needs; a given parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_new_address_bottom_sheet, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own top view. With
    // attachToParent true and a null parent, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewAddressBottomSheetBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The block ends in a
    // return, so the throw runs only after a break.
    missingId: {
      // IDs are checked in the order written, so the reported ID is the first absent one in this
      // sequence. For example, if edtStreet and viewStreet were both missing, the message would
      // name edtStreet.
      id = R.id.addressDivider;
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
      // The include's top view must be present before it is wrapped; only then is it handed to the
      // nested binding class.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // From here on, errorBottomLayout is used only through the nested binding object, which is
      // what the constructor receives.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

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

      id = R.id.ll_root_layout;
      // This ID is searched among the children, not matched against rootView itself, so a root
      // carrying the same ID would not satisfy this lookup.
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

      // The view* lookups assign to plain View, so no implicit cast can fail here; only a null
      // result stops bind.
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

      // The last lookup: reaching the return below means all thirty-six IDs resolved.
      id = R.id.viewStreet;
      View viewStreet = ViewBindings.findChildViewById(rootView, id);
      if (viewStreet == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown here, after every child lookup has succeeded.
      return new AddNewAddressBottomSheetBinding((RelativeLayout) rootView, addressDivider,
          btnBackRelativeLayout, btnSaveAddress, clHomeAddress, edtAdditionalAddress, edtFirstName,
          edtHouseNo, edtLastName, edtLocationName, edtPostCodeNumber, edtStreet,
          binding_errorBottomLayout, flGender, genderSpinner, ivClose, llButtons, llRootLayout,
          nestedScroll, txtAddInfoLabel, txtBack, txtFirstNameLabel, txtLastNameLabel,
          txtLocationLabel, txtOnlyOrderToSwissAddress, txtPostCodeLabel, txtStreetLabel,
          txtStreetNoLabel, txtTitle, txtTitleLabel, viewFirstName, viewGender, viewHouseNo,
          viewLastName, viewLocationName, viewPostCodeNumber, viewStreet);
    }
    // id still holds the ID whose lookup failed, because each id assignment comes before its
    // search. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
