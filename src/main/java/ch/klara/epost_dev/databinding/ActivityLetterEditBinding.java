/*
 * Holds typed references to the views of the activity_letter_edit layout that the rest of the
 * program reads or changes, plus bindings for five nested sub-layouts, so callers use fields
 * instead of repeated lookups. Both inflate overloads create the view tree and pass its root to
 * bind, and bind is the one place that resolves ids. bind can also be called directly on a tree
 * inflated elsewhere. It resolves each id in a fixed order through b_2.a and stops at the first
 * null, turning that id into a resource name inside a NullPointerException. Once built, the object
 * holds only final fields, and each view it stores has passed a null check or is the root itself.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.google.android.material.chip.ChipGroup;

import h8.a_2;
import h8.b_2;

import binding.LayoutAddChipBinding;
import binding.LayoutBrandedFolderBinding;
import binding.LayoutMenuArchiveBinding;
import binding.LayoutMenuShadowBinding;

/**
 * Implements a_2, whose getRoot is overridden below. The constructor is private, so instances come
 * only from bind, directly or through inflate.
 */
public final class ActivityLetterEditBinding implements a_2 {
  /**
   * The root passed to bind and returned by getRoot. The same object is also exposed publicly as
   * rvRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxMarkAsTransmitted;

  @NonNull
  public final ConstraintLayout clSubRoot;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView etAmountTitle;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etSenderEmailId;

  @NonNull
  public final EditText etSenderName;

  @NonNull
  public final EditText etTitle;

  /**
   * A ConstraintLayout Group, so the visibility set on it applies to the views it references
   * rather than to a single widget.
   */
  @NonNull
  public final Group groupSignature;

  @NonNull
  public final HorizontalScrollView hsTag;

  @NonNull
  public final ImageView ivCancelReminder;

  @NonNull
  public final ImageView ivEditReminder;

  @NonNull
  public final ImageView ivPoweredBy;

  /**
   * This field and the next four hold bindings, not views. Each is built by calling that class's
   * bind on the view returned for its id, so the views inside are reached through the nested
   * binding's own fields.
   */
  @NonNull
  public final LayoutAddChipBinding layoutAddChip;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutBrandedFolderBinding layoutBrandedFolder;

  @NonNull
  public final LayoutMenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final TextView lblEditLetter;

  @NonNull
  public final TextView lblEditMsg;

  @NonNull
  public final TextView lblReminder;

  @NonNull
  public final TextView lblReminderMsg;

  @NonNull
  public final ConstraintLayout llAmountField;

  @NonNull
  public final LinearLayout llReminderStatus;

  @NonNull
  public final LinearLayoutCompat llScrollOverKeyBoard;

  @NonNull
  public final ConstraintLayout relativeDocType;

  @NonNull
  public final ConstraintLayout rlInvoiceView;

  @NonNull
  public final RecyclerView rvFolderList;

