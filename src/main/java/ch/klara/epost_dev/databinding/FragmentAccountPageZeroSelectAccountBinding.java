/*
 * Binds the fragment_account_page_zero_select_account layout, rooted in a RelativeLayout, to
 * fields for its image, bottom bar, containers, list view and title. The inflate methods create
 * the tree and pass it to bind. bind looks up each child with b_2.a in order and throws on the
 * first null. So callers get either a binding with all six views or an exception naming the
 * missing one.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class FragmentAccountPageZeroSelectAccountBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field is final and set only by the constructor, which bind calls after every lookup
   * has succeeded.
   */
  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final LinearLayout llFragBottom;

  /**
   * The ll_root_layout id is a RelativeLayout in this layout, unlike the LinearLayout of the same
   * id in the bank-not-listed layout; each binding casts it to its own layout's type.
   */
  @NonNull
  public final RelativeLayout llRootLayout;

  @NonNull
  public final RelativeLayout rlAddAccount;

  @NonNull
  public final RecyclerView rvIbanList;

  @NonNull
  public final TextView tvTitle;

  private FragmentAccountPageZeroSelectAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPost, @NonNull LinearLayout llFragBottom,
      @NonNull RelativeLayout llRootLayout, @NonNull RelativeLayout rlAddAccount,
      @NonNull RecyclerView rvIbanList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPost = ivPost;
    this.llFragBottom = llFragBottom;
    this.llRootLayout = llRootLayout;
    this.rlAddAccount = rlAddAccount;
    this.rvIbanList = rvIbanList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPageZeroSelectAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPageZeroSelectAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives parent-based layout params while returning the layout root
    // itself.
    View root = inflater.inflate(R.layout.fragment_account_page_zero_select_account, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPageZeroSelectAccountBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the throw below can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_post;
      ImageView ivPost = (ImageView) b_2.a(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.ll_frag_bottom;
      LinearLayout llFragBottom = (LinearLayout) b_2.a(rootView, id);
      if (llFragBottom == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      RelativeLayout llRootLayout = (RelativeLayout) b_2.a(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.rl_add_account;
      RelativeLayout rlAddAccount = (RelativeLayout) b_2.a(rootView, id);
      if (rlAddAccount == null) {
        break missingId;
      }

      id = R.id.rv_iban_list;
      // A null here ends binding; the list view gets no adapter or layout manager in this class.
      RecyclerView rvIbanList = (RecyclerView) b_2.a(rootView, id);
      if (rvIbanList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAccountPageZeroSelectAccountBinding((RelativeLayout) rootView, ivPost,
          llFragBottom, llRootLayout, rlAddAccount, rvIbanList, tvTitle);
    }
    // Example: if rv_iban_list is absent, the four earlier lookups succeed and the message ends in
    // id/rv_iban_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
