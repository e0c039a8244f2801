/*
 * Inflates or wraps a room image layout whose FrameLayout root contains an AvatarLayout and a
 * RoomImageLayout. Both inflate overloads create the view tree and hand it to bind. bind resolves
 * the two children by id and throws if either is missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost_dev.R;
import com.valrelin.customUI.AvatarLayout;
import com.valrelin.customUI.RoomImageLayout;

/** Binding of R.layout.room_image_layout_include (written from its callers: the views they use). */
public final class RoomImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarLayout avatarLayout;

  @NonNull
  public final RoomImageLayout roomImage;

  private RoomImageLayoutBinding(@NonNull FrameLayout rootView, @NonNull AvatarLayout avatarLayout, @NonNull RoomImageLayout roomImage) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.roomImage = roomImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // for the root. The root is then added by hand only when attachToParent is true, which needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.room_image_layout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarLayout;
      AvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }
      id = R.id.roomImage;
      RoomImageLayout roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }
      return new RoomImageLayoutBinding((FrameLayout) rootView, avatarLayout, roomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
