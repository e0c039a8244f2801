/*
 * inflate creates the view tree and defers to bind, which requires a single child, layoutContent,
 * and throws with that child's resource name when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of R.layout.logout_alert_bottom_sheet; the sheet looks up its close icon and cancel/continue buttons inside layoutContent.
 */
public final class LogoutAlertBottomSheetBinding implements ViewBinding {
  /**
   * Root type is FrameLayout; the cast in bind fails with ClassCastException for any other root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  private LogoutAlertBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutAlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root, not parent, is returned for binding; addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.logout_alert_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutAlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutAlertBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out of this block with id still set, so the code after the block can name the
    // absent view.
    missingId: {
      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      return new LogoutAlertBottomSheetBinding((FrameLayout) rootView, layoutContent);
    }
    // Reached only through the break; a successful lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
