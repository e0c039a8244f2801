/*
 * Ties the views of the folder-selection screen to typed final fields, so callers reach each view
 * without looking it up again. inflate builds the view tree from
 * R.layout.activity_archive_select_folders, attaches it to a parent if asked, and passes the root
 * to bind. bind looks up each required child by id in a fixed order and either returns a fully
 * populated instance or throws on the first id it cannot find. Three of the children are included
 * sub-layouts, and bind wraps each one in its own binding object before storing it.
 */
package app.databinding;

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

import ch.klara.epost.R;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, and it does so after every lookup has succeeded, so each field is
 * non-null and is set exactly once.
 */
public final class ArchiveSelectFoldersBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout, so the layout's top-level element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFolder;

  /**
   * Holds a nested binding rather than a raw view: bind passes the found child to
   * BottomBarBinding.bind and keeps the result.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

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

  private ArchiveSelectFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFolder, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvList, @NonNull TextView tvEmptyText) {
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

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not apply the layout_ attributes on the XML root, and
   * the returned view stays detached.
   */
  @NonNull
  public static ArchiveSelectFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveSelectFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false. parent is passed only so the root's layout
    // params can be resolved against it. Attaching here would make inflate return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_archive_select_folders, parent, false);
    // If this flag is true and parent is null, addView fails, so callers must supply a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveSelectFoldersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // This is a labelled block: each break skips the return and jumps to the error path below,
    // where id still holds the id that failed.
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
      // The nested bind is called only after the null check above, so it never receives null.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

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

      // This line is reached only when all ten lookups have succeeded.
      return new ArchiveSelectFoldersBinding((ConstraintLayout) rootView, btnAddFolder,
          binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow, llEmptyView,
          mylifeMenu, mylifeMenuShadow, nsMainScroll, rvList, tvEmptyText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates out of bind, and out of inflate when
    // inflate is the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
