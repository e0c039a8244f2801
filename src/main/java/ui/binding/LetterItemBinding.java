/*
 * Turns an inflated letter row into an object that holds typed references to its views, so callers
 * read fields instead of searching the view tree. inflate builds the row from
 * R.layout.letter_item, adds it to a parent if asked, and hands the root to bind. bind can also
 * wrap a row that was inflated elsewhere. It looks up each required child by id in a fixed order,
 * then either builds the binding from all of them or throws a NullPointerException that names the
 * first id it could not find. Every reference is final and set once, so a binding stays tied to
 * the one row it was made from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.valrelin.customUI.SwipeLayout;

/**
 * Binding of the layout letter_item (a letter row of the letterbox lists: card, labels, tags, reminder and swipe menu).
 */
public final class LetterItemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. getRoot narrows the return type from View to
   * SwipeLayout, so callers need no cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Same object as the root. bind casts the root itself instead of looking up a child, so the row
   * and its swipe container are one view.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout swipeMenuLayout;

  @NonNull
  public final ImageView swipeIcon;

  @NonNull
  public final ImageView swipeOpenedIcon;

  @NonNull
  public final FrameLayout swipeActionButton;

  @NonNull
  public final RelativeLayout letterCardLayout;

  @NonNull
  public final FrameLayout letterContainer;

  /**
   * Declared as plain View, so a view of any class with this id is accepted. The other fields need
   * their declared type or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final View selectionOverlay;

  @NonNull
  public final CheckBox chkMultiSelect;

  @NonNull
  public final ImageView itemButton;

  /**
   * A CardView from androidx. The FrameLayout field of the same name in
   * LetterboxActionSheetBinding is bound to a different id.
   */
  @NonNull
  public final CardView thumbnailContainer;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView securityClassIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivAnswered;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvDeleteLabel;

  @NonNull
  public final TextView tvSignLabel;

  @NonNull
  public final TextView tvTransmittedTag;

  @NonNull
  public final TextView tvExpiry;

  /**
   * Like selectionOverlay, labelSeparator and labelSpacer are typed as plain View and offer no
   * widget API.
   */
  @NonNull
  public final View labelSeparator;

  @NonNull
  public final View labelSpacer;

  @NonNull
  public final TextView tvFolders;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTagMore;

  @NonNull
  public final RelativeLayout rlTagInca;

  @NonNull
  public final TextView tvIncatag1;

  @NonNull
  public final TextView tvIncatag2;

  @NonNull
  public final TextView tvIncaMore;

  @NonNull
  public final RelativeLayout rlItemReminder;

  @NonNull
  public final ImageView ivItemReminder;

  @NonNull
  public final TextView tvItemReminder;

  @NonNull
  public final LinearLayout answerTagContainer;

  @NonNull
  public final RelativeLayout rlTagAnswer;

  @NonNull
  public final ImageView ivTagAnswer;

  @NonNull
  public final TextView tvTagAnswer;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The argument order must match the call in bind, and the first two parameters receive the
   * same SwipeLayout.
   */
  private LetterItemBinding(@NonNull SwipeLayout rootView, @NonNull SwipeLayout swipeLayout, @NonNull LinearLayout swipeMenuLayout, @NonNull ImageView swipeIcon, @NonNull ImageView swipeOpenedIcon, @NonNull FrameLayout swipeActionButton, @NonNull RelativeLayout letterCardLayout, @NonNull FrameLayout letterContainer, @NonNull View selectionOverlay, @NonNull CheckBox chkMultiSelect, @NonNull ImageView itemButton, @NonNull CardView thumbnailContainer, @NonNull ImageView ivThumbnail, @NonNull ImageView securityClassIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvDate, @NonNull ImageView ivAttachment, @NonNull ImageView ivAnswered, @NonNull TextView tvNewLabel, @NonNull TextView tvDeleteLabel, @NonNull TextView tvSignLabel, @NonNull TextView tvTransmittedTag, @NonNull TextView tvExpiry, @NonNull View labelSeparator, @NonNull View labelSpacer, @NonNull TextView tvFolders, @NonNull LinearLayout tagsLayout, @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTagMore, @NonNull RelativeLayout rlTagInca, @NonNull TextView tvIncatag1, @NonNull TextView tvIncatag2, @NonNull TextView tvIncaMore, @NonNull RelativeLayout rlItemReminder, @NonNull ImageView ivItemReminder, @NonNull TextView tvItemReminder, @NonNull LinearLayout answerTagContainer, @NonNull RelativeLayout rlTagAnswer, @NonNull ImageView ivTagAnswer, @NonNull TextView tvTagAnswer) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.swipeMenuLayout = swipeMenuLayout;
    this.swipeIcon = swipeIcon;
    this.swipeOpenedIcon = swipeOpenedIcon;
    this.swipeActionButton = swipeActionButton;
    this.letterCardLayout = letterCardLayout;
    this.letterContainer = letterContainer;
    this.selectionOverlay = selectionOverlay;
    this.chkMultiSelect = chkMultiSelect;
    this.itemButton = itemButton;
    this.thumbnailContainer = thumbnailContainer;
    this.ivThumbnail = ivThumbnail;
    this.securityClassIcon = securityClassIcon;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvDate = tvDate;
    this.ivAttachment = ivAttachment;
    this.ivAnswered = ivAnswered;
    this.tvNewLabel = tvNewLabel;
    this.tvDeleteLabel = tvDeleteLabel;
    this.tvSignLabel = tvSignLabel;
    this.tvTransmittedTag = tvTransmittedTag;
    this.tvExpiry = tvExpiry;
    this.labelSeparator = labelSeparator;
    this.labelSpacer = labelSpacer;
    this.tvFolders = tvFolders;
    this.tagsLayout = tagsLayout;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTagMore = tvTagMore;
    this.rlTagInca = rlTagInca;
    this.tvIncatag1 = tvIncatag1;
    this.tvIncatag2 = tvIncatag2;
    this.tvIncaMore = tvIncaMore;
    this.rlItemReminder = rlItemReminder;
    this.ivItemReminder = ivItemReminder;
    this.tvItemReminder = tvItemReminder;
    this.answerTagContainer = answerTagContainer;
    this.rlTagAnswer = rlTagAnswer;
    this.ivTagAnswer = ivTagAnswer;
    this.tvTagAnswer = tvTagAnswer;
  }

  /**
   * Returns the row view that inflate created or that bind was given, which is the same object as
   * swipeLayout.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then get no LayoutParams, and the row
   * stays detached until someone adds it.
   */
  @NonNull
  public static LetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the new row, and bind would then search from the wrong root. Passing parent still
    // lets the parent generate LayoutParams for the row.
    View root = inflater.inflate(R.layout.letter_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. The
    // row is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SwipeLayout and must contain every id looked up below. A miss throws
   * instead of returning a partial binding.
   */
  @NonNull
  public static LetterItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is set before each lookup so that, after a break, it still
    // names the view that was missing.
    int id;
    // Labeled block: any break jumps past the return to the error code after the block, so a
    // successful run never reaches that code.
    missingId: {
      // A root that is not a SwipeLayout fails here with a ClassCastException, before any child is
      // looked up.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      // The lookups run in this fixed order, and only the first missing id is reported. Adding one
      // view back to the layout may therefore reveal the next missing one on the following run.
      id = R.id.swipe_menu_layout;
      // findChildViewById searches the root's descendants and returns null when the id is absent.
      // Its generic result is cast to the variable's type, so a view of another class throws a
      // ClassCastException instead of taking the break.
      LinearLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.swipe_icon;
      ImageView swipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (swipeIcon == null) {
        break missingId;
      }

      id = R.id.swipe_opened_icon;
      ImageView swipeOpenedIcon = ViewBindings.findChildViewById(rootView, id);
      if (swipeOpenedIcon == null) {
        break missingId;
      }

      id = R.id.swipe_action_button;
      FrameLayout swipeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeActionButton == null) {
        break missingId;
      }

      id = R.id.letter_card_layout;
      RelativeLayout letterCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterCardLayout == null) {
        break missingId;
      }

      id = R.id.letter_container;
      FrameLayout letterContainer = ViewBindings.findChildViewById(rootView, id);
      if (letterContainer == null) {
        break missingId;
      }

      id = R.id.selection_overlay;
      View selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.chk_multi_select;
      CheckBox chkMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkMultiSelect == null) {
        break missingId;
      }

      id = R.id.item_button;
      ImageView itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      CardView thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.security_class_icon;
      ImageView securityClassIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityClassIcon == null) {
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

      id = R.id.iv_answered;
      ImageView ivAnswered = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswered == null) {
        break missingId;
      }

      id = R.id.tv_new_label;
      TextView tvNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLabel == null) {
        break missingId;
      }

      id = R.id.tv_delete_label;
      TextView tvDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteLabel == null) {
        break missingId;
      }

      id = R.id.tv_sign_label;
      TextView tvSignLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignLabel == null) {
        break missingId;
      }

      id = R.id.tv_transmitted_tag;
      TextView tvTransmittedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmittedTag == null) {
        break missingId;
      }

      id = R.id.tv_expiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      // Visibility does not affect these lookups: a view set to GONE in the layout is still found.
      // Only removing the view or its id from the layout leads to the error.
      id = R.id.label_separator;
      View labelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (labelSeparator == null) {
        break missingId;
      }

      id = R.id.label_spacer;
      View labelSpacer = ViewBindings.findChildViewById(rootView, id);
      if (labelSpacer == null) {
        break missingId;
      }

      id = R.id.tv_folders;
      TextView tvFolders = ViewBindings.findChildViewById(rootView, id);
      if (tvFolders == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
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

      id = R.id.answer_tag_container;
      LinearLayout answerTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerTagContainer == null) {
        break missingId;
      }

      id = R.id.rl_tag_answer;
      RelativeLayout rlTagAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlTagAnswer == null) {
        break missingId;
      }

      id = R.id.iv_tag_answer;
      ImageView ivTagAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAnswer == null) {
        break missingId;
      }

      // This is the last of the 40 lookups. Reaching the return below means every child reference
      // is non-null.
      id = R.id.tv_tag_answer;
      TextView tvTagAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTagAnswer == null) {
        break missingId;
      }

      // rootView is cast to SwipeLayout a second time for the private root field. It is the same
      // object already held as swipeLayout.
      return new LetterItemBinding((SwipeLayout) rootView, swipeLayout, swipeMenuLayout, swipeIcon, swipeOpenedIcon, swipeActionButton, letterCardLayout, letterContainer, selectionOverlay, chkMultiSelect, itemButton, thumbnailContainer, ivThumbnail, securityClassIcon, tvTitle, tvSubTitle, tvDate, ivAttachment, ivAnswered, tvNewLabel, tvDeleteLabel, tvSignLabel, tvTransmittedTag, tvExpiry, labelSeparator, labelSpacer, tvFolders, tagsLayout, tvTag1, tvTag2, tvTagMore, rlTagInca, tvIncatag1, tvIncatag2, tvIncaMore, rlItemReminder, ivItemReminder, tvItemReminder, answerTagContainer, rlTagAnswer, ivTagAnswer, tvTagAnswer);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so a missing tv_date gives "Missing required view with ID: <package>:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
