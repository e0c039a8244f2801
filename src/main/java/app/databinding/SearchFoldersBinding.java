/*
 * Holds typed references to the eleven children of the activity_search_archive_select_folders
 * layout: an EditText, three ImageViews, a Button, a RecyclerView, a NestedScrollView, a TextView,
 * two layouts and a plain View. inflate builds the tree, adds it to parent only when asked, and
 * hands the layout's own root to bind, which finds each child by id and either returns an instance
 * or throws with the resource name of the first absent id. Its root is a RelativeLayout, and it
 * exposes that root only through getRoot.
 */
package app.databinding;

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

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomInputDivider;

  @NonNull
  public final Button btnAddFolder;

  /**
   * An ImageView rather than a Button; click handling is attached to it as to any View.
   */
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
   * A RelativeLayout child, distinct from the RelativeLayout root.
   */
  @NonNull
  public final RelativeLayout rlBottomInputLayout;

  /**
   * bind only locates this list; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Arguments follow field order; btnBack, ivClear and ivSearch are adjacent ImageViews, so
   * swapping them would compile but assign the wrong views.
   */
  private SearchFoldersBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root instead of parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.activity_search_archive_select_folders, parent, false);
    // Reached only when attachToParent is true, which therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFoldersBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any break skips construction and falls to the error path below the block.
    missingId: {
      id = R.id.bottom_input_divider;
      View bottomInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputDivider == null) {
        break missingId;
      }

      id = R.id.btn_add_folder;
      // The generic lookup casts to Button; a different view class at this id throws
      // ClassCastException instead of breaking out.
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

      // The root cast runs only after all eleven lookups pass; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new SearchFoldersBinding((RelativeLayout) rootView, bottomInputDivider, btnAddFolder,
          btnBack, etSearch, ivClear, ivSearch, llEmptyView, nsMainScroll, rlBottomInputLayout,
          rvList, tvEmptyText);
    }
    // If only tv_empty_text is absent, the ten earlier lookups pass, id ends as
    // R.id.tv_empty_text, and the message ends with its package:id/tv_empty_text name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
