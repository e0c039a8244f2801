/*
 * Binds the views of the layout R.layout.activity_archive_select_folders to typed fields, so
 * callers use a field instead of looking a child up by id. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds ten required children, wraps three included
 * sub-layouts in their own binding objects, and then calls the private constructor. An instance
 * therefore exists only when every listed view was found, and its final fields never change
 * afterwards. A missing view ends in a NullPointerException that names its resource id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.LayoutMenuShadowBinding;
import bindings.LayoutMenuArchiveBinding;

public final class ActivityArchiveSelectFoldersBinding implements ViewBinding {
  /**
   * The root view of the inflated layout, returned by getRoot. It is the same object that bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFolder;

  /**
   * This field and the next two hold bindings of included layouts rather than raw views. Each one
   * is built by passing the view found under its id to that binding class's own bind, so the inner
   * views are reached through that object.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned a non-null view.
   */
  private ActivityArchiveSelectFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFolder, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nsMainScroll, @NonNull RecyclerView rvList,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.btnAddFolder = btnAddFolder;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llEmptyView = llEmptyView;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvList = rvList;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchiveSelectFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveSelectFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the root is added by addView below instead, so a true
    // attachToParent needs a non-null parent or addView throws a NullPointerException. Passing
    // parent still lets the inflater build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_archive_select_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveSelectFoldersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first failure. If btn_add_folder is found but
    // layout_bottom_main is not, id still holds R.id.layout_bottom_main when the block is left, so
    // the exception names that id and the later views are never checked.
    missingId: {
      id = R.id.btn_add_folder;
      Button btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so its bind is never handed
      // a null view.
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

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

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

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root that is not a ConstraintLayout
      // throws a ClassCastException here instead of the missing-view exception.
      return new ActivityArchiveSelectFoldersBinding((ConstraintLayout) rootView, btnAddFolder,
          binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
          llEmptyView, mylifeMenu, mylifeMenuShadow, nsMainScroll, rvList, tvEmptyText);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // message tells which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
