/*
 * Binds the archive letter search screen's layout to typed fields covering the search input, clear
 * and search icons, two lists, a scroll container, an empty label and three included sub-layouts.
 * inflate produces the root and passes it to bind. bind looks up fourteen children by id in a
 * fixed order and wraps the included ones in nested bindings. It returns a holder only when every
 * lookup succeeds, and otherwise throws naming the first id that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardTextBinding;
import ui.binding.TriStateRowBinding;

public final class SearchArchiveLetterBinding implements ViewBinding {
  /**
   * Root of the screen; bind casts it to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view under this id satisfies the lookup, unlike the fields
   * below, which expect their declared widget types.
   */
  @NonNull
  public final View bottomInputDivider;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearch;

  /**
   * These three nested bindings wrap included layouts; bind builds each one from the child view
   * found under its id.
   */
  @NonNull
  public final BarrierLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TriStateRowBinding menuMultiSelectLayout;

  @NonNull
  public final CardTextBinding multiSelectionHeaderLayout;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RelativeLayout rlBottomInputLayout;

  /**
   * The search layout holds two separate lists, each bound under its own id.
   */
  @NonNull
  public final RecyclerView rvLastSearchList;

  @NonNull
  public final RecyclerView rvLettersList;

  @NonNull
  public final TextView tvEmptyLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all lookups and nested binds have succeeded, so no public
   * field is null.
   */
  private SearchArchiveLetterBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomInputDivider, @NonNull ImageView btnBack, @NonNull EditText etSearch,
      @NonNull BarrierLayoutBinding infoLayout, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull TriStateRowBinding menuMultiSelectLayout,
      @NonNull CardTextBinding multiSelectionHeaderLayout, @NonNull NestedScrollView nsMainScroll,
      @NonNull RelativeLayout rlBottomInputLayout, @NonNull RecyclerView rvLastSearchList,
      @NonNull RecyclerView rvLettersList, @NonNull TextView tvEmptyLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomInputDivider = bottomInputDivider;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.infoLayout = infoLayout;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
    this.nsMainScroll = nsMainScroll;
    this.rlBottomInputLayout = rlBottomInputLayout;
    this.rvLastSearchList = rvLastSearchList;
    this.rvLettersList = rvLettersList;
    this.tvEmptyLabel = tvEmptyLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root has no parent layout params and is returned unattached.
   */
  @NonNull
  public static SearchArchiveLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchArchiveLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation; the parent only supplies layout params, and the
    // addView below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_archive_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchArchiveLetterBinding bind(@NonNull View rootView) {
    // Any required child view that is missing breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing id. For example,
    // if everything up to etSearch is found but infoLayout is not, the exception names infoLayout
    // and the later ids are never checked.
    missingId: {
      id = R.ViewIds.bottom_input_divider;
      View bottomInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputDivider == null) {
        break missingId;
      }

      id = R.ViewIds.btn_back;
      // findChildViewById returns a generic type fixed by the assignment, so a view of another
      // class under this id fails with ClassCastException here rather than through the
      // missing-view path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.ViewIds.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.ViewIds.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // Wrapped as soon as its view is found, so the nested binding is built before the remaining
      // ids are looked up.
      BarrierLayoutBinding binding_infoLayout = BarrierLayoutBinding.bind(infoLayout);

      id = R.ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.ViewIds.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.ViewIds.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      // The same found-then-wrap pattern: the included view is only ever used through its binding,
      // never stored raw.
      TriStateRowBinding binding_menuMultiSelectLayout = TriStateRowBinding.bind(menuMultiSelectLayout);

      id = R.ViewIds.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
      CardTextBinding binding_multiSelectionHeaderLayout = CardTextBinding.bind(multiSelectionHeaderLayout);

      id = R.ViewIds.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.ViewIds.rl_bottom_input_layout;
      RelativeLayout rlBottomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.rv_last_search_list;
      RecyclerView rvLastSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvLastSearchList == null) {
        break missingId;
      }

      id = R.ViewIds.rv_letters_list;
      RecyclerView rvLettersList = ViewBindings.findChildViewById(rootView, id);
      if (rvLettersList == null) {
        break missingId;
      }

      id = R.ViewIds.tv_empty_label;
      TextView tvEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child has been found; the only step left that can fail is the cast of the root to
      // RelativeLayout.
      return new SearchArchiveLetterBinding((RelativeLayout) rootView, bottomInputDivider, btnBack,
          etSearch, binding_infoLayout, ivClear, ivSearch, binding_menuMultiSelectLayout,
          binding_multiSelectionHeaderLayout, nsMainScroll, rlBottomInputLayout, rvLastSearchList,
          rvLettersList, tvEmptyLabel, tvTitle);
    }
    // Reached only through a break; the resource name of the last id tried goes into the message
    // so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
