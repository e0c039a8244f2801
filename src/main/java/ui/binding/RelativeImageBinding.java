/*
 * Binds the relativeImage layout: an ImageView and a RelativeLayout are found by id, and the root
 * RelativeLayout itself serves as footerLayout. inflate builds and optionally attaches the tree,
 * then bind checks both lookups in order and throws with the first missing id's name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeImageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView iconImage;

  public final RelativeLayout contentLayout;

  public final RelativeLayout footerLayout;

  private RelativeImageBinding(RelativeLayout rootView, ImageView iconImage,
      RelativeLayout contentLayout, RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.relativeImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelativeImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.relativeIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // contentLayout is searched under relativeContentLayout, so it is a child view distinct from
      // the root.
      id = IdRes.relativeContentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // footerLayout is the root cast, not a lookup, so it always equals rootView and never causes
      // the missing-view exception. A root of another class throws ClassCastException.
      RelativeLayout footerLayout = (RelativeLayout) rootView;

      return new RelativeImageBinding((RelativeLayout) rootView, iconImage, contentLayout,
          footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
