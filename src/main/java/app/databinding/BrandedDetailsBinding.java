/*
 * Holds typed references to the views of the activity_branded_details layout so callers reach them
 * without repeated findViewById calls. inflate delegates to inflateWithParent, which inflates the
 * layout and hands its root to bind. bind looks up each required child id in a fixed sequence and
 * either builds the instance or throws an exception naming the first id it could not find. Five
 * included sub-layouts are exposed as their own binding objects rather than as raw views, so their
 * inner views are reached through those objects. All fields are final and set once in the private
 * constructor, so an instance exists only when every lookup succeeded.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valrelin.customUI.SortingFilterLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardTextBinding;
import ui.binding.MenuListBinding;
import bindings.BrandDetailsLayoutBinding;
import ui.binding.TriStateRowBinding;

/**
 * Instances come only from bind, because the constructor is private. Every public field is a
 * non-null view or nested binding taken from one inflated tree.
 */
public final class BrandedDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, after the cast to RelativeLayout, and returned by getRoot. This is
   * the view a caller sets as content or adds to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout framelayoutTitle;

  /**
   * Wrapper for the included subtree with id infoLayout. Views inside that include are read
   * through this binding, not through rootView.
   */
  @NonNull
  public final BarrierLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivBrandDownload;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivBrandMore;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivLinkToBrand;

  /**
   * Built by BottomBarBinding.bind on the view found under layout_bottom_main, so it carries that
   * sub-layout's own typed fields.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final BrandDetailsLayoutBinding layoutBrandDetails;

  @NonNull
  public final MenuListBinding layoutMenuList;

  @NonNull
  public final SortingFilterLayout layoutSorting;

  @NonNull
  public final LinearLayout llBrandDetails;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llLinkToBranded;

  @NonNull
  public final TriStateRowBinding menuMultiSelectLayout;

  /**
   * Typed by the included layout's binding class, CardTextBinding, not by the class of the view
   * found under this id.
   */
  @NonNull
  public final CardTextBinding multiSelectionHeaderLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final RecyclerView rvBrandList;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvLinkToBrand;

  /**
   * Takes already-resolved views in exactly the order bind passes them. It performs no lookups or
   * checks of its own; every null check happens in bind before this is called.
   */
  private BrandedDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout framelayoutTitle, @NonNull BarrierLayoutBinding infoLayout,
      @NonNull ImageView ivBrandDownload, @NonNull ImageView ivBrandLogo,
      @NonNull ImageView ivBrandMore, @NonNull ImageView ivImageBg,
      @NonNull ImageView ivLinkToBrand, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull BrandDetailsLayoutBinding layoutBrandDetails,
      @NonNull MenuListBinding layoutMenuList, @NonNull SortingFilterLayout layoutSorting,
      @NonNull LinearLayout llBrandDetails, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llLinkToBranded, @NonNull TriStateRowBinding menuMultiSelectLayout,
      @NonNull CardTextBinding multiSelectionHeaderLayout, @NonNull LinearLayout mylifeMenu,
      @NonNull NestedScrollView nsMainScroll, @NonNull RelativeLayout rlLogo,
      @NonNull RecyclerView rvBrandList, @NonNull TextView textviewTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyText, @NonNull TextView tvLinkToBrand) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsing = collapsing;
    this.coordinator = coordinator;
    this.framelayoutTitle = framelayoutTitle;
    this.infoLayout = infoLayout;
    this.ivBrandDownload = ivBrandDownload;
    this.ivBrandLogo = ivBrandLogo;
    this.ivBrandMore = ivBrandMore;
    this.ivImageBg = ivImageBg;
    this.ivLinkToBrand = ivLinkToBrand;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutBrandDetails = layoutBrandDetails;
    this.layoutMenuList = layoutMenuList;
    this.layoutSorting = layoutSorting;
    this.llBrandDetails = llBrandDetails;
    this.llEmptyView = llEmptyView;
    this.llLinkToBranded = llLinkToBranded;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
    this.mylifeMenu = mylifeMenu;
    this.nsMainScroll = nsMainScroll;
    this.rlLogo = rlLogo;
    this.rvBrandList = rvBrandList;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
    this.tvEmptyText = tvEmptyText;
    this.tvLinkToBrand = tvLinkToBrand;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params generated
   * from a container. The caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static BrandedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflating with attach set to false makes LayoutInflater return the layout's own root instead
   * of parent, which is what bind needs. When parent is non-null, LayoutInflater still creates
   * layout params suited to it. Attaching happens afterwards through addView, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static BrandedDetailsBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_branded_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still holds the id of the missing
    // view, which the code after the block turns into the error message.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below only when some required view is absent. Lookups run top to bottom,
    // so the first missing id in this order is the one reported.
    missingId: {
      id = R.ViewIds.appbar;
      // findChildViewById searches the descendants of rootView for the id and returns null when no
      // view matches. Its generic return type is cast to the declared local type at this
      // assignment.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.ViewIds.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.ViewIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.ViewIds.framelayout_title;
      FrameLayout framelayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutTitle == null) {
        break missingId;
      }

      // Included layouts are first found as plain Views and then wrapped by their own binding's
      // bind, so the nested binding receives the include's root view.
      id = R.ViewIds.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      BarrierLayoutBinding binding_infoLayout = BarrierLayoutBinding.bind(infoLayout);

      id = R.ViewIds.iv_brand_download;
      ImageView ivBrandDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandDownload == null) {
        break missingId;
      }

      id = R.ViewIds.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.ViewIds.iv_brand_more;
      ImageView ivBrandMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandMore == null) {
        break missingId;
      }

      id = R.ViewIds.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.ViewIds.ivLinkToBrand;
      ImageView ivLinkToBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkToBrand == null) {
        break missingId;
      }

      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_brand_details;
      View layoutBrandDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandDetails == null) {
        break missingId;
      }
      BrandDetailsLayoutBinding binding_layoutBrandDetails = BrandDetailsLayoutBinding.bind(layoutBrandDetails);

      id = R.ViewIds.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      MenuListBinding binding_layoutMenuList = MenuListBinding.bind(layoutMenuList);

      // SortingFilterLayout is looked up like any other view class. If a view of another class
      // sits under this id, the assignment fails with ClassCastException rather than a null
      // result.
      id = R.ViewIds.layoutSorting;
      SortingFilterLayout layoutSorting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSorting == null) {
        break missingId;
      }

      id = R.ViewIds.ll_brand_details;
      LinearLayout llBrandDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBrandDetails == null) {
        break missingId;
      }

      id = R.ViewIds.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.ViewIds.llLinkToBranded;
      LinearLayout llLinkToBranded = ViewBindings.findChildViewById(rootView, id);
      if (llLinkToBranded == null) {
        break missingId;
      }

      id = R.ViewIds.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      // Wraps the found view with TriStateRowBinding. A failure inside that nested bind comes from
      // the nested binding itself, not from the labelled block here.
      TriStateRowBinding binding_menuMultiSelectLayout = TriStateRowBinding.bind(menuMultiSelectLayout);

      id = R.ViewIds.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
      CardTextBinding binding_multiSelectionHeaderLayout = CardTextBinding.bind(multiSelectionHeaderLayout);

      id = R.ViewIds.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.ViewIds.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.ViewIds.rl_logo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.ViewIds.rv_brand_list;
      RecyclerView rvBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandList == null) {
        break missingId;
      }

      id = R.ViewIds.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.ViewIds.tvLinkToBrand;
      TextView tvLinkToBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkToBrand == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. The cast fails with
      // ClassCastException if rootView is not a RelativeLayout, so bind must receive this layout's
      // root and not some other view.
      return new BrandedDetailsBinding((RelativeLayout) rootView, appbar, collapsing, coordinator,
          framelayoutTitle, binding_infoLayout, ivBrandDownload, ivBrandLogo, ivBrandMore,
          ivImageBg, ivLinkToBrand, binding_layoutBottomMain, binding_layoutBrandDetails,
          binding_layoutMenuList, layoutSorting, llBrandDetails, llEmptyView, llLinkToBranded,
          binding_menuMultiSelectLayout, binding_multiSelectionHeaderLayout, mylifeMenu,
          nsMainScroll, rlLogo, rvBrandList, textviewTitle, toolbar, tvEmptyText, tvLinkToBrand);
    }
    // Converts the recorded numeric id into its full resource name for the message. For example,
    // if the toolbar lookup failed, id still holds the toolbar id and the text names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name. A layout edit that drops,
    // renames or moves a required id out of this tree therefore fails at the first bind, not later
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
