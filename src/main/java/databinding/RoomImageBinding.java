/*
 * Binds the room_image layout, whose ConstraintLayout root is exposed twice, as the root and as
 * roomImageContainer, together with two ImageViews: placeholderImage and roomImage. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up the two images and throws
 * NullPointerException naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost_dev.R;

/** Binding of R.layout.room_image (written from its callers: the views they use). */
public final class RoomImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. A lookup by ID through ViewBindings.findChildViewById
   * would not find it, because that call searches below the root and skips the root itself.
   */
  @NonNull
  public final ConstraintLayout roomImageContainer;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final ImageView roomImage;

  private RoomImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout roomImageContainer, @NonNull ImageView placeholderImage, @NonNull ImageView roomImage) {
    this.rootView = rootView;
    this.roomImageContainer = roomImageContainer;
    this.placeholderImage = placeholderImage;
    this.roomImage = roomImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block, leaving id at the ID that was not found, for the
    // shared throw after it.
    missingId: {
      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }
      id = R.id.roomImage;
      ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }
      // The root is passed for both the root and the container parameters, so both must be
      // ConstraintLayout, or this cast throws ClassCastException.
      return new RoomImageBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, placeholderImage, roomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
