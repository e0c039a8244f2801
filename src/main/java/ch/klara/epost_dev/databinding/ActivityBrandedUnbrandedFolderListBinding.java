/*
 * Binds the activity_branded_unbranded_folder_list layout to typed, non-null references so callers
 * avoid repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in field order, wraps some of them in their own
 * binding classes, and passes everything to the private constructor. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException naming its resource, so a returned
 * binding holds every reference. The root must be a ConstraintLayout, because bind casts it before
 * constructing.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.SortingFilterLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ChatDocumentSelectBottomLayoutBinding;
import bindings.ChatDocumentSelectHeaderLayoutBinding;
import bindings.ErrorBottomLayoutBinding;
import bindings.FolderMenuListBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.EmptyViewBinding;
import bindings.MenuMultiSelectLayoutBinding;
import bindings.MultiSelectionHeaderBinding;

public final class ActivityBrandedUnbrandedFolderListBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as a ...Binding class hold a wrapper built by that class's own bind from the view
   * found under the id; the other fields point straight at views in this layout.
   */
  @NonNull
  public final ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout;

  @NonNull
  public final ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final FolderMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final SortingFilterLayout layoutSorting;

  @NonNull
  public final EmptyViewBinding llEmptyView;

  @NonNull
  public final LinearLayout llMultiSelectionHeaderLayout;

  @NonNull
  public final MenuMultiSelectLayoutBinding menuMultiSelectLayout;

  @NonNull
  public final MultiSelectionHeaderBinding multiSelectionHeaderLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RecyclerView rvBrandedFolderList;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; it only stores the references.
   */
  private ActivityBrandedUnbrandedFolderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout,
      @NonNull ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout,
      @NonNull Group group, @NonNull ErrorBottomLayoutBinding infoLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull FolderMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull SortingFilterLayout layoutSorting,
      @NonNull EmptyViewBinding llEmptyView, @NonNull LinearLayout llMultiSelectionHeaderLayout,
      @NonNull MenuMultiSelectLayoutBinding menuMultiSelectLayout,
      @NonNull MultiSelectionHeaderBinding multiSelectionHeaderLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nsMainScroll, @NonNull RecyclerView rvBrandedFolderList,
      @NonNull TextView tvTitleLabel) {
    this.rootView = rootView;
    this.chatDocumentSelectBottomLayout = chatDocumentSelectBottomLayout;
    this.chatDocumentSelectHeaderLayout = chatDocumentSelectHeaderLayout;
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
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvBrandedFolderList = rvBrandedFolderList;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static ActivityBrandedUnbrandedFolderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params suited to that parent; attachToParent
   * true requires a non-null parent, otherwise parent.addView throws.
   */
  @NonNull
  public static ActivityBrandedUnbrandedFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater.inflate with attach true returns the
    // parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_branded_unbranded_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a root inflated elsewhere. Each lookup uses
   * ViewBindings.findChildViewById, which searches the descendants of rootView but not rootView
   * itself.
   */
  @NonNull
  public static ActivityBrandedUnbrandedFolderListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw below; finishing
    // every lookup is the only way to return a binding.
    missingId: {
      id = R.id.chatDocumentSelectBottomLayout;
      // Located as a plain View, then wrapped at once, before the next lookup; on a later failure
      // the wrapper is simply discarded.
      View chatDocumentSelectBottomLayout = ViewBindings.findChildViewById(rootView, id);
      // Example: if this view is absent, id still equals R.id.chatDocumentSelectBottomLayout, the
      // break skips all remaining lookups, and the exception message ends with that resource's
      // name.
      if (chatDocumentSelectBottomLayout == null) {
        break missingId;
      }
      ChatDocumentSelectBottomLayoutBinding binding_chatDocumentSelectBottomLayout = ChatDocumentSelectBottomLayoutBinding.bind(chatDocumentSelectBottomLayout);

      id = R.id.chatDocumentSelectHeaderLayout;
      View chatDocumentSelectHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectHeaderLayout == null) {
        break missingId;
      }
      ChatDocumentSelectHeaderLayoutBinding binding_chatDocumentSelectHeaderLayout = ChatDocumentSelectHeaderLayoutBinding.bind(chatDocumentSelectHeaderLayout);

      id = R.id.group;
      // The generic lookup returns the view already cast to the declared type, so a view of
      // another class under this id would throw ClassCastException at this assignment.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      FolderMenuListBinding binding_layoutMenuList = FolderMenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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
      EmptyViewBinding binding_llEmptyView = EmptyViewBinding.bind(llEmptyView);

      id = R.id.llMultiSelectionHeaderLayout;
      // This header is stored directly as a LinearLayout, while multiSelectionHeaderLayout below
      // is a View wrapped by MultiSelectionHeaderBinding.
      LinearLayout llMultiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMultiSelectionHeaderLayout == null) {
        break missingId;
      }

      id = R.id.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      MenuMultiSelectLayoutBinding binding_menuMultiSelectLayout = MenuMultiSelectLayoutBinding.bind(menuMultiSelectLayout);

      id = R.id.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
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

      // Reached only after all seventeen children are found; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityBrandedUnbrandedFolderListBinding((ConstraintLayout) rootView,
          binding_chatDocumentSelectBottomLayout, binding_chatDocumentSelectHeaderLayout, group,
          binding_infoLayout, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, layoutSorting, binding_llEmptyView, llMultiSelectionHeaderLayout,
          binding_menuMultiSelectLayout, binding_multiSelectionHeaderLayout, mylifeMenu,
          mylifeMenuShadow, nsMainScroll, rvBrandedFolderList, tvTitleLabel);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_title_label gives a name
    // ending in id/tv_title_label.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout that lacks a required view at bind time, not at a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
