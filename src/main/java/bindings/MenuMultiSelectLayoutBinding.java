/*
 * Binds a multi-select menu row under a LinearLayout root: one TriStateCheckBox, eight action
 * ImageViews and the LinearLayout that holds the actions. bind performs ten id lookups and passes
 * the ten views to the constructor. The constructor spreads them across twenty-one public fields,
 * so several names point at the same object. Setting a listener or visibility through one alias
 * therefore changes it for every other alias of that view. A missing id ends binding with an
 * exception that names it.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.valrelin.customUI.TriStateCheckBox;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout menu_multi_select_layout_include (multi-select bottom menu: select-all box and the actions on the selection; the btn and view names are the same views under the names other code paths use).
 */
public final class MenuMultiSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * multiSelectView, selectAllView and btnMultiSelect are the same TriStateCheckBox instance, so
   * comparing them with == gives true.
   */
  @NonNull
  public final TriStateCheckBox multiSelectView;

  @NonNull
  public final TriStateCheckBox selectAllView;

  @NonNull
  public final TriStateCheckBox btnMultiSelect;

  @NonNull
  public final ImageView ivMultiPrimary;

  /**
   * btnDelete and viewMultiSelectDelete both reference the view found at iv_multi_primary. A click
   * listener set on btnDelete therefore replaces one set earlier on ivMultiPrimary.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView viewMultiSelectDelete;

  @NonNull
  public final ImageView ivMultiSecondary;

  /**
   * btnClose is the view found at iv_multi_secondary, the same object as ivMultiSecondary.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView btnMove;

  @NonNull
  public final ImageView ivMultiSelectMove;

  @NonNull
  public final ImageView ivAddToFolder;

  @NonNull
  public final ImageView btnAddToFolder;

  /**
   * ivMultiMarkUnread has no alias; it and llActions are the only views reachable through just one
   * field.
   */
  @NonNull
  public final ImageView ivMultiMarkUnread;

  @NonNull
  public final ImageView ivMultiDownload;

  @NonNull
  public final ImageView viewMultiSelectDownload;

  @NonNull
  public final ImageView ivMultiShare;

  @NonNull
  public final ImageView viewMultiSelectShare;

  @NonNull
  public final ImageView ivMultiOptionMenu;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout llActions;

  /**
   * Takes ten distinct views and assigns each to all of its alias fields. A new alias needs only
   * one more assignment here, while a new view also needs a lookup in bind and a new parameter.
   */
  private MenuMultiSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull TriStateCheckBox multiSelectView, @NonNull ImageView ivMultiPrimary, @NonNull ImageView ivMultiSecondary, @NonNull ImageView ivMove, @NonNull ImageView ivAddToFolder, @NonNull ImageView ivMultiMarkUnread, @NonNull ImageView ivMultiDownload, @NonNull ImageView ivMultiShare, @NonNull ImageView ivMultiOptionMenu, @NonNull LinearLayout llActions) {
    this.rootView = rootView;
    this.multiSelectView = multiSelectView;
    this.selectAllView = multiSelectView;
    this.btnMultiSelect = multiSelectView;
    this.ivMultiPrimary = ivMultiPrimary;
    this.btnDelete = ivMultiPrimary;
    this.viewMultiSelectDelete = ivMultiPrimary;
    this.ivMultiSecondary = ivMultiSecondary;
    this.btnClose = ivMultiSecondary;
    this.ivMove = ivMove;
    this.btnMove = ivMove;
    this.ivMultiSelectMove = ivMove;
    this.ivAddToFolder = ivAddToFolder;
    this.btnAddToFolder = ivAddToFolder;
    this.ivMultiMarkUnread = ivMultiMarkUnread;
    this.ivMultiDownload = ivMultiDownload;
    this.viewMultiSelectDownload = ivMultiDownload;
    this.ivMultiShare = ivMultiShare;
    this.viewMultiSelectShare = ivMultiShare;
    this.ivMultiOptionMenu = ivMultiOptionMenu;
    this.btnMore = ivMultiOptionMenu;
    this.llActions = llActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMultiSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which missing id is reported first. For example, a layout lacking
      // both iv_move and ll_actions reports iv_move.
      id = R.id.multi_select_view;
      TriStateCheckBox multiSelectView = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectView == null) {
        break missingId;
      }

      id = R.id.iv_multi_primary;
      ImageView ivMultiPrimary = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiPrimary == null) {
        break missingId;
      }

      id = R.id.iv_multi_secondary;
      ImageView ivMultiSecondary = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiSecondary == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_add_to_folder;
      ImageView ivAddToFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFolder == null) {
        break missingId;
      }

      id = R.id.iv_multi_mark_unread;
      ImageView ivMultiMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiMarkUnread == null) {
        break missingId;
      }

      id = R.id.iv_multi_download;
      ImageView ivMultiDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiDownload == null) {
        break missingId;
      }

      id = R.id.iv_multi_share;
      ImageView ivMultiShare = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiShare == null) {
        break missingId;
      }

      id = R.id.iv_multi_option_menu;
      ImageView ivMultiOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiOptionMenu == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      // The argument order must match the constructor's. ivMove and ivAddToFolder share a type, so
      // swapping them would compile and silently exchange the move and add-to-folder aliases.
      return new MenuMultiSelectLayoutBinding((LinearLayout) rootView, multiSelectView, ivMultiPrimary, ivMultiSecondary, ivMove, ivAddToFolder, ivMultiMarkUnread, ivMultiDownload, ivMultiShare, ivMultiOptionMenu, llActions);
    }
    // getResourceName gives the full resource name for the message, for example one ending in
    // id/iv_multi_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
