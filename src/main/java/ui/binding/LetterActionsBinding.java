/*
 * Exposes the views of letter_actions through eleven required fields beneath a LinearLayout root:
 * four TextViews, six ImageViews and one plain View. inflate, with or without a parent, inflates
 * the layout unattached, optionally adds it to the parent, then calls bind. bind resolves each
 * child by its letter_actions_ prefixed ID in a fixed order and constructs the binding only when
 * all are present. A missing child stops the lookup at once and surfaces as a NullPointerException
 * carrying that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout letter_actions (the letter detail's action row).
 */
public final class LetterActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although named like buttons, the four btn fields are TextViews, so their text and click
   * listeners are set through the TextView API.
   */
  @NonNull
  public final TextView btnActionOrder;

  @NonNull
  public final TextView btnActionPrint;

  @NonNull
  public final TextView btnActionScan;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final ImageView ivDeletePermanently;

  /**
   * ivOrderPhysical and ivPhysicalOrdered are separate views with separate IDs, so each keeps its
   * own state.
   */
  @NonNull
  public final ImageView ivOrderPhysical;

  @NonNull
  public final ImageView ivPhysicalOrdered;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final ImageView ivShare;

  /**
   * A plain View; any widget type placed under this ID in the layout satisfies bind.
   */
  @NonNull
  public final View viewActionsLoading;

  /**
   * Constructor arguments run in the same order as the lookups in bind. Mixing up two ImageView
   * arguments would still compile but bind the wrong icon.
   */
  private LetterActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnActionOrder, @NonNull TextView btnActionPrint, @NonNull TextView btnActionScan, @NonNull TextView btnPreview, @NonNull ImageView ivDeletePermanently, @NonNull ImageView ivOrderPhysical, @NonNull ImageView ivPhysicalOrdered, @NonNull ImageView ivReminder, @NonNull ImageView ivRestore, @NonNull ImageView ivShare, @NonNull View viewActionsLoading) {
    this.rootView = rootView;
    this.btnActionOrder = btnActionOrder;
    this.btnActionPrint = btnActionPrint;
    this.btnActionScan = btnActionScan;
    this.btnPreview = btnPreview;
    this.ivDeletePermanently = ivDeletePermanently;
    this.ivOrderPhysical = ivOrderPhysical;
    this.ivPhysicalOrdered = ivPhysicalOrdered;
    this.ivReminder = ivReminder;
    this.ivRestore = ivRestore;
    this.ivShare = ivShare;
    this.viewActionsLoading = viewActionsLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent shortcut: the root is created without parent layout params and is not attached.
   */
  @NonNull
  public static LetterActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false for the inflater, and adding to the parent happens just below. That
    // add needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.letter_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the letter_actions_ prefix of their IDs. id keeps the current ID, so if
      // both letter_actions_btn_action_scan and the share icon are absent, the message after the
      // block names the scan ID, the earlier of the two.
      id = R.id.letter_actions_btn_action_order;
      TextView btnActionOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnActionOrder == null) {
        break missingId;
      }

      id = R.id.letter_actions_btn_action_print;
      TextView btnActionPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrint == null) {
        break missingId;
      }

      id = R.id.letter_actions_btn_action_scan;
      TextView btnActionScan = ViewBindings.findChildViewById(rootView, id);
      if (btnActionScan == null) {
        break missingId;
      }

      id = R.id.letter_actions_btn_preview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.letter_actions_iv_delete_permanently;
      ImageView ivDeletePermanently = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePermanently == null) {
        break missingId;
      }

      id = R.id.letter_actions_iv_order_physical;
      ImageView ivOrderPhysical = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderPhysical == null) {
        break missingId;
      }

      id = R.id.letter_actions_iv_physical_ordered;
      ImageView ivPhysicalOrdered = ViewBindings.findChildViewById(rootView, id);
      if (ivPhysicalOrdered == null) {
        break missingId;
      }

      id = R.id.letter_actions_iv_reminder;
      ImageView ivReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      id = R.id.letter_actions_iv_restore;
      ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.letter_actions_iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.letter_actions_view_actions_loading;
      View viewActionsLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewActionsLoading == null) {
        break missingId;
      }

      // Every lookup passed; casting the root to LinearLayout fails with ClassCastException if the
      // layout's root is another type.
      return new LetterActionsBinding((LinearLayout) rootView, btnActionOrder, btnActionPrint, btnActionScan, btnPreview, ivDeletePermanently, ivOrderPhysical, ivPhysicalOrdered, ivReminder, ivRestore, ivShare, viewActionsLoading);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
