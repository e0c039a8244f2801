/*
 * Binds activity_folder_selection to typed fields, mixing plain views with nested bindings for
 * included layouts. bind resolves each id under the root in sequence. For the three included
 * layouts it first finds the container view and then calls that layout's own bind on it, so the
 * stored field is the nested binding and not the container. The one-argument inflate serves
 * callers that have no parent to attach to.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding;

public final class FolderSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found under layout_bottom_main; the container itself is not
   * stored.
   */
  @NonNull
  public final BottomBarBinding bottomMain;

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
  public final TextView tvDebugInfo;

  @NonNull
  public final AppCompatTextView txtEmptyView;

  private FolderSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarBinding bottomMain, @NonNull MenuArchiveBinding layoutMenuArchive,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvList, @NonNull TextView tvDebugInfo,
      @NonNull AppCompatTextView txtEmptyView) {
    this.rootView = rootView;
    this.bottomMain = bottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvList = rvList;
    this.tvDebugInfo = tvDebugInfo;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attaching off, which skips the addView call that would need a
   * parent.
   */
  @NonNull
  public static FolderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_folder_selection, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderSelectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, before the
      // remaining ids are checked.
      BottomBarBinding bindingBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      // Wrapped right after its null check, so a failure inside this include stops the lookups
      // that follow.
      MenuArchiveBinding bindingMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      // The included shadow card is wrapped the same way; only the CardOnlyBinding is kept.
      CardOnlyBinding bindingMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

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

      id = R.ViewIds.tv_debug_info;
      TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.ViewIds.txtEmptyView;
      AppCompatTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The three nested bindings are passed in place
      // of the raw container views.
      return new FolderSelectionBinding((ConstraintLayout) rootView, bindingBottomMain,
          bindingMenuArchive, bindingMenuShadow, mylifeMenu, mylifeMenuShadow, nsMainScroll, rvList,
          tvDebugInfo, txtEmptyView);
    }
    // Converts the failing int id into its resource name for the message. A missing rv_list gives
    // a message ending in id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
