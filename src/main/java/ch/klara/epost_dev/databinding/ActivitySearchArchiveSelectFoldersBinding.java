/*
 * Binds the activity_search_archive_select_folders layout: a RelativeLayout root plus eleven
 * directly typed child views, with no included sub-layout bindings. inflate, in either form,
 * inflates the layout and hands the result to bind. bind finds each view by id in declaration
 * order and throws a NullPointerException naming the first id that is missing, so a returned
 * binding always has every field set.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchArchiveSelectFoldersBinding implements ViewBinding {
  /**
   * Private root, handed out only by getRoot; bind casts the incoming view to RelativeLayout to
   * fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomInputDivider;

  @NonNull
  public final Button btnAddFolder;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final NestedScrollView nsMainScroll;

  /**
   * Typed RelativeLayout in this layout, so bind looks it up as that class.
   */
  @NonNull
  public final RelativeLayout rlBottomInputLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Only bind calls this, after every view has been checked for null.
   */
  private ActivitySearchArchiveSelectFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomInputDivider, @NonNull Button btnAddFolder, @NonNull ImageView btnBack,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llEmptyView, @NonNull NestedScrollView nsMainScroll,
      @NonNull RelativeLayout rlBottomInputLayout, @NonNull RecyclerView rvList,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.bottomInputDivider = bottomInputDivider;
    this.btnAddFolder = btnAddFolder;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llEmptyView = llEmptyView;
    this.nsMainScroll = nsMainScroll;
    this.rlBottomInputLayout = rlBottomInputLayout;
    this.rvList = rvList;
    this.tvEmptyText = tvEmptyText;
  }

  /**
   * Returns the root given to bind, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and attachToParent false; the root is returned unattached.
   */
  @NonNull
  public static ActivitySearchArchiveSelectFoldersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchArchiveSelectFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_search_archive_select_folders, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a RelativeLayout for the cast at the end to succeed.
   */
  @NonNull
  public static ActivitySearchArchiveSelectFoldersBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Any null lookup leaves the block with id still set to that view's id, skipping the return
    // below. If rv_list were absent, the message would name rv_list, and tv_empty_text would not
    // be checked.
    missingId: {
      id = R.id.bottom_input_divider;
      View bottomInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputDivider == null) {
        break missingId;
      }

      id = R.id.btn_add_folder;
      Button btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.id.rl_bottom_input_layout;
      RelativeLayout rlBottomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomInputLayout == null) {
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

      // Reached only after all eleven lookups returned non-null views.
      return new ActivitySearchArchiveSelectFoldersBinding((RelativeLayout) rootView,
          bottomInputDivider, btnAddFolder, btnBack, etSearch, ivClear, ivSearch, llEmptyView,
          nsMainScroll, rlBottomInputLayout, rvList, tvEmptyText);
    }
    // Resolves the numeric id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
