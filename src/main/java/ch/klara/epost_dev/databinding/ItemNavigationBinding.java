/*
 * Binds the item_navigation layout into final typed fields: an image inside a logo container, a
 * badge count, title, description and initials text. inflate produces the root and hands it to
 * bind, which looks up six child ids in order. bind then builds the binding, or throws naming the
 * first one missing. The root ConstraintLayout is exposed both through getRoot and as the public
 * rvRootLayout field.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlLogo;

  /**
   * Holds the same object as rootView. bind assigns the root directly instead of searching for it
   * by id.
   */
  @NonNull
  public final ConstraintLayout rvRootLayout;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvDescription;

  /**
   * Bound to R.id.tv_proflie_initials; the field and id keep this spelling, and renaming one
   * without the other would break the lookup.
   */
  @NonNull
  public final TextView tvProflieInitials;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances exist only when bind has found all six child views.
   */
  private ItemNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlLogo, @NonNull ConstraintLayout rvRootLayout,
      @NonNull TextView tvBadgeCount, @NonNull TextView tvDescription,
      @NonNull TextView tvProflieInitials, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlLogo = rlLogo;
    this.rvRootLayout = rvRootLayout;
    this.tvBadgeCount = tvBadgeCount;
    this.tvDescription = tvDescription;
    this.tvProflieInitials = tvProflieInitials;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated item root, which bind needs. parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_navigation, parent, false);
    // A true flag requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks here with id naming it. If tv_badge_count is missing, iv_image and
    // rl_logo have already resolved, and the message names tv_badge_count.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      RelativeLayout rlLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath rootView, so the root cannot be found
      // by its own id. It is therefore cast directly, with no null check.
      ConstraintLayout rvRootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_badge_count;
      TextView tvBadgeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_proflie_initials;
      TextView tvProflieInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProflieInitials == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Receives the root twice, as rootView and as rvRootLayout, so both fields refer to one
      // view.
      return new ItemNavigationBinding((ConstraintLayout) rootView, ivImage, rlLogo, rvRootLayout,
          tvBadgeCount, tvDescription, tvProflieInitials, tvTitle);
    }
    // id is always assigned before any break, so this names the exact id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
