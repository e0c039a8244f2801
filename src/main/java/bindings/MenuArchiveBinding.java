/*
 * Binds a top bar's back and approve icons within its RelativeLayout root. bind looks up
 * btnArchiveBack before btnArchiveApprove and builds the binding only after both succeed. Callers
 * can therefore attach click handlers to the public fields without null checks.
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
 * Binding of the included layout menu_archive_bar_include (top bar with a back button and an approve button).
 */
public final class MenuArchiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnArchiveBack;

  @NonNull
  public final ImageView btnArchiveApprove;

  private MenuArchiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnArchiveBack, @NonNull ImageView btnArchiveApprove) {
    this.rootView = rootView;
    this.btnArchiveBack = btnArchiveBack;
    this.btnArchiveApprove = btnArchiveApprove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuArchiveBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. When btnArchiveBack is found but btnArchiveApprove is not, it
    // holds R.id.btnArchiveApprove, and the exception names that id.
    int id;
    missingId: {
      id = R.id.btnArchiveBack;
      ImageView btnArchiveBack = ViewBindings.findChildViewById(rootView, id);
      if (btnArchiveBack == null) {
        break missingId;
      }
      id = R.id.btnArchiveApprove;
      ImageView btnArchiveApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnArchiveApprove == null) {
        break missingId;
      }
      // Throws ClassCastException instead when the root passed in is not a RelativeLayout.
      return new MenuArchiveBinding((RelativeLayout) rootView, btnArchiveBack, btnArchiveApprove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
