/*
 * Binds the folder-selection screen layout to typed fields so callers can reach its views without
 * repeated lookups. The inflate overloads build the view tree and pass it to bind. bind resolves
 * each required child by id, wraps the three included sub-layouts in their own binding objects,
 * and builds the immutable instance through the private constructor. If the layout lacks any of
 * the ten required ids, bind throws instead of returning a partly filled binding, so every field
 * of a returned instance is non-null.
 */
package ch.klara.epost_dev.databinding;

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

import ch.klara.epost_dev.R;

import com.valrelin.customUI.SortingFilterLayout;

import bindings.LayoutMenuArchiveBinding;
import bindings.LayoutMenuShadowBinding;

public final class ActivityFolderSelectionBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, reachable only through getRoot, unlike the public child
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included bottom component rather than a View; its children are
   * reached through that object.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  /**
   * A custom sorting and filter widget looked up directly by id, so it is typed as the widget
   * class itself.
   */
  @NonNull
  public final SortingFilterLayout layoutSorting;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Required like the other fields: bind fails if the layout has no tv_debug_info view.
   */
  @NonNull
  public final TextView tvDebugInfo;

  @NonNull
  public final AppCompatTextView txtEmptyView;

  private ActivityFolderSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull SortingFilterLayout layoutSorting, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvList, @NonNull TextView tvDebugInfo,
      @NonNull AppCompatTextView txtEmptyView) {
    this.rootView = rootView;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.layoutSorting = layoutSorting;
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

  @NonNull
  public static ActivityFolderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is done separately
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_folder_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the one that
    // failed. For example, if rv_list is absent, the first seven views resolve, id becomes
    // R.id.rv_list, and the exception below names that resource.
    missingId: {
      id = R.id.layout_bottom_main;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view has the id.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The included layout is bound at once, so a view missing inside it fails in that binding's
      // own bind before the later ids here are checked.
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

      id = R.id.layoutSorting;
      SortingFilterLayout layoutSorting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSorting == null) {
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

      id = R.id.tv_debug_info;
      TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      AppCompatTextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the layout's top element to
      // be a ConstraintLayout.
      return new ActivityFolderSelectionBinding((ConstraintLayout) rootView, binding_layoutBottomMain,
          binding_layoutMenuArchive, binding_layoutMenuShadow, layoutSorting, mylifeMenu,
          mylifeMenuShadow, nsMainScroll, rvList, tvDebugInfo, txtEmptyView);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
