/*
 * Binds the bottom action pop-up onto an already inflated RelativeLayout; this class offers bind
 * only. bind looks up six children in a fixed order: icon, title, subtitle, cross, bottom_btn and
 * invite_btn. It creates the binding only when all six exist, so callers can use every field
 * without null checks.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout error_bottom_layout_include (action pop-up at the bottom: icon, title, subtitle, close cross and two buttons).
 */
public final class ErrorBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCopyDocumentIcon;

  @NonNull
  public final TextView tvCopyDocumentTitle;

  @NonNull
  public final TextView tvCopyDocumentSubTitle;

  @NonNull
  public final ImageView ivCopyDocumentCross;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final TextView inviteBtn;

  private ErrorBottomLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCopyDocumentIcon, @NonNull TextView tvCopyDocumentTitle, @NonNull TextView tvCopyDocumentSubTitle, @NonNull ImageView ivCopyDocumentCross, @NonNull TextView bottomBtn, @NonNull TextView inviteBtn) {
    this.rootView = rootView;
    this.ivCopyDocumentIcon = ivCopyDocumentIcon;
    this.tvCopyDocumentTitle = tvCopyDocumentTitle;
    this.tvCopyDocumentSubTitle = tvCopyDocumentSubTitle;
    this.ivCopyDocumentCross = ivCopyDocumentCross;
    this.bottomBtn = bottomBtn;
    this.inviteBtn = inviteBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; if iv_copy_document_cross is absent, for example, the
    // block exits there with id on that view, and bottom_btn and invite_btn are not searched.
    missingId: {
      id = R.id.iv_copy_document_icon;
      ImageView ivCopyDocumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyDocumentIcon == null) {
        break missingId;
      }

      id = R.id.tv_copy_document_title;
      TextView tvCopyDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDocumentTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy_document_sub_title;
      TextView tvCopyDocumentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDocumentSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_copy_document_cross;
      ImageView ivCopyDocumentCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyDocumentCross == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      // invite_btn is looked up last, so it is reported missing only when all five earlier views
      // exist.
      id = R.id.invite_btn;
      TextView inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException at this cast.
      return new ErrorBottomLayoutBinding((RelativeLayout) rootView, ivCopyDocumentIcon, tvCopyDocumentTitle, tvCopyDocumentSubTitle, ivCopyDocumentCross, bottomBtn, inviteBtn);
    }
    // getResourceName turns the missing id into readable text for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
