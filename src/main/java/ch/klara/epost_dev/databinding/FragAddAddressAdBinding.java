/*
 * Binds the add-address ad card layout: a CardView root with a button, a logo image and a text
 * view, each looked up by id. inflate creates the tree from the layout and passes its root to
 * bind. bind returns the binding only when all three children exist, otherwise it throws naming
 * the first missing id. cvAdBanner and getRoot refer to the same card.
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

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAddAddressAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAdYourAddress;

  /**
   * Assigned the root itself by bind rather than looked up, so it equals getRoot.
   */
  @NonNull
  public final CardView cvAdBanner;

  @NonNull
  public final AppCompatImageView ivAddressLogo;

  @NonNull
  public final TextView tvAdText;

  private FragAddAddressAdBinding(@NonNull CardView rootView, @NonNull Button btnAdYourAddress,
      @NonNull CardView cvAdBanner, @NonNull AppCompatImageView ivAddressLogo,
      @NonNull TextView tvAdText) {
    this.rootView = rootView;
    this.btnAdYourAddress = btnAdYourAddress;
    this.cvAdBanner = cvAdBanner;
    this.ivAddressLogo = ivAddressLogo;
    this.tvAdText = tvAdText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAddAddressAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAddAddressAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the card root is returned; the parent only supplies layout params,
    // and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_add_address_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAddAddressAdBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Checks run button, logo, text. For example, if the logo and the text are both missing, id
      // stays R.id.ivAddressLogo and that is the name reported.
      id = R.id.btnAdYourAddress;
      Button btnAdYourAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAdYourAddress == null) {
        break missingId;
      }

      // A non-CardView root fails with ClassCastException here, but only after btnAdYourAddress
      // has been found.
      CardView cvAdBanner = (CardView) rootView;

      id = R.id.ivAddressLogo;
      AppCompatImageView ivAddressLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressLogo == null) {
        break missingId;
      }

      id = R.id.tvAdText;
      TextView tvAdText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdText == null) {
        break missingId;
      }

      return new FragAddAddressAdBinding((CardView) rootView, btnAdYourAddress, cvAdBanner,
          ivAddressLogo, tvAdText);
    }
    // getResourceName maps the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
