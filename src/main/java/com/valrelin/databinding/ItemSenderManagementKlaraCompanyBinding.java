/*
 * Binds the platform company row of the sender management list: inflate loads its layout and
 * passes the root to bind, which looks up titleText and then ivSenderStatus by id. Both are
 * required: bind returns a binding only when each lookup finds its view, and otherwise throws
 * NullPointerException naming the first id it could not find.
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
 * Holds a platform company row of the sender management list: its name and status icon.
 */
public final class ItemSenderManagementKlaraCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivSenderStatus;

  private ItemSenderManagementKlaraCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView ivSenderStatus) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.ivSenderStatus = ivSenderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderManagementKlaraCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached so the returned view is its own root, then added to parent only
    // when asked; parent may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_sender_management_klara_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderManagementKlaraCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderManagementKlaraCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.ivSenderStatus;
      ImageView ivSenderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderStatus == null) {
        break missingId;
      }
      return new ItemSenderManagementKlaraCompanyBinding((ConstraintLayout) rootView, titleText, ivSenderStatus);
    }
    // Reached only by breaking out of the block, when id still holds the id whose lookup returned
    // null; getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
