/*
 * Holds typed references to the 27 required views of the multi_select_options sheet: a title and
 * seven action rows. inflate creates the tree and hands the root to bind. bind looks up every
 * child in a fixed order and throws with the resource name of the first one absent; otherwise all
 * references go to the private constructor at once. The rows are not uniform: download has no
 * TextView and delete has no plain View, so code that loops over rows must treat those two apart.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of multi_select_options (actions sheet for the selected letters and folders: one row per action, a divider above each).
 */
public final class MultiSelectOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * llStore pairs with ivStorage, tvStorage and viewStorage. The row's id is ll_store while its
   * children use storage, so search the layout under both names.
   */
  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final TextView tvStorage;

  /**
   * The View fields are typed only as View, so any widget under their ids is accepted; only
   * absence can make these lookups fail.
   */
  @NonNull
  public final View viewStorage;

  /**
   * The download row has just a LinearLayout, an ImageView and a View. There is no tvDownload
   * field, so any label text in this row is not reachable through this binding.
   */
  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final View viewDownload;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View viewShare;

  /**
   * In the mark-unread row, the View partner is viewReadUnread, found under view_read_unread
   * rather than under a name built from mark_unread.
   */
  @NonNull
  public final LinearLayout llMarkUnread;

  @NonNull
  public final ImageView ivMarkUnread;

  @NonNull
  public final TextView tvMarkUnread;

  @NonNull
  public final View viewReadUnread;

  /**
   * The delete row has no View field, unlike the store, download, share, mark-unread, move and
   * add-to-folder rows.
   */
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final View viewMove;

  @NonNull
  public final LinearLayout llAddToFolder;

  @NonNull
  public final ImageView ivAddToFolder;

  @NonNull
  public final TextView tvAddToFolder;

  @NonNull
  public final View viewAddToFolder;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check; each
   * final field is therefore non-null.
   */
  private MultiSelectOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout llStore, @NonNull ImageView ivStorage, @NonNull TextView tvStorage, @NonNull View viewStorage, @NonNull LinearLayout llDownload, @NonNull ImageView ivDownload, @NonNull View viewDownload, @NonNull LinearLayout llShare, @NonNull ImageView ivShare, @NonNull TextView tvShare, @NonNull View viewShare, @NonNull LinearLayout llMarkUnread, @NonNull ImageView ivMarkUnread, @NonNull TextView tvMarkUnread, @NonNull View viewReadUnread, @NonNull LinearLayout llDelete, @NonNull ImageView ivDelete, @NonNull TextView tvDelete, @NonNull LinearLayout llMove, @NonNull ImageView ivMove, @NonNull TextView tvMove, @NonNull View viewMove, @NonNull LinearLayout llAddToFolder, @NonNull ImageView ivAddToFolder, @NonNull TextView tvAddToFolder, @NonNull View viewAddToFolder) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llStore = llStore;
    this.ivStorage = ivStorage;
    this.tvStorage = tvStorage;
    this.viewStorage = viewStorage;
    this.llDownload = llDownload;
    this.ivDownload = ivDownload;
    this.viewDownload = viewDownload;
    this.llShare = llShare;
    this.ivShare = ivShare;
    this.tvShare = tvShare;
    this.viewShare = viewShare;
    this.llMarkUnread = llMarkUnread;
    this.ivMarkUnread = ivMarkUnread;
    this.tvMarkUnread = tvMarkUnread;
    this.viewReadUnread = viewReadUnread;
    this.llDelete = llDelete;
    this.ivDelete = ivDelete;
    this.tvDelete = tvDelete;
    this.llMove = llMove;
    this.ivMove = ivMove;
    this.tvMove = tvMove;
    this.viewMove = viewMove;
    this.llAddToFolder = llAddToFolder;
    this.ivAddToFolder = ivAddToFolder;
    this.tvAddToFolder = tvAddToFolder;
    this.viewAddToFolder = viewAddToFolder;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, typed so that callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here; there is no single-argument form, so callers pass parent and
   * attachToParent explicitly. attachToRoot is always false, so inflate returns the layout root,
   * and addView runs only on request. A true flag needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static MultiSelectOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_select_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectOptionsBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so that after any break it names the lookup that
    // returned null.
    int id;
    missingId: {
      // tv_title is checked first; if the sheet lacks several ids, only the earliest in this order
      // is reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_store;
      LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.view_storage;
      View viewStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewStorage == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.view_download;
      View viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_share;
      View viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = R.id.ll_mark_unread;
      LinearLayout llMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (llMarkUnread == null) {
        break missingId;
      }

      id = R.id.iv_mark_unread;
      ImageView ivMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkUnread == null) {
        break missingId;
      }

      id = R.id.tv_mark_unread;
      TextView tvMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkUnread == null) {
        break missingId;
      }

      id = R.id.view_read_unread;
      View viewReadUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewReadUnread == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.ll_move;
      LinearLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.view_move;
      View viewMove = ViewBindings.findChildViewById(rootView, id);
      if (viewMove == null) {
        break missingId;
      }

      // Add-to-folder is the last row bound; its View under view_add_to_folder is the final lookup
      // before construction.
      id = R.id.ll_add_to_folder;
      LinearLayout llAddToFolder = ViewBindings.findChildViewById(rootView, id);
      if (llAddToFolder == null) {
        break missingId;
      }

      id = R.id.iv_add_to_folder;
      ImageView ivAddToFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFolder == null) {
        break missingId;
      }

      id = R.id.tv_add_to_folder;
      TextView tvAddToFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFolder == null) {
        break missingId;
      }

      id = R.id.view_add_to_folder;
      View viewAddToFolder = ViewBindings.findChildViewById(rootView, id);
      if (viewAddToFolder == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. Several share a type, so swapping two
      // would still compile and bind the wrong views.
      return new MultiSelectOptionsBinding((LinearLayout) rootView, tvTitle, llStore, ivStorage, tvStorage, viewStorage, llDownload, ivDownload, viewDownload, llShare, ivShare, tvShare, viewShare, llMarkUnread, ivMarkUnread, tvMarkUnread, viewReadUnread, llDelete, ivDelete, tvDelete, llMove, ivMove, tvMove, viewMove, llAddToFolder, ivAddToFolder, tvAddToFolder, viewAddToFolder);
    }
    // Example: with view_move missing, the first 22 lookups pass and id equals R.id.view_move at
    // the break. The NullPointerException message then ends with a name of the form
    // package:id/view_move.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
