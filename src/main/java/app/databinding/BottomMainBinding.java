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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * The bottom bar (layout bottom_bar, the one BottomBarBinding binds) under the field names of the
 * screens that include it as layoutBottomMain.
 */
public final class BottomMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgInactiveBottom;

  @NonNull
  public final RelativeLayout bgMenu;

  @NonNull
  public final ImageView btnKlara;

  @NonNull
  public final TextView btnProfile;

  @NonNull
  public final TextView tvLabel;

  private BottomMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgInactiveBottom, @NonNull RelativeLayout bgMenu,
      @NonNull ImageView btnKlara, @NonNull TextView btnProfile, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.bgInactiveBottom = bgInactiveBottom;
    this.bgMenu = bgMenu;
    this.btnKlara = btnKlara;
    this.btnProfile = btnProfile;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_inactive_bottom;
      LinearLayout bgInactiveBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgInactiveBottom == null) {
        break missingId;
      }

      id = R.id.bg_menu;
      RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.btn_klara;
      ImageView btnKlara = ViewBindings.findChildViewById(rootView, id);
      if (btnKlara == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      TextView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new BottomMainBinding((ConstraintLayout) rootView, bgInactiveBottom, bgMenu,
          btnKlara, btnProfile, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
