/*
 * Wraps the inflated new-archive screen layout and exposes its cards, icons, labels and three
 * included sections as typed final fields. Both inflate overloads hand the inflated root to bind.
 * bind looks up each required id beneath the root in a fixed order and, for each of the three
 * included layouts, builds a nested binding from the view it found. The first id with no view ends
 * the search with a NullPointerException naming that id, so a binding is returned only with every
 * field filled.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.LayoutMenuShadowBinding;
import bindings.MenuArchiveBinding;

public final class ActivityNewArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icFolderAdd1;

  @NonNull
  public final ImageView icScannerBlack;

  @NonNull
  public final ImageView icUploadBottom1;

  /**
   * This field and the next two hold nested bindings for included layouts, so their inner views
   * are reached one level deeper, for example through layoutMenuArchive's own fields.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final CardView newArchiveCreateFolder;

  @NonNull
  public final CardView newArchiveScanDocument;

  @NonNull
  public final CardView newArchiveUploadFile;

  @NonNull
  public final TextView tvFolderAdd1;

  @NonNull
  public final TextView tvScannerBlack;

  @NonNull
  public final TextView tvUploadBottom1;

  /**
   * Private; only bind supplies the arguments, after its null checks, in the same order as the
   * fields.
   */
  private ActivityNewArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icFolderAdd1, @NonNull ImageView icScannerBlack,
      @NonNull ImageView icUploadBottom1, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull CardView newArchiveCreateFolder, @NonNull CardView newArchiveScanDocument,
      @NonNull CardView newArchiveUploadFile, @NonNull TextView tvFolderAdd1,
      @NonNull TextView tvScannerBlack, @NonNull TextView tvUploadBottom1) {
    this.rootView = rootView;
    this.icFolderAdd1 = icFolderAdd1;
    this.icScannerBlack = icScannerBlack;
    this.icUploadBottom1 = icUploadBottom1;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.linearLayout = linearLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.newArchiveCreateFolder = newArchiveCreateFolder;
    this.newArchiveScanDocument = newArchiveScanDocument;
    this.newArchiveUploadFile = newArchiveUploadFile;
    this.tvFolderAdd1 = tvFolderAdd1;
    this.tvScannerBlack = tvScannerBlack;
    this.tvUploadBottom1 = tvUploadBottom1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout_ attributes on the layout's root
    // become LayoutParams for parent; the view is added separately below.
    View root = inflater.inflate(R.layout.activity_new_archive, parent, false);
    // attachToParent true with a null parent fails at addView, so these two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches the whole subtree under rootView. Example: if the three icons are found
   * but layout_bottom_main is missing, id is R.id.layout_bottom_main when the block is left, and
   * that name is reported even if later views are also missing.
   */
  @NonNull
  public static ActivityNewArchiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_folder_add_1;
      ImageView icFolderAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (icFolderAdd1 == null) {
        break missingId;
      }

      id = R.id.ic_scanner_black;
      ImageView icScannerBlack = ViewBindings.findChildViewById(rootView, id);
      if (icScannerBlack == null) {
        break missingId;
      }

      id = R.id.ic_upload_bottom_1;
      ImageView icUploadBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (icUploadBottom1 == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // Kept as a plain View only long enough to test it for null; the binding built from it next
      // is what gets stored.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Built only after the null check, so BottomAppComponentBinding.bind never receives an
      // absent view from this call.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      // Third nested binding; each of the three is built in lookup order, before the following id
      // is tried.
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.newArchiveCreateFolder;
      CardView newArchiveCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (newArchiveCreateFolder == null) {
        break missingId;
      }

      id = R.id.newArchiveScanDocument;
      CardView newArchiveScanDocument = ViewBindings.findChildViewById(rootView, id);
      if (newArchiveScanDocument == null) {
        break missingId;
      }

      id = R.id.newArchiveUploadFile;
      CardView newArchiveUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (newArchiveUploadFile == null) {
        break missingId;
      }

      id = R.id.tv_folder_add_1;
      TextView tvFolderAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderAdd1 == null) {
        break missingId;
      }

      id = R.id.tv_scanner_black;
      TextView tvScannerBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerBlack == null) {
        break missingId;
      }

      id = R.id.tv_upload_bottom_1;
      TextView tvUploadBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBottom1 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      return new ActivityNewArchiveBinding((ConstraintLayout) rootView, icFolderAdd1, icScannerBlack,
          icUploadBottom1, binding_layoutBottomMain, binding_layoutMenuArchive,
          binding_layoutMenuShadow, linearLayout, mylifeMenu, mylifeMenuShadow, newArchiveCreateFolder,
          newArchiveScanDocument, newArchiveUploadFile, tvFolderAdd1, tvScannerBlack,
          tvUploadBottom1);
    }
    // Reached only after a break, when id still holds the id of the failed lookup; getResourceName
    // turns it into a full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
