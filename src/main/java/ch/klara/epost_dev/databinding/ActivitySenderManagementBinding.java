/*
 * Holds typed references to the views of the activity_sender_management layout, so callers reach
 * them as fields instead of looking each one up. Both inflate overloads create the layout and pass
 * its root to bind. bind checks every required child id in a fixed order, wraps the five included
 * sub-layouts in their own binding classes, and only then builds the instance through the private
 * constructor. A missing view ends the lookup at the first absent id and raises a
 * NullPointerException naming it, so no instance is ever built with a null field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import h8.a_2;
import h8.b_2;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.LayoutSearchBinding;
import bindings.SenderMenuListBinding;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final and set once.
 */
public final class ActivitySenderManagementBinding implements a_2 {
  /**
   * bind casts the incoming view to ConstraintLayout before storing it here, so the layout's top
   * element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included error layout, built by ErrorBottomLayoutBinding.bind from the view under
   * error_bottom_layout; the four other nested bindings that follow are each built the same way
   * from the view with the matching id.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final SenderMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final LinearLayout llSearchList;

  @NonNull
  public final LinearLayout llSenderDetailsRoot;

  @NonNull
  public final LinearLayout llSenderOverview;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final LinearLayout profileExtraMenu;

  /**
   * Refers to the same object as rootView: bind casts the root itself rather than looking up a
   * child, so this field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout rlSenderManagement;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final View searchSeparator;

  @NonNull
  public final SwitchMaterial swSenderStatus;

  @NonNull
  public final TextView tvErrorSearch;

  @NonNull
  public final TextView tvPartner;

  @NonNull
  public final TextView tvSenderManagementTitle;

  @NonNull
  public final TextView tvWhitelistSenderOverview;

  @NonNull
  public final TextView txtSenderOverView;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final TextView txtStatusDesc;

  /**
   * Only stores its arguments; bind has already rejected every null before this runs.
   */
  private ActivitySenderManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull SenderMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LayoutSearchBinding layoutSearch,
      @NonNull LinearLayout llSearchList, @NonNull LinearLayout llSenderDetailsRoot,
      @NonNull LinearLayout llSenderOverview, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nsMainScroll, @NonNull LinearLayout profileExtraMenu,
      @NonNull ConstraintLayout rlSenderManagement, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvSearchResult, @NonNull View searchSeparator,
      @NonNull SwitchMaterial swSenderStatus, @NonNull TextView tvErrorSearch,
      @NonNull TextView tvPartner, @NonNull TextView tvSenderManagementTitle,
      @NonNull TextView tvWhitelistSenderOverview, @NonNull TextView txtSenderOverView,
      @NonNull AppCompatTextView txtStatus, @NonNull TextView txtStatusDesc) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.layoutSearch = layoutSearch;
    this.llSearchList = llSearchList;
    this.llSenderDetailsRoot = llSenderDetailsRoot;
    this.llSenderOverview = llSenderOverview;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.profileExtraMenu = profileExtraMenu;
    this.rlSenderManagement = rlSenderManagement;
    this.rvList = rvList;
    this.rvSearchResult = rvSearchResult;
    this.searchSeparator = searchSeparator;
    this.swSenderStatus = swSenderStatus;
    this.tvErrorSearch = tvErrorSearch;
    this.tvPartner = tvPartner;
    this.tvSenderManagementTitle = tvSenderManagementTitle;
    this.tvWhitelistSenderOverview = tvWhitelistSenderOverview;
    this.txtSenderOverView = txtSenderOverView;
    this.txtStatus = txtStatus;
    this.txtStatusDesc = txtStatusDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the returned root sits in no hierarchy and gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivitySenderManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call always uses attachToRoot false, so LayoutInflater returns the layout root
   * itself rather than the parent, which bind needs to cast to ConstraintLayout; a non-null parent
   * still supplies that root's layout params. Attaching, when asked for, is done afterwards with
   * addView, which requires parent to be non-null.
   */
  @NonNull
  public static ActivitySenderManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sender_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Writes each id into id before looking it up, so the labelled block, when left through break,
   * still knows which view was absent. For example, if both rv_list and tv_partner were missing,
   * rv_list is checked first, so id holds R.ViewId.rv_list at exit and the exception names it. A
   * nested binding's own bind runs as soon as its view is found, before any later id is checked.
   */
  @NonNull
  public static ActivitySenderManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewId.error_bottom_layout;
      // A null result means the id is absent under rootView; each later lookup follows this same
      // pattern.
      View errorBottomLayout = b_2.a(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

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
      SenderMenuListBinding binding_layoutMenuList = SenderMenuListBinding.bind(layoutMenuList);

      id = R.ViewId.layout_menu_shadow;
      View layoutMenuShadow = b_2.a(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.ViewId.layout_search;
      View layoutSearch = b_2.a(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      LayoutSearchBinding binding_layoutSearch = LayoutSearchBinding.bind(layoutSearch);

      id = R.ViewId.ll_search_list;
      // The cast assumes a LinearLayout; a view of another class under this id raises
      // ClassCastException here, not the missing-view exception.
      LinearLayout llSearchList = (LinearLayout) b_2.a(rootView, id);
      if (llSearchList == null) {
        break missingId;
      }

      id = R.ViewId.ll_sender_details_root;
      LinearLayout llSenderDetailsRoot = (LinearLayout) b_2.a(rootView, id);
      if (llSenderDetailsRoot == null) {
        break missingId;
      }

      id = R.ViewId.ll_sender_overview;
      LinearLayout llSenderOverview = (LinearLayout) b_2.a(rootView, id);
      if (llSenderOverview == null) {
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

      // No lookup: the root itself serves as rlSenderManagement, so it cannot be missing and id is
      // left unchanged.
      ConstraintLayout rlSenderManagement = (ConstraintLayout) rootView;

      id = R.ViewId.rv_list;
      RecyclerView rvList = (RecyclerView) b_2.a(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.ViewId.rv_search_result;
      RecyclerView rvSearchResult = (RecyclerView) b_2.a(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.ViewId.search_separator;
      // Kept as a plain View with no cast, so any view class under search_separator is accepted.
      View searchSeparator = b_2.a(rootView, id);
      if (searchSeparator == null) {
        break missingId;
      }

      id = R.ViewId.sw_sender_status;
      SwitchMaterial swSenderStatus = (SwitchMaterial) b_2.a(rootView, id);
      if (swSenderStatus == null) {
        break missingId;
      }

      id = R.ViewId.tv_error_search;
      TextView tvErrorSearch = (TextView) b_2.a(rootView, id);
      if (tvErrorSearch == null) {
        break missingId;
      }

      id = R.ViewId.tv_partner;
      TextView tvPartner = (TextView) b_2.a(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      id = R.ViewId.tv_sender_management_title;
      TextView tvSenderManagementTitle = (TextView) b_2.a(rootView, id);
      if (tvSenderManagementTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvWhitelistSenderOverview;
      TextView tvWhitelistSenderOverview = (TextView) b_2.a(rootView, id);
      if (tvWhitelistSenderOverview == null) {
        break missingId;
      }

      id = R.ViewId.txtSenderOverView;
      TextView txtSenderOverView = (TextView) b_2.a(rootView, id);
      if (txtSenderOverView == null) {
        break missingId;
      }

      id = R.ViewId.txtStatus;
      // The view under txtStatus must be an AppCompatTextView or a subclass, not merely a
      // TextView.
      AppCompatTextView txtStatus = (AppCompatTextView) b_2.a(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.ViewId.txtStatusDesc;
      TextView txtStatusDesc = (TextView) b_2.a(rootView, id);
      if (txtStatusDesc == null) {
        break missingId;
      }

      return new ActivitySenderManagementBinding((ConstraintLayout) rootView,
          binding_errorBottomLayout, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, binding_layoutSearch, llSearchList, llSenderDetailsRoot,
          llSenderOverview, mylifeMenuShadow, nsMainScroll, profileExtraMenu, rlSenderManagement,
          rvList, rvSearchResult, searchSeparator, swSenderStatus, tvErrorSearch, tvPartner,
          tvSenderManagementTitle, tvWhitelistSenderOverview, txtSenderOverView, txtStatus,
          txtStatusDesc);
    }
    // Only reached after a break: id still holds the last id tried, which is the missing one, and
    // getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
