/*
 * Gives typed access to a CardView root holding a RelativeLayout and two ImageViews. bind is its
 * only factory, so callers pass a view already inflated elsewhere. bind checks the three children
 * in order and builds the holder only when all three exist.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import res.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
  private final CardView rootView;

  public final RelativeLayout imageLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  private ImageCardBinding(CardView rootView, RelativeLayout imageLayout,
      ImageView firstImage, ImageView secondImage) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The first null lookup breaks to the throw, with id still set to that view's id. For example,
   * if firstImage is missing, secondImage is never searched. A root that is not a CardView fails
   * the final cast with ClassCastException.
   */
  public static ImageCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = IdRes.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdRes.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new ImageCardBinding((CardView) rootView, imageLayout, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
