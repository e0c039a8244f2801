/*
 * Binds the sender row layout of the sender management list: inflate loads the layout and hands
 * its root to bind, which resolves the name label and two image views by id and keeps them with
 * the root. Lookups run one after another, and the first that finds nothing ends bind with an
 * exception naming that id, so a layout lacking several views reports only the first.
 */
package com.valrelin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Holds a sender row of the sender management list: the sender's name, its logo and its status icon.
 */
public final class ItemSenderManagementCompanyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView ivSenderStatus;

  private ItemSenderManagementCompanyListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull ImageView imageOne, @NonNull ImageView ivSenderStatus) {
    this.rootView = rootView;
    this.label = label;
    this.imageOne = imageOne;
    this.ivSenderStatus = ivSenderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderManagementCompanyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the row's own root for bind; it is added to parent by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sender_management_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderManagementCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderManagementCompanyListBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order label, imageOne, ivSenderStatus; id is set before each lookup so the
    // message after the block shows the one that was missing.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }
      id = R.id.ivSenderStatus;
      ImageView ivSenderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderStatus == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemSenderManagementCompanyListBinding((ConstraintLayout) rootView, label, imageOne, ivSenderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
