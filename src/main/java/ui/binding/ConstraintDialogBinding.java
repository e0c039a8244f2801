/*
 * Collects thirteen typed child views of a dialog layout whose root is a ConstraintLayout. inflate
 * creates the tree from LayoutIds.constraintDialog and optionally attaches it. bind then resolves
 * each child in a fixed order and stops at the first one it cannot find. Once built, the object
 * only stores the references in public final fields, which callers read directly; nothing
 * reassigns them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintDialogBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to ConstraintLayout, and it is what getRoot
   * returns.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout headerLayout;

  public final RelativeLayout footerLayout;

  public final AppCompatButton actionButton;

  public final ConstraintLayout bodyLayout;

  public final AppCompatImageView closeImage;

  public final ImageView logoImage;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final TextView messageText;

  public final AppCompatTextView positiveText;

  public final AppCompatTextView negativeText;

  private ConstraintDialogBinding(ConstraintLayout rootView,
      RelativeLayout headerLayout, RelativeLayout footerLayout,
      AppCompatButton actionButton, ConstraintLayout bodyLayout,
      AppCompatImageView closeImage, ImageView logoImage,
      LinearLayout leftPanel, LinearLayout rightPanel,
      ScrollView scrollView, TextView titleText, TextView messageText,
      AppCompatTextView positiveText, AppCompatTextView negativeText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.bodyLayout = bodyLayout;
    this.closeImage = closeImage;
    this.logoImage = logoImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.positiveText = positiveText;
    this.negativeText = negativeText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can create matching layout params. Attaching is left to
    // the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.constraintDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom, and the first null breaks out, so only the earliest missing view is
   * reported. For example, if both the footer and the logo are absent, the message names
   * dialogFooterLayout, and the logo is never searched for.
   */
  public static ConstraintDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The footerLayout field is filled from the dialogFooterLayout id, not from an id of the
      // same name.
      id = IdRes.dialogFooterLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = IdRes.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.bodyLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = IdRes.closeImage;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = IdRes.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = IdRes.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = IdRes.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = IdRes.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // titleText is resolved from the dialogTitleText id.
      id = IdRes.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = IdRes.positiveText;
      AppCompatTextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = IdRes.negativeText;
      AppCompatTextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups return non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ConstraintDialogBinding((ConstraintLayout) rootView, headerLayout, footerLayout,
          actionButton, bodyLayout, closeImage, logoImage, leftPanel, rightPanel, scrollView,
          titleText, messageText, positiveText, negativeText);
    }
    // The numeric id is turned back into its full resource name so the exception text identifies
    // the view. For example, it yields a string such as package:id/headerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
