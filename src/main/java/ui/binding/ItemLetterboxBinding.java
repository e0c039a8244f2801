/*
 * Holds the views of one item_letterbox row, rooted at a RelativeLayout, as twenty-nine required
 * child fields. The one-argument inflate delegates to the three-argument form with no parent. That
 * form inflates without attaching, optionally adds the root itself and passes it to bind. bind
 * looks up every child in a fixed order and either returns a complete binding or throws. Since
 * only bind calls the private constructor, no field of a returned binding is null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of the layout item_letterbox (one letter row of the letter box list).
 */
public final class ItemLetterboxBinding implements ViewBinding {
  /**
   * The RelativeLayout the layout inflates to; private, and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvRootLayout;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final CheckBox chkMultiSelect;

  /**
   * Declared as a plain View, so only View methods such as visibility or background are available
   * on it without a cast.
   */
  @NonNull
  public final View thumbnailOverlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivAttachment;

  /**
   * Each of the two tag groups is bound as two numbered texts plus a More text. Each is looked up
   * separately, so each can be set on its own.
   */
  @NonNull
  public final RelativeLayout rlTagInca;

  @NonNull
  public final TextView tvIncatag1;

  @NonNull
  public final TextView tvIncatag2;

  @NonNull
  public final TextView tvIncaMore;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTagMore;

  /**
   * The reminder views are bound as separate fields for the row, its RelativeLayout, the icon and
   * the text, so callers can change any one of them without searching the tree.
   */
  @NonNull
  public final LinearLayout reminderRow;

  @NonNull
  public final RelativeLayout rlItemReminder;

  @NonNull
  public final ImageView ivItemReminder;

  @NonNull
  public final TextView tvItemReminder;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final RelativeLayout rlTagAnswer;

  @NonNull
  public final ImageView ivAnswerTag;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final ImageView ivAnswered;

  @NonNull
  public final TextView tvDaysBeforeDelete;

  @NonNull
  public final TextView tvRemainingDays;

  @NonNull
  public final RelativeLayout multiSelectLayout;

  @NonNull
  public final ImageView btnAction;

