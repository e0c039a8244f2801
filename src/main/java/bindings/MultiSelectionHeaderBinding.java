/*
 * Binds a header row's selected-count TextView and cancel TextView in a RelativeLayout root. bind
 * looks up tv_selected_count, then tv_cancel, and throws on the first absent id. The cancel view
 * is also published under a second field name.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout multi_selection_header_include (multi-select header: selected count and cancel; btnHeaderAction is tvCancel).
 */
public final class MultiSelectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvCancel;

  /**
   * Same object as tvCancel, so text or listeners set through one field show up through the other.
   */
  @NonNull
  public final TextView btnHeaderAction;

  /**
   * Only two views are passed in; the third field is filled from tvCancel rather than from a
   * lookup of its own.
   */
  private MultiSelectionHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSelectedCount, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvSelectedCount = tvSelectedCount;
    this.tvCancel = tvCancel;
    this.btnHeaderAction = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new MultiSelectionHeaderBinding((RelativeLayout) rootView, tvSelectedCount, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
