/*
 * Binds activity_move_doc_and_folder, whose root is a ConstraintLayout. Three included sub-layouts
 * are wrapped in their own bindings (BottomBarBinding, MenuArchiveBinding and CardOnlyBinding),
 * while the other five views, among them a RecyclerView and a NestedScrollView, are stored
 * directly. inflate passes no parent to inflateWithParent, which inflates the layout and calls
 * bind. bind resolves the eight ids in order and throws an exception naming the first one it
 * cannot find.
 */
package app.databinding;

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

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding;

public final class MoveDocAndFolderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found under layout_bottom_main. In TouchIdApprovalBinding
   * the same id is stored as a plain LinearLayout, so the field type follows what each layout
   * places under that id.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView txtEmptyView;

  /**
   * Stores the already-resolved views in the order bind supplies them and makes no checks of its
   * own.
   */
  private MoveDocAndFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull MenuArchiveBinding layoutMenuArchive,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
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
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. The caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static MoveDocAndFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so that the layout root, not parent, comes back for bind.
   * When attachToParent is true, parent receives the root through addView and must therefore be
   * non-null.
   */
  @NonNull
  public static MoveDocAndFolderBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_move_doc_and_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveDocAndFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block. id keeps the value of the failed lookup so that
    // the throw below can name it.
    missingId: {
      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The include's root is handed to BottomBarBinding.bind, which sets up that sub-layout's own
      // fields.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.ViewIds.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.ViewIds.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.ViewIds.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.ViewIds.txtEmptyView;
      AppCompatTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // Only reached when all eight views were found. The cast requires the bound root to be a
      // ConstraintLayout.
      return new MoveDocAndFolderBinding((ConstraintLayout) rootView, binding_layoutBottomMain,
          binding_layoutMenuArchive, binding_layoutMenuShadow, mylifeMenu, mylifeMenuShadow,
          nsMainScroll, rvList, txtEmptyView);
    }
    // Reports the first missing id by its resource name, wrapped in a NullPointerException. For
    // example, a layout without rv_list fails here with that id's name even though the three
    // includes were bound successfully.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
