/*
 * Wraps a chat room top bar's RelativeLayout root and its back ImageView. bind looks up btn_back
 * and throws if it is absent.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout room_menu_list_include (a chat room screen's top menu: back; bind only).
 */
public final class RoomMenuListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  private RoomMenuListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMenuListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same btn_back id that MenuListBinding uses, so both bindings find their back
      // view by one resource name.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      return new RoomMenuListBinding((RelativeLayout) rootView, btnBack);
    }
    // Reached only when btn_back is missing; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
