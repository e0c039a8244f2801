/*
 * Inflates or binds a ConstraintLayout that holds two KlaraButton actions, a divider, a close
 * icon, a logo, a content LinearLayout, a ScrollView and a title. inflate inflates dialog_buttons
 * detached, attaches it to parent on request, then calls bind. bind checks the eight children in
 * order, from the primary button first to the title last. If any is missing, it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelin.customUI.KlaraButton;

import res.IdRes;
import res.LayoutIds;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project button type; the lookup result is assigned straight to it, so a view with this id of
   * another class fails with ClassCastException in bind.
   */
  @NonNull
  public final KlaraButton primaryButton;

  @NonNull
  public final KlaraButton secondaryButton;

  @NonNull
  public final View divider;

  /**
   * Typed as AppCompatImageView, which is narrower than the ImageView used for logoImage, so the
   * close view must be an AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView titleText;

  /**
   * Two KlaraButton parameters come first; passing primaryButton and secondaryButton in swapped
   * order would still compile.
   */
  private DialogButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull KlaraButton primaryButton, @NonNull KlaraButton secondaryButton,
      @NonNull View divider, @NonNull AppCompatImageView closeIcon, @NonNull ImageView logoImage,
      @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollContent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.scrollContent = scrollContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, since that path calls parent.addView.
   */
  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns this layout's root rather than parent, so bind can cast it to
    // ConstraintLayout; parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The buttons are checked first, so with both buttons missing only primary_button is
      // reported.
      id = IdRes.primary_button;
      KlaraButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = IdRes.secondary_button;
      KlaraButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Uses the same IdRes.divider id as CardItemBinding; each lookup searches only its own
      // root's subtree.
      id = IdRes.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = IdRes.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = IdRes.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = IdRes.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all eight lookups succeed.
      return new DialogButtonsBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          divider, closeIcon, logoImage, contentLayout, scrollContent, titleText);
    }
    // For example, if close_icon is missing, id still holds IdRes.close_icon, and logo_image,
    // content_layout, scroll_content and title_text are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
