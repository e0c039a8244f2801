/*
 * Binds the archive sub-folder selection layout, whose root is a ConstraintLayout, to typed
 * fields. Three of those fields are nested binding objects for included layouts rather than plain
 * views. inflate creates the tree and passes its root to bind. bind looks up each of the eleven
 * views under the root in a fixed order and wraps each included view in its nested binding as soon
 * as it is found. It builds the object only after every lookup succeeds. The first missing view
 * ends the search and is reported by name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding;
import ch.klara.epost.R;

public final class ArchiveSelectSubFoldersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvListBackground;

  /**
   * Built by BottomBarBinding.bind from the view found under layout_bottom_main; the views inside
   * that include are reached through this object's own fields.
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

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. Arguments are matched by position, so swapping two
   * of the same type (for example the two LinearLayouts) would still compile but would fill the
   * wrong fields.
   */
  private ArchiveSelectSubFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvListBackground, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvList, @NonNull TextView tvEmptyText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvListBackground = cvListBackground;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llEmptyView = llEmptyView;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvList = rvList;
    this.tvEmptyText = tvEmptyText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveSelectSubFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is left unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveSelectSubFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens below only when requested.
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_archive_select_sub_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveSelectSubFoldersBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_list_background;
      CardView cvListBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvListBackground == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // An included layout is found as a plain View and passed straight to its own binding's bind.
      // That nested binding is created before the next id is tried, so it exists even if a later
      // lookup fails and the outer binding is never returned.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      // Same pattern for the menu include: the view found under layout_menu_archive is wrapped at
      // once by MenuArchiveBinding.bind.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all eleven lookups have returned a view.
      return new ArchiveSelectSubFoldersBinding((ConstraintLayout) rootView, cvListBackground,
          binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
          llEmptyView, mylifeMenu, mylifeMenuShadow, nsMainScroll, rvList, tvEmptyText, tvTitle);
    }
    // For example, a layout lacking rv_list leaves id set to R.id.rv_list when the block breaks,
    // so the message reads "Missing required view with ID: package:id/rv_list"; tv_empty_text and
    // tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
