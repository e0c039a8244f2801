/*
 * Binds the views of the activity_add_new_contact_addressbook layout to typed fields: close and
 * save buttons, a close icon, a tab layout, title and error texts, and two included contact forms,
 * one for a company and one for a private person. inflate builds the view tree and passes it to
 * bind. bind finds every required child by id, wraps the two included forms in their own binding
 * objects and builds the instance through the private constructor. Any absent child makes bind
 * throw instead of returning a partial binding.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.google.android.material.tabs.TabLayout;
import com.valrelin.customUI.KlaraButton;

public final class ActivityAddNewContactAddressbookBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it is given to ConstraintLayout
   * before calling the constructor, so a root of another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KlaraButton btnClose;

  @NonNull
  public final KlaraButton btnSave;

  /**
   * A binding for the included company form, not the form's view; that form's fields are reached
   * through this object.
   */
  @NonNull
  public final AddCompanyContactLayoutBinding companyLayout;

  /**
   * Unlike the error layout on the academy screen, this one is a plain ConstraintLayout found by
   * id, not a nested binding.
   */
  @NonNull
  public final ConstraintLayout errorBottomLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AddPrivatePersonContactLayoutBinding privatePersonLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvErrorSubTitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddNewContactAddressbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull KlaraButton btnClose, @NonNull KlaraButton btnSave,
      @NonNull AddCompanyContactLayoutBinding companyLayout,
      @NonNull ConstraintLayout errorBottomLayout, @NonNull ImageView ivClose,
      @NonNull AddPrivatePersonContactLayoutBinding privatePersonLayout, @NonNull Space space,
      @NonNull TabLayout tabLayout, @NonNull TextView tvErrorSubTitle,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.companyLayout = companyLayout;
    this.errorBottomLayout = errorBottomLayout;
    this.ivClose = ivClose;
    this.privatePersonLayout = privatePersonLayout;
    this.space = space;
    this.tabLayout = tabLayout;
    this.tvErrorSubTitle = tvErrorSubTitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewContactAddressbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the new root detached and without container layout
    // parameters for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewContactAddressbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives the layout
    // root; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_add_new_contact_addressbook, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewContactAddressbookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Children are checked in field order; if btnSave and tvTitle were both missing, only
      // btnSave would be named in the exception.
      id = R.id.btnClose;
      // findChildViewById is generic, so its result is assigned straight to KlaraButton; a view
      // with this id but a different class fails with ClassCastException rather than yielding
      // null.
      KlaraButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      KlaraButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      // Included layouts are fetched as a plain View and then bound, because their own children
      // are exposed through the nested binding class.
      View companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }
      AddCompanyContactLayoutBinding binding_companyLayout = AddCompanyContactLayoutBinding.bind(companyLayout);

      id = R.id.errorBottomLayout;
      ConstraintLayout errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.privatePersonLayout;
      View privatePersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (privatePersonLayout == null) {
        break missingId;
      }
      AddPrivatePersonContactLayoutBinding binding_privatePersonLayout = AddPrivatePersonContactLayoutBinding.bind(privatePersonLayout);

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorSubTitle;
      TextView tvErrorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddNewContactAddressbookBinding((ConstraintLayout) rootView, btnClose,
          btnSave, binding_companyLayout, errorBottomLayout, ivClose, binding_privatePersonLayout,
          space, tabLayout, tvErrorSubTitle, tvErrorTitle, tvTitle);
    }
    // Turns the numeric id left by the break into its resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
