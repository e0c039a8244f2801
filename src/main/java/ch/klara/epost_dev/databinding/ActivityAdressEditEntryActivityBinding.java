/*
 * Wraps the activity_adress_edit_entry_activity layout, an address entry form, in an object
 * holding typed, non-null references to its 45 required child views. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks each view up by id in a fixed order,
 * turns four included layouts into their own binding objects, and only after the last lookup
 * succeeds calls the private constructor. If any view is missing, no binding is created and bind
 * throws a NullPointerException naming the first id not found. All fields are final and set once,
 * so a binding stays tied to the single view tree it came from.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.SegmentSelectionLayout;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.LayoutMenuListBinding;

public final class ActivityAdressEditEntryActivityBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot; bind casts the passed view to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subtype methods from it; the same holds for the other
   * two dividers and the eight view_ fields further down.
   */
  @NonNull
  public final View addressDivider1;

  @NonNull
  public final View addressDivider2;

  @NonNull
  public final View addressDivider3;

  /**
   * A nested ConstraintLayout found by id cl_home_address, separate from rootView, which shares
   * the type but is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout clHomeAddress;

  /**
   * Holds the ErrorBottomLayoutBinding built from the included view with id error_bottom_layout
   * rather than the view itself; that layout's children are reached through it.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  /**
   * First of nine EditText fields. Each is a reference to the live widget, so text read through it
   * is the current input, not a copy taken when bind ran.
   */
  @NonNull
  public final EditText etAdditionalAddress;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etHouseNo;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final EditText etPoBoxNumber;

  @NonNull
  public final EditText etPostCodeNumber;

  @NonNull
  public final EditText etStreet;

  /**
   * Declared as RelativeLayout even though its id begins with fl_; bind casts to the declared
   * type, so the view in the layout must be a RelativeLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout flGender;

  /**
   * Declared as AppCompatSpinner; the view under gender_spinner must be that class or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final ImageView ivFirstNameInfo;

  /**
   * This and the next two fields hold binding objects for included layouts, each built in bind
   * right after its root view is found.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  /**
   * A SegmentSelectionLayout from another package. Its id, layoutSegment, is camel case unlike the
   * snake_case ids around it, and R.id.layoutSegment in bind must match that spelling exactly.
   */
  @NonNull
  public final SegmentSelectionLayout layoutSegment;

  @NonNull
  public final LinearLayout llAddressTypeSelector;

  /**
   * A plain RelativeLayout with its own id, distinct from the layoutMenuShadow binding above; both
   * exist side by side in the layout.
   */
  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  @NonNull
  public final RelativeLayout rvLblFNLN;

  /**
   * First of twelve TextView label fields, each found by its own tv_ id in bind.
   */
  @NonNull
  public final TextView tvAddInfoLabel;

  @NonNull
  public final TextView tvDescriptionLabel;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvPoBoxLabel;

  @NonNull
  public final TextView tvPoCodeLabel;

  @NonNull
  public final TextView tvStreetLabel;

  @NonNull
  public final TextView tvStreetNoLabel;

  @NonNull
  public final TextView tvTitleAddressType;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final TextView tvWhichAddressLabel;

  /**
   * First of eight plain View fields with view_ ids; like the dividers they are typed View.
   */
  @NonNull
  public final View viewDescription;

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
   * Private so that instances come only from bind after every argument has been checked for null.
   * It only stores the references. Many parameters share a type, so callers must pass them in
   * exactly this order.
   */
  private ActivityAdressEditEntryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressDivider1, @NonNull View addressDivider2, @NonNull View addressDivider3,
      @NonNull ConstraintLayout clHomeAddress, @NonNull ErrorBottomLayoutBinding errorBottomLayout,
      @NonNull EditText etAdditionalAddress, @NonNull EditText etDescription,
      @NonNull EditText etFirstName, @NonNull EditText etHouseNo, @NonNull EditText etLastName,
      @NonNull EditText etLocationName, @NonNull EditText etPoBoxNumber,
      @NonNull EditText etPostCodeNumber, @NonNull EditText etStreet,
      @NonNull RelativeLayout flGender, @NonNull AppCompatSpinner genderSpinner,
      @NonNull ImageView ivFirstNameInfo, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull SegmentSelectionLayout layoutSegment,
      @NonNull LinearLayout llAddressTypeSelector, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull LinearLayout profileExtraMenu, @NonNull RelativeLayout rvLblFNLN,
      @NonNull TextView tvAddInfoLabel, @NonNull TextView tvDescriptionLabel,
      @NonNull TextView tvFirstNameLabel, @NonNull TextView tvLastNameLabel,
      @NonNull TextView tvLocationLabel, @NonNull TextView tvPoBoxLabel,
      @NonNull TextView tvPoCodeLabel, @NonNull TextView tvStreetLabel,
      @NonNull TextView tvStreetNoLabel, @NonNull TextView tvTitleAddressType,
      @NonNull TextView tvTitleLabel, @NonNull TextView tvWhichAddressLabel,
      @NonNull View viewDescription, @NonNull View viewFirstName, @NonNull View viewGender,
      @NonNull View viewHouseNo, @NonNull View viewLastName, @NonNull View viewLocationName,
      @NonNull View viewPostCodeNumber, @NonNull View viewStreet) {
    this.rootView = rootView;
    this.addressDivider1 = addressDivider1;
    this.addressDivider2 = addressDivider2;
    this.addressDivider3 = addressDivider3;
    this.clHomeAddress = clHomeAddress;
    this.errorBottomLayout = errorBottomLayout;
    this.etAdditionalAddress = etAdditionalAddress;
    this.etDescription = etDescription;
    this.etFirstName = etFirstName;
    this.etHouseNo = etHouseNo;
    this.etLastName = etLastName;
    this.etLocationName = etLocationName;
    this.etPoBoxNumber = etPoBoxNumber;
    this.etPostCodeNumber = etPostCodeNumber;
    this.etStreet = etStreet;
    this.flGender = flGender;
    this.genderSpinner = genderSpinner;
    this.ivFirstNameInfo = ivFirstNameInfo;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.layoutSegment = layoutSegment;
    this.llAddressTypeSelector = llAddressTypeSelector;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
    this.rvLblFNLN = rvLblFNLN;
    this.tvAddInfoLabel = tvAddInfoLabel;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvLocationLabel = tvLocationLabel;
    this.tvPoBoxLabel = tvPoBoxLabel;
    this.tvPoCodeLabel = tvPoCodeLabel;
    this.tvStreetLabel = tvStreetLabel;
    this.tvStreetNoLabel = tvStreetNoLabel;
    this.tvTitleAddressType = tvTitleAddressType;
    this.tvTitleLabel = tvTitleLabel;
    this.tvWhichAddressLabel = tvWhichAddressLabel;
    this.viewDescription = viewDescription;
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
    // Returns the stored root; the same object is returned on every call.
    return rootView;
  }

  @NonNull
  public static ActivityAdressEditEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached, and its XML layout parameters are not
    // resolved against any parent; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdressEditEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent rather than the
    // layout's root, and bind needs the root. The parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_adress_edit_entry_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdressEditEntryActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view in turn; the first missing one ends the lookup.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path
    // below. id is reassigned before every lookup, so after a break it holds exactly the id that
    // failed.
    missingId: {
      id = R.id.address_divider1;
      // findChildViewById is generic and the declared variable type decides the cast. Here it is
      // View, so any view class is accepted. For typed lookups such as EditText, a view of another
      // class under that id causes ClassCastException, not the missing-view error.
      View addressDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider1 == null) {
        break missingId;
      }

      id = R.id.address_divider2;
      View addressDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider2 == null) {
        break missingId;
      }

      id = R.id.address_divider3;
      View addressDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider3 == null) {
        break missingId;
      }

      id = R.id.cl_home_address;
      ConstraintLayout clHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (clHomeAddress == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The included view becomes an ErrorBottomLayoutBinding before the next lookup; the raw view
      // is used only for this call.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.et_additional_address;
      EditText etAdditionalAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalAddress == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_house_no;
      EditText etHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNo == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_location_name;
      EditText etLocationName = ViewBindings.findChildViewById(rootView, id);
      if (etLocationName == null) {
        break missingId;
      }

      id = R.id.et_po_box_number;
      EditText etPoBoxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPoBoxNumber == null) {
        break missingId;
      }

      id = R.id.et_post_code_number;
      EditText etPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.et_street;
      EditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.fl_gender;
      RelativeLayout flGender = ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.gender_spinner;
      // A view found under gender_spinner that is not an AppCompatSpinner makes this assignment
      // throw ClassCastException, not the NullPointerException below.
      AppCompatSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.iv_first_name_info;
      ImageView ivFirstNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstNameInfo == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Same pattern as error_bottom_layout: find the included root, stop if absent, then wrap it.
      // Three included layouts follow in a row.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      LayoutMenuListBinding binding_layoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.layoutSegment;
      // Looked up by the camel-case id layoutSegment; renaming that id in the layout requires
      // changing this line.
      SegmentSelectionLayout layoutSegment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSegment == null) {
        break missingId;
      }

      id = R.id.ll_address_type_selector;
      LinearLayout llAddressTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (llAddressTypeSelector == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.profile_extra_menu;
      LinearLayout profileExtraMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      id = R.id.rvLblFNLN;
      // Uses the id rvLblFNLN exactly as written; the field name matches it one to one.
      RelativeLayout rvLblFNLN = ViewBindings.findChildViewById(rootView, id);
      if (rvLblFNLN == null) {
        break missingId;
      }

      id = R.id.tv_add_info_label;
      TextView tvAddInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_description_label;
      TextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_name_label;
      TextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_name_label;
      TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_location_label;
      TextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tv_po_box_label;
      TextView tvPoBoxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPoBoxLabel == null) {
        break missingId;
      }

      id = R.id.tv_po_code_label;
      TextView tvPoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPoCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_street_label;
      TextView tvStreetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetLabel == null) {
        break missingId;
      }

      id = R.id.tv_street_no_label;
      TextView tvStreetNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetNoLabel == null) {
        break missingId;
      }

      id = R.id.tv_title_address_type;
      TextView tvTitleAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddressType == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_which_address_label;
      TextView tvWhichAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhichAddressLabel == null) {
        break missingId;
      }

      id = R.id.view_description;
      View viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      id = R.id.view_first_name;
      View viewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = R.id.view_gender;
      View viewGender = ViewBindings.findChildViewById(rootView, id);
      if (viewGender == null) {
        break missingId;
      }

      id = R.id.view_house_no;
      View viewHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (viewHouseNo == null) {
        break missingId;
      }

      id = R.id.view_last_name;
      View viewLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLastName == null) {
        break missingId;
      }

      id = R.id.view_location_name;
      View viewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationName == null) {
        break missingId;
      }

      id = R.id.view_post_code_number;
      View viewPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.view_street;
      View viewStreet = ViewBindings.findChildViewById(rootView, id);
      if (viewStreet == null) {
        break missingId;
      }

      // Reached only when all 45 lookups succeeded. Arguments go in the constructor's parameter
      // order. Because many share a type, swapping two, for example etFirstName and etLastName,
      // still compiles but binds the wrong widgets.
      return new ActivityAdressEditEntryActivityBinding((ConstraintLayout) rootView,
          addressDivider1, addressDivider2, addressDivider3, clHomeAddress,
          binding_errorBottomLayout, etAdditionalAddress, etDescription, etFirstName, etHouseNo,
          etLastName, etLocationName, etPoBoxNumber, etPostCodeNumber, etStreet, flGender,
          genderSpinner, ivFirstNameInfo, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, layoutSegment, llAddressTypeSelector, mylifeMenuShadow,
          profileExtraMenu, rvLblFNLN, tvAddInfoLabel, tvDescriptionLabel, tvFirstNameLabel,
          tvLastNameLabel, tvLocationLabel, tvPoBoxLabel, tvPoCodeLabel, tvStreetLabel,
          tvStreetNoLabel, tvTitleAddressType, tvTitleLabel, tvWhichAddressLabel, viewDescription,
          viewFirstName, viewGender, viewHouseNo, viewLastName, viewLocationName, viewPostCodeNumber,
          viewStreet);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, for the
    // message. Lookups run in the order above, so if both address_divider2 and view_street are
    // absent only address_divider2 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
