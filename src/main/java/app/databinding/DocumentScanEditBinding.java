/*
 * Inflates the activity_document_scan_edit_entry layout or binds an existing root, and exposes its
 * inputs, labels, tag chips, spinner and three nested sub-bindings as non-null fields. Both
 * inflate overloads end in bind. bind resolves each view id under the root in a fixed order and
 * stops at the first absent one by throwing a NullPointerException that names that id. Included
 * layouts are first found by id as plain views and then passed to their own binding classes, so an
 * exception can also come from inside those bind calls. The instance holds only these references
 * and no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import com.google.android.material.chip.ChipGroup;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding2;

public final class DocumentScanEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final EditText senderEmailInput;

  @NonNull
  public final EditText senderNameInput;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final HorizontalScrollView tagScroll;

  /**
   * Wraps the included bottom bar, whose own fields were resolved by BottomBarBinding.bind against
   * the view found at layout_bottom_main.
   */
  @NonNull
  public final BottomBarBinding bottomLayout;

  @NonNull
  public final MenuArchiveBinding2 menuArchive;

  @NonNull
  public final CardOnlyBinding menuShadow;

  @NonNull
  public final ConstraintLayout docTypeLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatSpinner docTypeSpinner;

  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView addTagsText;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView docDateText;

  @NonNull
  public final TextView docTypeText;

  @NonNull
  public final TextView senderText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so every instance comes from bind after each required view was
   * found.
   */
  private DocumentScanEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText descriptionInput, @NonNull EditText senderEmailInput,
      @NonNull EditText senderNameInput, @NonNull EditText titleInput,
      @NonNull HorizontalScrollView tagScroll, @NonNull BottomBarBinding bottomLayout,
      @NonNull MenuArchiveBinding2 menuArchive, @NonNull CardOnlyBinding menuShadow,
      @NonNull ConstraintLayout docTypeLayout, @NonNull ConstraintLayout container,
      @NonNull AppCompatSpinner docTypeSpinner, @NonNull ImageView dropDownIcon,
      @NonNull ScrollView scrollRoot, @NonNull ChipGroup tagGroup, @NonNull TextView addTagsText,
      @NonNull TextView calendarText, @NonNull TextView descriptionText,
      @NonNull TextView docDateText, @NonNull TextView docTypeText, @NonNull TextView senderText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionInput = descriptionInput;
    this.senderEmailInput = senderEmailInput;
    this.senderNameInput = senderNameInput;
    this.titleInput = titleInput;
    this.tagScroll = tagScroll;
    this.bottomLayout = bottomLayout;
    this.menuArchive = menuArchive;
    this.menuShadow = menuShadow;
    this.docTypeLayout = docTypeLayout;
    this.container = container;
    this.docTypeSpinner = docTypeSpinner;
    this.dropDownIcon = dropDownIcon;
    this.scrollRoot = scrollRoot;
    this.tagGroup = tagGroup;
    this.addTagsText = addTagsText;
    this.calendarText = calendarText;
    this.descriptionText = descriptionText;
    this.docDateText = docDateText;
    this.docTypeText = docTypeText;
    this.senderText = senderText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflated root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static DocumentScanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentScanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent without adding it. Attaching is done by hand below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_document_scan_edit_entry, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentScanEditBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run in this order, so when several views are absent only the first one reached is
    // reported.
    missingId: {
      id = R.id.et_desc;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.etSenderEmailId;
      EditText senderEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (senderEmailInput == null) {
        break missingId;
      }

      id = R.id.etSenderName;
      EditText senderNameInput = ViewBindings.findChildViewById(rootView, id);
      if (senderNameInput == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.hs_tag;
      HorizontalScrollView tagScroll = ViewBindings.findChildViewById(rootView, id);
      if (tagScroll == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // Fetched as a plain View and passed to BottomBarBinding.bind, which casts it to
      // ConstraintLayout and resolves its own children. A child missing there throws with that
      // child's id, not with layout_bottom_main.
      View bottomMainView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMainView == null) {
        break missingId;
      }
      BottomBarBinding bottomLayout = BottomBarBinding.bind(bottomMainView);

      id = R.id.layout_menu_archive;
      View menuArchiveView = ViewBindings.findChildViewById(rootView, id);
      if (menuArchiveView == null) {
        break missingId;
      }
      // As with the bottom bar, only the presence of the included root is checked here before
      // MenuArchiveBinding2.bind receives it.
      MenuArchiveBinding2 menuArchive = MenuArchiveBinding2.bind(menuArchiveView);

      id = R.id.layout_menu_shadow;
      View menuShadowView = ViewBindings.findChildViewById(rootView, id);
      if (menuShadowView == null) {
        break missingId;
      }
      CardOnlyBinding menuShadow = CardOnlyBinding.bind(menuShadowView);

      id = R.id.relativeDocType;
      ConstraintLayout docTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (docTypeLayout == null) {
        break missingId;
      }

      // The root is reused as container. A root that is not a ConstraintLayout fails here with
      // ClassCastException, once the lookups above have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.spinner_doc_type;
      AppCompatSpinner docTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (docTypeSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerDropDown;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.svSubRoot;
      ScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tag_group;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tvAddTags;
      TextView addTagsText = ViewBindings.findChildViewById(rootView, id);
      if (addTagsText == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvDocDate;
      TextView docDateText = ViewBindings.findChildViewById(rootView, id);
      if (docDateText == null) {
        break missingId;
      }

      id = R.id.tvDocType;
      TextView docTypeText = ViewBindings.findChildViewById(rootView, id);
      if (docTypeText == null) {
        break missingId;
      }

      id = R.id.tvSender;
      TextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null. The
      // root is cast again for the rootView field.
      return new DocumentScanEditBinding((ConstraintLayout) rootView, descriptionInput,
          senderEmailInput, senderNameInput, titleInput, tagScroll, bottomLayout, menuArchive,
          menuShadow, docTypeLayout, container, docTypeSpinner, dropDownIcon, scrollRoot, tagGroup,
          addTagsText, calendarText, descriptionText, docDateText, docTypeText, senderText,
          titleText);
    }
    // The break lands here with id set to the lookup that failed. For example, if et_title is
    // absent, the three inputs before it were found and the message names et_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
