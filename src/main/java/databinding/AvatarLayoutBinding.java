/*
 * Binds an avatar layout with a ConstraintLayout root, an initials TextView and an avatar
 * ImageView. bind looks up the two children in a fixed order and, at the first one that is absent,
 * jumps to one shared throw that names that ID. Otherwise every field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost_dev.R;

/** Binding of R.layout.avatar_layout (written from its callers: the views they use). */
public final class AvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root: bind passes the root for both, so no separate container
   * view is looked up.
   */
  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final TextView initialsText;

  @NonNull
  public final ImageView avatarImage;

  private AvatarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout avatarContainer, @NonNull TextView initialsText, @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.initialsText = initialsText;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id at the view
    // that was missing. For example, if initialsText is found but avatarImage is not, id is
    // R.id.avatarImage and the message names it.
    missingId: {
      id = R.id.initialsText;
      TextView initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      return new AvatarLayoutBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, initialsText, avatarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
