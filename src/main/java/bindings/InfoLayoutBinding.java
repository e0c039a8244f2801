/*
 * Wraps an inflated information panel with a RelativeLayout root and exposes its content
 * container, title, message, enable button and close icon as typed fields. bind looks the five
 * children up by id in the order the fields are declared. Only when all five are present does it
 * call the private constructor, so a binding never holds a null field. Otherwise it throws an
 * exception that names the missing id.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout info_layout_include (bottom information panel: title, message, an enable button and a close icon).
 */
public final class InfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final ImageView ivClose;

  private InfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutContent, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull Button btnEnable, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnEnable = btnEnable;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was not found: for
    // example, a missing tvMessage leaves R.id.tvMessage here for the exception message.
    int id;
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // when all five children were found.
      return new InfoLayoutBinding((RelativeLayout) rootView, layoutContent, tvTitle, tvMessage, btnEnable, ivClose);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
