/*
 * Wraps the academy ad card layout in a ViewBinding. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands it to bind. bind looks up each required
 * child by id and keeps typed references in final fields. Callers then reach the card, its button,
 * logo, title, description and text container through those fields, and the root through getRoot.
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

public final class AcademyAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button openAcademyButton;

  /**
   * Same object as the root: bind casts the root itself into this field instead of looking it up,
   * so this field and getRoot return one CardView.
   */
  @NonNull
  public final CardView adCard;

  @NonNull
  public final AppCompatImageView adLogo;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ConstraintLayout adTextLayout;

  private AcademyAdBinding(@NonNull CardView rootView, @NonNull Button openAcademyButton,
      @NonNull CardView adCard, @NonNull AppCompatImageView adLogo,
      @NonNull TextView adDescription, @NonNull TextView adTitle,
      @NonNull ConstraintLayout adTextLayout) {
    this.rootView = rootView;
    this.openAcademyButton = openAcademyButton;
    this.adCard = adCard;
    this.adLogo = adLogo;
    this.adDescription = adDescription;
    this.adTitle = adTitle;
    this.adTextLayout = adTextLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is left to the explicit
    // addView below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.frag_easy_life_academy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyAdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOpenAcademy;
      Button openAcademyButton = ViewBindings.findChildViewById(rootView, id);
      if (openAcademyButton == null) {
        break missingId;
      }

      // The cast runs right after the btnOpenAcademy lookup, so a non-CardView root that has that
      // child fails with ClassCastException, even if later views are missing.
      CardView adCard = (CardView) rootView;

      id = R.id.ivAdLogo;
      AppCompatImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.lblAdDesc;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.lblAdTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.llAdText;
      ConstraintLayout adTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTextLayout == null) {
        break missingId;
      }

      return new AcademyAdBinding((CardView) rootView, openAcademyButton, adCard, adLogo,
          adDescription, adTitle, adTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
