/*
 * Holds typed references to every view of the letter options sheet, so callers reach them as
 * fields instead of looking each one up. inflate builds the view tree from
 * R.layout.letterbox_options and hands its root to bind. bind can also be called on a tree
 * inflated elsewhere. bind fetches each of the 37 required children by id, stops at the first one
 * that is absent and throws. Otherwise it passes all of them at once to the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout letterbox_options (the letter options sheet of the letter detail).
 */
public final class LetterboxOptionsBinding implements ViewBinding {
  /**
   * Root of the sheet. bind casts the view it is given to LinearLayout, so a root of another type
   * fails there with ClassCastException, after all lookups have passed and before any instance
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CardView cardThumbnail;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutArchive;

  @NonNull
  public final ImageView ivArchive;

  @NonNull
  public final TextView tvArchive;

  @NonNull
  public final LinearLayout layoutRestore;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final LinearLayout layoutMark;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final LinearLayout layoutReminder;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDelete;

  /**
   * layoutDeleteFinally is a separate row from layoutDelete, found under layout_delete_finally.
   * Both are required, so a layout that shows only one delete action must still contain both ids.
   */
  @NonNull
  public final LinearLayout layoutDeleteFinally;

  @NonNull
  public final ImageView ivDeleteFinally;

  @NonNull
  public final TextView tvDeleteFinally;

  /**
   * The five plain View fields cover only archive, restore, share, order and delete. There is none
   * for mark, edit, reminder or deleteFinally, so code that walks the rows must not expect one per
   * action.
   */
  @NonNull
  public final View viewArchive;

  @NonNull
  public final View viewRestore;

  @NonNull
  public final View viewShare;

  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewDelete;

