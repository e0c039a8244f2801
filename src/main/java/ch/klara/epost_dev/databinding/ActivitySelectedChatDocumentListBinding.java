/*
 * Binds the activity_selected_chat_document_list layout: a ConstraintLayout root, two included
 * sub-layouts held as their own bindings, and four plain views. Callers inflate it through either
 * inflate overload, which ends in bind, or call bind on a view they already have. bind checks the
 * ids one by one and throws a NullPointerException with the name of the first one missing, so a
 * built binding has all six fields set.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ChatDocumentSelectBottomLayoutBinding;
import bindings.ChatDocumentSelectHeaderLayoutBinding;

public final class ActivitySelectedChatDocumentListBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for an included layout, created from the view with id chatDocumentSelectBottomLayout;
   * views inside it are reached through this object.
   */
  @NonNull
  public final ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout;

  @NonNull
  public final ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RecyclerView rvLetterList;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Reached only from bind once every lookup has succeeded.
   */
  private ActivitySelectedChatDocumentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout,
      @NonNull ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout,
      @NonNull LinearLayout llEmptyView, @NonNull NestedScrollView nsMainScroll,
      @NonNull RecyclerView rvLetterList, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.chatDocumentSelectBottomLayout = chatDocumentSelectBottomLayout;
    this.chatDocumentSelectHeaderLayout = chatDocumentSelectHeaderLayout;
    this.llEmptyView = llEmptyView;
    this.nsMainScroll = nsMainScroll;
    this.rvLetterList = rvLetterList;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedChatDocumentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, and addView attaches it only when attachToParent is true, so
   * bind always receives the layout's own root.
   */
  @NonNull
  public static ActivitySelectedChatDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selected_chat_document_list, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails at the cast with a ClassCastException.
   */
  @NonNull
  public static ActivitySelectedChatDocumentListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order, and the first null leaves the block with id naming that
    // view; e.g. if ll_empty_view is absent, the two included layouts have already been bound, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.chatDocumentSelectBottomLayout;
      View chatDocumentSelectBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectBottomLayout == null) {
        break missingId;
      }
      // Bound right after its view is found, before the header layout is looked up.
      ChatDocumentSelectBottomLayoutBinding binding_chatDocumentSelectBottomLayout = ChatDocumentSelectBottomLayoutBinding.bind(chatDocumentSelectBottomLayout);

      id = R.id.chatDocumentSelectHeaderLayout;
      View chatDocumentSelectHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectHeaderLayout == null) {
        break missingId;
      }
      ChatDocumentSelectHeaderLayoutBinding binding_chatDocumentSelectHeaderLayout = ChatDocumentSelectHeaderLayoutBinding.bind(chatDocumentSelectHeaderLayout);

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

      id = R.id.rv_letter_list;
      RecyclerView rvLetterList = ViewBindings.findChildViewById(rootView, id);
      if (rvLetterList == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // Both included layouts are passed as bindings, in the order the constructor declares them.
      return new ActivitySelectedChatDocumentListBinding((ConstraintLayout) rootView,
          binding_chatDocumentSelectBottomLayout, binding_chatDocumentSelectHeaderLayout,
          llEmptyView, nsMainScroll, rvLetterList, tvEmptyText);
    }
    // Resolves the missing view's numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
