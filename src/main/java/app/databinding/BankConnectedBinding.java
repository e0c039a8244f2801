/*
 * Keeps direct references to the views of the fragment_bank_connected layout, so callers can reach
 * them without repeated id lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind searches the tree for eleven ids in a fixed order. If all are found, it packs
 * them with the root into one immutable instance. A missing id stops the search and raises an
 * exception naming that id, so a constructed instance never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class BankConnectedBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and handed out through getRoot typed as a
   * RelativeLayout rather than a plain View.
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

  @NonNull
  public final LinearLayout llRootLayout;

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
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private BankConnectedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivConnect,
      @NonNull ImageView ivImage, @NonNull ImageView ivInfo, @NonNull LinearLayout llInformation,
      @NonNull LinearLayout llRootLayout, @NonNull RelativeLayout rlConnectYourAccount,
      @NonNull TextView tvConnectYourAccount, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvLearnMore, @NonNull TextView tvTitle) {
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

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters; when
   * attachToParent is true the root is added to parent here instead. With attachToParent false,
   * parent may be null.
   */
  @NonNull
  public static BankConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bank_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankConnectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view that
    // failed and no later id is searched. For example, if both tvDesc1 and tvTitle were absent,
    // the search stops at tvDesc1 and only that name reaches the message.
    missingId: {
      id = R.id.ivConnect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llInformation;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      // The field llRootLayout is filled from the id ll_root_layout; the id, not the field name,
      // is what must exist in the layout.
      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.rlConnectYourAccount;
      RelativeLayout rlConnectYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectYourAccount == null) {
        break missingId;
      }

      id = R.id.tvConnectYourAccount;
      TextView tvConnectYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectYourAccount == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here, even though every lookup succeeded.
      return new BankConnectedBinding((RelativeLayout) rootView, ivConnect, ivImage, ivInfo,
          llInformation, llRootLayout, rlConnectYourAccount, tvConnectYourAccount, tvDesc1, tvDesc2,
          tvLearnMore, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
