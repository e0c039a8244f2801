/*
 * Connects the choose-contacts layout to typed references to its nineteen child views. inflate
 * builds the tree from fragment_choose_contacts and passes the root to bind. bind finds each child
 * by ID in a fixed order and constructs the binding only when every lookup succeeds. If a lookup
 * fails, it throws with the resource name of the first ID not found. The caller then works with
 * the public fields and getRoot; they are fixed at construction and hold only what bind found.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

public final class FragmentChooseContactsBinding implements ViewBinding {
  /**
   * Holds the layout's root. bind casts its argument to ConstraintLayout, so a layout whose
   * top-level element is another type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as TextView, so only TextView methods are available on it without a
   * further cast.
   */
  @NonNull
  public final TextView btnAddNewContact;

  /**
   * clEmptyContacts and clWithContacts are both required. Binding fails if the layout lacks either
   * one, even though a screen may show only one at a time.
   */
  @NonNull
  public final ConstraintLayout clEmptyContacts;

  @NonNull
  public final ConstraintLayout clForNsvMain;

  @NonNull
  public final ConstraintLayout clWithContacts;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivShareLink;

  @NonNull
  public final ImageView ivStartNewConversation;

  @NonNull
  public final TextView lblChoosePeople;

  @NonNull
  public final TextView lblShareLink;

  @NonNull
  public final TextView lblSkipMessage;

  @NonNull
  public final TextView lblStartNewConversation;

  @NonNull
  public final LinearLayout llSelectedContacts;

  @NonNull
  public final LinearLayout llShareLink;

  @NonNull
  public final LinearLayout llSkip;

  /**
   * This view and clForNsvMain are looked up separately by ID; the binding does not record how
   * they are nested.
   */
  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final RecyclerView rvSelectedContacts;

  @NonNull
  public final TextView titleYourContactBookWaiting;

  @NonNull
  public final TextView txtTimeToAddFirstContact;

  /**
   * Many parameters here share a type, so two swapped arguments in bind would still compile but
   * would wire fields to the wrong views. The argument order in bind must match this parameter
   * order exactly.
   */
  private FragmentChooseContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNewContact, @NonNull ConstraintLayout clEmptyContacts,
      @NonNull ConstraintLayout clForNsvMain, @NonNull ConstraintLayout clWithContacts,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivShareLink,
      @NonNull ImageView ivStartNewConversation, @NonNull TextView lblChoosePeople,
      @NonNull TextView lblShareLink, @NonNull TextView lblSkipMessage,
      @NonNull TextView lblStartNewConversation, @NonNull LinearLayout llSelectedContacts,
      @NonNull LinearLayout llShareLink, @NonNull LinearLayout llSkip,
      @NonNull NestedScrollView nsvMain, @NonNull RecyclerView rvContacts,
      @NonNull RecyclerView rvSelectedContacts, @NonNull TextView titleYourContactBookWaiting,
      @NonNull TextView txtTimeToAddFirstContact) {
    this.rootView = rootView;
    this.btnAddNewContact = btnAddNewContact;
    this.clEmptyContacts = clEmptyContacts;
    this.clForNsvMain = clForNsvMain;
    this.clWithContacts = clWithContacts;
    this.ivRightArrow = ivRightArrow;
    this.ivShareLink = ivShareLink;
    this.ivStartNewConversation = ivStartNewConversation;
    this.lblChoosePeople = lblChoosePeople;
    this.lblShareLink = lblShareLink;
    this.lblSkipMessage = lblSkipMessage;
    this.lblStartNewConversation = lblStartNewConversation;
    this.llSelectedContacts = llSelectedContacts;
    this.llShareLink = llShareLink;
    this.llSkip = llSkip;
    this.nsvMain = nsvMain;
    this.rvContacts = rvContacts;
    this.rvSelectedContacts = rvSelectedContacts;
    this.titleYourContactBookWaiting = titleYourContactBookWaiting;
    this.txtTimeToAddFirstContact = txtTimeToAddFirstContact;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that bind received, already cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and has no parent-derived layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. Otherwise it
    // would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_choose_contacts, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseContactsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each lookup either falls through to the next or breaks out with id set to the ID just tried.
    // The return at the end of the block is therefore reached only when all nineteen views were
    // found.
    missingId: {
      id = R.id.btnAddNewContact;
      TextView btnAddNewContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewContact == null) {
        break missingId;
      }

      // Each assignment below casts the result of findChildViewById implicitly. A view with the
      // right ID but the wrong class throws ClassCastException rather than reaching the missing-ID
      // message.
      id = R.id.clEmptyContacts;
      ConstraintLayout clEmptyContacts = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyContacts == null) {
        break missingId;
      }

      id = R.id.clForNsvMain;
      ConstraintLayout clForNsvMain = ViewBindings.findChildViewById(rootView, id);
      if (clForNsvMain == null) {
        break missingId;
      }

      id = R.id.clWithContacts;
      ConstraintLayout clWithContacts = ViewBindings.findChildViewById(rootView, id);
      if (clWithContacts == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ivShareLink;
      ImageView ivShareLink = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLink == null) {
        break missingId;
      }

      id = R.id.ivStartNewConversation;
      ImageView ivStartNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (ivStartNewConversation == null) {
        break missingId;
      }

      id = R.id.lblChoosePeople;
      TextView lblChoosePeople = ViewBindings.findChildViewById(rootView, id);
      if (lblChoosePeople == null) {
        break missingId;
      }

      id = R.id.lblShareLink;
      TextView lblShareLink = ViewBindings.findChildViewById(rootView, id);
      if (lblShareLink == null) {
        break missingId;
      }

      id = R.id.lblSkipMessage;
      TextView lblSkipMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblSkipMessage == null) {
        break missingId;
      }

      id = R.id.lblStartNewConversation;
      TextView lblStartNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (lblStartNewConversation == null) {
        break missingId;
      }

      id = R.id.llSelectedContacts;
      LinearLayout llSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedContacts == null) {
        break missingId;
      }

      id = R.id.llShareLink;
      LinearLayout llShareLink = ViewBindings.findChildViewById(rootView, id);
      if (llShareLink == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported when several views are absent. For
      // example, with both nsvMain and rvContacts absent, the message names nsvMain.
      id = R.id.nsvMain;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.rvSelectedContacts;
      RecyclerView rvSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedContacts == null) {
        break missingId;
      }

      id = R.id.titleYourContactBookWaiting;
      TextView titleYourContactBookWaiting = ViewBindings.findChildViewById(rootView, id);
      if (titleYourContactBookWaiting == null) {
        break missingId;
      }

      id = R.id.txtTimeToAddFirstContact;
      TextView txtTimeToAddFirstContact = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeToAddFirstContact == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one. Reordering them,
      // especially among the same-typed TextViews, would silently swap views.
      return new FragmentChooseContactsBinding((ConstraintLayout) rootView, btnAddNewContact,
          clEmptyContacts, clForNsvMain, clWithContacts, ivRightArrow, ivShareLink,
          ivStartNewConversation, lblChoosePeople, lblShareLink, lblSkipMessage,
          lblStartNewConversation, llSelectedContacts, llShareLink, llSkip, nsvMain, rvContacts,
          rvSelectedContacts, titleYourContactBookWaiting, txtTimeToAddFirstContact);
    }
    // getResourceName returns the package:type/entry form, so the message shows which layout ID
    // was missing, for example one ending in id/llSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
