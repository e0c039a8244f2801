/*
 * Binds the history_sheet layout: a LinearLayout root with an icon, a title, a close text view, a
 * RecyclerView for the entries, and two text views for expand and restore. Every inflate call ends
 * in bind, which looks up the six IDs in a fixed order and builds the binding only when all are
 * present. The RecyclerView is passed on as found; this class sets no adapter or layout manager on
 * it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout history_sheet (the activity history sheet of a letter or folder).
 */
public final class HistorySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvRestore;

  private HistorySheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView btnClose, @NonNull RecyclerView rvHistory, @NonNull TextView tvExpand, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.btnClose = btnClose;
    this.rvHistory = rvHistory;
    this.tvExpand = tvExpand;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, the inflater has no parent to derive layout params from, so the root's
    // layout_width and layout_height are not applied until it is added to a container.
    View root = inflater.inflate(R.layout.history_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySheetBinding bind(@NonNull View rootView) {
    // Example: if tv_expand is missing, the first four lookups succeed, id becomes R.id.tv_expand,
    // the null check breaks out, and the exception names tv_expand. tv_restore is never looked up.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      return new HistorySheetBinding((LinearLayout) rootView, ivIcon, tvTitle, btnClose, rvHistory, tvExpand, tvRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
