/*
 * Types the reply preview include: sender name, body, a Group for the media icons and a close
 * icon, under a root ConstraintLayout. inflate adds the view to its parent itself and then calls
 * bind, which checks the four children in order and stops at the first absent one.
 * IncludeSenderContentBinding calls this bind on its nested chatReplyMsgLayout view, so an absent
 * child here fails that outer bind as well.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost_dev.R;

/** Binding of the included layout chat_reply_msg_layout_include (the message a reply answers: its sender, its text, the media icons, close). */
public final class ChatReplyMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReplyMsgSenderName;

  @NonNull
  public final TextView tvMsgBody;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call shows
   * or hides them all.
   */
  @NonNull
  public final Group groupMediaIcons;

  @NonNull
  public final ImageView ivCloseReplyView;

  private ChatReplyMsgLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvReplyMsgSenderName, @NonNull TextView tvMsgBody, @NonNull Group groupMediaIcons, @NonNull ImageView ivCloseReplyView) {
    this.rootView = rootView;
    this.tvReplyMsgSenderName = tvReplyMsgSenderName;
    this.tvMsgBody = tvMsgBody;
    this.groupMediaIcons = groupMediaIcons;
    this.ivCloseReplyView = ivCloseReplyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyMsgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_reply_msg_layout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyMsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the first missing child;
    // groupMediaIcons is found by id like any other view.
    missingId: {
      id = R.id.tvReplyMsgSenderName;
      TextView tvReplyMsgSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyMsgSenderName == null) {
        break missingId;
      }
      id = R.id.tvMsgBody;
      TextView tvMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgBody == null) {
        break missingId;
      }
      id = R.id.groupMediaIcons;
      Group groupMediaIcons = ViewBindings.findChildViewById(rootView, id);
      if (groupMediaIcons == null) {
        break missingId;
      }
      id = R.id.ivCloseReplyView;
      ImageView ivCloseReplyView = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReplyView == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout.
      return new ChatReplyMsgLayoutBinding((ConstraintLayout) rootView, tvReplyMsgSenderName, tvMsgBody, groupMediaIcons, ivCloseReplyView);
    }
    // The exception message names the missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
