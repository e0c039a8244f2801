/*
 * Gives typed access to the views of R.layout.letterbox_action_sheet under a ConstraintLayout
 * root. inflate creates the sheet detached, adds it to a parent if asked, and passes the root to
 * bind. bind looks up nine children in declaration order and throws a NullPointerException naming
 * the first one it cannot find. The class sets no text, images, listeners or visibility, so
 * switching between the actions panel and the confirm panel is done elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of R.layout.letterbox_action_sheet, the actions of a trashed letter: title, thumbnail, the restore/delete/history rows and the delete confirmation panel.
 */
public final class LetterboxActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * A FrameLayout bound to R.id.thumbnailContainer. That id is separate from the
   * thumbnail_container CardView in LetterItemBinding.
   */
  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout actionsPanel;

  @NonNull
  public final TextView txtRestore;

  /**
   * Plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View restoreDivider;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final LinearLayout confirmPanel;

  /**
   * Private, so instances come only from bind. TextView appears four times and LinearLayout twice
   * among the parameters, so reordering the call in bind would still compile and silently swap
   * views.
   */
  private LetterboxActionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull FrameLayout thumbnailContainer, @NonNull ImageView thumbnailImage, @NonNull LinearLayout actionsPanel, @NonNull TextView txtRestore, @NonNull View restoreDivider, @NonNull TextView txtDelete, @NonNull TextView tvHistory, @NonNull LinearLayout confirmPanel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailImage = thumbnailImage;
    this.actionsPanel = actionsPanel;
    this.txtRestore = txtRestore;
    this.restoreDivider = restoreDivider;
    this.txtDelete = txtDelete;
    this.tvHistory = tvHistory;
    this.confirmPanel = confirmPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload does the work, and the one-argument overload below delegates to it with a null
   * parent.
   */
  @NonNull
  public static LetterboxActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the sheet root, not the parent, is returned, while the parent
    // still supplies LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.letterbox_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a null parent, the root's layout_ attributes get no LayoutParams until the sheet is added
   * somewhere.
   */
  @NonNull
  public static LetterboxActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterboxActionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids in this layout are camelCase and carry no layout prefix. R.id is shared across the
      // app, so any other layout using the same name gets the same int.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.thumbnailContainer;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }
      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }
      id = R.id.actionsPanel;
      LinearLayout actionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionsPanel == null) {
        break missingId;
      }
      id = R.id.txtRestore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }
      id = R.id.restoreDivider;
      View restoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (restoreDivider == null) {
        break missingId;
      }
      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }
      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }
      id = R.id.confirmPanel;
      LinearLayout confirmPanel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPanel == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all nine lookups succeed.
      return new LetterboxActionSheetBinding((ConstraintLayout) rootView, titleText, thumbnailContainer, thumbnailImage, actionsPanel, txtRestore, restoreDivider, txtDelete, tvHistory, confirmPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
