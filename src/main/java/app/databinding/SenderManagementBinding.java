/*
 * Gives typed access to the views of the activity_sender_management layout, including a search
 * bar, two RecyclerViews, a status switch and several text views. inflate builds the tree and
 * passes its root to bind. bind looks up every required child by id in a fixed order and, once all
 * are found, hands them to the private constructor, which stores them in public final fields. Five
 * children are included sub-layouts: bind finds each as a plain View and keeps the binding
 * returned by that sub-layout's own bind method. The root is stored both privately for getRoot and
 * in the public rootLayout field.
 */
package app.databinding;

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

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.BarrierLayoutBinding;
import ui.binding.CardImagesBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.SearchBarBinding2;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SenderManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * The include with id layout_menu_list is wrapped in a CardImagesBinding; the field carries the
   * id's name rather than the binding's.
   */
  @NonNull
  public final CardImagesBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final SearchBarBinding2 layoutSearch;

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
   * Same object as rootView: bind sets it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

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
  public final TextView txtSenderOverView;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final TextView txtStatusDesc;

  /**
   * Parameters follow field order. Four LinearLayouts, two RecyclerViews and five TextViews share
   * types, so a misordered argument in bind would compile yet bind, say, rvList to the search
   * result list.
   */
  private SenderManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrierLayoutBinding errorBottomLayout,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull CardImagesBinding layoutMenuList,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull SearchBarBinding2 layoutSearch,
      @NonNull LinearLayout llSearchList, @NonNull LinearLayout llSenderDetailsRoot,
      @NonNull LinearLayout llSenderOverview, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nsMainScroll, @NonNull LinearLayout profileExtraMenu,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvSearchResult, @NonNull View searchSeparator,
      @NonNull SwitchMaterial swSenderStatus, @NonNull TextView tvErrorSearch,
      @NonNull TextView tvPartner, @NonNull TextView tvSenderManagementTitle,
      @NonNull TextView txtSenderOverView, @NonNull AppCompatTextView txtStatus,
      @NonNull TextView txtStatusDesc) {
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
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.rvSearchResult = rvSearchResult;
    this.searchSeparator = searchSeparator;
    this.swSenderStatus = swSenderStatus;
    this.tvErrorSearch = tvErrorSearch;
    this.tvPartner = tvPartner;
    this.tvSenderManagementTitle = tvSenderManagementTitle;
    this.txtSenderOverView = txtSenderOverView;
    this.txtStatus = txtStatus;
    this.txtStatusDesc = txtStatusDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SenderManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the layout attributes on the root element have nothing to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SenderManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the result is the layout root, then attaches it by hand; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sender_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere; all ids listed below must exist beneath it.
   */
  @NonNull
  public static SenderManagementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any break skips the return and carries the failed id to the resource-name lookup below.
    missingId: {
      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // error_bottom_layout is the first of five includes; each is found as a plain View and
      // turned into its binding before the next lookup.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      CardImagesBinding binding_layoutMenuList = CardImagesBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // layout_search is wrapped in SearchBarBinding2; this is the last of the included
      // sub-layouts.
      SearchBarBinding2 binding_layoutSearch = SearchBarBinding2.bind(layoutSearch);

      id = R.id.ll_search_list;
      LinearLayout llSearchList = ViewBindings.findChildViewById(rootView, id);
      if (llSearchList == null) {
        break missingId;
      }

      id = R.id.ll_sender_details_root;
      LinearLayout llSenderDetailsRoot = ViewBindings.findChildViewById(rootView, id);
      if (llSenderDetailsRoot == null) {
        break missingId;
      }

      id = R.id.ll_sender_overview;
      LinearLayout llSenderOverview = ViewBindings.findChildViewById(rootView, id);
      if (llSenderOverview == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.id.profile_extra_menu;
      LinearLayout profileExtraMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      // Assigning rootLayout does not touch id, so if rv_list is missing next, the message still
      // names rv_list and not the previous id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      // Plain View type: any element with this id passes.
      id = R.id.search_separator;
      View searchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (searchSeparator == null) {
        break missingId;
      }

      id = R.id.sw_sender_status;
      // SwitchMaterial comes from the Material Components library; the element must be that class
      // or a subclass, or the assignment throws ClassCastException.
      SwitchMaterial swSenderStatus = ViewBindings.findChildViewById(rootView, id);
      if (swSenderStatus == null) {
        break missingId;
      }

      // A view whose visibility is GONE is still in the tree and satisfies this lookup; only its
      // absence from the layout triggers the error path.
      id = R.id.tv_error_search;
      TextView tvErrorSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSearch == null) {
        break missingId;
      }

      id = R.id.tv_partner;
      TextView tvPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      id = R.id.tv_sender_management_title;
      TextView tvSenderManagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderManagementTitle == null) {
        break missingId;
      }

      // Looked up by a camel-case id, unlike the snake-case ids around it; the R.id name must be
      // spelled exactly as declared.
      id = R.id.txtSenderOverView;
      TextView txtSenderOverView = ViewBindings.findChildViewById(rootView, id);
      if (txtSenderOverView == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      // Declared as AppCompatTextView, while txtStatusDesc below is a plain TextView; the declared
      // type decides which element classes are accepted.
      AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusDesc;
      TextView txtStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusDesc == null) {
        break missingId;
      }

      // Argument order must match the constructor; rootView and rootLayout are the same view
      // passed twice.
      return new SenderManagementBinding((ConstraintLayout) rootView, binding_errorBottomLayout,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow,
          binding_layoutSearch, llSearchList, llSenderDetailsRoot, llSenderOverview,
          mylifeMenuShadow, nsMainScroll, profileExtraMenu, rootLayout, rvList, rvSearchResult,
          searchSeparator, swSenderStatus, tvErrorSearch, tvPartner, tvSenderManagementTitle,
          txtSenderOverView, txtStatus, txtStatusDesc);
    }
    // Example: with every view present except txtStatusDesc, all checks pass until the last, and
    // the exception names txtStatusDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
