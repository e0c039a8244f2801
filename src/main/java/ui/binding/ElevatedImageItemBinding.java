/*
 * Maps the elevatedImageItem layout onto six typed fields: an inner item layout, the root
 * LinearLayout reused as containerLayout, two text views and two image views. inflate creates and
 * optionally attaches the tree. bind looks up the five children by id in order and aborts with the
 * first missing id's name. The finished holder never changes its references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelin.customUI.ElevationImageView;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElevatedImageItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout itemLayout;

  public final LinearLayout containerLayout;

  public final TextView nameText;

  public final ElevationImageView photoImage;

  public final TextView detailText;

  public final ImageView badgeImage;

  private ElevatedImageItemBinding(LinearLayout rootView,
      LinearLayout itemLayout, LinearLayout containerLayout,
      TextView nameText, ElevationImageView photoImage,
      TextView detailText, ImageView badgeImage) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.containerLayout = containerLayout;
    this.nameText = nameText;
    this.photoImage = photoImage;
    this.detailText = detailText;
    this.badgeImage = badgeImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElevatedImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.elevatedImageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for error reporting. itemLayout is checked first, so when several views are
   * absent, the exception names the earliest one in this sequence.
   */
  public static ElevatedImageItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, and no search is made, so this step cannot trigger
      // the missing-view branch.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = IdRes.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdRes.photoImage;
      // findChildViewById infers its return type from the assignment. A view with this id but of
      // another class therefore fails with ClassCastException at this line, not with the
      // missing-view message.
      ElevationImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = IdRes.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = IdRes.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // This point is reached only when all five lookups succeeded. The root is cast again for the
      // rootView field, so rootView and containerLayout refer to the same object.
      return new ElevatedImageItemBinding((LinearLayout) rootView, itemLayout, containerLayout,
          nameText, photoImage, detailText, badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
