/*
 * Binds the frag_easy_life_academy layout, rooted in a CardView, to fields for its open button,
 * logo, title and description labels and text container. Either inflate path creates the views and
 * then calls bind. bind checks every required child in a fixed order and throws on the first
 * absent one, so the finished binding only ever holds views that exist.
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

public final class FragEasyLifeAcademyBinding implements ViewBinding {
  /**
   * Holds the layout root, the same instance stored in cvAdBanner; getRoot returns it for the
   * caller to attach or show.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnOpenAcademy;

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

  private FragEasyLifeAcademyBinding(@NonNull CardView rootView, @NonNull Button btnOpenAcademy,
      @NonNull CardView cvAdBanner, @NonNull AppCompatImageView ivAdLogo,
      @NonNull TextView lblAdDesc, @NonNull TextView lblAdTitle,
      @NonNull ConstraintLayout llAdText) {
    this.rootView = rootView;
    this.btnOpenAcademy = btnOpenAcademy;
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
  public static FragEasyLifeAcademyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, which leaves the root without container layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEasyLifeAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, happens in the next
    // step, so inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.frag_easy_life_academy, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEasyLifeAcademyBinding bind(@NonNull View rootView) {
    // The labelled block turns every failed lookup into one exit path; id keeps the last id tried,
    // so it always names the missing view.
    int id;
    missingId: {
      id = R.id.btnOpenAcademy;
      Button btnOpenAcademy = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAcademy == null) {
        break missingId;
      }

      // Nothing is looked up for the banner card because it is the layout root itself; a root of
      // another class throws ClassCastException at this cast.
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

      return new FragEasyLifeAcademyBinding((CardView) rootView, btnOpenAcademy, cvAdBanner,
          ivAdLogo, lblAdDesc, lblAdTitle, llAdText);
    }
    // Example: with lblAdTitle missing, the loop of checks stops there and the message ends in
    // id/lblAdTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
