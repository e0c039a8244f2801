/*
 * Turns one fixed layout resource into an object holding typed references to seventeen of its
 * child views, so callers reach them through fields instead of repeated ID lookups. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks each required ID up in a set
 * order and wraps every included sub-layout in its own binding type. The private constructor runs
 * only when all lookups succeed, so a built instance never holds a null field. A failed lookup
 * stops the scan and throws with the resource name of the ID that was not found.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ChatDocumentSelectBottomLayoutBinding;
import bindings.ChatDocumentSelectHeaderLayoutBinding;
import bindings.ErrorBottomLayoutBinding;
import bindings.FolderMenuListBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.MenuMultiSelectLayoutBinding;
import bindings.MultiSelectionHeaderBinding;

/**
 * Instances are immutable once built: every field is final and assigned once, and outside code can
 * only obtain one through bind or the inflate methods.
 */
public final class ActivityTrashFoldersLettersBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Eight fields, this one included, hold nested bindings made by calling bind on an included
   * sub-layout's root, not views, so the inner views are reached one level deeper through that
   * binding's own fields.
   */
  @NonNull
  public final ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout;

  @NonNull
  public final ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout;

  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final FolderMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout llTopSection;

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
  public final RecyclerView rvTrashDocuments;

  @NonNull
  public final RecyclerView rvTrashFolders;

  @NonNull
  public final AppCompatTextView txtEmptyView;

  @NonNull
  public final AppCompatTextView txtNumberFilesFolders;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Assigns the arguments without checking them; the non-null guarantee comes from bind, which
   * calls this only after every lookup returned a view.
   */
  private ActivityTrashFoldersLettersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout,
      @NonNull ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout,
      @NonNull ErrorBottomLayoutBinding infoLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull FolderMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout llTopSection,
      @NonNull MenuMultiSelectLayoutBinding menuMultiSelectLayout,
      @NonNull MultiSelectionHeaderBinding multiSelectionHeaderLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nsMainScroll, @NonNull RecyclerView rvTrashDocuments,
      @NonNull RecyclerView rvTrashFolders, @NonNull AppCompatTextView txtEmptyView,
      @NonNull AppCompatTextView txtNumberFilesFolders, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.chatDocumentSelectBottomLayout = chatDocumentSelectBottomLayout;
    this.chatDocumentSelectHeaderLayout = chatDocumentSelectHeaderLayout;
    this.infoLayout = infoLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llTopSection = llTopSection;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvTrashDocuments = rvTrashDocuments;
    this.rvTrashFolders = rvTrashFolders;
    this.txtEmptyView = txtEmptyView;
    this.txtNumberFilesFolders = txtNumberFilesFolders;
    this.txtTitle = txtTitle;
  }

  /**
   * Satisfies ViewBinding, so generic code can get the outermost view without knowing this
   * concrete binding type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root has no parent and the caller
   * must place it in a hierarchy.
   */
  @NonNull
  public static ActivityTrashFoldersLettersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * dereferences it.
   */
  @NonNull
  public static ActivityTrashFoldersLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout parameters for the root. False is passed so the
    // inflater returns the inflated root rather than the parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.activity_trash_folders_letters, parent, false);
    // Attaching is done by hand after inflation, so root stays the returned layout view whether or
    // not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required ID is absent, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Also wraps a tree inflated by other means; rootView must contain every required ID and be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityTrashFoldersLettersBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the error message reports.
    int id;
    // Each null check leaves this block with break, skipping construction and falling through to
    // the throw. Because lookups run in a fixed order, only the first absent ID is ever reported.
    missingId: {
      id = R.id.chatDocumentSelectBottomLayout;
      View chatDocumentSelectBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectBottomLayout == null) {
        break missingId;
      }
      // Nested bindings are created as soon as their root is found, before later IDs are checked;
      // if a later lookup fails, the ones already built are discarded and the method still throws.
      ChatDocumentSelectBottomLayoutBinding binding_chatDocumentSelectBottomLayout = ChatDocumentSelectBottomLayoutBinding.bind(chatDocumentSelectBottomLayout);

      id = R.id.chatDocumentSelectHeaderLayout;
      View chatDocumentSelectHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectHeaderLayout == null) {
        break missingId;
      }
      ChatDocumentSelectHeaderLayoutBinding binding_chatDocumentSelectHeaderLayout = ChatDocumentSelectHeaderLayoutBinding.bind(chatDocumentSelectHeaderLayout);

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

      id = R.id.llTopSection;
      // For plain views the generic lookup result is assigned straight to the declared type, so a
      // view with this ID but of another class throws ClassCastException instead of counting as
      // absent.
      LinearLayout llTopSection = ViewBindings.findChildViewById(rootView, id);
      if (llTopSection == null) {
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

      id = R.id.rvTrashDocuments;
      RecyclerView rvTrashDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvTrashDocuments == null) {
        break missingId;
      }

      id = R.id.rvTrashFolders;
      RecyclerView rvTrashFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvTrashFolders == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      AppCompatTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtNumberFilesFolders;
      AppCompatTextView txtNumberFilesFolders = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberFilesFolders == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, so each argument is a found
      // view or a binding built from one.
      return new ActivityTrashFoldersLettersBinding((ConstraintLayout) rootView,
          binding_chatDocumentSelectBottomLayout, binding_chatDocumentSelectHeaderLayout,
          binding_infoLayout, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, llTopSection, binding_menuMultiSelectLayout,
          binding_multiSelectionHeaderLayout, mylifeMenu, mylifeMenuShadow, nsMainScroll,
          rvTrashDocuments, rvTrashFolders, txtEmptyView, txtNumberFilesFolders, txtTitle);
    }
    // Example: if the layout lacks txtTitle, the first sixteen lookups pass, id still holds
    // R.id.txtTitle, and getResourceName yields a name in the form package:id/txtTitle for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
