/*
 * Binds the view_giving_temporary_access layout: a LinearLayout root holding two ChipGroups, five
 * Chips and a SwitchMaterial. Either inflate overload builds the tree and passes its root to bind.
 * bind looks up the eight views one after another in a fixed order and throws NullPointerException
 * at the first one that is missing. Any binding it returns therefore holds all eight, each as a
 * direct reference captured when bind ran.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/view_giving_temporary_access.xml. */
public final class ViewGivingTemporaryAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is found by its own ID from the root, not from inside a group, so a chip is bound
   * wherever it sits under the root.
   */
  @NonNull
  public final ChipGroup chipGroupSecurity;

  @NonNull
  public final Chip chipSecurityNormal;

  @NonNull
  public final Chip chipSecurityRestricted;

  @NonNull
  public final ChipGroup chipGroupAccess;

  @NonNull
  public final Chip chipAccessEveryone;

  @NonNull
  public final Chip chipAccessNone;

  @NonNull
  public final Chip chipAccessIndividual;

  @NonNull
  public final SwitchMaterial switchAllowDownload;

  /**
   * Five parameters share the type Chip, and two share ChipGroup. Swapping two of them still
   * compiles but silently swaps the fields, so the order must match the call at the end of bind.
   */
  private ViewGivingTemporaryAccessBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroupSecurity, @NonNull Chip chipSecurityNormal, @NonNull Chip chipSecurityRestricted, @NonNull ChipGroup chipGroupAccess, @NonNull Chip chipAccessEveryone, @NonNull Chip chipAccessNone, @NonNull Chip chipAccessIndividual, @NonNull SwitchMaterial switchAllowDownload) {
    this.rootView = rootView;
    this.chipGroupSecurity = chipGroupSecurity;
    this.chipSecurityNormal = chipSecurityNormal;
    this.chipSecurityRestricted = chipSecurityRestricted;
    this.chipGroupAccess = chipGroupAccess;
    this.chipAccessEveryone = chipAccessEveryone;
    this.chipAccessNone = chipAccessNone;
    this.chipAccessIndividual = chipAccessIndividual;
    this.switchAllowDownload = switchAllowDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGivingTemporaryAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGivingTemporaryAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; when attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.view_giving_temporary_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGivingTemporaryAccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from chipGroupSecurity down to switchAllowDownload, and the first failure
    // throws. For example, if chipAccessNone and switchAllowDownload are both missing, the message
    // names only chipAccessNone.
    id = R.id.chipGroupSecurity;
    ChipGroup chipGroupSecurity = ViewBindings.findChildViewById(rootView, id);
    if (chipGroupSecurity == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.chipSecurityNormal;
    // The declared type sets the cast, so a view with this ID that is not a Chip throws
    // ClassCastException here rather than returning null.
    Chip chipSecurityNormal = ViewBindings.findChildViewById(rootView, id);
    if (chipSecurityNormal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.chipSecurityRestricted;
    Chip chipSecurityRestricted = ViewBindings.findChildViewById(rootView, id);
    if (chipSecurityRestricted == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.chipGroupAccess;
    ChipGroup chipGroupAccess = ViewBindings.findChildViewById(rootView, id);
    if (chipGroupAccess == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.chipAccessEveryone;
    Chip chipAccessEveryone = ViewBindings.findChildViewById(rootView, id);
    if (chipAccessEveryone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.chipAccessNone;
    Chip chipAccessNone = ViewBindings.findChildViewById(rootView, id);
    if (chipAccessNone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.chipAccessIndividual;
    Chip chipAccessIndividual = ViewBindings.findChildViewById(rootView, id);
    if (chipAccessIndividual == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.switchAllowDownload;
    // This must be a SwitchMaterial, not just any switch, or the implicit cast throws
    // ClassCastException.
    SwitchMaterial switchAllowDownload = ViewBindings.findChildViewById(rootView, id);
    if (switchAllowDownload == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Reached only after all eight lookups succeeded. The root must be a LinearLayout, or this
    // cast throws ClassCastException.
    return new ViewGivingTemporaryAccessBinding((LinearLayout) rootView, chipGroupSecurity, chipSecurityNormal, chipSecurityRestricted, chipGroupAccess, chipAccessEveryone, chipAccessNone, chipAccessIndividual, switchAllowDownload);
  }
}
