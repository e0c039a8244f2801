/*
 * Connects the room-settings layout to typed references to its seventeen child views. The inflate
 * overloads build the tree from fragment_create_room_settings and pass the root to bind. bind
 * looks up every child by ID and constructs the binding only if all are present; otherwise it
 * throws, naming the first ID that was absent. The fields are fixed at construction.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrelin.customUI.SegmentSelectionLayout;

public final class FragmentCreateRoomSettingsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top-level element must be
   * a ConstraintLayout or bind throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUploadImageLayout;

  @NonNull
  public final EditText etRoomName;

  /**
   * groupSelectedImage and groupUploadImage are ConstraintLayout Group helpers, found by ID like
   * other views. Both must exist for binding to succeed.
   */
  @NonNull
  public final Group groupSelectedImage;

  @NonNull
  public final Group groupUploadImage;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivDottedCircle;

  @NonNull
  public final ImageView ivEditImage;

  /**
   * This field is declared as ShapeableImageView, so the view with this ID must be that class or a
   * subclass, or the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivSelectedRoomImage;

  @NonNull
  public final TextView lblConversationName;

  @NonNull
  public final TextView lblIsE2E;

  @NonNull
  public final TextView lblSelectSettings;

  @NonNull
  public final TextView lblSettings;

  @NonNull
  public final TextView lblUploadImage;

  @NonNull
  public final TextView lblWhoCanContribute;

  @NonNull
  public final ScrollView scrollView;

  /**
   * SegmentSelectionLayout comes from another package. Because findChildViewById returns a View
   * subtype, it must be a View, and it is bound like the platform views.
   */
  @NonNull
  public final SegmentSelectionLayout ssE2E;

  @NonNull
  public final SegmentSelectionLayout ssWhoCanContribute;

  /**
   * The constructor is private, so instances exist only after bind has found each child non-null.
   * Several parameters share types, so argument order in bind must match this list exactly.
   */
  private FragmentCreateRoomSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUploadImageLayout, @NonNull EditText etRoomName,
      @NonNull Group groupSelectedImage, @NonNull Group groupUploadImage,
      @NonNull ImageView ivAddImage, @NonNull ImageView ivDottedCircle,
      @NonNull ImageView ivEditImage, @NonNull ShapeableImageView ivSelectedRoomImage,
      @NonNull TextView lblConversationName, @NonNull TextView lblIsE2E,
      @NonNull TextView lblSelectSettings, @NonNull TextView lblSettings,
      @NonNull TextView lblUploadImage, @NonNull TextView lblWhoCanContribute,
      @NonNull ScrollView scrollView, @NonNull SegmentSelectionLayout ssE2E,
      @NonNull SegmentSelectionLayout ssWhoCanContribute) {
    this.rootView = rootView;
    this.clUploadImageLayout = clUploadImageLayout;
    this.etRoomName = etRoomName;
    this.groupSelectedImage = groupSelectedImage;
    this.groupUploadImage = groupUploadImage;
    this.ivAddImage = ivAddImage;
    this.ivDottedCircle = ivDottedCircle;
    this.ivEditImage = ivEditImage;
    this.ivSelectedRoomImage = ivSelectedRoomImage;
    this.lblConversationName = lblConversationName;
    this.lblIsE2E = lblIsE2E;
    this.lblSelectSettings = lblSelectSettings;
    this.lblSettings = lblSettings;
    this.lblUploadImage = lblUploadImage;
    this.lblWhoCanContribute = lblWhoCanContribute;
    this.scrollView = scrollView;
    this.ssE2E = ssE2E;
    this.ssWhoCanContribute = ssWhoCanContribute;
  }

  /**
   * Returns the root passed to bind, already cast to ConstraintLayout, as the ViewBinding contract
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRoomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no parent-derived layout params and is not added to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRoomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. With attachToRoot
    // false, the result is the layout root, which is what bind expects to search.
    View root = inflater.inflate(R.layout.fragment_create_room_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, because parent is dereferenced
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRoomSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out with id holding the ID just tried. The return at the end of
    // the block runs only when all seventeen lookups succeed.
    missingId: {
      id = R.id.clUploadImageLayout;
      ConstraintLayout clUploadImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUploadImageLayout == null) {
        break missingId;
      }

      // The class of each lookup result is fixed by the variable it is assigned to. An EditText
      // field bound to a view of another class fails at this assignment.
      id = R.id.etRoomName;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.groupSelectedImage;
      Group groupSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectedImage == null) {
        break missingId;
      }

      id = R.id.groupUploadImage;
      Group groupUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (groupUploadImage == null) {
        break missingId;
      }

      id = R.id.ivAddImage;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.ivDottedCircle;
      ImageView ivDottedCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedCircle == null) {
        break missingId;
      }

      id = R.id.ivEditImage;
      ImageView ivEditImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditImage == null) {
        break missingId;
      }

      id = R.id.ivSelectedRoomImage;
      ShapeableImageView ivSelectedRoomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedRoomImage == null) {
        break missingId;
      }

      id = R.id.lblConversationName;
      TextView lblConversationName = ViewBindings.findChildViewById(rootView, id);
      if (lblConversationName == null) {
        break missingId;
      }

      id = R.id.lblIsE2E;
      TextView lblIsE2E = ViewBindings.findChildViewById(rootView, id);
      if (lblIsE2E == null) {
        break missingId;
      }

      id = R.id.lblSelectSettings;
      TextView lblSelectSettings = ViewBindings.findChildViewById(rootView, id);
      if (lblSelectSettings == null) {
        break missingId;
      }

      id = R.id.lblSettings;
      TextView lblSettings = ViewBindings.findChildViewById(rootView, id);
      if (lblSettings == null) {
        break missingId;
      }

      id = R.id.lblUploadImage;
      TextView lblUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (lblUploadImage == null) {
        break missingId;
      }

      id = R.id.lblWhoCanContribute;
      TextView lblWhoCanContribute = ViewBindings.findChildViewById(rootView, id);
      if (lblWhoCanContribute == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent, the message names the
      // earliest. For example, with scrollView and ssE2E both absent, scrollView is reported.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ssE2E;
      SegmentSelectionLayout ssE2E = ViewBindings.findChildViewById(rootView, id);
      if (ssE2E == null) {
        break missingId;
      }

      id = R.id.ssWhoCanContribute;
      SegmentSelectionLayout ssWhoCanContribute = ViewBindings.findChildViewById(rootView, id);
      if (ssWhoCanContribute == null) {
        break missingId;
      }

      // The arguments must appear in the constructor's parameter order. The run of same-typed
      // TextViews would compile even if two were swapped, wiring fields to the wrong views.
      return new FragmentCreateRoomSettingsBinding((ConstraintLayout) rootView,
          clUploadImageLayout, etRoomName, groupSelectedImage, groupUploadImage, ivAddImage,
          ivDottedCircle, ivEditImage, ivSelectedRoomImage, lblConversationName, lblIsE2E,
          lblSelectSettings, lblSettings, lblUploadImage, lblWhoCanContribute, scrollView, ssE2E,
          ssWhoCanContribute);
    }
    // Reached only by a break, so id is the first absent ID. getResourceName turns it into
    // package:type/entry form, for example ending in id/etRoomName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
