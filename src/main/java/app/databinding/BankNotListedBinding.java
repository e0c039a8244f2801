/*
 * Binds the views of the "bank not listed" feedback page to typed final fields. inflate builds
 * R.layout.fragment_account_page_five_bank_not_listed, attaches it by hand when asked, and passes
 * the root to bind. bind resolves thirteen children by id in a fixed order and returns an instance
 * only if every one is found; the first absent id ends the search with an exception that names it.
 * Both the feedback container and the success container are required, so the layout must contain
 * both at the same time.
 */
package app.databinding;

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

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and a held instance
 * always has every field filled.
 */
public final class BankNotListedBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bankFeedback;

  @NonNull
  public final LinearLayout bankFeedbackSuccess;

  /**
   * This is the only editable view in the binding; the rest are containers, labels and images.
   */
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

  /**
   * The id behind this field comes from com.appsflyer.R instead of the app's R, so the lookup
   * succeeds only if the layout's scroll view carries that same id value.
   */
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

  /**
   * Only bind calls this constructor, after every lookup has returned non-null.
   */
  private BankNotListedBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bankFeedback,
      @NonNull LinearLayout bankFeedbackSuccess, @NonNull EditText etBankName,
      @NonNull TextView feedbackSubmit, @NonNull ImageView ivFeedback,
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

  /**
   * Returns the same RelativeLayout that bind received, typed so callers can use it without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here. Callers must pass the parent argument explicitly; it
   * may be null when attachToParent is false.
   */
  @NonNull
  public static BankNotListedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The root, not the parent, is what must reach
    // bind, so any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_account_page_five_bank_not_listed, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankNotListedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both bank_feedback and tv_thanks are absent, the error
      // names bank_feedback.
      id = R.id.bank_feedback;
      LinearLayout bankFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bankFeedback == null) {
        break missingId;
      }

      id = R.id.bank_feedback_success;
      LinearLayout bankFeedbackSuccess = ViewBindings.findChildViewById(rootView, id);
      if (bankFeedbackSuccess == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      TextView feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_feedback_success;
      ImageView ivFeedbackSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackSuccess == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      // The id is drawn from the library R class, so it must keep matching the id the layout
      // assigns to its scroll view.
      id = com.appsflyer.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.success_close;
      TextView successClose = ViewBindings.findChildViewById(rootView, id);
      if (successClose == null) {
        break missingId;
      }

      id = R.id.tv_tell;
      TextView tvTell = ViewBindings.findChildViewById(rootView, id);
      if (tvTell == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      TextView tvThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }

      id = R.id.tv_we_would;
      TextView tvWeWould = ViewBindings.findChildViewById(rootView, id);
      if (tvWeWould == null) {
        break missingId;
      }

      id = R.id.tv_your_op;
      TextView tvYourOp = ViewBindings.findChildViewById(rootView, id);
      if (tvYourOp == null) {
        break missingId;
      }

      // The final cast requires the layout root to be a RelativeLayout. Every view found above is
      // passed in the same order the constructor declares them.
      return new BankNotListedBinding((RelativeLayout) rootView, bankFeedback, bankFeedbackSuccess,
          etBankName, feedbackSubmit, ivFeedback, ivFeedbackSuccess, llRootLayout, scrollView,
          successClose, tvTell, tvThanks, tvWeWould, tvYourOp);
    }
    // The id of the failed lookup is converted to its resource name, so the message identifies the
    // view by name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
