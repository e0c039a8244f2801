/*
 * Binds the setting_using_e_p_r_data_bottom_sheet layout: a LinearLayout root holding a nested
 * setting item and a SwitchMaterial. bind first finds the view with ID settingItem and hands it to
 * SettingItemBinding.bind, which checks that view's own title. It then finds switchEpr. Any
 * missing view ends in NullPointerException. Only the three-argument inflate is offered, so
 * callers always pass a parent and an attach flag.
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

/** View binding of layout/setting_using_e_p_r_data_bottom_sheet.xml. */
public final class SettingUsingEPRDataBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so callers reach the inner TextView as settingItem.title
   * and the inner root as settingItem.getRoot().
   */
  @NonNull
  public final SettingItemBinding settingItem;

  @NonNull
  public final SwitchMaterial switchEpr;

  private SettingUsingEPRDataBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull SettingItemBinding settingItem, @NonNull SwitchMaterial switchEpr) {
    this.rootView = rootView;
    this.settingItem = settingItem;
    this.switchEpr = switchEpr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingUsingEPRDataBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.setting_using_e_p_r_data_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUsingEPRDataBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.settingItem;
    // Typed as plain View because SettingItemBinding.bind casts it to LinearLayout itself. Within
    // the nested call, a missing title is reported as R.id.title, not as an ID of this layout.
    View settingItem = ViewBindings.findChildViewById(rootView, id);
    if (settingItem == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The nested binding is built before switchEpr is looked up, so a fault inside the setting
    // item is reported first, even when the switch is missing too.
    SettingItemBinding binding_settingItem = SettingItemBinding.bind(settingItem);
    id = R.id.switchEpr;
    SwitchMaterial switchEpr = ViewBindings.findChildViewById(rootView, id);
    if (switchEpr == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root cast throws ClassCastException unless the root is a LinearLayout.
    return new SettingUsingEPRDataBottomSheetBinding((LinearLayout) rootView, binding_settingItem, switchEpr);
  }
}
