/*
 * Binds the emergency access section, a LinearLayout holding a Material switch and a ChipGroup.
 * The privacy screen binding builds it from the section's view, or it can be inflated alone. In
 * both cases bind confirms both views before the object exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/data_privacy_emergency_access.xml. */
public final class DataPrivacyEmergencyAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Switch whose checked state and listeners are handled by callers.
   */
  @NonNull
  public final SwitchMaterial switchEmergency;

  /**
   * Chip group looked up after the switch, so a missing switch is reported first even if both are
   * absent.
   */
  @NonNull
  public final ChipGroup cGroupEmergencyAccess;

  private DataPrivacyEmergencyAccessBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial switchEmergency, @NonNull ChipGroup cGroupEmergencyAccess) {
    this.rootView = rootView;
    this.switchEmergency = switchEmergency;
    this.cGroupEmergencyAccess = cGroupEmergencyAccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyEmergencyAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent only on request. With attachToParent true, a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.data_privacy_emergency_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyEmergencyAccessBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, so the exception text always resolves the ID
    // that was just searched for.
    int id;
    id = R.id.switchEmergency;
    SwitchMaterial switchEmergency = ViewBindings.findChildViewById(rootView, id);
    if (switchEmergency == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.cGroupEmergencyAccess;
    ChipGroup cGroupEmergencyAccess = ViewBindings.findChildViewById(rootView, id);
    if (cGroupEmergencyAccess == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root must be a LinearLayout or this cast throws.
    return new DataPrivacyEmergencyAccessBinding((LinearLayout) rootView, switchEmergency, cGroupEmergencyAccess);
  }
}
