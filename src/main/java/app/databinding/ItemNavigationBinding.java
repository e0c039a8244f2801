/*
 * Binds a single navigation row layout, giving typed, non-null access to its ConstraintLayout root
 * and seven child views. It follows the same flow as the other bindings: inflate passes the new
 * root to bind, which resolves IDs in order and throws a NullPointerException naming the first
 * missing one. One difference is that the root is also exposed as rootContainer without any
 * lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class ItemNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlLogo;

  /**
   * The same object as getRoot(): bind assigns it from rootView instead of searching for an ID.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvProfileInitials;

  @NonNull
  public final TextView tvTitle;

  private ItemNavigationBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull ImageView ivImage, @NonNull RelativeLayout rlLogo,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvBadgeCount,
      @NonNull TextView tvDescription, @NonNull TextView tvProfileInitials,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.ivImage = ivImage;
    this.rlLogo = rlLogo;
    this.rootContainer = rootContainer;
    this.tvBadgeCount = tvBadgeCount;
    this.tvDescription = tvDescription;
    this.tvProfileInitials = tvProfileInitials;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With attachToParent true, parent must be non-null, or addView below throws
   * NullPointerException.
   */
  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      // No ID is set or searched here because the root is the view already in hand. If the root is
      // not a ConstraintLayout, ClassCastException is thrown at this point, before the remaining
      // lookups run and outside the missing-ID path.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_badge_count;
      TextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_proflie_initials;
      TextView tvProfileInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInitials == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both the first argument and rootContainer refer to rootView, so the binding stores the
      // root twice under different names.
      return new ItemNavigationBinding((ConstraintLayout) rootView, divider, ivImage, rlLogo,
          rootContainer, tvBadgeCount, tvDescription, tvProfileInitials, tvTitle);
    }
    // Reached only through a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
