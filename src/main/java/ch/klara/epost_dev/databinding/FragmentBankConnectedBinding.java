/*
 * Binds R.layout.fragment_bank_connected to eleven typed views under a RelativeLayout root.
 * inflate creates the tree and forwards its root to bind. bind looks up image views, two linear
 * layouts, a nested RelativeLayout and several text views in a fixed order, and constructs the
 * binding through the private constructor only when every lookup succeeds. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first id that was not found.
 * The object keeps only these references.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost_dev.R;
import ch.klara.epost_dev.R.ResourceIds;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class FragmentBankConnectedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to RelativeLayout, so the layout's
   * top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llInformation;

  /**
   * Despite its name this is a child found by id, not the binding's root, which is rootView.
   */
  @NonNull
  public final LinearLayout llRootLayout;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout in the XML. The
   * generic lookup is assigned straight to this type.
   */
  @NonNull
  public final RelativeLayout rlConnectYourAccount;

  @NonNull
  public final TextView tvConnectYourAccount;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no public field is ever null.
   */
  private FragmentBankConnectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivConnect, @NonNull ImageView ivImage, @NonNull ImageView ivInfo,
      @NonNull LinearLayout llInformation, @NonNull LinearLayout llRootLayout,
      @NonNull RelativeLayout rlConnectYourAccount, @NonNull TextView tvConnectYourAccount,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvLearnMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivConnect = ivConnect;
    this.ivImage = ivImage;
    this.ivInfo = ivInfo;
    this.llInformation = llInformation;
    this.llRootLayout = llRootLayout;
    this.rlConnectYourAccount = rlConnectYourAccount;
    this.tvConnectYourAccount = tvConnectYourAccount;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs, instead of
    // the parent. The parent still lets the inflater create matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_bank_connected, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankConnectedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every failed check breaks here with id still naming the failing view, so only the first
    // missing one in this order is reported. For example, if ivInfo is absent, ivConnect and
    // ivImage pass, the break happens at ivInfo, and the later lookups never run.
    missingId: {
      id = ResourceIds.ivConnect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = ResourceIds.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = ResourceIds.llInformation;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      // The id is ll_root_layout in snake case, while the field is llRootLayout.
      id = ResourceIds.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = ResourceIds.rlConnectYourAccount;
      RelativeLayout rlConnectYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectYourAccount == null) {
        break missingId;
      }

      id = ResourceIds.tvConnectYourAccount;
      TextView tvConnectYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectYourAccount == null) {
        break missingId;
      }

      id = ResourceIds.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = ResourceIds.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = ResourceIds.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The RelativeLayout cast can still throw
      // ClassCastException if the root has a different type.
      return new FragmentBankConnectedBinding((RelativeLayout) rootView, ivConnect, ivImage, ivInfo,
          llInformation, llRootLayout, rlConnectYourAccount, tvConnectYourAccount, tvDesc1, tvDesc2,
          tvLearnMore, tvTitle);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
