/*
 * Binds the letter-edit screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_letter_edit and hands its root to bind. bind looks up each required child by
 * resource id, in a fixed order, and wraps four included sub-layouts in their own binding classes.
 * It then passes everything to the private constructor, so each public field holds one resolved
 * view or nested binding and callers need no further lookups. If any lookup finds nothing, bind
 * stops at that id and throws, naming the id.
 */
package app.databinding;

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

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import com.google.android.material.chip.ChipGroup;

import ui.binding.ArchiveFolderItemBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding3;

/**
 * Immutable holder created only through bind, directly or via inflate. Every field is set once in
 * the constructor, and bind only reaches the constructor after every lookup has returned non-null.
 */
public final class LetterEditBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot. bind casts the view it receives
   * to ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final CheckBox checkboxMarkAsTransmitted;

  public final ConstraintLayout clSubRoot;

  public final EditText etAmount;

  public final TextView etAmountTitle;

  public final EditText etDesc;

  public final EditText etSenderEmailId;

  public final EditText etSenderName;

  public final EditText etTitle;

  public final Group groupSignature;

  public final HorizontalScrollView hsTag;

  public final ImageView ivCancelReminder;

  public final ImageView ivEditReminder;

  public final ImageView ivPoweredBy;

  /**
   * Holds a nested binding rather than a view, because the id points at an included layout whose
   * children are resolved by that layout's own binding class. The same applies to the next three
   * fields.
   */
  public final BottomBarBinding layoutBottomMain;

  public final ArchiveFolderItemBinding layoutBrandedFolder;

  public final MenuArchiveBinding3 layoutMenuArchive;

  public final CardOnlyBinding layoutMenuShadow;

  public final TextView lblEditLetter;

  public final TextView lblEditMsg;

  public final TextView lblNoReminder;

  public final TextView lblReminder;

  public final TextView lblReminderMsg;

  public final ConstraintLayout llAmountField;

  public final LinearLayout llReminderOperations;

  public final LinearLayout llReminderStatus;

  public final LinearLayoutCompat llScrollOverKeyBoard;

  public final ConstraintLayout relativeDocType;

  public final ConstraintLayout rlInvoiceView;

  public final RecyclerView rvFolderList;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  public final ConstraintLayout rvFoldersContainer;

  public final RecyclerView rvSignature;

  public final AppCompatSpinner spinnerDocType;

  public final ImageView spinnerDropDown;

  public final ScrollView svSubRoot;

  public final ChipGroup tagGroup;

  public final TextView tvAddTags;

  public final TextView tvAddToFolder;

  public final TextView tvAmountTitle;

  public final TextView tvCalendar;

  public final TextView tvDeliveryDate;

  public final TextView tvDescription;

  public final TextView tvDocDate;

  public final TextView tvDocType;

  public final TextView tvDueDate;

  public final TextView tvDueDateLabel;

  public final TextView tvEtDeliveryDate;

  public final TextView tvLetterId;

  public final TextView tvMarkAsTransmitted;

  public final TextView tvSender;

  public final TextView tvSetReminder;

  public final TextView tvSetReminderStamp;

  public final TextView tvSignatures;

  public final TextView tvStoredIn;

  public final TextView tvTitle;

  /**
   * Only stores the references it is given and performs no checks. Non-null values are guaranteed
   * by bind, which is the only caller.
   */
  private LetterEditBinding(ConstraintLayout rootView,
      CheckBox checkboxMarkAsTransmitted, ConstraintLayout clSubRoot,
      EditText etAmount, TextView etAmountTitle, EditText etDesc,
      EditText etSenderEmailId, EditText etSenderName, EditText etTitle,
      Group groupSignature, HorizontalScrollView hsTag,
      ImageView ivCancelReminder, ImageView ivEditReminder, ImageView ivPoweredBy,
      BottomBarBinding layoutBottomMain,
      ArchiveFolderItemBinding layoutBrandedFolder,
      MenuArchiveBinding3 layoutMenuArchive, CardOnlyBinding layoutMenuShadow,
      TextView lblEditLetter, TextView lblEditMsg,
      TextView lblNoReminder, TextView lblReminder,
      TextView lblReminderMsg, ConstraintLayout llAmountField,
      LinearLayout llReminderOperations, LinearLayout llReminderStatus,
      LinearLayoutCompat llScrollOverKeyBoard,
      ConstraintLayout relativeDocType, ConstraintLayout rlInvoiceView,
      RecyclerView rvFolderList, ConstraintLayout rvFoldersContainer,
      RecyclerView rvSignature, AppCompatSpinner spinnerDocType,
      ImageView spinnerDropDown, ScrollView svSubRoot,
      ChipGroup tagGroup, TextView tvAddTags, TextView tvAddToFolder,
      TextView tvAmountTitle, TextView tvCalendar,
      TextView tvDeliveryDate, TextView tvDescription,
      TextView tvDocDate, TextView tvDocType, TextView tvDueDate,
      TextView tvDueDateLabel, TextView tvEtDeliveryDate,
      TextView tvLetterId, TextView tvMarkAsTransmitted,
      TextView tvSender, TextView tvSetReminder,
      TextView tvSetReminderStamp, TextView tvSignatures,
      TextView tvStoredIn, TextView tvTitle) {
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
    this.layoutBottomMain = layoutBottomMain;
    this.layoutBrandedFolder = layoutBrandedFolder;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.lblEditLetter = lblEditLetter;
    this.lblEditMsg = lblEditMsg;
    this.lblNoReminder = lblNoReminder;
    this.lblReminder = lblReminder;
    this.lblReminderMsg = lblReminderMsg;
    this.llAmountField = llAmountField;
    this.llReminderOperations = llReminderOperations;
    this.llReminderStatus = llReminderStatus;
    this.llScrollOverKeyBoard = llScrollOverKeyBoard;
    this.relativeDocType = relativeDocType;
    this.rlInvoiceView = rlInvoiceView;
    this.rvFolderList = rvFolderList;
    this.rvFoldersContainer = rvFoldersContainer;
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
   * Satisfies ViewBinding, narrowing the return type to ConstraintLayout so callers can use
   * constraint-specific APIs without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent to build layout params from, so the
   * XML root's layout_ attributes are not turned into LayoutParams until the caller adds the view
   * somewhere.
   */
  public static LetterEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers pass parent so the inflater can create LayoutParams matching that parent type. If
   * attachToParent is true, parent must be non-null, or the addView call throws.
   */
  public static LetterEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards. The inflater then returns the
    // layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_letter_edit, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If bind throws for a missing view, the inflated tree has
      // already been added to parent.
      parent.addView(root);
    }
    // Any missing id surfaces from here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Resolves every field from an already inflated tree, such as one produced by inflate or one
   * supplied by a caller. Each lookup first writes its resource id into id, then breaks out of the
   * labelled block if the result is null. Only the successful path returns inside the block, so
   * reaching the code after it always means a view was missing. If, for example, all lookups up to
   * tvCalendar succeed but R.id.tv_calendar is absent, id still holds R.id.tv_calendar when the
   * block exits, and the exception names that id.
   */
  public static LetterEditBinding bind(View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Labelled block used as a single exit. A break skips every remaining lookup and the
    // constructor call, jumping straight to the error path.
    missingId: {
      id = R.id.checkboxMarkAsTransmitted;
      // findChildViewById scans the root's children and their descendants, not the root itself,
      // and returns null when the root is not a ViewGroup. Its result type is inferred from the
      // assignment, so a view found under this id but of another class fails with a
      // ClassCastException, not with the missing-view error.
      CheckBox checkboxMarkAsTransmitted = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMarkAsTransmitted == null) {
        break missingId;
      }

      id = R.id.clSubRoot;
      ConstraintLayout clSubRoot = ViewBindings.findChildViewById(rootView, id);
      if (clSubRoot == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_amount_title;
      TextView etAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (etAmountTitle == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etSenderEmailId;
      EditText etSenderEmailId = ViewBindings.findChildViewById(rootView, id);
      if (etSenderEmailId == null) {
        break missingId;
      }

      id = R.id.etSenderName;
      EditText etSenderName = ViewBindings.findChildViewById(rootView, id);
      if (etSenderName == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // A ConstraintLayout Group is a helper that controls visibility of the views it references.
      // It is still a view in the tree, so it is looked up like any other child.
      id = R.id.groupSignature;
      Group groupSignature = ViewBindings.findChildViewById(rootView, id);
      if (groupSignature == null) {
        break missingId;
      }

      // Lookups stay independent of one another, so reordering them changes only which id is
      // reported when several are missing at once.
      id = R.id.hs_tag;
      HorizontalScrollView hsTag = ViewBindings.findChildViewById(rootView, id);
      if (hsTag == null) {
        break missingId;
      }

      id = R.id.ivCancelReminder;
      ImageView ivCancelReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelReminder == null) {
        break missingId;
      }

      id = R.id.ivEditReminder;
      ImageView ivEditReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivEditReminder == null) {
        break missingId;
      }

      id = R.id.ivPoweredBy;
      ImageView ivPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredBy == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // Included layouts are fetched as plain View because only their root is needed here. Their
      // inner children are resolved by the nested bind call on the next line.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Runs right after the null check, so a nested binding is only built for a view that exists.
      // Any error the nested bind raises for its own children propagates out of this method
      // unchanged.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layoutBrandedFolder;
      View layoutBrandedFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandedFolder == null) {
        break missingId;
      }
      // Same pattern as above: the included folder-item layout is found by id, then handed to its
      // own binding class.
      ArchiveFolderItemBinding binding_layoutBrandedFolder = ArchiveFolderItemBinding.bind(layoutBrandedFolder);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      // Same pattern again, for the archive menu include.
      MenuArchiveBinding3 binding_layoutMenuArchive = MenuArchiveBinding3.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      // Last of the four includes. From here on the lookups return concrete widget types directly.
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.lblEditLetter;
      TextView lblEditLetter = ViewBindings.findChildViewById(rootView, id);
      if (lblEditLetter == null) {
        break missingId;
      }

      id = R.id.lblEditMsg;
      TextView lblEditMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblEditMsg == null) {
        break missingId;
      }

      id = R.id.lblNoReminder;
      TextView lblNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (lblNoReminder == null) {
        break missingId;
      }

      id = R.id.lblReminder;
      TextView lblReminder = ViewBindings.findChildViewById(rootView, id);
      if (lblReminder == null) {
        break missingId;
      }

      id = R.id.lblReminderMsg;
      TextView lblReminderMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblReminderMsg == null) {
        break missingId;
      }

      id = R.id.llAmountField;
      ConstraintLayout llAmountField = ViewBindings.findChildViewById(rootView, id);
      if (llAmountField == null) {
        break missingId;
      }

      id = R.id.llReminderOperations;
      LinearLayout llReminderOperations = ViewBindings.findChildViewById(rootView, id);
      if (llReminderOperations == null) {
        break missingId;
      }

      id = R.id.llReminderStatus;
      LinearLayout llReminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (llReminderStatus == null) {
        break missingId;
      }

      id = R.id.llScrollOverKeyBoard;
      // LinearLayoutCompat is the AppCompat variant of LinearLayout. The declared type must match
      // the class used in the XML, or the inferred cast fails.
      LinearLayoutCompat llScrollOverKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (llScrollOverKeyBoard == null) {
        break missingId;
      }

      id = R.id.relativeDocType;
      ConstraintLayout relativeDocType = ViewBindings.findChildViewById(rootView, id);
      if (relativeDocType == null) {
        break missingId;
      }

      id = R.id.rlInvoiceView;
      ConstraintLayout rlInvoiceView = ViewBindings.findChildViewById(rootView, id);
      if (rlInvoiceView == null) {
        break missingId;
      }

      id = R.id.rvFolderList;
      // Lookups of RecyclerView only fetch the view. Adapters and layout managers are left to
      // whoever uses the binding.
      RecyclerView rvFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderList == null) {
        break missingId;
      }

      // Takes the root instead of searching for a child, so no id is recorded and there is no null
      // check here. The cast only fails if the root is not a ConstraintLayout, and the same cast
      // is repeated when the constructor is called.
      ConstraintLayout rvFoldersContainer = (ConstraintLayout) rootView;

      id = R.id.rvSignature;
      RecyclerView rvSignature = ViewBindings.findChildViewById(rootView, id);
      if (rvSignature == null) {
        break missingId;
      }

      id = R.id.spinner_doc_type;
      // AppCompatSpinner must be the exact class in the layout, or one of its subclasses, for the
      // assignment cast to succeed.
      AppCompatSpinner spinnerDocType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDocType == null) {
        break missingId;
      }

      id = R.id.spinnerDropDown;
      ImageView spinnerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDown == null) {
        break missingId;
      }

      id = R.id.svSubRoot;
      ScrollView svSubRoot = ViewBindings.findChildViewById(rootView, id);
      if (svSubRoot == null) {
        break missingId;
      }

      id = R.id.tag_group;
      // ChipGroup comes from the Material Components library. Its chips are not resolved here,
      // because only views with ids listed in this method become fields.
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tvAddTags;
      TextView tvAddTags = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTags == null) {
        break missingId;
      }

      id = R.id.tvAddToFolder;
      TextView tvAddToFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFolder == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      // Several ids in this layout use snake_case, as here, while their fields use camelCase. The
      // field name does not have to match the id spelling.
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDate;
      TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDocDate;
      TextView tvDocDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDocDate == null) {
        break missingId;
      }

      id = R.id.tvDocType;
      TextView tvDocType = ViewBindings.findChildViewById(rootView, id);
      if (tvDocType == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvDueDateLabel;
      TextView tvDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_etDelivery_Date;
      // The id string mixes cases, but the field name is what callers use. Renaming the id in XML
      // means changing only the R.id reference here.
      TextView tvEtDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEtDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_letter_id;
      TextView tvLetterId = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterId == null) {
        break missingId;
      }

      id = R.id.tvMarkAsTransmitted;
      TextView tvMarkAsTransmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAsTransmitted == null) {
        break missingId;
      }

      id = R.id.tvSender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tvSetReminder;
      TextView tvSetReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSetReminder == null) {
        break missingId;
      }

      id = R.id.tvSetReminderStamp;
      TextView tvSetReminderStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvSetReminderStamp == null) {
        break missingId;
      }

      id = R.id.tvSignatures;
      TextView tvSignatures = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatures == null) {
        break missingId;
      }

      id = R.id.tvStoredIn;
      TextView tvStoredIn = ViewBindings.findChildViewById(rootView, id);
      if (tvStoredIn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Final lookup. If it succeeds, every local used by the constructor below is definitely
      // assigned and non-null.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the rootView field type. rvFoldersContainer
      // refers to the same root object.
      return new LetterEditBinding((ConstraintLayout) rootView, checkboxMarkAsTransmitted,
          clSubRoot, etAmount, etAmountTitle, etDesc, etSenderEmailId, etSenderName, etTitle,
          groupSignature, hsTag, ivCancelReminder, ivEditReminder, ivPoweredBy,
          binding_layoutBottomMain, binding_layoutBrandedFolder,
          binding_layoutMenuArchive, binding_layoutMenuShadow, lblEditLetter, lblEditMsg,
          lblNoReminder, lblReminder, lblReminderMsg, llAmountField, llReminderOperations,
          llReminderStatus, llScrollOverKeyBoard, relativeDocType, rlInvoiceView, rvFolderList,
          rvFoldersContainer, rvSignature, spinnerDocType, spinnerDropDown, svSubRoot, tagGroup,
          tvAddTags, tvAddToFolder, tvAmountTitle, tvCalendar, tvDeliveryDate, tvDescription,
          tvDocDate, tvDocType, tvDueDate, tvDueDateLabel, tvEtDeliveryDate, tvLetterId,
          tvMarkAsTransmitted, tvSender, tvSetReminder, tvSetReminderStamp, tvSignatures,
          tvStoredIn, tvTitle);
    }
    // Reached only through a break, so id holds the resource id of the first lookup that returned
    // null. getResourceName turns it into a name of the form package:type/entry, and it throws if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here, rather than a null field being left in place, so that
    // a layout lacking any required view fails at binding time with the offending id named in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
