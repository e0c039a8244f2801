/*
 * Gives typed access to the views of the activity_sender_management_block_sender layout. inflate
 * creates the layout without letting the inflater attach it, and bind resolves every required
 * child id in turn before anything is constructed. The bottom component, error, menu list and menu
 * shadow views are wrapped in four nested binding objects as soon as each is found. If any id is
 * absent, bind throws a NullPointerException carrying the resource name of the first missing one,
 * so a returned binding has every public field non-null.
 */
package ch.klara.epost_dev.databinding;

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

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuListBinding;
import bindings.LayoutMenuShadowBinding;

/**
 * No public field aliases the root here; the root is reachable only through getRoot.
 */
public final class ActivitySenderManagementBlockSenderBinding implements a_2 {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a ConstraintLayout, or
   * the constructor call in bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSenderLogo;

  @NonNull
  public final ImageView ivSenderStatus;

  /**
   * Exposes the included layout's own children through BottomAppComponentBinding, rather than the
   * bare included view.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  /**
   * Declared as ConstraintLayout to match the cast in bind, so the view under
   * ll_scanning_service_info must be that class.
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

  @NonNull
  public final TextView tvWhitelistSenderOverView;

  /**
   * Holds whatever view carries the id view; bind applies no cast to it, so any view class fits.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind after every lookup succeeded; it assigns fields and checks nothing
   * itself.
   */
  private ActivitySenderManagementBlockSenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull ImageView ivInfo,
      @NonNull ImageView ivSenderLogo, @NonNull ImageView ivSenderStatus,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull ConstraintLayout llScanningServiceInfo, @NonNull LinearLayout llSenderDetails,
      @NonNull LinearLayout llSenderDocChoices, @NonNull LinearLayout llSenderStatus,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull LinearLayout profileExtraMenu, @NonNull RecyclerView rvDocTypes,
      @NonNull TextView tvCityZip, @NonNull TextView tvInfo, @NonNull TextView tvScanningService,
      @NonNull TextView tvScanningServiceDescription, @NonNull TextView tvSenderDetails,
      @NonNull TextView tvSenderStatus, @NonNull TextView tvWhitelistSenderOverView,
      @NonNull View view) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.ivInfo = ivInfo;
    this.ivSenderLogo = ivSenderLogo;
    this.ivSenderStatus = ivSenderStatus;
    this.layoutBottomMain = layoutBottomMain;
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
    this.tvCityZip = tvCityZip;
    this.tvInfo = tvInfo;
    this.tvScanningService = tvScanningService;
    this.tvScanningServiceDescription = tvScanningServiceDescription;
    this.tvSenderDetails = tvSenderDetails;
    this.tvSenderStatus = tvSenderStatus;
    this.tvWhitelistSenderOverView = tvWhitelistSenderOverView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment; the caller places the returned root itself.
   */
  @NonNull
  public static ActivitySenderManagementBlockSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call always passes attachToRoot false, so root is the layout's own top view; when
   * attachToParent is true it is added with addView afterwards, which requires parent to be
   * non-null.
   */
  @NonNull
  public static ActivitySenderManagementBlockSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sender_management_block_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block is the single exit for every missing view: each step writes its id, looks
   * it up, and breaks on null, leaving id on the failing view. With iv_info absent, for instance,
   * error_bottom_layout is found and bound, id then becomes R.ViewId.iv_info, the lookup gives
   * null, and the block ends before iv_sender_logo is tried.
   */
  @NonNull
  public static ActivitySenderManagementBlockSenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewId.error_bottom_layout;
      View errorBottomLayout = b_2.a(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Built before the remaining checks; if a later id is missing, this nested binding is
      // discarded along with the rest.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.ViewId.iv_info;
      // A view of another class under iv_info fails here with ClassCastException rather than the
      // missing-view message.
      ImageView ivInfo = (ImageView) b_2.a(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.ViewId.iv_sender_logo;
      ImageView ivSenderLogo = (ImageView) b_2.a(rootView, id);
      if (ivSenderLogo == null) {
        break missingId;
      }

      id = R.ViewId.iv_sender_status;
      ImageView ivSenderStatus = (ImageView) b_2.a(rootView, id);
      if (ivSenderStatus == null) {
        break missingId;
      }

      id = R.ViewId.layout_bottom_main;
      View layoutBottomMain = b_2.a(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.ViewId.layout_menu_list;
      View layoutMenuList = b_2.a(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      LayoutMenuListBinding binding_layoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);

      id = R.ViewId.layout_menu_shadow;
      View layoutMenuShadow = b_2.a(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.ViewId.ll_scanning_service_info;
      ConstraintLayout llScanningServiceInfo = (ConstraintLayout) b_2.a(rootView, id);
      if (llScanningServiceInfo == null) {
        break missingId;
      }

      id = R.ViewId.ll_sender_details;
      LinearLayout llSenderDetails = (LinearLayout) b_2.a(rootView, id);
      if (llSenderDetails == null) {
        break missingId;
      }

      id = R.ViewId.ll_sender_doc_choices;
      LinearLayout llSenderDocChoices = (LinearLayout) b_2.a(rootView, id);
      if (llSenderDocChoices == null) {
        break missingId;
      }

      id = R.ViewId.ll_sender_status;
      LinearLayout llSenderStatus = (LinearLayout) b_2.a(rootView, id);
      if (llSenderStatus == null) {
        break missingId;
      }

      id = R.ViewId.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = (RelativeLayout) b_2.a(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.ViewId.ns_main_scroll;
      NestedScrollView nsMainScroll = (NestedScrollView) b_2.a(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.ViewId.profile_extra_menu;
      LinearLayout profileExtraMenu = (LinearLayout) b_2.a(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      id = R.ViewId.rv_doc_types;
      RecyclerView rvDocTypes = (RecyclerView) b_2.a(rootView, id);
      if (rvDocTypes == null) {
        break missingId;
      }

      id = R.ViewId.tv_city_zip;
      TextView tvCityZip = (TextView) b_2.a(rootView, id);
      if (tvCityZip == null) {
        break missingId;
      }

      id = R.ViewId.tv_info;
      TextView tvInfo = (TextView) b_2.a(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.ViewId.tv_scanning_service;
      TextView tvScanningService = (TextView) b_2.a(rootView, id);
      if (tvScanningService == null) {
        break missingId;
      }

      id = R.ViewId.tv_scanning_service_description;
      TextView tvScanningServiceDescription = (TextView) b_2.a(rootView, id);
      if (tvScanningServiceDescription == null) {
        break missingId;
      }

      id = R.ViewId.tv_sender_details;
      TextView tvSenderDetails = (TextView) b_2.a(rootView, id);
      if (tvSenderDetails == null) {
        break missingId;
      }

      id = R.ViewId.tv_sender_status;
      TextView tvSenderStatus = (TextView) b_2.a(rootView, id);
      if (tvSenderStatus == null) {
        break missingId;
      }

      id = R.ViewId.tvWhitelistSenderOverView;
      TextView tvWhitelistSenderOverView = (TextView) b_2.a(rootView, id);
      if (tvWhitelistSenderOverView == null) {
        break missingId;
      }

      id = R.ViewId.view;
      // Last lookup; passing it means every required child exists.
      View view = b_2.a(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a wrongly typed root
      // fails only once every child has been found.
      return new ActivitySenderManagementBlockSenderBinding((ConstraintLayout) rootView,
          binding_errorBottomLayout, ivInfo, ivSenderLogo, ivSenderStatus, binding_layoutBottomMain,
          binding_layoutMenuList, binding_layoutMenuShadow, llScanningServiceInfo, llSenderDetails,
          llSenderDocChoices, llSenderStatus, mylifeMenuShadow, nsMainScroll, profileExtraMenu,
          rvDocTypes, tvCityZip, tvInfo, tvScanningService, tvScanningServiceDescription,
          tvSenderDetails, tvSenderStatus, tvWhitelistSenderOverView, view);
    }
    // Converts the id left from the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so neither inflate nor bind has a null result for callers
    // to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
