/*
 * Holds typed references to the views of the data privacy layout, so callers do not have to look
 * each one up. A FrameLayout root holds an action bar container, a LinearLayout of sections, a
 * progress bar and a custom user management view. Five nested layouts are wrapped in their own
 * binding classes, and their bind methods are called from here. Callers get an instance from
 * inflate, which builds the view tree, or from bind, which wraps a tree that already exists. Both
 * paths end in the private constructor, so every field is non-null once an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import ch.klara.ehealth.app.presentation.view.dataprivacy.DataPrivacyUserManagementView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/data_privacy.xml. */
public final class DataPrivacyBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutDataPrivacyActionBarContainer;

  /**
   * Binding of the nested action bar layout. Its views are reached through this object rather than
   * as direct fields here.
   */
  @NonNull
  public final DataPrivacyActionBarBinding layoutDataPrivacyActionBar;

  @NonNull
  public final LinearLayout layoutDataPrivacy;

  @NonNull
  public final DataPrivacyEprSwitchBinding vEprSwitch;

  @NonNull
  public final DataPrivacyDocumentPrivacyBinding vDocumentPrivacy;

  @NonNull
  public final DataPrivacyEmergencyAccessBinding vEmergencyAccess;

  @NonNull
  public final DataPrivacyBlockedDoctorsBinding vBlockedDoctors;

  /**
   * Custom view class referenced directly rather than through a nested binding.
   */
  @NonNull
  public final DataPrivacyUserManagementView vDataPrivacyUserManagement;

  /**
   * Progress indicator in the layout. bind only checks that it exists and does not touch its
   * visibility.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private DataPrivacyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutDataPrivacyActionBarContainer, @NonNull DataPrivacyActionBarBinding layoutDataPrivacyActionBar, @NonNull LinearLayout layoutDataPrivacy, @NonNull DataPrivacyEprSwitchBinding vEprSwitch, @NonNull DataPrivacyDocumentPrivacyBinding vDocumentPrivacy, @NonNull DataPrivacyEmergencyAccessBinding vEmergencyAccess, @NonNull DataPrivacyBlockedDoctorsBinding vBlockedDoctors, @NonNull DataPrivacyUserManagementView vDataPrivacyUserManagement, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.layoutDataPrivacyActionBarContainer = layoutDataPrivacyActionBarContainer;
    this.layoutDataPrivacyActionBar = layoutDataPrivacyActionBar;
    this.layoutDataPrivacy = layoutDataPrivacy;
    this.vEprSwitch = vEprSwitch;
    this.vDocumentPrivacy = vDocumentPrivacy;
    this.vEmergencyAccess = vEmergencyAccess;
    this.vBlockedDoctors = vBlockedDoctors;
    this.vDataPrivacyUserManagement = vDataPrivacyUserManagement;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters for the root without attaching it, so
    // attachment happens once, explicitly, below.
    View root = inflater.inflate(R.layout.data_privacy, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and throws a NullPointerException naming the
   * first one it cannot find, so a binding is never returned half-filled.
   */
  @NonNull
  public static DataPrivacyBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so each error message can turn it into a resource
    // name of the form package:id/entry.
    int id;
    id = R.id.layoutDataPrivacyActionBarContainer;
    FrameLayout layoutDataPrivacyActionBarContainer = ViewBindings.findChildViewById(rootView, id);
    if (layoutDataPrivacyActionBarContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.layoutDataPrivacyActionBar;
    // Found as a plain View because its content is wrapped by another binding class in the next
    // step.
    View layoutDataPrivacyActionBar = ViewBindings.findChildViewById(rootView, id);
    if (layoutDataPrivacyActionBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The nested bind runs its own checks and can throw for a view missing inside the action bar
    // layout, before the remaining views here are looked up.
    DataPrivacyActionBarBinding binding_layoutDataPrivacyActionBar = DataPrivacyActionBarBinding.bind(layoutDataPrivacyActionBar);
    id = R.id.layoutDataPrivacy;
    LinearLayout layoutDataPrivacy = ViewBindings.findChildViewById(rootView, id);
    if (layoutDataPrivacy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.vEprSwitch;
    View vEprSwitch = ViewBindings.findChildViewById(rootView, id);
    if (vEprSwitch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    DataPrivacyEprSwitchBinding binding_vEprSwitch = DataPrivacyEprSwitchBinding.bind(vEprSwitch);
    id = R.id.vDocumentPrivacy;
    View vDocumentPrivacy = ViewBindings.findChildViewById(rootView, id);
    if (vDocumentPrivacy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    DataPrivacyDocumentPrivacyBinding binding_vDocumentPrivacy = DataPrivacyDocumentPrivacyBinding.bind(vDocumentPrivacy);
    id = R.id.vEmergencyAccess;
    View vEmergencyAccess = ViewBindings.findChildViewById(rootView, id);
    if (vEmergencyAccess == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    DataPrivacyEmergencyAccessBinding binding_vEmergencyAccess = DataPrivacyEmergencyAccessBinding.bind(vEmergencyAccess);
    id = R.id.vBlockedDoctors;
    View vBlockedDoctors = ViewBindings.findChildViewById(rootView, id);
    if (vBlockedDoctors == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    DataPrivacyBlockedDoctorsBinding binding_vBlockedDoctors = DataPrivacyBlockedDoctorsBinding.bind(vBlockedDoctors);
    id = R.id.vDataPrivacyUserManagement;
    // The generic lookup returns the custom view type directly. A view with this ID but another
    // class fails at the assignment with a ClassCastException.
    DataPrivacyUserManagementView vDataPrivacyUserManagement = ViewBindings.findChildViewById(rootView, id);
    if (vDataPrivacyUserManagement == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.loadingProgress;
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast assumes the layout root is a FrameLayout, so passing any other root view to bind
    // throws a ClassCastException here.
    return new DataPrivacyBinding((FrameLayout) rootView, layoutDataPrivacyActionBarContainer, binding_layoutDataPrivacyActionBar, layoutDataPrivacy, binding_vEprSwitch, binding_vDocumentPrivacy, binding_vEmergencyAccess, binding_vBlockedDoctors, vDataPrivacyUserManagement, loadingProgress);
  }
}
