/*
 * Binds an already-inflated view whose root is a RelativeLayout to three ImageViews and a
 * CardView. bind is the only way to build it. bind resolves the four children in order and raises
 * a NullPointerException naming the first absent id.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import res.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTriptychBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView leftImage;

  public final ImageView centerImage;

  public final ImageView rightImage;

  public final CardView cardView;

  private ImageTriptychBinding(RelativeLayout rootView, ImageView leftImage,
      ImageView centerImage, ImageView rightImage, CardView cardView) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
    this.cardView = cardView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * id is updated before each search, so the shared throw after the block always names the view
   * whose lookup just returned null. Searching stops there.
   */
  public static ImageTriptychBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = IdRes.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = IdRes.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // The cardView field is read from the triptychCardView id.
      id = IdRes.triptychCardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This is reached only if all four lookups succeeded. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ImageTriptychBinding((RelativeLayout) rootView, leftImage, centerImage, rightImage,
          cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