  /**
   * Not found by id. bind sets it to the root view itself, so it and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rvRootLayout;

  @NonNull
  public final RecyclerView rvSignature;

  @NonNull
  public final AppCompatSpinner spinnerDocType;

  @NonNull
  public final ImageView spinnerDropDown;

  @NonNull
  public final ScrollView svSubRoot;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView tvAddTags;

  @NonNull
  public final TextView tvAddToFolder;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDocDate;

  @NonNull
  public final TextView tvDocType;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvDueDateLabel;

  @NonNull
  public final TextView tvEtDeliveryDate;

  @NonNull
  public final TextView tvLetterId;

  @NonNull
  public final TextView tvMarkAsTransmitted;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvSetReminder;

  @NonNull
  public final TextView tvSetReminderStamp;

  @NonNull
  public final TextView tvSignatures;

  @NonNull
  public final TextView tvStoredIn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to create an instance, which means the null checks have
   * always run first. The argument order must match the call in bind exactly. Many parameters
   * share a type (TextView, EditText, ConstraintLayout), so a swapped pair would still compile and
   * silently wire the wrong view to a field.
   */
  private ActivityLetterEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxMarkAsTransmitted, @NonNull ConstraintLayout clSubRoot,
      @NonNull EditText etAmount, @NonNull TextView etAmountTitle, @NonNull EditText etDesc,
      @NonNull EditText etSenderEmailId, @NonNull EditText etSenderName, @NonNull EditText etTitle,
      @NonNull Group groupSignature, @NonNull HorizontalScrollView hsTag,
      @NonNull ImageView ivCancelReminder, @NonNull ImageView ivEditReminder,
      @NonNull ImageView ivPoweredBy, @NonNull LayoutAddChipBinding layoutAddChip,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutBrandedFolderBinding layoutBrandedFolder,
      @NonNull LayoutMenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull TextView lblEditLetter,
      @NonNull TextView lblEditMsg, @NonNull TextView lblReminder, @NonNull TextView lblReminderMsg,
      @NonNull ConstraintLayout llAmountField, @NonNull LinearLayout llReminderStatus,
      @NonNull LinearLayoutCompat llScrollOverKeyBoard,
      @NonNull ConstraintLayout relativeDocType, @NonNull ConstraintLayout rlInvoiceView,
      @NonNull RecyclerView rvFolderList, @NonNull ConstraintLayout rvRootLayout,
      @NonNull RecyclerView rvSignature, @NonNull AppCompatSpinner spinnerDocType,
      @NonNull ImageView spinnerDropDown, @NonNull ScrollView svSubRoot,
      @NonNull ChipGroup tagGroup, @NonNull TextView tvAddTags, @NonNull TextView tvAddToFolder,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvCalendar,
      @NonNull TextView tvDeliveryDate, @NonNull TextView tvDescription,
      @NonNull TextView tvDocDate, @NonNull TextView tvDocType, @NonNull TextView tvDueDate,
      @NonNull TextView tvDueDateLabel, @NonNull TextView tvEtDeliveryDate,
      @NonNull TextView tvLetterId, @NonNull TextView tvMarkAsTransmitted,
      @NonNull TextView tvSender, @NonNull TextView tvSetReminder,
      @NonNull TextView tvSetReminderStamp, @NonNull TextView tvSignatures,
      @NonNull TextView tvStoredIn, @NonNull TextView tvTitle) {
    // Only stores references. No view is configured here, so text, listeners and visibility are
    // left to the code that uses the binding.
    this.rootView = rootView;
    this.checkboxMarkAsTransmitted = checkboxMarkAsTransmitted;
    this.clSubRoot = clSubRoot;
    this.etAmount = etAmount;
    this.etAmountTitle = etAmountTitle;
    this.etDesc = etDesc;
    this.etSenderEmailId = etSenderEmailId;
    this.etSenderName = etSenderName;
    this.etTitle = etTitle;
    this.groupSignature = groupSignature;
    this.hsTag = hsTag;
    this.ivCancelReminder = ivCancelReminder;
    this.ivEditReminder = ivEditReminder;
    this.ivPoweredBy = ivPoweredBy;
    this.layoutAddChip = layoutAddChip;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutBrandedFolder = layoutBrandedFolder;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.lblEditLetter = lblEditLetter;
    this.lblEditMsg = lblEditMsg;
    this.lblReminder = lblReminder;
    this.lblReminderMsg = lblReminderMsg;
    this.llAmountField = llAmountField;
    this.llReminderStatus = llReminderStatus;
    this.llScrollOverKeyBoard = llScrollOverKeyBoard;
    this.relativeDocType = relativeDocType;
    this.rlInvoiceView = rlInvoiceView;
    this.rvFolderList = rvFolderList;
    this.rvRootLayout = rvRootLayout;
    this.rvSignature = rvSignature;
    this.spinnerDocType = spinnerDocType;
    this.spinnerDropDown = spinnerDropDown;
    this.svSubRoot = svSubRoot;
    this.tagGroup = tagGroup;
    this.tvAddTags = tvAddTags;
    this.tvAddToFolder = tvAddToFolder;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCalendar = tvCalendar;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDescription = tvDescription;
    this.tvDocDate = tvDocDate;
    this.tvDocType = tvDocType;
    this.tvDueDate = tvDueDate;
    this.tvDueDateLabel = tvDueDateLabel;
    this.tvEtDeliveryDate = tvEtDeliveryDate;
    this.tvLetterId = tvLetterId;
    this.tvMarkAsTransmitted = tvMarkAsTransmitted;
    this.tvSender = tvSender;
    this.tvSetReminder = tvSetReminder;
    this.tvSetReminderStamp = tvSetReminderStamp;
    this.tvSignatures = tvSignatures;
    this.tvStoredIn = tvStoredIn;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root unchanged on every call; it is the same object as the public
   * rvRootLayout field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent and no attaching. Because the inflater gets a null root, no layout
   * params are generated for the layout's top element from a parent.
   */
  @NonNull
  public static ActivityLetterEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * called on it directly with no check.
   */
  @NonNull
  public static ActivityLetterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed to false even when attaching, so LayoutInflater returns the
    // layout's own root instead of the parent. A non-null parent still supplies the layout params
    // for that root. Attaching is then done by hand, which keeps root pointing at the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.activity_letter_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so if a required view is missing, the exception is thrown while
    // the root is already added to parent.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView and builds the binding. rootView must be a
   * ConstraintLayout containing all the listed ids. If it is another view type, the cast for
   * rvRootLayout throws ClassCastException before the final constructor call is reached.
   */
  @NonNull
  public static ActivityLetterEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Labeled block used as a forward jump. Each failed lookup breaks out of it and skips the
    // return, so control reaches the error code after the block with id still holding the failing
    // id. On success, the only way out is the return at the end of the block.
    missingId: {
      id = R.id.checkboxMarkAsTransmitted;
      // Casts the result of b_2.a to the expected widget type. A null passes the cast unchanged,
      // so the check below is what catches an absent view. A view of a different class would
      // instead throw ClassCastException right here.
      CheckBox checkboxMarkAsTransmitted = (CheckBox) b_2.a(rootView, id);
      // Lookups stop at the first null, and later ids are never tried. For example, if both
      // tvSender and tvTitle were absent, id would hold R.id.tvSender when the break runs, so only
      // tvSender would be named in the message.
      if (checkboxMarkAsTransmitted == null) {
        break missingId;
      }

      id = R.id.clSubRoot;
      ConstraintLayout clSubRoot = (ConstraintLayout) b_2.a(rootView, id);
      if (clSubRoot == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = (EditText) b_2.a(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_amount_title;
      TextView etAmountTitle = (TextView) b_2.a(rootView, id);
      if (etAmountTitle == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = (EditText) b_2.a(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etSenderEmailId;
      EditText etSenderEmailId = (EditText) b_2.a(rootView, id);
      if (etSenderEmailId == null) {
        break missingId;
      }

      id = R.id.etSenderName;
      EditText etSenderName = (EditText) b_2.a(rootView, id);
      if (etSenderName == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) b_2.a(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.groupSignature;
      Group groupSignature = (Group) b_2.a(rootView, id);
      if (groupSignature == null) {
        break missingId;
      }

      id = R.id.hs_tag;
      HorizontalScrollView hsTag = (HorizontalScrollView) b_2.a(rootView, id);
      if (hsTag == null) {
        break missingId;
      }

      id = R.id.ivCancelReminder;
      ImageView ivCancelReminder = (ImageView) b_2.a(rootView, id);
      if (ivCancelReminder == null) {
        break missingId;
      }

      id = R.id.ivEditReminder;
      ImageView ivEditReminder = (ImageView) b_2.a(rootView, id);
      if (ivEditReminder == null) {
        break missingId;
      }

      id = R.id.ivPoweredBy;
      ImageView ivPoweredBy = (ImageView) b_2.a(rootView, id);
      if (ivPoweredBy == null) {
        break missingId;
      }

      id = R.id.layoutAddChip;
      // Kept as a plain View for the null check, since the value is handed to a nested binding's
      // bind rather than stored as a widget.
      View layoutAddChip = b_2.a(rootView, id);
      if (layoutAddChip == null) {
        break missingId;
      }
      // Built as soon as its view is found, before the remaining lookups. If a later id is
      // missing, this nested binding is simply dropped when the exception is thrown.
      LayoutAddChipBinding binding_layoutAddChip = LayoutAddChipBinding.bind(layoutAddChip);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = b_2.a(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layoutBrandedFolder;
      View layoutBrandedFolder = b_2.a(rootView, id);
      if (layoutBrandedFolder == null) {
        break missingId;
      }
      LayoutBrandedFolderBinding binding_layoutBrandedFolder = LayoutBrandedFolderBinding.bind(layoutBrandedFolder);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = b_2.a(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      LayoutMenuArchiveBinding binding_layoutMenuArchive = LayoutMenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = b_2.a(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.lblEditLetter;
      TextView lblEditLetter = (TextView) b_2.a(rootView, id);
      if (lblEditLetter == null) {
        break missingId;
      }

      id = R.id.lblEditMsg;
      TextView lblEditMsg = (TextView) b_2.a(rootView, id);
      if (lblEditMsg == null) {
        break missingId;
      }

      id = R.id.lblReminder;
      TextView lblReminder = (TextView) b_2.a(rootView, id);
      if (lblReminder == null) {
        break missingId;
      }

      id = R.id.lblReminderMsg;
      TextView lblReminderMsg = (TextView) b_2.a(rootView, id);
      if (lblReminderMsg == null) {
        break missingId;
      }

      id = R.id.llAmountField;
      ConstraintLayout llAmountField = (ConstraintLayout) b_2.a(rootView, id);
      if (llAmountField == null) {
        break missingId;
      }

      id = R.id.llReminderStatus;
      LinearLayout llReminderStatus = (LinearLayout) b_2.a(rootView, id);
      if (llReminderStatus == null) {
        break missingId;
      }

      id = R.id.llScrollOverKeyBoard;
      LinearLayoutCompat llScrollOverKeyBoard = (LinearLayoutCompat) b_2.a(rootView, id);
      if (llScrollOverKeyBoard == null) {
        break missingId;
      }

      id = R.id.relativeDocType;
      ConstraintLayout relativeDocType = (ConstraintLayout) b_2.a(rootView, id);
      if (relativeDocType == null) {
        break missingId;
      }

      id = R.id.rlInvoiceView;
      ConstraintLayout rlInvoiceView = (ConstraintLayout) b_2.a(rootView, id);
      if (rlInvoiceView == null) {
        break missingId;
      }

      id = R.id.rvFolderList;
      RecyclerView rvFolderList = (RecyclerView) b_2.a(rootView, id);
      if (rvFolderList == null) {
        break missingId;
      }

      // Takes the root itself rather than a child, so it cannot be missing and needs neither an id
      // nor a null check. It becomes the same object passed to the constructor as rootView.
      ConstraintLayout rvRootLayout = (ConstraintLayout) rootView;

      id = R.id.rvSignature;
      RecyclerView rvSignature = (RecyclerView) b_2.a(rootView, id);
      if (rvSignature == null) {
        break missingId;
      }

      id = R.id.spinner_doc_type;
      AppCompatSpinner spinnerDocType = (AppCompatSpinner) b_2.a(rootView, id);
      if (spinnerDocType == null) {
        break missingId;
      }

      id = R.id.spinnerDropDown;
      ImageView spinnerDropDown = (ImageView) b_2.a(rootView, id);
      if (spinnerDropDown == null) {
        break missingId;
      }

      id = R.id.svSubRoot;
      ScrollView svSubRoot = (ScrollView) b_2.a(rootView, id);
      if (svSubRoot == null) {
        break missingId;
      }

      id = R.id.tag_group;
      ChipGroup tagGroup = (ChipGroup) b_2.a(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tvAddTags;
      TextView tvAddTags = (TextView) b_2.a(rootView, id);
      if (tvAddTags == null) {
        break missingId;
      }

      id = R.id.tvAddToFolder;
      TextView tvAddToFolder = (TextView) b_2.a(rootView, id);
      if (tvAddToFolder == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = (TextView) b_2.a(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = (TextView) b_2.a(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDate;
      TextView tvDeliveryDate = (TextView) b_2.a(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) b_2.a(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDocDate;
      TextView tvDocDate = (TextView) b_2.a(rootView, id);
      if (tvDocDate == null) {
        break missingId;
      }

      id = R.id.tvDocType;
      TextView tvDocType = (TextView) b_2.a(rootView, id);
      if (tvDocType == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = (TextView) b_2.a(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvDueDateLabel;
      TextView tvDueDateLabel = (TextView) b_2.a(rootView, id);
      if (tvDueDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_etDelivery_Date;
      TextView tvEtDeliveryDate = (TextView) b_2.a(rootView, id);
      if (tvEtDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_letter_id;
      TextView tvLetterId = (TextView) b_2.a(rootView, id);
      if (tvLetterId == null) {
        break missingId;
      }

      id = R.id.tvMarkAsTransmitted;
      TextView tvMarkAsTransmitted = (TextView) b_2.a(rootView, id);
      if (tvMarkAsTransmitted == null) {
        break missingId;
      }

      id = R.id.tvSender;
      TextView tvSender = (TextView) b_2.a(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tvSetReminder;
      TextView tvSetReminder = (TextView) b_2.a(rootView, id);
      if (tvSetReminder == null) {
        break missingId;
      }

      id = R.id.tvSetReminderStamp;
      TextView tvSetReminderStamp = (TextView) b_2.a(rootView, id);
      if (tvSetReminderStamp == null) {
        break missingId;
      }

      id = R.id.tvSignatures;
      TextView tvSignatures = (TextView) b_2.a(rootView, id);
      if (tvSignatures == null) {
        break missingId;
      }

      id = R.id.tvStoredIn;
      TextView tvStoredIn = (TextView) b_2.a(rootView, id);
      if (tvStoredIn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to ConstraintLayout again here
      // for the rootView parameter. rvRootLayout is passed as a separate argument, though it holds
      // the same object.
      return new ActivityLetterEditBinding((ConstraintLayout) rootView, checkboxMarkAsTransmitted,
          clSubRoot, etAmount, etAmountTitle, etDesc, etSenderEmailId, etSenderName, etTitle,
          groupSignature, hsTag, ivCancelReminder, ivEditReminder, ivPoweredBy,
          binding_layoutAddChip, binding_layoutBottomMain, binding_layoutBrandedFolder,
          binding_layoutMenuArchive, binding_layoutMenuShadow, lblEditLetter, lblEditMsg, lblReminder,
          lblReminderMsg, llAmountField, llReminderStatus, llScrollOverKeyBoard,
          relativeDocType, rlInvoiceView, rvFolderList, rvRootLayout, rvSignature, spinnerDocType,
          spinnerDropDown, svSubRoot, tagGroup, tvAddTags, tvAddToFolder, tvAmountTitle, tvCalendar,
          tvDeliveryDate, tvDescription, tvDocDate, tvDocType, tvDueDate, tvDueDateLabel,
          tvEtDeliveryDate, tvLetterId, tvMarkAsTransmitted, tvSender, tvSetReminder,
          tvSetReminderStamp, tvSignatures, tvStoredIn, tvTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name in the form
    // package:id/entry; for the last lookup, the entry would be tvTitle. If the id had no name,
    // Resources would throw NotFoundException here instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that full name, so the first absent view can be
    // identified from the stack trace without mapping numbers back to ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
