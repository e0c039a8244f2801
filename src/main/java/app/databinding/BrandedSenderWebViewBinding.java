/*
 * Holds the views of the branded sender web view layout in one object, so callers use typed fields
 * instead of repeated lookups. A binding comes from bind on an existing view tree, or from
 * inflate, which inflates the layout and then passes its root to bind. On either path every
 * required child must exist or no binding is made. getRoot returns the top-level ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrandedSenderWebViewBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button btnBack;

  public final CardView cardBottomBar;

  public final CardView cardTopBar;

  public final AppCompatImageView imgClose;

  public final AppCompatImageView imgHeader;

  public final WebView webView;

  private BrandedSenderWebViewBinding(ConstraintLayout root, Button btnBack,
      CardView cardBottomBar, CardView cardTopBar, AppCompatImageView imgClose,
      AppCompatImageView imgHeader, WebView webView) {
    this.root = root;
    this.btnBack = btnBack;
    this.cardBottomBar = cardBottomBar;
    this.cardTopBar = cardTopBar;
    this.imgClose = imgClose;
    this.imgHeader = imgHeader;
    this.webView = webView;
  }

  public static BrandedSenderWebViewBinding bind(View view) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view in this order; the throw below reports that one even when
    // later views are also absent.
    missingId: {
      id = R.id.btnBack;
      Button btnBack;
      btnBack = (Button) ViewBindings.findChildViewById(view, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardBottomBar;
      CardView cardBottomBar;
      cardBottomBar = (CardView) ViewBindings.findChildViewById(view, id);
      if (cardBottomBar == null) {
        break missingId;
      }

      id = R.id.cardTopBar;
      CardView cardTopBar;
      cardTopBar = (CardView) ViewBindings.findChildViewById(view, id);
      if (cardTopBar == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose;
      imgClose = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      AppCompatImageView imgHeader;
      imgHeader = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imgHeader == null) {
        break missingId;
      }

      // The webView field is filled from the view with id wvSG, so a rename of that id in the
      // layout has to be matched here.
      id = R.id.wvSG;
      WebView webView;
      webView = (WebView) ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      return new BrandedSenderWebViewBinding((ConstraintLayout) view, btnBack, cardBottomBar, cardTopBar, imgClose, imgHeader, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static BrandedSenderWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BrandedSenderWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root;
    // With attachToRoot false, parent only supplies layout params and the view is not added; it is
    // added below only on request, and parent must then be non-null.
    root = inflater.inflate(R.layout.activity_branded_sender_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
