/*
 * Binds the user profile home layout: a TabLayout with a ViewPager2, a title label, two menu
 * containers, a guideline, and six included sub-layouts, each wrapped in its own binding class.
 * inflate builds the tree and passes it to bind. bind checks twelve IDs in a fixed order, binds
 * each included layout from the view it finds, and passes everything to the private constructor.
 * The first ID that cannot be found stops bind with a NullPointerException carrying that ID's
 * resource name.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import bindings.ErrorAddressBottomLayoutBinding;
import bindings.ErrorBottomLayoutBinding;
import bindings.InfoBottomLayoutBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.MenuArchiveBinding;

import ch.klara.epost_dev.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityUserProfileHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of an included layout rather than a view; the same holds for the next five fields
   * typed as bindings.
   */
  @NonNull
  public final ErrorAddressBottomLayoutBinding errorAddressBottomLayout;

  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final Guideline glBottomInfo;

  @NonNull
  public final InfoBottomLayoutBinding infoBottomLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  /**
   * Held as a MenuArchiveBinding although the field is named layoutMenuList; its type follows the
   * included layout, not the field name.
   */
  @NonNull
  public final MenuArchiveBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  /**
   * A plain RelativeLayout, unlike layoutMenuShadow above, which is a binding of an included
   * layout.
   */
  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvProfileTitleLabel;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityUserProfileHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorAddressBottomLayoutBinding errorAddressBottomLayout,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull Guideline glBottomInfo,
      @NonNull InfoBottomLayoutBinding infoBottomLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain, @NonNull MenuArchiveBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull TabLayout tablayout,
      @NonNull TextView tvProfileTitleLabel, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.errorAddressBottomLayout = errorAddressBottomLayout;
    this.errorBottomLayout = errorBottomLayout;
    this.glBottomInfo = glBottomInfo;
    this.infoBottomLayout = infoBottomLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.tablayout = tablayout;
    this.tvProfileTitleLabel = tvProfileTitleLabel;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens afterwards via addView,
    // so bind receives the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileHomeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Resource IDs here are snake_case while fields are camelCase, for example
    // R.id.error_address_bottom_layout fills errorAddressBottomLayout. The error message uses the
    // snake_case resource name, so search the layout XML for that spelling.
    missingId: {
      id = R.id.error_address_bottom_layout;
      View errorAddressBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorAddressBottomLayout == null) {
        break missingId;
      }
      // Only the included layout's root is checked here; its inner children are resolved by
      // ErrorAddressBottomLayoutBinding.bind, not by this method.
      ErrorAddressBottomLayoutBinding binding_errorAddressBottomLayout = ErrorAddressBottomLayoutBinding.bind(errorAddressBottomLayout);

      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.glBottomInfo;
      Guideline glBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (glBottomInfo == null) {
        break missingId;
      }

      id = R.id.info_bottom_layout;
      View infoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomLayout == null) {
        break missingId;
      }
      InfoBottomLayoutBinding binding_infoBottomLayout = InfoBottomLayoutBinding.bind(infoBottomLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The layout_bottom_main ID fills layoutBottomMain through BottomAppComponentBinding, the
      // same binding class the user access management binding uses for its layoutBottomMain.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuList = MenuArchiveBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_profile_title_label;
      TextView tvProfileTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitleLabel == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all twelve lookups, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ActivityUserProfileHomeBinding((ConstraintLayout) rootView,
          binding_errorAddressBottomLayout, binding_errorBottomLayout, glBottomInfo,
          binding_infoBottomLayout, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, mylifeMenu, mylifeMenuShadow, tablayout, tvProfileTitleLabel,
          viewpager);
    }
    // id still holds the last ID tried; if tablayout is absent, the message ends in id/tablayout,
    // and the IDs after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
