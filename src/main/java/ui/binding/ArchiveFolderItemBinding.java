/*
 * Wraps an already inflated LinearLayout holding an image and a text view. There is no inflate, so
 * callers must pass the root view to bind, which returns the binding or throws when either child
 * is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of the included layout archive_folder_item_include (the folder a letter is stored in).
 */
public final class ArchiveFolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView folderName;

  private ArchiveFolderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView folderIcon, @NonNull TextView folderName) {
    this.rootView = rootView;
    this.folderIcon = folderIcon;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveFolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing iv_folder_icon stops at the first break, so the message names it even if
      // tv_folder_name is also absent.
      id = R.id.iv_folder_icon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new ArchiveFolderItemBinding((LinearLayout) rootView, folderIcon, folderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
