/*
 * Binds the activity_unbranded_details layout, whose ConstraintLayout root exposes twenty-one
 * required descendants as public final fields. inflate creates the tree and always hands its root
 * to bind. bind looks up each child by id in declaration order. It wraps six included sub-layouts
 * in their own binding classes, casts the rest to their widget types, and constructs the object
 * only when every lookup succeeded. The first missing id ends the process with a
 * NullPointerException naming it, so a returned binding never carries a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost.R;

import com.valrelin.customUI.SortingFilterLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardImagesBinding2;
import ui.binding.CardOnlyBinding;
import ui.binding.CardTextBinding;
import ui.binding.TriStateRowBinding;

/**
 * Instances come only from bind; the private constructor stores values already checked for null.
 */
public final class ActivityUnbrandedDetailsBinding implements ViewBinding {
  /**
   * bind casts the incoming root to ConstraintLayout, so the layout's outermost element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, looked up like any other child and cast to Group.
   */
  @NonNull
  public final Group group;

  /**
   * Six fields (this one, layoutBottomMain, layoutMenuList, layoutMenuShadow,
   * menuMultiSelectLayout and multiSelectionHeaderLayout) hold nested bindings; bind finds each
   * included root as a plain View and passes it to that class's bind.
   */
  @NonNull
  public final BarrierLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivBrandMore;

  @NonNull
  public final ImageView ivPrivateFolder;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final CardImagesBinding2 layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  /**
   * Stored with its own custom type; the lookup result is cast to SortingFilterLayout, so another
   * element under this id raises ClassCastException.
   */
  @NonNull
  public final SortingFilterLayout layoutSorting;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RelativeLayout llToolBar;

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
  public final RecyclerView rvUnbrandList;

  @NonNull
  public final RecyclerView rvUnbrandedSubfolders;

  @NonNull
  public final TextView tvDocNum;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Kept as a plain View, so bind applies no cast and only requires that the id exist.
   */
  @NonNull
  public final View viewSeparator;

  private ActivityUnbrandedDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group group, @NonNull BarrierLayoutBinding infoLayout,
      @NonNull ImageView ivBrandMore, @NonNull ImageView ivPrivateFolder,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull CardImagesBinding2 layoutMenuList,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull SortingFilterLayout layoutSorting,
      @NonNull LinearLayout llEmptyView, @NonNull RelativeLayout llToolBar,
      @NonNull TriStateRowBinding menuMultiSelectLayout,
      @NonNull CardTextBinding multiSelectionHeaderLayout, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvUnbrandList, @NonNull RecyclerView rvUnbrandedSubfolders,
      @NonNull TextView tvDocNum, @NonNull TextView tvEmptyText, @NonNull TextView tvFolderName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.group = group;
    this.infoLayout = infoLayout;
    this.ivBrandMore = ivBrandMore;
    this.ivPrivateFolder = ivPrivateFolder;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.layoutSorting = layoutSorting;
    this.llEmptyView = llEmptyView;
    this.llToolBar = llToolBar;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvUnbrandList = rvUnbrandList;
    this.rvUnbrandedSubfolders = rvUnbrandedSubfolders;
    this.tvDocNum = tvDocNum;
    this.tvEmptyText = tvEmptyText;
    this.tvFolderName = tvFolderName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbrandedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbrandedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; the parent only supplies layout params, and
    // the attach happens below when requested.
    View root = inflater.inflate(R.layout.activity_unbranded_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbrandedDetailsBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when a check breaks out it still names the missing view.
    int id;
    // A failed check jumps to the code after this labeled block; success leaves through the return
    // at its end, so the throw runs only on failure.
    missingId: {
      id = R.ViewIds.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.ViewIds.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, so an exception from
      // BarrierLayoutBinding.bind propagates before later ids are checked.
      BarrierLayoutBinding binding_infoLayout = BarrierLayoutBinding.bind(infoLayout);

      id = R.ViewIds.ivBrandMore;
      ImageView ivBrandMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrandMore == null) {
        break missingId;
      }

      id = R.ViewIds.ivPrivateFolder;
      ImageView ivPrivateFolder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateFolder == null) {
        break missingId;
      }

      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      CardImagesBinding2 binding_layoutMenuList = CardImagesBinding2.bind(layoutMenuList);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.layoutSorting;
      SortingFilterLayout layoutSorting = (SortingFilterLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSorting == null) {
        break missingId;
      }

      id = R.ViewIds.ll_empty_view;
      LinearLayout llEmptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.ViewIds.ll_tool_bar;
      RelativeLayout llToolBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }

      id = R.ViewIds.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      // The multi-select row and its header are both included layouts, bound here in lookup order
      // before the menu and scroll views.
      TriStateRowBinding binding_menuMultiSelectLayout = TriStateRowBinding.bind(menuMultiSelectLayout);

      id = R.ViewIds.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
      CardTextBinding binding_multiSelectionHeaderLayout = CardTextBinding.bind(multiSelectionHeaderLayout);

      id = R.ViewIds.mylife_menu;
      LinearLayout mylifeMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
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

      id = R.ViewIds.rv_unbrand_list;
      RecyclerView rvUnbrandList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUnbrandList == null) {
        break missingId;
      }

      id = R.ViewIds.rv_unbranded_subfolders;
      RecyclerView rvUnbrandedSubfolders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUnbrandedSubfolders == null) {
        break missingId;
      }

      id = R.ViewIds.tvDocNum;
      TextView tvDocNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDocNum == null) {
        break missingId;
      }

      id = R.ViewIds.tv_empty_text;
      TextView tvEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.ViewIds.tvFolderName;
      TextView tvFolderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.ViewIds.viewSeparator;
      // No cast follows, because the field is declared as View.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded; nested bindings are passed in place
      // of their raw root views, in constructor order.
      return new ActivityUnbrandedDetailsBinding((ConstraintLayout) rootView, group,
          binding_infoLayout, ivBrandMore, ivPrivateFolder, binding_layoutBottomMain,
          binding_layoutMenuList, binding_layoutMenuShadow, layoutSorting, llEmptyView, llToolBar,
          binding_menuMultiSelectLayout, binding_multiSelectionHeaderLayout, mylifeMenu,
          mylifeMenuShadow, nsMainScroll, rvUnbrandList, rvUnbrandedSubfolders, tvDocNum,
          tvEmptyText, tvFolderName, viewSeparator);
    }
    // Example: if tvEmptyText is absent, id still equals R.ViewIds.tv_empty_text, and
    // getResourceName converts it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
