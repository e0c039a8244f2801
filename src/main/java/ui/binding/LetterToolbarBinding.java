/*
 * Holds typed references to the eight icons of the letter detail toolbar, under a LinearLayout
 * root. inflate creates the toolbar from R.layout.letter_toolbar and passes its root to bind. bind
 * looks up each icon and throws a NullPointerException naming the first id it cannot find. The
 * class sets no listeners and changes no visibility.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout letter_toolbar (the letter detail's toolbar icons).
 */
public final class LetterToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArchive;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOrderPhysical;

  @NonNull
  public final ImageView ivPayNow;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final ImageView ivShare;

  /**
   * Keep these parameters and the call in bind in the same order. All eight are ImageView, so a
   * swap would compile without error and bind the wrong icon to a field.
   */
  private LetterToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArchive, @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivMore, @NonNull ImageView ivOrderPhysical, @NonNull ImageView ivPayNow, @NonNull ImageView ivRestore, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.ivArchive = ivArchive;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivOrderPhysical = ivOrderPhysical;
    this.ivPayNow = ivPayNow;
    this.ivRestore = ivRestore;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the new root is returned rather than the parent. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.letter_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast at the end runs only after all eight icons have been
   * found.
   */
  @NonNull
  public static LetterToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order below. If ivBack and ivShare are both missing, id last holds
    // letter_toolbar_iv_back, and only that name is reported.
    missingId: {
      id = R.id.letter_toolbar_iv_archive;
      ImageView ivArchive = ViewBindings.findChildViewById(rootView, id);
      if (ivArchive == null) {
        break missingId;
      }

      id = R.id.letter_toolbar_iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.letter_toolbar_iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.letter_toolbar_iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.letter_toolbar_iv_order_physical;
      ImageView ivOrderPhysical = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderPhysical == null) {
        break missingId;
      }

      id = R.id.letter_toolbar_iv_pay_now;
      ImageView ivPayNow = ViewBindings.findChildViewById(rootView, id);
      if (ivPayNow == null) {
        break missingId;
      }

      id = R.id.letter_toolbar_iv_restore;
      ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.letter_toolbar_iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      return new LetterToolbarBinding((LinearLayout) rootView, ivArchive, ivBack, ivDelete, ivMore, ivOrderPhysical, ivPayNow, ivRestore, ivShare);
    }
    // getResourceName gives the full resource name, for example
    // "<package>:id/letter_toolbar_iv_back" in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
