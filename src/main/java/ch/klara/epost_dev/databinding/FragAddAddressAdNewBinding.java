/*
 * Wraps the frag_add_address_ad_new layout, whose root is a CardView, and keeps direct references
 * to its button, logo image, two labels and text container. Both inflate methods create the view
 * tree and then call bind. Callers that already hold an inflated root can call bind themselves.
 * bind looks up every required child by id and throws if one is absent, so a binding that was
 * built never holds a missing view.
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

public final class FragAddAddressAdNewBinding implements ViewBinding {
  /**
   * Same object as cvAdBanner, because bind passes the one root view in both places; getRoot hands
   * it to the caller to place on screen.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAddress;

  @NonNull
  public final CardView cvAdBanner;

  @NonNull
  public final AppCompatImageView ivAdLogo;

  @NonNull
  public final TextView lblAdDesc;

  @NonNull
  public final TextView lblAdTitle;

  @NonNull
  public final ConstraintLayout llAdText;

  private FragAddAddressAdNewBinding(@NonNull CardView rootView, @NonNull Button btnAddress,
      @NonNull CardView cvAdBanner, @NonNull AppCompatImageView ivAdLogo,
      @NonNull TextView lblAdDesc, @NonNull TextView lblAdTitle,
      @NonNull ConstraintLayout llAdText) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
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
  public static FragAddAddressAdNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAddAddressAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. With false, the root
    // stays detached, and inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.frag_add_address_ad_new, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAddAddressAdNewBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that failed, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddress;
      Button btnAddress = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      // The layout root is the banner card itself, so there is no child lookup here; a root that
      // is not a CardView fails this cast with ClassCastException.
      CardView cvAdBanner = (CardView) rootView;

      id = R.id.ivAdLogo;
      AppCompatImageView ivAdLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.lblAdDesc;
      TextView lblAdDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblAdDesc == null) {
        break missingId;
      }

      id = R.id.lblAdTitle;
      TextView lblAdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblAdTitle == null) {
        break missingId;
      }

      id = R.id.llAdText;
      ConstraintLayout llAdText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdText == null) {
        break missingId;
      }

      return new FragAddAddressAdNewBinding((CardView) rootView, btnAddress, cvAdBanner, ivAdLogo,
          lblAdDesc, lblAdTitle, llAdText);
    }
    // Example: if ivAdLogo is absent, id is R.id.ivAdLogo and the message ends in id/ivAdLogo, in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
