/*
 * Binds a conversation row whose root is a MaterialCardView: an included room image layout, a
 * MaterialBadgeTextView count, and room name, last message and time texts. bind finds the included
 * view first and binds it with RoomImageLayoutBinding.bind, then looks up the four remaining views
 * in order. The first missing ID breaks to one shared throw that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bindings.RoomImageLayoutBinding;
import ch.klara.epost_dev.R;
import com.google.android.material.card.MaterialCardView;
import com.valrelin.customUI.MaterialBadgeTextView;

/** Binding of R.layout.conversation_item (written from its callers: the views they use). */
public final class ConversationItemBinding implements ViewBinding {
  /**
   * The card itself is the root; no separate lookup produces it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RoomImageLayoutBinding roomImageLayout;

  @NonNull
  public final MaterialBadgeTextView tvCount;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvTime;

  private ConversationItemBinding(@NonNull MaterialCardView rootView, @NonNull RoomImageLayoutBinding roomImageLayout, @NonNull MaterialBadgeTextView tvCount, @NonNull TextView tvRoomName, @NonNull TextView tvLastMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.roomImageLayout = roomImageLayout;
    this.tvCount = tvCount;
    this.tvRoomName = tvRoomName;
    this.tvLastMessage = tvLastMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Breaking out of the labeled block jumps to the throw with id still set to the ID just
      // searched. For example, if the room image view is found but tvCount is absent, the message
      // names tvCount.
      id = R.id.roomImageLayout;
      View roomImageLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (roomImageLayoutView == null) {
        break missingId;
      }
      // The included view is bound as its own layout, and this happens before tvCount and the
      // later views are searched.
      RoomImageLayoutBinding roomImageLayout = RoomImageLayoutBinding.bind(roomImageLayoutView);
      id = R.id.tvCount;
      MaterialBadgeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }
      id = R.id.tvLastMessage;
      TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      // Reached only after all five finds succeed; the root must be a MaterialCardView, or the
      // cast throws a ClassCastException.
      return new ConversationItemBinding((MaterialCardView) rootView, roomImageLayout, tvCount, tvRoomName, tvLastMessage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
