/*
 * Wraps one inflated screen layout and gives typed, non-null access to its root and fifteen of its
 * child views. A caller either uses inflate, which builds the layout and hands its root to bind,
 * or passes an existing root straight to bind. bind looks up each child ID in a fixed order and
 * wraps included sub-layouts in their own binding objects. Only when every lookup succeeds does it
 * build the instance through the private constructor. The first missing ID stops the search and is
 * named in a NullPointerException, and afterwards the object holds nothing but its final
 * references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import com.valrelin.customUI.SortingFilterLayout;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardImagesBinding2;
import ui.binding.CardOnlyBinding;
import ui.binding.CardTextBinding;
import ui.binding.HeaderItemBinding;
import ui.binding.TriStateRowBinding;

/**
 * The constructor is private, so instances come only from bind, and every public field is
 * therefore non-null once a caller holds one.
 */
public final class ActivityBrandedUnbrandedFolderListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  /**
   * A field typed as another binding class stands for an included layout. bind finds the include's
   * top view by ID and passes it to that class's bind, so the include's children are reached
   * through the nested object rather than from here.
   */
  @NonNull
  public final BarrierLayoutBinding infoLayout;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final CardImagesBinding2 layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  /**
   * Typed as a custom view class, so the lookup in bind is assigned to that type; a view of
   * another class under this ID would fail the implicit cast with ClassCastException rather than
   * take the missing-view path.
   */
  @NonNull
  public final SortingFilterLayout layoutSorting;

  @NonNull
  public final HeaderItemBinding llEmptyView;

  @NonNull
  public final LinearLayout llMultiSelectionHeaderLayout;

  @NonNull
  public final TriStateRowBinding menuMultiSelectLayout;

  @NonNull
  public final CardTextBinding multiSelectionHeaderLayout;

  @NonNull
  public final LinearLayout myLifeMenu;

  @NonNull
  public final RelativeLayout myLifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RecyclerView rvBrandedFolderList;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Only stores references; every presence check has already happened in bind before this runs.
   */
  private ActivityBrandedUnbrandedFolderListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Group group, @NonNull BarrierLayoutBinding infoLayout,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull CardImagesBinding2 layoutMenuList,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull SortingFilterLayout layoutSorting,
      @NonNull HeaderItemBinding llEmptyView, @NonNull LinearLayout llMultiSelectionHeaderLayout,
      @NonNull TriStateRowBinding menuMultiSelectLayout,
      @NonNull CardTextBinding multiSelectionHeaderLayout, @NonNull LinearLayout myLifeMenu,
      @NonNull RelativeLayout myLifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvBrandedFolderList, @NonNull TextView tvTitleLabel) {
    this.rootLayout = rootLayout;
    this.group = group;
    this.infoLayout = infoLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.layoutSorting = layoutSorting;
    this.llEmptyView = llEmptyView;
    this.llMultiSelectionHeaderLayout = llMultiSelectionHeaderLayout;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
    this.myLifeMenu = myLifeMenu;
    this.myLifeMenuShadow = myLifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvBrandedFolderList = rvBrandedFolderList;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Fulfils ViewBinding by returning the outermost view of the bound layout, narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the layout is inflated without layout parameters from a container and is not
   * attached anywhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityBrandedUnbrandedFolderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandedUnbrandedFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent. A
    // non-null parent is used only to build layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_branded_unbranded_folder_list, parent, false);
    // Attaching by hand after inflation keeps the value passed to bind as the layout root. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandedUnbrandedFolderListBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // The labeled block stands in for nested ifs: each failed lookup breaks out to the throw
    // below. Control cannot fall off the end of the block, because the block ends in a return.
    missingId: {
      // Lookups run in this fixed order, so when several IDs are missing only the first in this
      // sequence is reported. For example, if both group and tv_title_label are absent, the
      // message names group.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // The include's top view is confirmed present before its nested bind runs. Any exception
      // from inside that call comes from the nested class, not from the throw at the end of this
      // method.
      BarrierLayoutBinding binding_infoLayout = BarrierLayoutBinding.bind(infoLayout);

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
      CardImagesBinding2 binding_layoutMenuList = CardImagesBinding2.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.layoutSorting;
      SortingFilterLayout layoutSorting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSorting == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      View llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }
      HeaderItemBinding binding_llEmptyView = HeaderItemBinding.bind(llEmptyView);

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
      TriStateRowBinding binding_menuMultiSelectLayout = TriStateRowBinding.bind(menuMultiSelectLayout);

      id = R.id.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
      CardTextBinding binding_multiSelectionHeaderLayout = CardTextBinding.bind(multiSelectionHeaderLayout);

      id = R.id.mylife_menu;
      LinearLayout myLifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout myLifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.id.rv_branded_folder_list;
      RecyclerView rvBrandedFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandedFolderList == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. A root of another type
      // ends here with ClassCastException, after all the child lookups have succeeded.
      return new ActivityBrandedUnbrandedFolderListBinding((ConstraintLayout) rootView, group,
          binding_infoLayout, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, layoutSorting, binding_llEmptyView,
          llMultiSelectionHeaderLayout, binding_menuMultiSelectLayout,
          binding_multiSelectionHeaderLayout, myLifeMenu, myLifeMenuShadow, nsMainScroll,
          rvBrandedFolderList, tvTitleLabel);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
