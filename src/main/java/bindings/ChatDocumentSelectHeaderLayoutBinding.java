/*
 * Binds the chat document picker's header onto an already inflated RelativeLayout; it has no
 * inflate method. Four children are looked up, and three of them are exposed again under extra
 * names, giving nine public fields over four views. btnHeaderPrimary is the cancel view, while
 * btnHeaderSecondary is the selected-documents link.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout chat_document_select_header_include (header while documents are picked for a chat: title, count, link to the picked list, cancel).
 */
public final class ChatDocumentSelectHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNumOfSelected;

  @NonNull
  public final TextView tvChatDocSelectCount;

  @NonNull
  public final TextView tvChatDocSelectLink;

  @NonNull
  public final TextView btnSelectedDocuments;

  @NonNull
  public final TextView btnHeaderSecondary;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnHeaderPrimary;

  private ChatDocumentSelectHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvHeader, @NonNull TextView tvNumOfSelected, @NonNull TextView tvChatDocSelectLink, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvNumOfSelected = tvNumOfSelected;
    // tvChatDocSelectCount is the same view as tvNumOfSelected.
    this.tvChatDocSelectCount = tvNumOfSelected;
    this.tvChatDocSelectLink = tvChatDocSelectLink;
    // btnSelectedDocuments and btnHeaderSecondary both alias the link view.
    this.btnSelectedDocuments = tvChatDocSelectLink;
    this.btnHeaderSecondary = tvChatDocSelectLink;
    this.tvCancel = tvCancel;
    // btnCancel and btnHeaderPrimary both alias tvCancel.
    this.btnCancel = tvCancel;
    this.btnHeaderPrimary = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDocumentSelectHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first missing child; if
    // tv_num_of_selected is absent, the link and cancel views are never searched.
    missingId: {
      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_num_of_selected;
      TextView tvNumOfSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfSelected == null) {
        break missingId;
      }

      id = R.id.tv_chat_doc_select_link;
      TextView tvChatDocSelectLink = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDocSelectLink == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws a ClassCastException here.
      return new ChatDocumentSelectHeaderLayoutBinding((RelativeLayout) rootView, tvHeader, tvNumOfSelected, tvChatDocSelectLink, tvCancel);
    }
    // The message carries the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
