/*
 * Binds the activity_sender_management_block_sender layout to typed final fields: a
 * ConstraintLayout root, nested bindings for four included sub-layouts, and the plain views inside
 * it. The one-argument inflate delegates to the three-argument form, which inflates the layout and
 * passes its root to bind. bind looks up each required id in turn and wraps each include in its
 * binding class. It then returns a new instance through the private constructor, or throws naming
 * the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;
import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SenderManagementBlockSenderBinding implements ViewBinding {
  /**
   * This is the only field that holds the root. bind checks no id for it and simply casts the
   * passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBarBinding bottomMain;

  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  /**
   * This is built by passing the view with id layout_menu_list to QuadImageBinding.bind, so the
   * wrapper type is QuadImageBinding, not the menu-list binding used elsewhere for the same id.
   */
  @NonNull
  public final QuadImageBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  /**
   * This is a ConstraintLayout despite the ll prefix. bind casts the view with id
   * ll_scanning_service_info to ConstraintLayout, so another class for that id throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llScanningServiceInfo;

  @NonNull
  public final LinearLayout llSenderDetails;

  @NonNull
  public final LinearLayout llSenderDocChoices;

  @NonNull
  public final LinearLayout llSenderStatus;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final LinearLayout profileExtraMenu;

  @NonNull
  public final RecyclerView rvDocTypes;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSenderLogo;

  @NonNull
  public final ImageView ivSenderStatus;

  @NonNull
  public final TextView tvCityZip;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvScanningService;

  @NonNull
  public final TextView tvScanningServiceDescription;

  @NonNull
  public final TextView tvSenderDetails;

  @NonNull
  public final TextView tvSenderStatus;

  /**
   * The constructor is private, so instances come only from bind, which supplies the root and
   * views it has already null-checked.
   */
  private SenderManagementBlockSenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarBinding bottomMain, @NonNull BarrierLayoutBinding errorBottomLayout,
      @NonNull QuadImageBinding layoutMenuList, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull ConstraintLayout llScanningServiceInfo, @NonNull LinearLayout llSenderDetails,
      @NonNull LinearLayout llSenderDocChoices, @NonNull LinearLayout llSenderStatus,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull LinearLayout profileExtraMenu, @NonNull RecyclerView rvDocTypes,
      @NonNull ImageView ivInfo, @NonNull ImageView ivSenderLogo, @NonNull ImageView ivSenderStatus,
      @NonNull TextView tvCityZip, @NonNull TextView tvInfo, @NonNull TextView tvScanningService,
      @NonNull TextView tvScanningServiceDescription, @NonNull TextView tvSenderDetails,
      @NonNull TextView tvSenderStatus) {
    this.rootView = rootView;
    this.bottomMain = bottomMain;
    this.errorBottomLayout = errorBottomLayout;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llScanningServiceInfo = llScanningServiceInfo;
    this.llSenderDetails = llSenderDetails;
    this.llSenderDocChoices = llSenderDocChoices;
    this.llSenderStatus = llSenderStatus;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.profileExtraMenu = profileExtraMenu;
    this.rvDocTypes = rvDocTypes;
    this.ivInfo = ivInfo;
    this.ivSenderLogo = ivSenderLogo;
    this.ivSenderStatus = ivSenderStatus;
    this.tvCityZip = tvCityZip;
    this.tvInfo = tvInfo;
    this.tvScanningService = tvScanningService;
    this.tvScanningServiceDescription = tvScanningServiceDescription;
    this.tvSenderDetails = tvSenderDetails;
    this.tvSenderStatus = tvSenderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SenderManagementBlockSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false skips the addView branch, which would dereference parent. The root
    // gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SenderManagementBlockSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the layout's own root view. When
    // attachToParent is true it is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_sender_management_block_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SenderManagementBlockSenderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups are ordered by id name, from error_bottom_layout to tv_sender_status, and a break
    // leaves id at the one that failed. If both iv_info and tv_info are absent, only iv_info is
    // reported.
    missingId: {
      id = R.ViewIds.error_bottom_layout;
      // Each of the four includes is fetched as a plain View and null-checked under its own id
      // first. Only then is it passed to its binding class's bind, which runs before any later
      // lookup.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      BarrierLayoutBinding errorBottomLayout_ = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.ViewIds.iv_info;
      ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.ViewIds.iv_sender_logo;
      ImageView ivSenderLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSenderLogo == null) {
        break missingId;
      }

      id = R.ViewIds.iv_sender_status;
      ImageView ivSenderStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSenderStatus == null) {
        break missingId;
      }

      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding bottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      QuadImageBinding layoutMenuList_ = QuadImageBinding.bind(layoutMenuList);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding layoutMenuShadow_ = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.ll_scanning_service_info;
      // Each cast assumes the layout declares that class for the id. A view with a matching id but
      // another type throws ClassCastException here instead of taking the break.
      ConstraintLayout llScanningServiceInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScanningServiceInfo == null) {
        break missingId;
      }

      id = R.ViewIds.ll_sender_details;
      LinearLayout llSenderDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSenderDetails == null) {
        break missingId;
      }

      id = R.ViewIds.ll_sender_doc_choices;
      LinearLayout llSenderDocChoices = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSenderDocChoices == null) {
        break missingId;
      }

      id = R.ViewIds.ll_sender_status;
      LinearLayout llSenderStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSenderStatus == null) {
        break missingId;
      }

      id = R.ViewIds.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.ViewIds.ns_main_scroll;
      NestedScrollView nsMainScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.ViewIds.profile_extra_menu;
      LinearLayout profileExtraMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      id = R.ViewIds.rv_doc_types;
      RecyclerView rvDocTypes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDocTypes == null) {
        break missingId;
      }

      id = R.ViewIds.tv_city_zip;
      TextView tvCityZip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCityZip == null) {
        break missingId;
      }

      id = R.ViewIds.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tv_scanning_service;
      TextView tvScanningService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanningService == null) {
        break missingId;
      }

      id = R.ViewIds.tv_scanning_service_description;
      TextView tvScanningServiceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanningServiceDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tv_sender_details;
      TextView tvSenderDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSenderDetails == null) {
        break missingId;
      }

      id = R.ViewIds.tv_sender_status;
      TextView tvSenderStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSenderStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order: bottomMain is
      // passed before errorBottomLayout_ even though it is found after it. The underscored locals
      // are the nested bindings, not the raw include Views.
      return new SenderManagementBlockSenderBinding((ConstraintLayout) rootView, bottomMain,
          errorBottomLayout_, layoutMenuList_, layoutMenuShadow_, llScanningServiceInfo,
          llSenderDetails, llSenderDocChoices, llSenderStatus, mylifeMenuShadow, nsMainScroll,
          profileExtraMenu, rvDocTypes, ivInfo, ivSenderLogo, ivSenderStatus, tvCityZip, tvInfo,
          tvScanningService, tvScanningServiceDescription, tvSenderDetails, tvSenderStatus);
    }
    // getResourceName renders the failed int id as package:type/entry. A missing tv_sender_status
    // gives "Missing required view with ID: <package>:id/tv_sender_status", thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
