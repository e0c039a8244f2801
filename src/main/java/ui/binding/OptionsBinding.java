/*
 * Inflates or wraps the folder_options layout and exposes typed references to its folder header,
 * six action rows, the delete-confirm container and the move-to-folder browser. inflate always
 * ends in bind, which looks up 34 child views by id in one fixed order inside a labeled block. The
 * first lookup that returns null breaks out, and the method throws a NullPointerException naming
 * that id. Only when every lookup succeeds does bind cast the root and hand all references to the
 * private constructor, so a built binding never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrelin.customUI.ElevationImageView;

import ch.klara.epost.R;

/**
 * Binding of folder_options (folder actions sheet: folder header, the action rows, the delete confirmation and the move-to-folder browser).
 */
public final class OptionsBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind fills it by casting the view it was given, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so when it is absent the exception names this id even if later views
   * are absent too.
   */
  @NonNull
  public final LinearLayout layoutOptions;

  /**
   * Declared with a custom view type: findChildViewById's generic result is cast on assignment, so
   * a view of another class under this id throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final ElevationImageView ivFolderIcon;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFiles;

  /**
   * Each action row is held as three separately looked-up references, a LinearLayout, an ImageView
   * and a TextView, and bind checks them in that order for every row.
   */
  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final LinearLayout llMarkPrivate;

  @NonNull
  public final ImageView ivMarkPrivate;

  @NonNull
  public final TextView tvMarkPrivate;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted; only the mark-private and
   * unmark-private rows come with such a divider reference.
   */
  @NonNull
  public final View dividerMarkPrivate;

  @NonNull
  public final LinearLayout llUnmarkPrivate;

  @NonNull
  public final ImageView ivUnmarkPrivate;

  @NonNull
  public final TextView tvUnmarkPrivate;

  @NonNull
  public final View dividerUnmarkPrivate;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final LinearLayout llProperties;

  @NonNull
  public final ImageView ivProperties;

  @NonNull
  public final TextView tvProperties;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDelete;

  /**
   * A container reference separate from layoutOptions and layoutMoveFolder; bind only checks that
   * a view with this id exists somewhere under the root, not where it sits in the tree.
   */
  @NonNull
  public final LinearLayout layoutDeleteConfirm;

  @NonNull
  public final LinearLayout layoutMoveFolder;

  @NonNull
  public final TextView tvBack;

  /**
   * Required like every other child: a layout without this ProgressBar fails binding, even if the
   * bar is never made visible.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout layoutFolderList;

  /**
   * The androidx RecyclerView type means the view under this id must be that class or a subclass
   * for the assignment cast to succeed.
   */
  @NonNull
  public final RecyclerView rvFolders;

  /**
   * Looked up as AppCompatButton; the view inflated under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatButton btnMoveHere;

  /**
   * Private, so bind is its only caller, and bind reaches it only after every lookup succeeded;
   * all 35 references are therefore non-null and are stored as passed.
   */
  private OptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOptions, @NonNull ElevationImageView ivFolderIcon, @NonNull TextView tvFolderName, @NonNull TextView tvFiles, @NonNull LinearLayout llRename, @NonNull ImageView ivRename, @NonNull TextView tvRename, @NonNull LinearLayout llMarkPrivate, @NonNull ImageView ivMarkPrivate, @NonNull TextView tvMarkPrivate, @NonNull View dividerMarkPrivate, @NonNull LinearLayout llUnmarkPrivate, @NonNull ImageView ivUnmarkPrivate, @NonNull TextView tvUnmarkPrivate, @NonNull View dividerUnmarkPrivate, @NonNull LinearLayout llMove, @NonNull ImageView ivMove, @NonNull TextView tvMove, @NonNull LinearLayout llProperties, @NonNull ImageView ivProperties, @NonNull TextView tvProperties, @NonNull LinearLayout llDetails, @NonNull ImageView ivDetails, @NonNull TextView tvDetails, @NonNull LinearLayout llDelete, @NonNull ImageView ivDelete, @NonNull TextView tvDelete, @NonNull LinearLayout layoutDeleteConfirm, @NonNull LinearLayout layoutMoveFolder, @NonNull TextView tvBack, @NonNull ProgressBar progressBar, @NonNull LinearLayout layoutFolderList, @NonNull RecyclerView rvFolders, @NonNull AppCompatButton btnMoveHere) {
    this.rootView = rootView;
    this.layoutOptions = layoutOptions;
    this.ivFolderIcon = ivFolderIcon;
    this.tvFolderName = tvFolderName;
    this.tvFiles = tvFiles;
    this.llRename = llRename;
    this.ivRename = ivRename;
    this.tvRename = tvRename;
    this.llMarkPrivate = llMarkPrivate;
    this.ivMarkPrivate = ivMarkPrivate;
    this.tvMarkPrivate = tvMarkPrivate;
    this.dividerMarkPrivate = dividerMarkPrivate;
    this.llUnmarkPrivate = llUnmarkPrivate;
    this.ivUnmarkPrivate = ivUnmarkPrivate;
    this.tvUnmarkPrivate = tvUnmarkPrivate;
    this.dividerUnmarkPrivate = dividerUnmarkPrivate;
    this.llMove = llMove;
    this.ivMove = ivMove;
    this.tvMove = tvMove;
    this.llProperties = llProperties;
    this.ivProperties = ivProperties;
    this.tvProperties = tvProperties;
    this.llDetails = llDetails;
    this.ivDetails = ivDetails;
    this.tvDetails = tvDetails;
    this.llDelete = llDelete;
    this.ivDelete = ivDelete;
    this.tvDelete = tvDelete;
    this.layoutDeleteConfirm = layoutDeleteConfirm;
    this.layoutMoveFolder = layoutMoveFolder;
    this.tvBack = tvBack;
    this.progressBar = progressBar;
    this.layoutFolderList = layoutFolderList;
    this.rvFolders = rvFolders;
    this.btnMoveHere = btnMoveHere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always pass a parent (or null) and the attach
   * flag. Inflating with attachToRoot false makes inflate return the layout's root instead of the
   * parent, while the parent still supplies layout params; addView then attaches it and needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the 34 child ids in a fixed order; each failed lookup breaks out of the labeled block,
   * skipping the constructor call, and falls through to the exception code after the block.
   */
  @NonNull
  public static OptionsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.iv_folder_icon;
      ElevationImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_files;
      TextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.ll_mark_private;
      LinearLayout llMarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llMarkPrivate == null) {
        break missingId;
      }

      id = R.id.iv_mark_private;
      ImageView ivMarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkPrivate == null) {
        break missingId;
      }

      id = R.id.tv_mark_private;
      TextView tvMarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrivate == null) {
        break missingId;
      }

      id = R.id.divider_mark_private;
      View dividerMarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (dividerMarkPrivate == null) {
        break missingId;
      }

      id = R.id.ll_unmark_private;
      LinearLayout llUnmarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llUnmarkPrivate == null) {
        break missingId;
      }

      id = R.id.iv_unmark_private;
      ImageView ivUnmarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivUnmarkPrivate == null) {
        break missingId;
      }

      id = R.id.tv_unmark_private;
      TextView tvUnmarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmarkPrivate == null) {
        break missingId;
      }

      id = R.id.divider_unmark_private;
      View dividerUnmarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnmarkPrivate == null) {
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

      id = R.id.ll_properties;
      LinearLayout llProperties = ViewBindings.findChildViewById(rootView, id);
      if (llProperties == null) {
        break missingId;
      }

      id = R.id.iv_properties;
      ImageView ivProperties = ViewBindings.findChildViewById(rootView, id);
      if (ivProperties == null) {
        break missingId;
      }

      id = R.id.tv_properties;
      TextView tvProperties = ViewBindings.findChildViewById(rootView, id);
      if (tvProperties == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.iv_details;
      ImageView ivDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivDetails == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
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

      id = R.id.layout_delete_confirm;
      LinearLayout layoutDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.layout_move_folder;
      LinearLayout layoutMoveFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveFolder == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_folder_list;
      LinearLayout layoutFolderList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFolderList == null) {
        break missingId;
      }

      id = R.id.rv_folders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      id = R.id.btn_move_here;
      AppCompatButton btnMoveHere = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveHere == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root cast throws ClassCastException if the view
      // passed in is not a LinearLayout.
      return new OptionsBinding((LinearLayout) rootView, layoutOptions, ivFolderIcon, tvFolderName, tvFiles, llRename, ivRename, tvRename, llMarkPrivate, ivMarkPrivate, tvMarkPrivate, dividerMarkPrivate, llUnmarkPrivate, ivUnmarkPrivate, tvUnmarkPrivate, dividerUnmarkPrivate, llMove, ivMove, tvMove, llProperties, ivProperties, tvProperties, llDetails, ivDetails, tvDetails, llDelete, ivDelete, tvDelete, layoutDeleteConfirm, layoutMoveFolder, tvBack, progressBar, layoutFolderList, rvFolders, btnMoveHere);
    }
    // Example: if ll_move is absent but every earlier id is found, id holds R.id.ll_move here, and
    // getResourceName turns it into its full package:type/entry name for the message; the ids
    // after it are never checked, so only one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
