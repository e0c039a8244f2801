/*
 * Wraps an inflated letter-box screen layout and exposes its required child views as typed fields,
 * including several included sub-layouts as their own binding objects. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or by calling bind directly
 * on a view they already have. bind looks up every required id in a fixed order and builds the
 * instance only if all of them are found; otherwise it throws an exception naming the first
 * missing view. Fields are final and set once in the private constructor.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuListBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.MenuMultiSelectLayoutBinding;
import bindings.MultiSelectionHeaderBinding;

public final class ActivityLetterBoxBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of an included layout rather than a raw View; the included layout's own
   * children are reached through that binding's fields.
   */
  public final ErrorBottomLayoutBinding infoLayout;

  public final ImageView ivEmptyImage;

  public final BottomAppComponentBinding layoutBottomMain;

  public final LayoutMenuListBinding layoutMenuList;

  public final LayoutMenuShadowBinding layoutMenuShadow;

  public final LinearLayout llEmptyView;

  public final LinearLayout llMultiSelectionHeaderLayout;

  public final MenuMultiSelectLayoutBinding menuMultiSelectLayout;

  public final MultiSelectionHeaderBinding multiSelectionHeaderLayout;

  public final LinearLayout mylifeMenu;

  public final RelativeLayout mylifeMenuShadow;

  public final NestedScrollView nsMainScroll;

  public final RecyclerView rvList;

  public final ShimmerFrameLayout shimmerLayoutLetters;

  public final SwipeRefreshLayout srlSwipeRefreshLayout;

  public final TextView tvEmptyText;

  /**
   * Only bind calls this, and only after every looked-up view was found non-null, so no field of a
   * constructed instance is null.
   */
  private ActivityLetterBoxBinding(ConstraintLayout rootView,
      ErrorBottomLayoutBinding infoLayout, ImageView ivEmptyImage,
      BottomAppComponentBinding layoutBottomMain,
      LayoutMenuListBinding layoutMenuList,
      LayoutMenuShadowBinding layoutMenuShadow, LinearLayout llEmptyView,
      LinearLayout llMultiSelectionHeaderLayout,
      MenuMultiSelectLayoutBinding menuMultiSelectLayout,
      MultiSelectionHeaderBinding multiSelectionHeaderLayout,
      LinearLayout mylifeMenu, RelativeLayout mylifeMenuShadow,
      NestedScrollView nsMainScroll, RecyclerView rvList,
      ShimmerFrameLayout shimmerLayoutLetters,
      SwipeRefreshLayout srlSwipeRefreshLayout, TextView tvEmptyText) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.ivEmptyImage = ivEmptyImage;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llEmptyView = llEmptyView;
    this.llMultiSelectionHeaderLayout = llMultiSelectionHeaderLayout;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvList = rvList;
    this.shimmerLayoutLetters = shimmerLayoutLetters;
    this.srlSwipeRefreshLayout = srlSwipeRefreshLayout;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  public static ActivityLetterBoxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLetterBoxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate with true would return
    // the parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_letter_box, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView for each required id in declaration order and stops at the first one not
   * found.
   */
  public static ActivityLetterBoxBinding bind(View rootView) {
    // Declared outside the labeled block so that after an early exit it still holds the id of the
    // view that was being looked up.
    int id;
    // Two kinds of exit lead to the throw below: an explicit break for plain views and falling off
    // the end of a nested if for included layouts; the only normal way out is the return.
    missingId: {
      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      // Included layouts are checked with nested ifs instead of break; a null here skips the rest
      // of the block, which has the same effect as a break.
      if (infoLayout != null) {
        // The sub-binding is created as soon as its view is found, before the later ids are
        // checked, so it is built even if a view checked afterwards turns out to be missing.
        ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);
        id = R.id.iv_empty_image;
        ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
        if (ivEmptyImage == null) {
          break missingId;
        }

        id = R.id.layout_bottom_main;
        View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomMain != null) {
          BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);
          id = R.id.layoutMenuList;
          View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
          if (layoutMenuList != null) {
            LayoutMenuListBinding binding_layoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);
            id = R.id.layout_menu_shadow;
            View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuShadow != null) {
              LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);
              id = R.id.ll_empty_view;
              LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
              if (llEmptyView == null) {
                break missingId;
              }

              id = R.id.llMultiSelectionHeaderLayout;
              LinearLayout llMultiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
              if (llMultiSelectionHeaderLayout == null) {
                break missingId;
              }

              id = R.id.menuMultiSelectLayout;
              View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
              if (menuMultiSelectLayout != null) {
                MenuMultiSelectLayoutBinding binding_menuMultiSelectLayout = MenuMultiSelectLayoutBinding.bind(menuMultiSelectLayout);
                id = R.id.multiSelectionHeaderLayout;
                View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
                if (multiSelectionHeaderLayout != null) {
                  MultiSelectionHeaderBinding binding_multiSelectionHeaderLayout = MultiSelectionHeaderBinding.bind(multiSelectionHeaderLayout);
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

                  id = R.id.ns_main_scroll;
                  NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
                  if (nsMainScroll == null) {
                    break missingId;
                  }

                  id = R.id.rv_list;
                  RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                  if (rvList == null) {
                    break missingId;
                  }

                  id = R.id.shimmerLayoutLetters;
                  ShimmerFrameLayout shimmerLayoutLetters = ViewBindings.findChildViewById(rootView, id);
                  if (shimmerLayoutLetters == null) {
                    break missingId;
                  }

                  id = R.id.srl_swipe_refresh_layout;
                  SwipeRefreshLayout srlSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                  if (srlSwipeRefreshLayout == null) {
                    break missingId;
                  }

                  id = R.id.tv_empty_text;
                  TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
                  if (tvEmptyText == null) {
                    break missingId;
                  }

                  // The cast requires the root to be a ConstraintLayout; any other root type
                  // throws ClassCastException here rather than the missing-view exception.
                  return new ActivityLetterBoxBinding((ConstraintLayout) rootView,
                      binding_infoLayout, ivEmptyImage, binding_layoutBottomMain,
                      binding_layoutMenuList, binding_layoutMenuShadow, llEmptyView,
                      llMultiSelectionHeaderLayout, binding_menuMultiSelectLayout,
                      binding_multiSelectionHeaderLayout, mylifeMenu, mylifeMenuShadow,
                      nsMainScroll, rvList, shimmerLayoutLetters, srlSwipeRefreshLayout,
                      tvEmptyText);
                }
              }
            }
          }
        }
      }
    }
    // Turns the leftover id into its resource name for the message; for example, if rv_list is
    // absent, id still equals R.id.rv_list and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
