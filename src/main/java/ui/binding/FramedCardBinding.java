/*
 * Collects ten typed children of a layout whose root is a FrameLayout: an ElevationImageView, a
 * CustomAlertLayout, an icon, two LinearLayouts and five AppCompatTextViews. inflate builds the
 * tree from LayoutIds.framedCard and optionally attaches it. bind resolves the children in
 * declaration order and throws with the first unresolved id's name. Several fields are read from
 * ids whose names differ from the field names, so a maintainer renaming ids must check each
 * lookup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valrelin.customUI.CustomAlertLayout;
import com.valrelin.customUI.ElevationImageView;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FramedCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ElevationImageView photoImage;

  public final CustomAlertLayout alertLayout;

  public final AppCompatImageView iconImage;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final AppCompatTextView labelText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView detailText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView extraText;

  private FramedCardBinding(FrameLayout rootView, ElevationImageView photoImage,
      CustomAlertLayout alertLayout, AppCompatImageView iconImage,
      LinearLayout leftLayout, LinearLayout rightLayout,
      AppCompatTextView labelText, AppCompatTextView valueText,
      AppCompatTextView detailText, AppCompatTextView statusText,
      AppCompatTextView extraText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.alertLayout = alertLayout;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.extraText = extraText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FramedCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params. The explicit
    // addView runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.framedCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks to the shared throw, with id holding the id being tried. Views later
   * in the sequence are not searched once one is missing.
   */
  public static FramedCardBinding bind(View rootView) {
    int id;
    missingId: {
      // photoImage comes from the framePhotoImage id.
      id = IdRes.framePhotoImage;
      ElevationImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = IdRes.alertLayout;
      CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = IdRes.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdRes.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // rightLayout is resolved from the contentLayout id, while leftLayout uses leftLayout.
      id = IdRes.contentLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = IdRes.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // valueText and detailText use the frame-prefixed ids. labelText, statusText and extraText
      // use plain ids.
      id = IdRes.frameValueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = IdRes.frameDetailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = IdRes.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = IdRes.extraText;
      AppCompatTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The call happens only after all ten lookups are non-null. A root that is not a FrameLayout
      // throws ClassCastException.
      return new FramedCardBinding((FrameLayout) rootView, photoImage, alertLayout, iconImage,
          leftLayout, rightLayout, labelText, valueText, detailText, statusText, extraText);
    }
    // The id is converted to its resource name so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
