/*
 * Binds an invitation row: a LinearLayout root with an included room image layout, room name and
 * invite message texts, and accept and decline TextViews. bind finds each child by ID in that
 * order. The included layout's view is found first and handed to RoomImageLayoutBinding.bind, so
 * its binding exists before the remaining lookups run. The first missing view breaks to one shared
 * throw that names it; otherwise every field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bindings.RoomImageLayoutBinding;
import ch.klara.epost_dev.R;

/** Binding of R.layout.chat_current_invitation_item (written from its callers: the views they use). */
public final class ChatCurrentInvitationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the binding of an included layout rather than a view; that layout's own views are
   * reached through it.
   */
  @NonNull
  public final RoomImageLayoutBinding roomImageLayout;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvInviteMessage;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnDecline;

  private ChatCurrentInvitationItemBinding(@NonNull LinearLayout rootView, @NonNull RoomImageLayoutBinding roomImageLayout, @NonNull TextView tvRoomName, @NonNull TextView tvInviteMessage, @NonNull TextView btnAccept, @NonNull TextView btnDecline) {
    this.rootView = rootView;
    this.roomImageLayout = roomImageLayout;
    this.tvRoomName = tvRoomName;
    this.tvInviteMessage = tvInviteMessage;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCurrentInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCurrentInvitationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_current_invitation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCurrentInvitationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout is found as a plain View, because binding its contents is left to
      // RoomImageLayoutBinding; only its presence is checked here.
      id = R.id.roomImageLayout;
      View roomImageLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (roomImageLayoutView == null) {
        break missingId;
      }
      // Runs before the text lookups, so the nested binding is built even when a later view turns
      // out to be missing and this method throws.
      RoomImageLayoutBinding roomImageLayout = RoomImageLayoutBinding.bind(roomImageLayoutView);
      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }
      id = R.id.tvInviteMessage;
      TextView tvInviteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMessage == null) {
        break missingId;
      }
      // The accept and decline buttons are held as TextViews, so the views under these IDs must be
      // of that type for the assignment to succeed.
      id = R.id.btnAccept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }
      id = R.id.btnDecline;
      TextView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }
      return new ChatCurrentInvitationItemBinding((LinearLayout) rootView, roomImageLayout, tvRoomName, tvInviteMessage, btnAccept, btnDecline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
