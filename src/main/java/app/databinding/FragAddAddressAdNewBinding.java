/*
 * Binds the frag_add_address_ad_new layout, whose root is a CardView, to typed fields for a
 * button, a logo image, two labels and the ConstraintLayout around them. Only the three-argument
 * inflate is offered, so callers always pass a parent and an attach flag. It inflates, optionally
 * attaches, and delegates to bind. bind resolves each child by id in order, reuses the root as
 * card, and throws naming the first id it cannot find.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class FragAddAddressAdNewBinding implements ViewBinding {
  /**
   * Same object as card; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addressButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView adLogo;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ConstraintLayout adText;

  private FragAddAddressAdNewBinding(@NonNull CardView rootView, @NonNull Button addressButton,
      @NonNull CardView card, @NonNull AppCompatImageView adLogo, @NonNull TextView adDesc,
      @NonNull TextView adTitle, @NonNull ConstraintLayout adText) {
    this.rootView = rootView;
    this.addressButton = addressButton;
    this.card = card;
    this.adLogo = adLogo;
    this.adDesc = adDesc;
    this.adTitle = adTitle;
    this.adText = adText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAddAddressAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_add_address_ad_new, parent, false);
    // With attachToParent true, parent must not be null, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAddAddressAdNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddress;
      Button addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      // card is the root cast to CardView rather than a looked-up child, so this fails with
      // ClassCastException if the layout root is of another type.
      CardView card = (CardView) rootView;

      id = R.id.ivAdLogo;
      AppCompatImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.lblAdDesc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.lblAdTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.llAdText;
      ConstraintLayout adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      return new FragAddAddressAdNewBinding((CardView) rootView, addressButton, card, adLogo,
          adDesc, adTitle, adText);
    }
    // id holds whichever lookup broke out, for example R.id.lblAdTitle if only the title label is
    // missing, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
