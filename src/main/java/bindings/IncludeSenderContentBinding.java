/*
 * Types the sender message include: status and time texts, message text, a read progress bar and
 * read-status icon, an image in a frame, and a nested reply preview. Both inflate overloads end in
 * bind, which looks up eight children in order and builds the binding only when each is found. The
 * reply preview is bound through ChatReplyMsgLayoutBinding.bind, so its four inner views are
 * checked inside this same call.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bindings.ChatReplyMsgLayoutBinding;
import ch.klara.epost_dev.R;

/** Binding of the included layout include_sender_content_include (a message as the read info screen shows it; written from its callers). */
public final class IncludeSenderContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ProgressBar readProgress;

  @NonNull
  public final ImageView ivReadStatus;

  /**
   * This is the nested binding for the reply preview, built by that class's bind rather than found
   * as a single typed view.
   */
  @NonNull
  public final ChatReplyMsgLayoutBinding chatReplyMsgLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout cvImage;

  private IncludeSenderContentBinding(@NonNull LinearLayout rootView, @NonNull TextView status, @NonNull TextView tvMessage, @NonNull TextView tvTime, @NonNull ProgressBar readProgress, @NonNull ImageView ivReadStatus, @NonNull ChatReplyMsgLayoutBinding chatReplyMsgLayout, @NonNull ImageView ivImage, @NonNull FrameLayout cvImage) {
    this.rootView = rootView;
    this.status = status;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.readProgress = readProgress;
    this.ivReadStatus = ivReadStatus;
    this.chatReplyMsgLayout = chatReplyMsgLayout;
    this.ivImage = ivImage;
    this.cvImage = cvImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSenderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSenderContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so with attachToParent true the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.include_sender_content_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSenderContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing child; the reply
    // include is checked after ivReadStatus and before ivImage.
    missingId: {
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.readProgress;
      ProgressBar readProgress = ViewBindings.findChildViewById(rootView, id);
      if (readProgress == null) {
        break missingId;
      }
      id = R.id.ivReadStatus;
      ImageView ivReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReadStatus == null) {
        break missingId;
      }
      id = R.id.chatReplyMsgLayout;
      // The reply include is found as a plain View because only its children are typed, by the
      // nested binding.
      View chatReplyMsgLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyMsgLayoutView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the inner id, outside
      // missingId. Because it runs before ivImage and cvImage are searched, a layout lacking both
      // tvMsgBody and cvImage reports tvMsgBody.
      ChatReplyMsgLayoutBinding chatReplyMsgLayout = ChatReplyMsgLayoutBinding.bind(chatReplyMsgLayoutView);
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.cvImage;
      FrameLayout cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so any other type throws a ClassCastException.
      return new IncludeSenderContentBinding((LinearLayout) rootView, status, tvMessage, tvTime, readProgress, ivReadStatus, chatReplyMsgLayout, ivImage, cvImage);
    }
    // Only the outer lookups reach this message, which names the missing child's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
