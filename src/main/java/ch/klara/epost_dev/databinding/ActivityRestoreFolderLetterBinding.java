/*
 * Gives typed access to the views of the restore-folder-letter screen. The inflate overloads
 * inflate that layout and pass the root to bind. bind resolves three included layouts, binding
 * each one to its own nested binding class, and then five plain child views. A missing id ends the
 * search at once and is reported by resource name. Only a complete set reaches the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.LayoutMenuShadowBinding;
import bindings.LayoutMenuArchiveBinding;

import ch.klara.epost_dev.R;

/**
 * Every field is final and set once, so one instance stays tied to the view tree it was bound
 * from.
 */
public final class ActivityRestoreFolderLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is declared in this package, unlike the two menu bindings, which come from the
   * bindings package.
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

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView txtEmptyView;

  /**
   * Called only from bind, after all eight children have been found and every include bound.
   */
  private ActivityRestoreFolderLetterBinding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ActivityRestoreFolderLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreFolderLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater: it is always false here, and the addView below
    // does it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_restore_folder_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreFolderLetterBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its resource name can be reported.
    int id;
    missingId: {
      // Each include is bound right after its container view is found, so an exception from a
      // nested bind comes before any later lookup.
      id = R.id.layout_bottom_main;
      View layout_bottom_main = ViewBindings.findChildViewById(rootView, id);
      if (layout_bottom_main == null) {
        break missingId;
      }
      BottomAppComponentBinding layoutBottomMainBinding = BottomAppComponentBinding.bind(layout_bottom_main);

      id = R.id.layout_menu_archive;
      View layout_menu_archive = ViewBindings.findChildViewById(rootView, id);
      if (layout_menu_archive == null) {
        break missingId;
      }
      LayoutMenuArchiveBinding layoutMenuArchiveBinding = LayoutMenuArchiveBinding.bind(layout_menu_archive);

      id = R.id.layout_menu_shadow;
      View layout_menu_shadow = ViewBindings.findChildViewById(rootView, id);
      if (layout_menu_shadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding layoutMenuShadowBinding = LayoutMenuShadowBinding.bind(layout_menu_shadow);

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

      // Last lookup; if it fails, id still holds R.id.txtEmptyView and that is the name reported.
      id = R.id.txtEmptyView;
      AppCompatTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than the missing-view exception.
      return new ActivityRestoreFolderLetterBinding((ConstraintLayout) rootView,
          layoutBottomMainBinding, layoutMenuArchiveBinding, layoutMenuShadowBinding, mylifeMenu,
          mylifeMenuShadow, nsMainScroll, rvList, txtEmptyView);
    }
    // getResourceName yields the full name, for example package:id/rv_list, which is appended to
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
