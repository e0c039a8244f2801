/*
 * Holds typed references to the views of the frag_ad_learn_more layout, whose root is a CardView.
 * inflate builds the view tree without attaching it, adds it to the parent only on request, and
 * passes it to bind. bind resolves each child by ID in a fixed order and either returns a fully
 * populated binding or throws with the name of the first ID it could not find.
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

public final class AdLearnMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAdLearnMore;

  @NonNull
  public final CardView container;

  @NonNull
  public final AppCompatImageView ivAdLogo;

  @NonNull
  public final TextView lblAdDesc;

  @NonNull
  public final TextView lblAdTitle;

  @NonNull
  public final ConstraintLayout llAdText;

  private AdLearnMoreBinding(@NonNull CardView rootView, @NonNull Button btnAdLearnMore,
      @NonNull CardView container, @NonNull AppCompatImageView ivAdLogo,
      @NonNull TextView lblAdDesc, @NonNull TextView lblAdTitle,
      @NonNull ConstraintLayout llAdText) {
    this.rootView = rootView;
    this.btnAdLearnMore = btnAdLearnMore;
    this.container = container;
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
  public static AdLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters, while the explicit
    // addView below does the attaching. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_ad_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLearnMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAdLearnMore;
      Button btnAdLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAdLearnMore == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException before the
      // remaining IDs are checked.
      CardView container = (CardView) rootView;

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

      return new AdLearnMoreBinding((CardView) rootView, btnAdLearnMore, container, ivAdLogo,
          lblAdDesc, lblAdTitle, llAdText);
    }
    // id still holds the last ID assigned before the break. So for a root lacking both ivAdLogo
    // and lblAdDesc, the message names ivAdLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
