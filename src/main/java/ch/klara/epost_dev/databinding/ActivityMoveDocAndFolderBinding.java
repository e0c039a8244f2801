/*
 * Binds the activity_move_doc_and_folder layout to an object with final references to its list,
 * scroll container, menu containers, empty-state text and three included sub-layouts. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up eight children in a fixed
 * order and wraps the three includes in their own bindings. It casts the root only when it builds
 * the instance, and throws with the first missing ID's resource name if any lookup fails.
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

import bindings.LayoutMenuArchiveBinding;
import bindings.LayoutMenuShadowBinding;

/**
 * Only bind reaches the private constructor, so an existing instance always has all eight children
 * plus the root.
 */
public final class ActivityMoveDocAndFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BottomAppComponentBinding is named without an import, so it resolves to a class in this same
   * package.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView txtEmptyView;

  @NonNull
  public static ActivityMoveDocAndFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveDocAndFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added to parent manually when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_move_doc_and_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveDocAndFolderBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves id equal to the failing ID. No root cast
    // happens inside this block, so a wrong root type surfaces only after every child has been
    // found.
    missingId: {
      // Resource IDs here use underscores, so a missing bottom component is reported as
      // <package>:id/layout_bottom_main, while the field is named layoutBottomMain.
      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The included layout's bind may throw its own missing-view exception, which aborts this
      // bind as well.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      LayoutMenuArchiveBinding binding_layoutMenuArchive = LayoutMenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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

      id = R.id.txtEmptyView;
      AppCompatTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // The only cast of the root happens here; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      return new ActivityMoveDocAndFolderBinding((ConstraintLayout) rootView, binding_layoutBottomMain,
          binding_layoutMenuArchive, binding_layoutMenuShadow, mylifeMenu, mylifeMenuShadow,
          nsMainScroll, rvList, txtEmptyView);
    }
    // For example, without txtEmptyView the block exits on the last check, and the message reads
    // "Missing required view with ID: " followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityMoveDocAndFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView txtEmptyView) {
    this.rootView = rootView;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvList = rvList;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view passed to bind, the same view that was cast for the constructor.
    return rootView;
  }
}
