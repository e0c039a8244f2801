/*
 * Binds the chat document picker's bottom bar onto a view that is already inflated; there is no
 * inflate method here. bind finds three children by id, and the constructor then publishes each
 * under three field names, so nine public fields point at three views. A listener set on btnBack,
 * for instance, lands on the same view as container and btnBottomPrimary.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout chat_document_select_bottom_include (bottom bar while documents are picked for a chat: back, search, done).
 */
public final class ChatDocumentSelectBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnBottomPrimary;

  @NonNull
  public final LinearLayout containerSearchDocument;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final LinearLayout btnBottomSecondary;

  @NonNull
  public final ImageView ivChatDocSelectActionDone;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnBottomTertiary;

  private ChatDocumentSelectBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull LinearLayout containerSearchDocument, @NonNull ImageView ivChatDocSelectActionDone) {
    this.rootView = rootView;
    this.container = container;
    // btnBack and btnBottomPrimary are aliases of container, not views with ids of their own.
    this.btnBack = container;
    this.btnBottomPrimary = container;
    this.containerSearchDocument = containerSearchDocument;
    // btnSearch and btnBottomSecondary alias containerSearchDocument.
    this.btnSearch = containerSearchDocument;
    this.btnBottomSecondary = containerSearchDocument;
    this.ivChatDocSelectActionDone = ivChatDocSelectActionDone;
    // btnDone and btnBottomTertiary alias the done icon view.
    this.btnDone = ivChatDocSelectActionDone;
    this.btnBottomTertiary = ivChatDocSelectActionDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDocumentSelectBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing child, and the later
    // ids are not searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_search_document;
      LinearLayout containerSearchDocument = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchDocument == null) {
        break missingId;
      }

      id = R.id.iv_chat_doc_select_action_done;
      ImageView ivChatDocSelectActionDone = ViewBindings.findChildViewById(rootView, id);
      if (ivChatDocSelectActionDone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ChatDocumentSelectBottomLayoutBinding((LinearLayout) rootView, container, containerSearchDocument, ivChatDocSelectActionDone);
    }
    // The NullPointerException names the missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