  /**
   * Only bind creates instances, after every lookup has succeeded. The argument order must match
   * the call at the end of bind, because many parameters share the type TextView or ImageView and
   * a swap would still compile.
   */
  private ItemLetterboxBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvRootLayout, @NonNull LinearLayout llLoader, @NonNull CheckBox chkMultiSelect, @NonNull View thumbnailOverlay, @NonNull ImageView ivThumbnail, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvDate, @NonNull ImageView ivAttachment, @NonNull RelativeLayout rlTagInca, @NonNull TextView tvIncatag1, @NonNull TextView tvIncatag2, @NonNull TextView tvIncaMore, @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTagMore, @NonNull LinearLayout reminderRow, @NonNull RelativeLayout rlItemReminder, @NonNull ImageView ivItemReminder, @NonNull TextView tvItemReminder, @NonNull LinearLayout answerContainer, @NonNull RelativeLayout rlTagAnswer, @NonNull ImageView ivAnswerTag, @NonNull TextView tvAnswer, @NonNull ImageView ivAnswered, @NonNull TextView tvDaysBeforeDelete, @NonNull TextView tvRemainingDays, @NonNull RelativeLayout multiSelectLayout, @NonNull ImageView btnAction) {
    this.rootView = rootView;
    this.cvRootLayout = cvRootLayout;
    this.llLoader = llLoader;
    this.chkMultiSelect = chkMultiSelect;
    this.thumbnailOverlay = thumbnailOverlay;
    this.ivThumbnail = ivThumbnail;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvDate = tvDate;
    this.ivAttachment = ivAttachment;
    this.rlTagInca = rlTagInca;
    this.tvIncatag1 = tvIncatag1;
    this.tvIncatag2 = tvIncatag2;
    this.tvIncaMore = tvIncaMore;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTagMore = tvTagMore;
    this.reminderRow = reminderRow;
    this.rlItemReminder = rlItemReminder;
    this.ivItemReminder = ivItemReminder;
    this.tvItemReminder = tvItemReminder;
    this.answerContainer = answerContainer;
    this.rlTagAnswer = rlTagAnswer;
    this.ivAnswerTag = ivAnswerTag;
    this.tvAnswer = tvAnswer;
    this.ivAnswered = ivAnswered;
    this.tvDaysBeforeDelete = tvDaysBeforeDelete;
    this.tvRemainingDays = tvRemainingDays;
    this.multiSelectLayout = multiSelectLayout;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no layout params for the root, so its layout_
   * attributes are not applied until the row is added to a container.
   */
  @NonNull
  public static ItemLetterboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLetterboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the add is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_letterbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLetterboxBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order follows the field order. id holds the ID of the step that failed, so if
    // both tv_date and btn_action are missing, the message names tv_date and the later lookups
    // never run.
    missingId: {
      id = R.id.cv_root_layout;
      // findChildViewById searches the children of rootView, so the root's own ID is never matched
      // here.
      CardView cvRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvRootLayout == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.chk_multi_select;
      CheckBox chkMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkMultiSelect == null) {
        break missingId;
      }

      id = R.id.thumbnail_overlay;
      // Any view type with this ID is accepted, since the target is a plain View.
      View thumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.iv_attachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.rl_tag_inca;
      RelativeLayout rlTagInca = ViewBindings.findChildViewById(rootView, id);
      if (rlTagInca == null) {
        break missingId;
      }

      id = R.id.tv_incatag1;
      TextView tvIncatag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIncatag1 == null) {
        break missingId;
      }

      id = R.id.tv_incatag2;
      TextView tvIncatag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIncatag2 == null) {
        break missingId;
      }

      id = R.id.tv_inca_more;
      TextView tvIncaMore = ViewBindings.findChildViewById(rootView, id);
      if (tvIncaMore == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_more;
      TextView tvTagMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTagMore == null) {
        break missingId;
      }

      id = R.id.reminder_row;
      LinearLayout reminderRow = ViewBindings.findChildViewById(rootView, id);
      if (reminderRow == null) {
        break missingId;
      }

      id = R.id.rl_item_reminder;
      RelativeLayout rlItemReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlItemReminder == null) {
        break missingId;
      }

      id = R.id.iv_item_reminder;
      ImageView ivItemReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivItemReminder == null) {
        break missingId;
      }

      id = R.id.tv_item_reminder;
      TextView tvItemReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvItemReminder == null) {
        break missingId;
      }

      id = R.id.answer_container;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.rl_tag_answer;
      RelativeLayout rlTagAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlTagAnswer == null) {
        break missingId;
      }

      id = R.id.iv_answer_tag;
      ImageView ivAnswerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerTag == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.iv_answered;
      ImageView ivAnswered = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswered == null) {
        break missingId;
      }

      id = R.id.tv_days_before_delete;
      TextView tvDaysBeforeDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysBeforeDelete == null) {
        break missingId;
      }

      id = R.id.tv_remaining_days;
      TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDays == null) {
        break missingId;
      }

      id = R.id.multi_select_layout;
      RelativeLayout multiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectLayout == null) {
        break missingId;
      }

      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // All twenty-nine lookups succeeded. The root is cast to RelativeLayout, and a different
      // root type in the layout throws ClassCastException here.
      return new ItemLetterboxBinding((RelativeLayout) rootView, cvRootLayout, llLoader, chkMultiSelect, thumbnailOverlay, ivThumbnail, tvTitle, tvSubTitle, tvDate, ivAttachment, rlTagInca, tvIncatag1, tvIncatag2, tvIncaMore, tvTag1, tvTag2, tvTagMore, reminderRow, rlItemReminder, ivItemReminder, tvItemReminder, answerContainer, rlTagAnswer, ivAnswerTag, tvAnswer, ivAnswered, tvDaysBeforeDelete, tvRemainingDays, multiSelectLayout, btnAction);
    }
    // The resource name of the failing ID becomes part of the NullPointerException message, so a
    // layout edit that drops a view shows up by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
