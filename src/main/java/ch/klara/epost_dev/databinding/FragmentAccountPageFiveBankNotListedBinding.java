/*
 * Binds the fragment_account_page_five_bank_not_listed layout, rooted in a RelativeLayout, to
 * final fields for its thirteen child views: two LinearLayout panels, a bank-name EditText, two
 * images, a ScrollView, another LinearLayout and six TextViews. inflate creates the view tree and
 * then calls bind. bind fetches each child through b_2.a with the root and an id, and throws on
 * the first null result. Because the fields are set once in the constructor, the binding reflects
 * the tree as it was at bind time. A view added to or removed from the tree later is not picked
 * up.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class FragmentAccountPageFiveBankNotListedBinding implements a_2 {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bankFeedback;

  @NonNull
  public final LinearLayout bankFeedbackSuccess;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final TextView feedbackSubmit;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivFeedbackSuccess;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView successClose;

  @NonNull
  public final TextView tvTell;

  @NonNull
  public final TextView tvThanks;

  @NonNull
  public final TextView tvWeWould;

  @NonNull
  public final TextView tvYourOp;

  private FragmentAccountPageFiveBankNotListedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bankFeedback, @NonNull LinearLayout bankFeedbackSuccess,
      @NonNull EditText etBankName, @NonNull TextView feedbackSubmit, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivFeedbackSuccess, @NonNull LinearLayout llRootLayout,
      @NonNull ScrollView scrollView, @NonNull TextView successClose, @NonNull TextView tvTell,
      @NonNull TextView tvThanks, @NonNull TextView tvWeWould, @NonNull TextView tvYourOp) {
    this.rootView = rootView;
    this.bankFeedback = bankFeedback;
    this.bankFeedbackSuccess = bankFeedbackSuccess;
    this.etBankName = etBankName;
    this.feedbackSubmit = feedbackSubmit;
    this.ivFeedback = ivFeedback;
    this.ivFeedbackSuccess = ivFeedbackSuccess;
    this.llRootLayout = llRootLayout;
    this.scrollView = scrollView;
    this.successClose = successClose;
    this.tvTell = tvTell;
    this.tvThanks = tvThanks;
    this.tvWeWould = tvWeWould;
    this.tvYourOp = tvYourOp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPageFiveBankNotListedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPageFiveBankNotListedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater a source for layout params, and false keeps the root detached,
    // so root is the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_account_page_five_bank_not_listed, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPageFiveBankNotListedBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so when a break jumps out, it identifies the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.bank_feedback;
      // A null from b_2.a is treated as a missing view and ends the block; a non-null view of
      // another class throws ClassCastException at the cast instead.
      LinearLayout bankFeedback = (LinearLayout) b_2.a(rootView, id);
      if (bankFeedback == null) {
        break missingId;
      }

      id = R.id.bank_feedback_success;
      LinearLayout bankFeedbackSuccess = (LinearLayout) b_2.a(rootView, id);
      if (bankFeedbackSuccess == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      EditText etBankName = (EditText) b_2.a(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      TextView feedbackSubmit = (TextView) b_2.a(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = (ImageView) b_2.a(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_feedback_success;
      ImageView ivFeedbackSuccess = (ImageView) b_2.a(rootView, id);
      if (ivFeedbackSuccess == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = (LinearLayout) b_2.a(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      // The lookups run in declaration order, so when several views are absent, only the first in
      // this order is reported.
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.success_close;
      TextView successClose = (TextView) b_2.a(rootView, id);
      if (successClose == null) {
        break missingId;
      }

      id = R.id.tv_tell;
      TextView tvTell = (TextView) b_2.a(rootView, id);
      if (tvTell == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      TextView tvThanks = (TextView) b_2.a(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }

      id = R.id.tv_we_would;
      TextView tvWeWould = (TextView) b_2.a(rootView, id);
      if (tvWeWould == null) {
        break missingId;
      }

      id = R.id.tv_your_op;
      TextView tvYourOp = (TextView) b_2.a(rootView, id);
      if (tvYourOp == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentAccountPageFiveBankNotListedBinding((RelativeLayout) rootView,
          bankFeedback, bankFeedbackSuccess, etBankName, feedbackSubmit, ivFeedback,
          ivFeedbackSuccess, llRootLayout, scrollView, successClose, tvTell, tvThanks, tvWeWould,
          tvYourOp);
    }
    // Example: if et_bank_name is absent, bind has already found bank_feedback and
    // bank_feedback_success, then breaks with id equal to R.id.et_bank_name; the message ends in
    // id/et_bank_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
