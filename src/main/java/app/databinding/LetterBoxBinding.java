/*
 * Holds direct references to the children of one inflated layout: a RecyclerView,
 * NestedScrollView, SwipeRefreshLayout, ShimmerFrameLayout, plain LinearLayout, ImageView and
 * TextView children, and included sub-layouts exposed through their own bindings. inflate creates
 * the tree and passes its root to bind. bind resolves each child by id in a fixed order, wraps
 * each included layout in its binding, and builds the instance only after all are found. The first
 * id that cannot be found stops bind with a NullPointerException naming that id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.CardTextBinding;
import ui.binding.MenuListBinding;
import ui.binding.TriStateRowBinding;

public final class LetterBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * infoLayout, layoutBottomMain, layoutMenuList, layoutMenuShadow, menuMultiSelectLayout and
   * multiSelectionHeaderLayout hold bindings for included layouts rather than View objects. Each
   * is built by calling its binding type's bind on the view found at the matching id.
   */
  @NonNull
  public final BarrierLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final MenuListBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llMultiSelectionHeaderLayout;

  @NonNull
  public final TriStateRowBinding menuMultiSelectLayout;

  @NonNull
  public final CardTextBinding multiSelectionHeaderLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutLetters;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded. Arguments are
   * matched by position, so their order must stay aligned with the call in bind.
   */
  private LetterBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrierLayoutBinding infoLayout, @NonNull ImageView ivEmptyImage,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull MenuListBinding layoutMenuList,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llMultiSelectionHeaderLayout,
      @NonNull TriStateRowBinding menuMultiSelectLayout,
      @NonNull CardTextBinding multiSelectionHeaderLayout, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvList, @NonNull ShimmerFrameLayout shimmerLayoutLetters,
      @NonNull SwipeRefreshLayout srlSwipeRefreshLayout, @NonNull TextView tvEmptyText) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater returns the layout root, which bind needs;
    // the parent still supplies layout parameters. Attaching, if requested, happens on the next
    // lines, where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_letter_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterBoxBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Ids here mix camel case (infoLayout, layoutMenuList, shimmerLayoutLetters) with snake
      // case. Each constant must exist in R, so renaming an id in the layout resource breaks
      // compilation until the matching lookup is updated.
      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      BarrierLayoutBinding binding_infoLayout = BarrierLayoutBinding.bind(infoLayout);

      id = R.id.iv_empty_image;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layoutMenuList;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      MenuListBinding binding_layoutMenuList = MenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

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
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      // An exception from a nested bind such as TriStateRowBinding.bind passes straight out of
      // this method and never reaches the missing-view message below.
      TriStateRowBinding binding_menuMultiSelectLayout = TriStateRowBinding.bind(menuMultiSelectLayout);

      id = R.id.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
      CardTextBinding binding_multiSelectionHeaderLayout = CardTextBinding.bind(multiSelectionHeaderLayout);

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
      // The result is assigned as ShimmerFrameLayout, so a view at this id of another class fails
      // with ClassCastException on this line.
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

      // rootView is cast last, so a root that is not a ConstraintLayout is detected only after all
      // children were found.
      return new LetterBoxBinding((ConstraintLayout) rootView, binding_infoLayout, ivEmptyImage,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow, llEmptyView,
          llMultiSelectionHeaderLayout, binding_menuMultiSelectLayout,
          binding_multiSelectionHeaderLayout, mylifeMenu, mylifeMenuShadow, nsMainScroll, rvList,
          shimmerLayoutLetters, srlSwipeRefreshLayout, tvEmptyText);
    }
    // Example: with rv_list and tv_empty_text both missing, the break happens at rv_list because
    // it is looked up first. The message therefore names only rv_list, in the form
    // package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
