/*
 * Binds a layout rooted at a ScrollView that holds a button, two images, a linear content layout,
 * a relative header and three text views. Only bind is provided, so the tree must already be
 * inflated. bind looks up all eight children in a fixed order before casting the root, and either
 * returns an immutable holder or throws naming the first missing ID.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScroll;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  private ScrollContentBinding(@NonNull ScrollView rootScroll, @NonNull Button actionButton,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView bodyText) {
    this.rootScroll = rootScroll;
    this.actionButton = actionButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.scrollContentButton;
      // Each lookup searches the root's descendants and casts the result to the declared type, so
      // a view with a matching ID but another type throws ClassCastException instead of breaking
      // out.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.scrollContentImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = IdRes.scrollContentImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = IdRes.scrollContentLayout;
      // contentLayout here is a LinearLayout found by ID, not the root; in the Relative bindings
      // the field of this name is the root itself.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.scrollContentHeader;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdRes.scrollContentTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.scrollContentSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.scrollContentBody;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The ScrollView cast is the last step, so a root of another type fails only after every
      // child has been found.
      return new ScrollContentBinding((ScrollView) rootView, actionButton, imageOne, imageTwo,
          contentLayout, headerLayout, titleText, subtitleText, bodyText);
    }
    // Example: when both subtitle and body are absent, the subtitle lookup breaks first, so the
    // message names scrollContentSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
