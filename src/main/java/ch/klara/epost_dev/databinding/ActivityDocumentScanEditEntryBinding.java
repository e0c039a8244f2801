/*
 * Maps the activity_document_scan_edit_entry layout onto public final fields: text inputs, a
 * spinner with its drop-down image, scroll views, a chip group, labels and four nested include
 * bindings. Callers go through an inflate overload, which inflates the layout and passes its root
 * to bind. bind looks up each view in a fixed order, reuses the root itself as rvRootLayout, and
 * builds the binding only when every lookup and nested bind succeeded. The first view not found
 * makes bind throw a NullPointerException that names its resource id.
 */
package ch.klara.epost_dev.databinding;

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

import ch.klara.epost_dev.R;

import com.google.android.material.chip.ChipGroup;

import bindings.LayoutAddChipBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.MenuArchiveBinding;

public final class ActivityDocumentScanEditEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etSenderEmailId;

  @NonNull
  public final EditText etSenderName;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final HorizontalScrollView hsTag;

  /**
   * A nested binding from LayoutAddChipBinding.bind over the included view; its fields give access
   * to the include's inner views.
   */
  @NonNull
  public final LayoutAddChipBinding layoutAddChip;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final ConstraintLayout relativeDocType;

  /**
   * Refers to the same object as rootView: bind sets it from the root itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout rvRootLayout;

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
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDocDate;

  @NonNull
  public final TextView tvDocType;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and many share a type, such as the four EditTexts and seven
   * TextViews, so a swapped pair in bind still compiles but fills the wrong fields.
   */
  private ActivityDocumentScanEditEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDesc, @NonNull EditText etSenderEmailId, @NonNull EditText etSenderName,
      @NonNull EditText etTitle, @NonNull HorizontalScrollView hsTag,
      @NonNull LayoutAddChipBinding layoutAddChip,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull ConstraintLayout relativeDocType, @NonNull ConstraintLayout rvRootLayout,
      @NonNull AppCompatSpinner spinnerDocType, @NonNull ImageView spinnerDropDown,
      @NonNull ScrollView svSubRoot, @NonNull ChipGroup tagGroup, @NonNull TextView tvAddTags,
      @NonNull TextView tvCalendar, @NonNull TextView tvDescription, @NonNull TextView tvDocDate,
      @NonNull TextView tvDocType, @NonNull TextView tvSender, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etSenderEmailId = etSenderEmailId;
    this.etSenderName = etSenderName;
    this.etTitle = etTitle;
    this.hsTag = hsTag;
    this.layoutAddChip = layoutAddChip;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.relativeDocType = relativeDocType;
    this.rvRootLayout = rvRootLayout;
    this.spinnerDocType = spinnerDocType;
    this.spinnerDropDown = spinnerDropDown;
    this.svSubRoot = svSubRoot;
    this.tagGroup = tagGroup;
    this.tvAddTags = tvAddTags;
    this.tvCalendar = tvCalendar;
    this.tvDescription = tvDescription;
    this.tvDocDate = tvDocDate;
    this.tvDocType = tvDocType;
    this.tvSender = tvSender;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout as rvRootLayout, since both come from the root passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityDocumentScanEditEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentScanEditEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root rather than parent; the attach below
    // happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_document_scan_edit_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentScanEditEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block leaves id at the failed lookup and skips straight to the
    // throw after it.
    missingId: {
      // Ids here mix styles, such as et_desc and etSenderEmailId, while fields use camel case, so
      // renaming an id in the layout means editing the matching R.id reference here.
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

      id = R.id.hs_tag;
      HorizontalScrollView hsTag = ViewBindings.findChildViewById(rootView, id);
      if (hsTag == null) {
        break missingId;
      }

      id = R.id.layoutAddChip;
      // Include lookups fetch a plain View first, because what gets stored is the include's
      // binding, not the view.
      View layoutAddChip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddChip == null) {
        break missingId;
      }
      // LayoutAddChipBinding.bind checks the include's own views, so it can throw even though the
      // include itself was found.
      LayoutAddChipBinding binding_layoutAddChip = LayoutAddChipBinding.bind(layoutAddChip);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.relativeDocType;
      ConstraintLayout relativeDocType = ViewBindings.findChildViewById(rootView, id);
      if (relativeDocType == null) {
        break missingId;
      }

      // No lookup and no id update: the root view is this view, so it cannot be missing. The cast
      // runs before the remaining lookups, so a root of another type fails here with a
      // ClassCastException.
      ConstraintLayout rvRootLayout = (ConstraintLayout) rootView;

      id = R.id.spinner_doc_type;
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
      // Looked up as a ChipGroup; hsTag, found earlier, is a separate lookup, and bind does not
      // check that one contains the other.
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tvAddTags;
      TextView tvAddTags = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTags == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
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

      id = R.id.tvSender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every check passed; rootView is cast again here, yielding the same
      // object already held by rvRootLayout.
      return new ActivityDocumentScanEditEntryBinding((ConstraintLayout) rootView, etDesc,
          etSenderEmailId, etSenderName, etTitle, hsTag, binding_layoutAddChip,
          binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
          relativeDocType, rvRootLayout, spinnerDocType, spinnerDropDown, svSubRoot, tagGroup,
          tvAddTags, tvCalendar, tvDescription, tvDocDate, tvDocType, tvSender, tvTitle);
    }
    // For example, if tvCalendar is the first absent view, id still holds R.id.tv_calendar, so the
    // message names that id and tvDescription and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
