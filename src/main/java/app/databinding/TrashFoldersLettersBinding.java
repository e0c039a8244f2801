/*
 * Gathers the views of the trash folders and letters layout: two RecyclerViews, text views, scroll
 * and menu containers, and six nested bindings for included sections. bind checks each required
 * child in a fixed order and wraps each included section in its own binding object. The inflate
 * overloads inflate the layout and defer to bind. Once built, the object only exposes the views it
 * found, and getRoot returns the top-level ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.BarrierLayoutBinding;
import ui.binding.CardImagesBinding2;
import ui.binding.CardOnlyBinding;
import ui.binding.CardTextBinding;
import ui.binding.TriStateRowBinding;

public final class TrashFoldersLettersBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Nested bindings like this one wrap an included sub-layout. bind creates the object from the
   * child it finds under infoLayout's id.
   */
  public final BarrierLayoutBinding infoLayout;

  public final BottomBarBinding layoutBottomMain;

  public final CardImagesBinding2 layoutMenuList;

  public final CardOnlyBinding layoutMenuShadow;

  public final LinearLayout llTopSection;

  public final TriStateRowBinding menuMultiSelectLayout;

  public final CardTextBinding multiSelectionHeaderLayout;

  public final LinearLayout mylifeMenu;

  public final RelativeLayout mylifeMenuShadow;

  public final NestedScrollView nsMainScroll;

  public final RecyclerView rvTrashDocuments;

  public final RecyclerView rvTrashFolders;

  public final AppCompatTextView txtEmptyView;

  public final AppCompatTextView txtNumberFilesFolders;

  public final AppCompatTextView txtTitle;

  /**
   * bind is the only caller and passes each argument only after its null check, so none of these
   * fields is null.
   */
  private TrashFoldersLettersBinding(ConstraintLayout rootView, BarrierLayoutBinding infoLayout,
      BottomBarBinding layoutBottomMain, CardImagesBinding2 layoutMenuList,
      CardOnlyBinding layoutMenuShadow, LinearLayout llTopSection,
      TriStateRowBinding menuMultiSelectLayout, CardTextBinding multiSelectionHeaderLayout,
      LinearLayout mylifeMenu, RelativeLayout mylifeMenuShadow, NestedScrollView nsMainScroll,
      RecyclerView rvTrashDocuments, RecyclerView rvTrashFolders, AppCompatTextView txtEmptyView,
      AppCompatTextView txtNumberFilesFolders, AppCompatTextView txtTitle) {
    this.root = rootView;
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

  public static TrashFoldersLettersBinding bind(View view) {
    int id;
    // id always holds the id being looked up. A break from any step leaves this block with that id
    // for the exception message, so reordering the steps changes which id is reported when more
    // than one view is absent.
    missingId: {
      // Included sections follow a two-step pattern: find the child as a plain View, break if it
      // is absent, then bind it into its own binding type.
      id = R.ViewIds.infoLayout;
      BarrierLayoutBinding infoLayout;
      View viewinfoLayout;
      viewinfoLayout = ViewBindings.findChildViewById(view, id);
      if (viewinfoLayout == null) {
        break missingId;
      }
      // Reached only with a non-null view, because the null check above breaks out first.
      infoLayout = BarrierLayoutBinding.bind(viewinfoLayout);

      // BottomBarBinding is resolved from this package, not from ui.binding like the other nested
      // bindings.
      id = R.ViewIds.layout_bottom_main;
      BottomBarBinding layoutBottomMain;
      View viewlayoutBottomMain;
      viewlayoutBottomMain = ViewBindings.findChildViewById(view, id);
      if (viewlayoutBottomMain == null) {
        break missingId;
      }
      layoutBottomMain = BottomBarBinding.bind(viewlayoutBottomMain);

      id = R.ViewIds.layout_menu_list;
      CardImagesBinding2 layoutMenuList;
      View viewlayoutMenuList;
      viewlayoutMenuList = ViewBindings.findChildViewById(view, id);
      if (viewlayoutMenuList == null) {
        break missingId;
      }
      layoutMenuList = CardImagesBinding2.bind(viewlayoutMenuList);

      id = R.ViewIds.layout_menu_shadow;
      CardOnlyBinding layoutMenuShadow;
      View viewlayoutMenuShadow;
      viewlayoutMenuShadow = ViewBindings.findChildViewById(view, id);
      if (viewlayoutMenuShadow == null) {
        break missingId;
      }
      layoutMenuShadow = CardOnlyBinding.bind(viewlayoutMenuShadow);

      // Plain views are found and cast in one step. A view of the wrong type under this id raises
      // ClassCastException instead of the missing-id exception.
      id = R.ViewIds.llTopSection;
      LinearLayout llTopSection;
      llTopSection = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (llTopSection == null) {
        break missingId;
      }

      id = R.ViewIds.menuMultiSelectLayout;
      TriStateRowBinding menuMultiSelectLayout;
      View viewmenuMultiSelectLayout;
      viewmenuMultiSelectLayout = ViewBindings.findChildViewById(view, id);
      if (viewmenuMultiSelectLayout == null) {
        break missingId;
      }
      menuMultiSelectLayout = TriStateRowBinding.bind(viewmenuMultiSelectLayout);

      id = R.ViewIds.multiSelectionHeaderLayout;
      CardTextBinding multiSelectionHeaderLayout;
      View viewmultiSelectionHeaderLayout;
      viewmultiSelectionHeaderLayout = ViewBindings.findChildViewById(view, id);
      if (viewmultiSelectionHeaderLayout == null) {
        break missingId;
      }
      multiSelectionHeaderLayout = CardTextBinding.bind(viewmultiSelectionHeaderLayout);

      id = R.ViewIds.mylife_menu;
      LinearLayout mylifeMenu;
      mylifeMenu = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.ViewIds.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow;
      mylifeMenuShadow = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.ViewIds.ns_main_scroll;
      NestedScrollView nsMainScroll;
      nsMainScroll = (NestedScrollView) ViewBindings.findChildViewById(view, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      // The two RecyclerViews are looked up separately, so a layout that lacks either one fails to
      // bind even if the other exists.
      id = R.ViewIds.rvTrashDocuments;
      RecyclerView rvTrashDocuments;
      rvTrashDocuments = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (rvTrashDocuments == null) {
        break missingId;
      }

      id = R.ViewIds.rvTrashFolders;
      RecyclerView rvTrashFolders;
      rvTrashFolders = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (rvTrashFolders == null) {
        break missingId;
      }

      // bind has no optional views, so this one must exist in the layout like all the rest, even
      // if it is hidden at runtime.
      id = R.ViewIds.txtEmptyView;
      AppCompatTextView txtEmptyView;
      txtEmptyView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.ViewIds.txtNumberFilesFolders;
      AppCompatTextView txtNumberFilesFolders;
      txtNumberFilesFolders = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (txtNumberFilesFolders == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitle;
      AppCompatTextView txtTitle;
      txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as the two RecyclerViews and the three AppCompatTextViews, so a swap would
      // still compile but put views in the wrong fields.
      return new TrashFoldersLettersBinding((ConstraintLayout) view, infoLayout, layoutBottomMain, layoutMenuList, layoutMenuShadow, llTopSection, menuMultiSelectLayout, multiSelectionHeaderLayout, mylifeMenu, mylifeMenuShadow, nsMainScroll, rvTrashDocuments, rvTrashFolders, txtEmptyView, txtNumberFilesFolders, txtTitle);
    }
    // Reached only through a break; the message carries the full resource name of the first
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Short form with no parent and no attachment; the caller places the returned root itself.
   */
  public static TrashFoldersLettersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrashFoldersLettersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root;
    // With attachToRoot false, parent is used only for layout params. When attachToParent is true,
    // parent must be non-null because it is added to below.
    root = inflater.inflate(R.layout.activity_trash_folders_letters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
