/*
 * Binds the views of a merge layout, which has no root of its own, by treating the parent they are
 * inflated into as the root. inflate therefore requires attachToParent, lets the inflater add the
 * views to parent, then binds parent. bind looks up eleven ids from a table and fills a View array
 * in the same order, which the constructor unpacks by index.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

/**
 * The alert panel of com.valrelin.customUI.CustomAlertLayout (a merge layout: its views become
 * children of the parent it is inflated into).
 */
public final class CustomAlertLayoutBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it is the parent the views were inflated into,
   * whatever ViewGroup that is.
   */
  @NonNull
  private final View rootView;

  @NonNull public final ImageView alertImage;
  @NonNull public final View closeButton;
  @NonNull public final ImageView closeIcon;
  @NonNull public final AppCompatTextView negativeButton;
  @NonNull public final AppCompatTextView neutralButton;
  @NonNull public final AppCompatTextView positiveButton;
  @NonNull public final LinearLayout subTitle3Layout;
  @NonNull public final TextView subTitleLabel;
  @NonNull public final TextView subTitleLabel2;
  @NonNull public final TextView subTitleLabel3;
  @NonNull public final TextView titleLabel;

  /**
   * Index i of views must match index i of the ids table in bind; the casts rely on that order,
   * e.g. views[3] must be the btn_negative view.
   */
  private CustomAlertLayoutBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.alertImage = (ImageView) views[0];
    this.closeButton = views[1];
    this.closeIcon = (ImageView) views[2];
    this.negativeButton = (AppCompatTextView) views[3];
    this.neutralButton = (AppCompatTextView) views[4];
    this.positiveButton = (AppCompatTextView) views[5];
    this.subTitle3Layout = (LinearLayout) views[6];
    this.subTitleLabel = (TextView) views[7];
    this.subTitleLabel2 = (TextView) views[8];
    this.subTitleLabel3 = (TextView) views[9];
    this.titleLabel = (TextView) views[10];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // A merge layout cannot be inflated detached, since its tags need a parent to attach to, so
    // the false case is rejected before inflating.
    if (!attachToParent) {
      throw new IllegalArgumentException("a merge layout is inflated into its parent");
    }
    // The two-argument inflate attaches because parent is non-null, so the views are added here
    // and no addView follows.
    inflater.inflate(LayoutIds.custom_alert_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomAlertLayoutBinding bind(@NonNull View rootView) {
    int[] ids = {IdRes.alert_image, IdRes.close_button, IdRes.close_icon, IdRes.btn_negative,
        IdRes.btn_neutral, IdRes.btn_positive, IdRes.sub_title3_layout, IdRes.sub_title_label,
        IdRes.sub_title_label2, IdRes.sub_title_label3, IdRes.title_label};
    View[] views = new View[ids.length];
    // Stops at the first null, so at most one missing id is reported; a view of the wrong type
    // passes this loop and only fails later, at the cast in the constructor.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new CustomAlertLayoutBinding(rootView, views);
  }
}