  /**
   * tvCancel is the last id checked, so a missing cancel entry is reported only when every view
   * before it exists.
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument;
   * since the fields are final, each public field is non-null for the life of the object.
   */
  private LetterboxOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull CardView cardThumbnail, @NonNull ImageView ivDocument, @NonNull TextView tvTitle, @NonNull LinearLayout layoutArchive, @NonNull ImageView ivArchive, @NonNull TextView tvArchive, @NonNull LinearLayout layoutRestore, @NonNull ImageView ivRestore, @NonNull TextView tvRestore, @NonNull LinearLayout layoutShare, @NonNull ImageView ivShare, @NonNull TextView tvShare, @NonNull LinearLayout layoutOrder, @NonNull ImageView ivOrder, @NonNull TextView tvOrder, @NonNull LinearLayout layoutMark, @NonNull ImageView ivMark, @NonNull TextView tvMark, @NonNull LinearLayout layoutEdit, @NonNull ImageView ivEdit, @NonNull TextView tvEdit, @NonNull LinearLayout layoutReminder, @NonNull ImageView ivReminder, @NonNull TextView tvReminder, @NonNull LinearLayout layoutDelete, @NonNull ImageView ivDelete, @NonNull TextView tvDelete, @NonNull LinearLayout layoutDeleteFinally, @NonNull ImageView ivDeleteFinally, @NonNull TextView tvDeleteFinally, @NonNull View viewArchive, @NonNull View viewRestore, @NonNull View viewShare, @NonNull View viewOrder, @NonNull View viewDelete, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.cardThumbnail = cardThumbnail;
    this.ivDocument = ivDocument;
    this.tvTitle = tvTitle;
    this.layoutArchive = layoutArchive;
    this.ivArchive = ivArchive;
    this.tvArchive = tvArchive;
    this.layoutRestore = layoutRestore;
    this.ivRestore = ivRestore;
    this.tvRestore = tvRestore;
    this.layoutShare = layoutShare;
    this.ivShare = ivShare;
    this.tvShare = tvShare;
    this.layoutOrder = layoutOrder;
    this.ivOrder = ivOrder;
    this.tvOrder = tvOrder;
    this.layoutMark = layoutMark;
    this.ivMark = ivMark;
    this.tvMark = tvMark;
    this.layoutEdit = layoutEdit;
    this.ivEdit = ivEdit;
    this.tvEdit = tvEdit;
    this.layoutReminder = layoutReminder;
    this.ivReminder = ivReminder;
    this.tvReminder = tvReminder;
    this.layoutDelete = layoutDelete;
    this.ivDelete = ivDelete;
    this.tvDelete = tvDelete;
    this.layoutDeleteFinally = layoutDeleteFinally;
    this.ivDeleteFinally = ivDeleteFinally;
    this.tvDeleteFinally = tvDeleteFinally;
    this.viewArchive = viewArchive;
    this.viewRestore = viewRestore;
    this.viewShare = viewShare;
    this.viewOrder = viewOrder;
    this.viewDelete = viewDelete;
    this.tvCancel = tvCancel;
  }

  /**
   * Returned as LinearLayout rather than View, so callers need no cast; it is the same object bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater does not turn the
   * root's layout_width and layout_height attributes into layout params here.
   */
  @NonNull
  public static LetterboxOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, even when attachToParent is true, so inflate returns
   * the layout root itself rather than parent; parent, when given, only supplies layout params
   * until addView. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LetterboxOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.letterbox_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labelled block. id is declared
   * outside the block so that after any break it still holds the id whose lookup returned null.
   * Only the first missing view is reported, even if later ones are absent too. A view found under
   * an id but of a different type fails with ClassCastException at its assignment, not with the
   * missing-ID error.
   */
  @NonNull
  public static LetterboxOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.card_thumbnail;
      CardView cardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_document;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_archive;
      LinearLayout layoutArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutArchive == null) {
        break missingId;
      }

      id = R.id.iv_archive;
      ImageView ivArchive = ViewBindings.findChildViewById(rootView, id);
      if (ivArchive == null) {
        break missingId;
      }

      id = R.id.tv_archive;
      TextView tvArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvArchive == null) {
        break missingId;
      }

      id = R.id.layout_restore;
      LinearLayout layoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.layout_order;
      LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.layout_mark;
      LinearLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutMark == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.layout_reminder;
      LinearLayout layoutReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminder == null) {
        break missingId;
      }

      id = R.id.iv_reminder;
      ImageView ivReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.layout_delete_finally;
      LinearLayout layoutDeleteFinally = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteFinally == null) {
        break missingId;
      }

      id = R.id.iv_delete_finally;
      ImageView ivDeleteFinally = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteFinally == null) {
        break missingId;
      }

      id = R.id.tv_delete_finally;
      TextView tvDeleteFinally = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFinally == null) {
        break missingId;
      }

      // These lookups return plain View, so any widget type under these ids is accepted; only
      // absence can make them fail.
      id = R.id.view_archive;
      View viewArchive = ViewBindings.findChildViewById(rootView, id);
      if (viewArchive == null) {
        break missingId;
      }

      id = R.id.view_restore;
      View viewRestore = ViewBindings.findChildViewById(rootView, id);
      if (viewRestore == null) {
        break missingId;
      }

      id = R.id.view_share;
      View viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = R.id.view_order;
      View viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.view_delete;
      View viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null; the root itself is never looked up,
      // only cast.
      return new LetterboxOptionsBinding((LinearLayout) rootView, ivClose, cardThumbnail, ivDocument, tvTitle, layoutArchive, ivArchive, tvArchive, layoutRestore, ivRestore, tvRestore, layoutShare, ivShare, tvShare, layoutOrder, ivOrder, tvOrder, layoutMark, ivMark, tvMark, layoutEdit, ivEdit, tvEdit, layoutReminder, ivReminder, tvReminder, layoutDelete, ivDelete, tvDelete, layoutDeleteFinally, ivDeleteFinally, tvDeleteFinally, viewArchive, viewRestore, viewShare, viewOrder, viewDelete, tvCancel);
    }
    // Worked case: if iv_archive is absent, the block breaks with id equal to R.id.iv_archive.
    // getResourceName then yields a name of the form package:id/iv_archive, and the message reads
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view ends here with NullPointerException; bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
