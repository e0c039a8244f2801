/*
 * Holds typed references to the views of the activity_search_archive_letter layout: a
 * RelativeLayout root and sixteen public fields, four of which are bindings for included
 * sub-layouts. Both inflate overloads end in bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks each view up by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. An instance therefore exists only when every view was
 * present, and its final fields then never change.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import h8.ViewBinding;
import h8.ViewBindings;

import rr.ChatDocumentSelectHeaderLayoutBinding;
import rr.ErrorBottomLayoutBinding;
import rr.MenuMultiSelectLayoutBinding;
import rr.MultiSelectionHeaderBinding;

public final class ActivitySearchArchiveLetterBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; typed RelativeLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomInputDivider;

  @NonNull
  public final ImageView btnBack;

  /**
   * Binding for an included layout, made by passing the view with id
   * chatDocumentSelectHeaderLayout to that binding's own bind rather than storing the view itself.
   */
  @NonNull
  public final ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout;

  @NonNull
  public final EditText etSearch;

  /**
   * Also a binding, built from the view with id infoLayout in the same way.
   */
  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivChatDocSelectActionDone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Built from the view with id menuMultiSelectLayout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final MenuMultiSelectLayoutBinding menuMultiSelectLayout;

  /**
   * Built from the view with id multiSelectionHeaderLayout.
   */
  @NonNull
  public final MultiSelectionHeaderBinding multiSelectionHeaderLayout;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final ConstraintLayout rlBottomInputLayout;

  @NonNull
  public final RecyclerView rvLastSearchList;

  @NonNull
  public final RecyclerView rvLettersList;

  @NonNull
  public final TextView tvEmptyLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivitySearchArchiveLetterBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomInputDivider, @NonNull ImageView btnBack,
      @NonNull ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout,
      @NonNull EditText etSearch, @NonNull ErrorBottomLayoutBinding infoLayout,
      @NonNull ImageView ivChatDocSelectActionDone, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull MenuMultiSelectLayoutBinding menuMultiSelectLayout,
      @NonNull MultiSelectionHeaderBinding multiSelectionHeaderLayout,
      @NonNull NestedScrollView nsMainScroll,
      @NonNull ConstraintLayout rlBottomInputLayout, @NonNull RecyclerView rvLastSearchList,
      @NonNull RecyclerView rvLettersList, @NonNull TextView tvEmptyLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomInputDivider = bottomInputDivider;
    this.btnBack = btnBack;
    this.chatDocumentSelectHeaderLayout = chatDocumentSelectHeaderLayout;
    this.etSearch = etSearch;
    this.infoLayout = infoLayout;
    this.ivChatDocSelectActionDone = ivChatDocSelectActionDone;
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

  /**
   * Returns the root that was passed to bind, the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivitySearchArchiveLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchArchiveLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the root itself. With attachToRoot true the inflater would
    // return the parent, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.activity_search_archive_letter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in the constructor call fails with a
   * ClassCastException.
   */
  @NonNull
  public static ActivitySearchArchiveLetterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Each successful lookup falls through to the next one, so the return at the end is reached
    // only when all sixteen views were found. For example, if et_search is absent, id holds
    // R.id.et_search when the block is left, and the ids after it are never looked up.
    missingId: {
      id = R.id.bottom_input_divider;
      View bottomInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputDivider == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chatDocumentSelectHeaderLayout;
      View chatDocumentSelectHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectHeaderLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as its view is found, before any later id is looked
      // up.
      ChatDocumentSelectHeaderLayoutBinding binding_chatDocumentSelectHeaderLayout = ChatDocumentSelectHeaderLayoutBinding.bind(chatDocumentSelectHeaderLayout);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

      id = R.id.ivChatDocSelectActionDone;
      ImageView ivChatDocSelectActionDone = ViewBindings.findChildViewById(rootView, id);
      if (ivChatDocSelectActionDone == null) {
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

      id = R.id.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      MenuMultiSelectLayoutBinding binding_menuMultiSelectLayout = MenuMultiSelectLayoutBinding.bind(menuMultiSelectLayout);

      id = R.id.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
      MultiSelectionHeaderBinding binding_multiSelectionHeaderLayout = MultiSelectionHeaderBinding.bind(multiSelectionHeaderLayout);

      id = R.id.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.id.rl_bottom_input_layout;
      ConstraintLayout rlBottomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomInputLayout == null) {
        break missingId;
      }

      id = R.id.rv_last_search_list;
      RecyclerView rvLastSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvLastSearchList == null) {
        break missingId;
      }

      id = R.id.rv_letters_list;
      RecyclerView rvLettersList = ViewBindings.findChildViewById(rootView, id);
      if (rvLettersList == null) {
        break missingId;
      }

      id = R.id.tv_empty_label;
      TextView tvEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Order of arguments must match the constructor's parameters; the four included layouts are
      // passed as their bindings, not as views.
      return new ActivitySearchArchiveLetterBinding((RelativeLayout) rootView, bottomInputDivider,
          btnBack, binding_chatDocumentSelectHeaderLayout, etSearch, binding_infoLayout,
          ivChatDocSelectActionDone, ivClear, ivSearch, binding_menuMultiSelectLayout,
          binding_multiSelectionHeaderLayout, nsMainScroll, rlBottomInputLayout, rvLastSearchList,
          rvLettersList, tvEmptyLabel, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message; only the first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
