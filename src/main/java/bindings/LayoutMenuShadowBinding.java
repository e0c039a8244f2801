package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout layout_menu_shadow_include (shadow strip above a bottom menu; binds no child views).
 */
public final class LayoutMenuShadowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutMenuShadowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuShadowBinding bind(@NonNull View rootView) {
    return new LayoutMenuShadowBinding((RelativeLayout) rootView);
  }
}
