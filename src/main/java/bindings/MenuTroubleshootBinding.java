/*
 * Binds a top bar's back ImageView and its 'run again' TextView inside a RelativeLayout root. bind
 * requires both ids, checks ivBack first, and throws naming the first one it cannot find.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout menu_troubleshoot_include (troubleshoot top bar: back button and 'run again').
 */
public final class MenuTroubleshootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as TextView, so callers set its text or click handler directly on this field.
   */
  @NonNull
  public final TextView tvRunAgain;

  private MenuTroubleshootBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvRunAgain) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvRunAgain = tvRunAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTroubleshootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.ivBack is the same id constant that LayoutMenuBackBinding and LayoutMenuListBinding
      // look up.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvRunAgain;
      TextView tvRunAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRunAgain == null) {
        break missingId;
      }
      // ClassCastException results if the root is any view other than a RelativeLayout.
      return new MenuTroubleshootBinding((RelativeLayout) rootView, ivBack, tvRunAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
