/*
 * Binds the views of the layout R.layout.activity_archive_select_sub_folders to typed public
 * fields, each tied to one child id. inflate creates the view tree and always delegates to bind,
 * which is the only path to the private constructor. bind checks eleven ids in a fixed order and
 * converts three included sub-layouts into their own binding objects before building the instance.
 * Because of this, every field of a returned object is non-null and final. Any missing id stops
 * construction with a NullPointerException carrying that id's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.LayoutMenuShadowBinding;
import bindings.LayoutMenuArchiveBinding;

public final class ActivityArchiveSelectSubFoldersBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot. bind casts the view it was given to ConstraintLayout
   * and stores it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvListBackground;

  /**
   * This field and the next two are nested bindings. Each is made by calling the matching binding
   * class's bind on the view found under the included layout's id, so callers use that object for
   * the inner views.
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

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after it has confirmed every view argument was
   * found.
   */
  private ActivityArchiveSelectSubFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvListBackground, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nsMainScroll, @NonNull RecyclerView rvList,
      @NonNull TextView tvEmptyText, @NonNull TextView tvTitle) {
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
  public static ActivityArchiveSelectSubFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveSelectSubFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment happens through addView when
    // attachToParent is true, which then requires a non-null parent. The parent is still passed so
    // the inflater can build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_archive_select_sub_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveSelectSubFoldersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides the error. For example, if cv_list_background and
    // layout_bottom_main exist but layout_menu_archive does not, id holds R.id.layout_menu_archive
    // at the break, and the seven views after it are not searched.
    missingId: {
      id = R.id.cv_list_background;
      CardView cvListBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvListBackground == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The included view is bound only after it was found, so the nested bind never sees null. A
      // failure further down discards this object along with the partial results.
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

      // Last of the eleven lookups. Only when it succeeds can the constructor below run.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after every lookup passed. A root of another
      // type raises a ClassCastException rather than the missing-view exception.
      return new ActivityArchiveSelectSubFoldersBinding((ConstraintLayout) rootView, cvListBackground,
          binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
          llEmptyView, mylifeMenu, mylifeMenuShadow, nsMainScroll, rvList, tvEmptyText,
          tvTitle);
    }
    // Control arrives here only via a break with id set to the failed lookup. getResourceName
    // gives the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
