/*
 * Binds the activity_restore_folder_letter layout. Three members are included layouts, each
 * wrapped by its own binding class; five are plain views such as a list, a scroll container and a
 * text view. inflate creates the tree and hands its root to bind. bind resolves the included
 * layouts first and then the plain views, building each nested binding as soon as its root is
 * found. A complete set yields the binding; the first missing id ends the process with a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.MenuArchiveBinding;
import ui.binding.CardOnlyBinding;

/**
 * The private constructor leaves bind as the only factory.
 */
public final class RestoreFolderLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BottomBarBinding lives in this same package, which is why it needs no import. Like the next
   * two fields, it is a nested binding rather than a view.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * Wraps the view found under layout_menu_archive, built with MenuArchiveBinding.bind.
   */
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

  private RestoreFolderLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nsMainScroll, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView txtEmptyView) {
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
   * For callers without a parent. The root is inflated without parent layout parameters and left
   * unattached.
   */
  @NonNull
  public static RestoreFolderLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreFolderLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs the root's layout parameters. The addView
    // below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_restore_folder_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreFolderLetterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so a break leaves it naming the first absent view.
    // Anything after that point is not looked up or bound.
    missingId: {
      id = R.id.layout_bottom_main;
      // Included layouts are found as plain View so their own binding's bind can wrap them on the
      // next line.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The nested binding is created at once, so it exists before any later id is checked.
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

      id = R.id.mylife_menu;
      // Plain views start here. The generic lookup takes its type from the variable, so a view of
      // a different class under this id throws ClassCastException.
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
      // Last required view. Only after it is found does bind construct the binding.
      AppCompatTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // All eight ids were resolved. The cast requires the root to be a ConstraintLayout.
      return new RestoreFolderLetterBinding((ConstraintLayout) rootView, binding_layoutBottomMain,
          binding_layoutMenuArchive, binding_layoutMenuShadow, mylifeMenu, mylifeMenuShadow,
          nsMainScroll, rvList, txtEmptyView);
    }
    // getResourceName turns the last assigned id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
