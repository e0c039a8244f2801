/*
 * Binds the activity_branded_sender_web_view layout. inflate builds the tree and passes its root
 * to bind, which looks up six required views in a fixed order. It stops at the first missing one
 * with a NullPointerException naming its id; otherwise it stores them through the private
 * constructor. getRoot returns that root as a ConstraintLayout.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import h8.ViewBinding;
import h8.ViewBindings;

public final class ActivityBrandedSenderWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final CardView cardBottomBar;

  @NonNull
  public final CardView cardTopBar;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgHeader;

  @NonNull
  public final WebView wvSG;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityBrandedSenderWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull CardView cardBottomBar, @NonNull CardView cardTopBar,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatImageView imgHeader,
      @NonNull WebView wvSG) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardBottomBar = cardBottomBar;
    this.cardTopBar = cardTopBar;
    this.imgClose = imgClose;
    this.imgHeader = imgHeader;
    this.wvSG = wvSG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandedSenderWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandedSenderWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can shape the root's layout params, and the
    // root is then added here only when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_branded_sender_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandedSenderWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so the failure path reports the id just tried; for example,
      // a missing cardTopBar after btnBack and cardBottomBar were found puts cardTopBar's name in
      // the message.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardBottomBar;
      CardView cardBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomBar == null) {
        break missingId;
      }

      id = R.id.cardTopBar;
      CardView cardTopBar = ViewBindings.findChildViewById(rootView, id);
      if (cardTopBar == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      AppCompatImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.wvSG;
      WebView wvSG = ViewBindings.findChildViewById(rootView, id);
      if (wvSG == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new ActivityBrandedSenderWebViewBinding((ConstraintLayout) rootView, btnBack,
          cardBottomBar, cardTopBar, imgClose, imgHeader, wvSG);
    }
    // Runs only after a break, turning the last id tried into its resource name to complete the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
