/*
 * Holds a top menu's back icon and conversation-hub icon inside its RelativeLayout root. bind
 * finds btn_back, then btn_conversation_hub, and either returns both or throws naming the first
 * missing id.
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
 * Binding of the included layout chat_menu_list_include (the chat screens' top menu: back and the
 * conversation hub button; bind only).
 */
public final class MenuListBinding implements ViewBinding {
  /**
   * getRoot returns this field as a RelativeLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnConversationHub;

  private MenuListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnConversationHub) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConversationHub = btnConversationHub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      // Reached only after btn_back was found, so a layout that lacks both views still reports
      // btn_back.
      id = R.id.btn_conversation_hub;
      ImageView btnConversationHub = ViewBindings.findChildViewById(rootView, id);
      if (btnConversationHub == null) {
        break missingId;
      }
      // The cast to RelativeLayout fails with ClassCastException for any other root type.
      return new MenuListBinding((RelativeLayout) rootView, btnBack, btnConversationHub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
