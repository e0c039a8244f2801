/*
 * Binds the small section that holds one Material switch inside a LinearLayout; the privacy screen
 * binding wraps the view it finds for this section through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/data_privacy_epr_switch.xml. */
public final class DataPrivacyEprSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only referenced view; its state and listeners are left to callers.
   */
  @NonNull
  public final SwitchMaterial switchEpr;

  private DataPrivacyEprSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial switchEpr) {
    this.rootView = rootView;
    this.switchEpr = switchEpr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyEprSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout parameters without attaching, then attaches only when requested.
    View root = inflater.inflate(R.layout.data_privacy_epr_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyEprSwitchBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.switchEpr;
    // A null result means no view with this ID exists below the root, which bind reports as a
    // NullPointerException carrying the resource name.
    SwitchMaterial switchEpr = ViewBindings.findChildViewById(rootView, id);
    if (switchEpr == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Requires a LinearLayout root; any other root type throws a ClassCastException.
    return new DataPrivacyEprSwitchBinding((LinearLayout) rootView, switchEpr);
  }
}
