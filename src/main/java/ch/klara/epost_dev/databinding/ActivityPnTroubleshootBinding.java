/*
 * Wraps the activity_pn_troubleshoot layout in an object with one typed, non-null field per
 * required child view, so callers never look views up by ID themselves. Control runs from either
 * inflate overload into bind, which finds each child by ID, wraps three included layouts in their
 * own binding types, and hands everything to the private constructor. If any child is missing,
 * bind throws a NullPointerException naming the first missing ID, and no instance is created.
 * Calling bind directly is for a view tree that is already inflated.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.TroubleshootLayout;

import bindings.InfoLayoutBinding;
import bindings.MenuTroubleshootBinding;

/**
 * Instances are immutable: every field is final and is set once by the constructor.
 */
public final class ActivityPnTroubleshootBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glInfoLayout;

  /**
   * Holds a nested binding for an included layout rather than a plain View, so its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final InfoLayoutBinding infoLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuTroubleshootBinding layoutMenuTroubleshoot;

  @NonNull
  public final TextView lblHavingTrouble;

  @NonNull
  public final TextView lblTest;

  @NonNull
  public final TextView lblTroubleshoot;

  @NonNull
  public final TextView lblTryDisabling;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TroubleshootLayout tlConnection;

  @NonNull
  public final TroubleshootLayout tlNotificationSettings;

  @NonNull
  public final TroubleshootLayout tlReceiveTestNotification;

  @NonNull
  public final TroubleshootLayout tlSendTestNotification;

  @NonNull
  public final TroubleshootLayout tlSettings;

  @NonNull
  public final TextView tvTroubleShootSubTitle;

  private ActivityPnTroubleshootBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glInfoLayout, @NonNull InfoLayoutBinding infoLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuTroubleshootBinding layoutMenuTroubleshoot, @NonNull TextView lblHavingTrouble,
      @NonNull TextView lblTest, @NonNull TextView lblTroubleshoot,
      @NonNull TextView lblTryDisabling, @NonNull ScrollView scrollView2,
      @NonNull TroubleshootLayout tlConnection,
      @NonNull TroubleshootLayout tlNotificationSettings,
      @NonNull TroubleshootLayout tlReceiveTestNotification,
      @NonNull TroubleshootLayout tlSendTestNotification, @NonNull TroubleshootLayout tlSettings,
      @NonNull TextView tvTroubleShootSubTitle) {
    this.rootView = rootView;
    this.glInfoLayout = glInfoLayout;
    this.infoLayout = infoLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuTroubleshoot = layoutMenuTroubleshoot;
    this.lblHavingTrouble = lblHavingTrouble;
    this.lblTest = lblTest;
    this.lblTroubleshoot = lblTroubleshoot;
    this.lblTryDisabling = lblTryDisabling;
    this.scrollView2 = scrollView2;
    this.tlConnection = tlConnection;
    this.tlNotificationSettings = tlNotificationSettings;
    this.tlReceiveTestNotification = tlReceiveTestNotification;
    this.tlSendTestNotification = tlSendTestNotification;
    this.tlSettings = tlSettings;
    this.tvTroubleShootSubTitle = tvTroubleShootSubTitle;
  }

  /**
   * The other fields are all views found inside this root, so this is the view to place in the UI.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters cannot be resolved against a parent, and the
   * result is left detached.
   */
  @NonNull
  public static ActivityPnTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced by addView.
   */
  @NonNull
  public static ActivityPnTroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs; parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_pn_troubleshoot, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the flag keeps its usual meaning without
      // changing what inflate returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all fifteen IDs below; otherwise the cast in
   * the return statement fails or a NullPointerException names the missing ID.
   */
  @NonNull
  public static ActivityPnTroubleshootBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed; the
    // label and the later String share a name without clashing, because Java keeps labels in a
    // separate namespace.
    missingId: {
      id = R.id.glInfoLayout;
      Guideline glInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (glInfoLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, so the constructor receives a binding
      // object for it rather than the raw View.
      InfoLayoutBinding binding_infoLayout = InfoLayoutBinding.bind(infoLayout);

      // The resource ID is snake_case while the field is camelCase, so searching for the field
      // name will not find this ID.
      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layoutMenuTroubleshoot;
      View layoutMenuTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuTroubleshoot == null) {
        break missingId;
      }
      MenuTroubleshootBinding binding_layoutMenuTroubleshoot = MenuTroubleshootBinding.bind(layoutMenuTroubleshoot);

      id = R.id.lblHavingTrouble;
      TextView lblHavingTrouble = ViewBindings.findChildViewById(rootView, id);
      if (lblHavingTrouble == null) {
        break missingId;
      }

      id = R.id.lblTest;
      TextView lblTest = ViewBindings.findChildViewById(rootView, id);
      if (lblTest == null) {
        break missingId;
      }

      id = R.id.lblTroubleshoot;
      TextView lblTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (lblTroubleshoot == null) {
        break missingId;
      }

      id = R.id.lblTryDisabling;
      TextView lblTryDisabling = ViewBindings.findChildViewById(rootView, id);
      if (lblTryDisabling == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tlConnection;
      TroubleshootLayout tlConnection = ViewBindings.findChildViewById(rootView, id);
      if (tlConnection == null) {
        break missingId;
      }

      id = R.id.tlNotificationSettings;
      TroubleshootLayout tlNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (tlNotificationSettings == null) {
        break missingId;
      }

      id = R.id.tlReceiveTestNotification;
      TroubleshootLayout tlReceiveTestNotification = ViewBindings.findChildViewById(rootView, id);
      if (tlReceiveTestNotification == null) {
        break missingId;
      }

      id = R.id.tlSendTestNotification;
      TroubleshootLayout tlSendTestNotification = ViewBindings.findChildViewById(rootView, id);
      if (tlSendTestNotification == null) {
        break missingId;
      }

      id = R.id.tlSettings;
      TroubleshootLayout tlSettings = ViewBindings.findChildViewById(rootView, id);
      if (tlSettings == null) {
        break missingId;
      }

      id = R.id.tvTroubleShootSubTitle;
      TextView tvTroubleShootSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleShootSubTitle == null) {
        break missingId;
      }

      // The cast is only reached after every lookup has succeeded, so a root of the wrong type
      // fails here rather than earlier.
      return new ActivityPnTroubleshootBinding((ConstraintLayout) rootView, glInfoLayout,
          binding_infoLayout, binding_layoutBottomMain, binding_layoutMenuTroubleshoot,
          lblHavingTrouble, lblTest, lblTroubleshoot, lblTryDisabling, scrollView2, tlConnection,
          tlNotificationSettings, tlReceiveTestNotification, tlSendTestNotification, tlSettings,
          tvTroubleShootSubTitle);
    }
    // If, say, lblTest were absent, id would still equal R.id.lblTest, and getResourceName would
    // give its full name in the form package:id/lblTest.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a binding from existing with null fields, which would otherwise fail
    // later and far from the cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
