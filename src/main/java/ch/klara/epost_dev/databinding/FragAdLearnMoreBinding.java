/*
 * Binds the ad "learn more" card layout: a CardView root with a button, a logo image, title and
 * description texts and a ConstraintLayout, each found by id. inflate builds the tree from the
 * layout and passes the root to bind. bind checks the children in a fixed order and returns the
 * binding only when all are present; otherwise it throws naming the first missing id. cvAdBanner
 * and getRoot are the same CardView.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAdLearnMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAdLearnMore;

  /**
   * Set by bind to the root view itself, not looked up, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView cvAdBanner;

  @NonNull
  public final AppCompatImageView ivAdLogo;

  @NonNull
  public final TextView lblAdDesc;

  @NonNull
  public final TextView lblAdTitle;

  /**
   * Unlike cvAdBanner, this is a real child lookup, so the layout must contain a ConstraintLayout
   * with this id under the card.
   */
  @NonNull
  public final ConstraintLayout llAdText;

  private FragAdLearnMoreBinding(@NonNull CardView rootView, @NonNull Button btnAdLearnMore,
      @NonNull CardView cvAdBanner, @NonNull AppCompatImageView ivAdLogo,
      @NonNull TextView lblAdDesc, @NonNull TextView lblAdTitle,
      @NonNull ConstraintLayout llAdText) {
    this.rootView = rootView;
    this.btnAdLearnMore = btnAdLearnMore;
    this.cvAdBanner = cvAdBanner;
    this.ivAdLogo = ivAdLogo;
    this.lblAdDesc = lblAdDesc;
    this.lblAdTitle = lblAdTitle;
    this.llAdText = llAdText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card root; the optional parent only provides
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.frag_ad_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdLearnMoreBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Order of checks: button, logo, description, title, text container. For example, with only
      // lblAdTitle and llAdText missing, the exception names lblAdTitle.
      id = R.id.btnAdLearnMore;
      Button btnAdLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAdLearnMore == null) {
        break missingId;
      }

      // The root is cast between lookups, so a non-CardView root throws ClassCastException only if
      // btnAdLearnMore was found first.
      CardView cvAdBanner = (CardView) rootView;

      id = R.id.ivAdLogo;
      AppCompatImageView ivAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.lblAdDesc;
      TextView lblAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblAdDesc == null) {
        break missingId;
      }

      id = R.id.lblAdTitle;
      TextView lblAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblAdTitle == null) {
        break missingId;
      }

      id = R.id.llAdText;
      ConstraintLayout llAdText = ViewBindings.findChildViewById(rootView, id);
      if (llAdText == null) {
        break missingId;
      }

      return new FragAdLearnMoreBinding((CardView) rootView, btnAdLearnMore, cvAdBanner, ivAdLogo,
          lblAdDesc, lblAdTitle, llAdText);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
