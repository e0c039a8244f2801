/*
 * Wraps one inflated layout in an object whose public final fields point at its named child views,
 * so callers reach the widgets without repeated id lookups. Callers get an instance through
 * inflate, which creates the view tree and hands its root to bind, or through bind directly on a
 * tree that already exists. bind finds each child by resource id in a fixed order and wraps each
 * included sub-layout in its own binding type. It calls the private constructor only when every
 * lookup succeeds. The first missing id stops the whole bind with a NullPointerException naming
 * that id, so no partly filled instance is ever returned.
 */
package app.databinding;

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

import com.valrelin.customUI.SegmentSelectionLayout;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;

public final class AddressEditEntryBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object bind received, cast to ConstraintLayout. It is private
   * and reached only through getRoot, while every child field below is public, final and set once
   * in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressDivider1;

  @NonNull
  public final View addressDivider2;

  @NonNull
  public final View addressDivider3;

  @NonNull
  public final ConstraintLayout clHomeAddress;

  /**
   * Holds a binding, not a View: BarrierLayoutBinding.bind is run on the view found at
   * error_bottom_layout, so that included layout's children are reached through this object.
   * layoutBottomMain, layoutMenuList and layoutMenuShadow below follow the same pattern with their
   * own binding types.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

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

  @NonNull
  public final RelativeLayout flGender;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final ImageView ivFirstNameInfo;

  /**
   * BottomBarBinding needs no import because it resolves from this same package, unlike the
   * ui.binding types.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final QuadImageBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final SegmentSelectionLayout layoutSegment;

  @NonNull
  public final LinearLayout llAddressTypeSelector;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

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
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check. Parameters are matched by position and many share a type (View, EditText,
   * TextView). Swapping two in the call inside bind still compiles and silently wires a field to
   * the wrong widget, so keep the parameter list, the assignments and that call in the same order.
   */
  private AddressEditEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View addressDivider1,
      @NonNull View addressDivider2, @NonNull View addressDivider3,
      @NonNull ConstraintLayout clHomeAddress, @NonNull BarrierLayoutBinding errorBottomLayout,
      @NonNull EditText etAdditionalAddress, @NonNull EditText etDescription,
      @NonNull EditText etFirstName, @NonNull EditText etHouseNo, @NonNull EditText etLastName,
      @NonNull EditText etLocationName, @NonNull EditText etPoBoxNumber,
      @NonNull EditText etPostCodeNumber, @NonNull EditText etStreet, @NonNull RelativeLayout flGender,
      @NonNull AppCompatSpinner genderSpinner, @NonNull ImageView ivFirstNameInfo,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull QuadImageBinding layoutMenuList,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull SegmentSelectionLayout layoutSegment,
      @NonNull LinearLayout llAddressTypeSelector, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull LinearLayout profileExtraMenu, @NonNull TextView tvAddInfoLabel,
      @NonNull TextView tvDescriptionLabel, @NonNull TextView tvFirstNameLabel,
      @NonNull TextView tvLastNameLabel, @NonNull TextView tvLocationLabel,
      @NonNull TextView tvPoBoxLabel, @NonNull TextView tvPoCodeLabel,
      @NonNull TextView tvStreetLabel, @NonNull TextView tvStreetNoLabel,
      @NonNull TextView tvTitleAddressType, @NonNull TextView tvTitleLabel,
      @NonNull TextView tvWhichAddressLabel, @NonNull View viewDescription,
      @NonNull View viewFirstName, @NonNull View viewGender, @NonNull View viewHouseNo,
      @NonNull View viewLastName, @NonNull View viewLocationName, @NonNull View viewPostCodeNumber,
      @NonNull View viewStreet) {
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
    // Returns the object bind received, typed as ConstraintLayout, which satisfies the ViewBinding
    // contract.
    return rootView;
  }

  @NonNull
  public static AddressEditEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout parameters for the root, so the layout_
    // attributes on the root element are not applied by this inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressEditEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing the parent only lets the inflater build layout
    // parameters for the root, and the returned view is the layout root itself. Had the inflater
    // attached, it would return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(ch.klara.epost.R.layout.activity_adress_edit_entry_activity, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already inside parent before bind runs, so a
    // missing id throws while the root stays attached.
    return bind(root);
  }

  /**
   * Succeeds only when every listed id is found beneath rootView and rootView is a
   * ConstraintLayout. Otherwise it throws, so a caller never receives a binding with a null field.
   */
  @NonNull
  public static AddressEditEntryBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block to the throw below. The block ends in a
    // return, so the code after it runs only through a break.
    missingId: {
      id = ch.klara.epost.R.id.address_divider1;
      // findChildViewById searches the descendants of rootView and yields null when none carries
      // the id; the check below turns that null into a failure.
      View addressDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider1 == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.address_divider2;
      View addressDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider2 == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.address_divider3;
      View addressDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider3 == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.cl_home_address;
      ConstraintLayout clHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (clHomeAddress == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.error_bottom_layout;
      // Included sub-layouts are first found as a plain View and only wrapped in their binding
      // type after the null check.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Nothing here catches an exception from BarrierLayoutBinding.bind, so one would leave this
      // method directly and skip every lookup after this point.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = ch.klara.epost.R.id.et_additional_address;
      // The generic result is assigned to the declared type, so a view with this id that is not an
      // EditText fails with ClassCastException on this line rather than being reported as missing.
      EditText etAdditionalAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalAddress == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_house_no;
      EditText etHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNo == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_location_name;
      EditText etLocationName = ViewBindings.findChildViewById(rootView, id);
      if (etLocationName == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_po_box_number;
      EditText etPoBoxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPoBoxNumber == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_post_code_number;
      EditText etPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPostCodeNumber == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_street;
      EditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.fl_gender;
      RelativeLayout flGender = ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.gender_spinner;
      AppCompatSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.iv_first_name_info;
      ImageView ivFirstNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstNameInfo == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.layout_bottom_main;
      // The view at layout_bottom_main is kept only long enough to build BottomBarBinding on the
      // next step; the field stores that binding.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = ch.klara.epost.R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      QuadImageBinding binding_layoutMenuList = QuadImageBinding.bind(layoutMenuList);

      id = ch.klara.epost.R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      // Looked up under R.id.layoutSegment, a camel-case id unlike the snake-case ids used for the
      // other fields. Renaming it in the layout resource breaks compilation here until this
      // constant is changed too.
      id = ch.klara.epost.R.id.layoutSegment;
      SegmentSelectionLayout layoutSegment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSegment == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ll_address_type_selector;
      LinearLayout llAddressTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (llAddressTypeSelector == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.profile_extra_menu;
      LinearLayout profileExtraMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_add_info_label;
      TextView tvAddInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInfoLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_description_label;
      TextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_first_name_label;
      TextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_last_name_label;
      TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_location_label;
      TextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_po_box_label;
      TextView tvPoBoxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPoBoxLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_po_code_label;
      TextView tvPoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPoCodeLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_street_label;
      TextView tvStreetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_street_no_label;
      TextView tvStreetNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetNoLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_title_address_type;
      TextView tvTitleAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddressType == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_title_label;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_which_address_label;
      TextView tvWhichAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhichAddressLabel == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.view_description;
      View viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.view_first_name;
      View viewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.view_gender;
      View viewGender = ViewBindings.findChildViewById(rootView, id);
      if (viewGender == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.view_house_no;
      View viewHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (viewHouseNo == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.view_last_name;
      View viewLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLastName == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.view_location_name;
      View viewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationName == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.view_post_code_number;
      View viewPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPostCodeNumber == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.view_street;
      View viewStreet = ViewBindings.findChildViewById(rootView, id);
      if (viewStreet == null) {
        break missingId;
      }

      // rootView is cast only after every lookup has passed, so a root of another type throws
      // ClassCastException here, not the missing-view error. For included layouts, the nested
      // bindings are passed in their slots, not the raw views.
      return new AddressEditEntryBinding((ConstraintLayout) rootView, addressDivider1,
          addressDivider2, addressDivider3, clHomeAddress, binding_errorBottomLayout,
          etAdditionalAddress, etDescription, etFirstName, etHouseNo, etLastName, etLocationName,
          etPoBoxNumber, etPostCodeNumber, etStreet, flGender, genderSpinner, ivFirstNameInfo,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow, layoutSegment,
          llAddressTypeSelector, mylifeMenuShadow, profileExtraMenu, tvAddInfoLabel,
          tvDescriptionLabel, tvFirstNameLabel, tvLastNameLabel, tvLocationLabel, tvPoBoxLabel,
          tvPoCodeLabel, tvStreetLabel, tvStreetNoLabel, tvTitleAddressType, tvTitleLabel,
          tvWhichAddressLabel, viewDescription, viewFirstName, viewGender, viewHouseNo,
          viewLastName, viewLocationName, viewPostCodeNumber, viewStreet);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // et_first_name is absent, the lookups before it succeed, id still holds R.id.et_first_name
    // after the break, and the message ends in :id/et_first_name. An id unknown to these resources
    // would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind. Lookups after the
    // failing id never run, so only the first missing view in the order above is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
