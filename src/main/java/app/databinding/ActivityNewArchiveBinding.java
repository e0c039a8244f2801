/*
 * Binds the activity_new_archive layout: the root view becomes a ConstraintLayout field and
 * fifteen required descendants become public final fields. inflate creates the tree, optionally
 * attaches it to a parent, and always finishes through bind. bind resolves the children one by
 * one, turning three included layouts into nested bindings as it goes. It builds the instance only
 * when nothing is missing. Otherwise it throws a NullPointerException carrying the resource name
 * of the first id that was not found, so callers can use every field without null checks.
 */
package app.databinding;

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

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding2;

/**
 * Only bind can create an instance; the private constructor just stores what bind already found.
 */
public final class ActivityNewArchiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icFolderAdd1;

  @NonNull
  public final ImageView icScannerBlack;

  @NonNull
  public final ImageView icUploadBottom1;

  /**
   * One of three fields typed as another binding class; the included layout root found under
   * R.ViewIds.layout_bottom_main is passed through BottomBarBinding.bind before being stored.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding2 layoutMenuArchive;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  /**
   * The three CardView fields are cast from the looked-up views, so a different element type under
   * these ids fails with ClassCastException rather than the missing-view error.
   */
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

  private ActivityNewArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icFolderAdd1, @NonNull ImageView icScannerBlack,
      @NonNull ImageView icUploadBottom1, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull MenuArchiveBinding2 layoutMenuArchive, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull CardView newArchiveCreateFolder,
      @NonNull CardView newArchiveScanDocument, @NonNull CardView newArchiveUploadFile,
      @NonNull TextView tvFolderAdd1, @NonNull TextView tvScannerBlack,
      @NonNull TextView tvUploadBottom1) {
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
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it create matching layout params,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_new_archive, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewArchiveBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves it pointing at the view that was not found.
    int id;
    // Every null check breaks out of this labeled block to the error path below; the block's last
    // statement is a return, so success never reaches that path.
    missingId: {
      id = R.ViewIds.ic_folder_add_1;
      ImageView icFolderAdd1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icFolderAdd1 == null) {
        break missingId;
      }

      id = R.ViewIds.ic_scanner_black;
      ImageView icScannerBlack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icScannerBlack == null) {
        break missingId;
      }

      id = R.ViewIds.ic_upload_bottom_1;
      ImageView icUploadBottom1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icUploadBottom1 == null) {
        break missingId;
      }

      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The nested binding is created immediately, so an exception thrown inside
      // BottomBarBinding.bind propagates before the remaining lookups run.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding2 binding_layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchive);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.ViewIds.mylife_menu;
      LinearLayout mylifeMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.ViewIds.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.ViewIds.newArchiveCreateFolder;
      CardView newArchiveCreateFolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (newArchiveCreateFolder == null) {
        break missingId;
      }

      id = R.ViewIds.newArchiveScanDocument;
      CardView newArchiveScanDocument = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (newArchiveScanDocument == null) {
        break missingId;
      }

      id = R.ViewIds.newArchiveUploadFile;
      CardView newArchiveUploadFile = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (newArchiveUploadFile == null) {
        break missingId;
      }

      id = R.ViewIds.tv_folder_add_1;
      TextView tvFolderAdd1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderAdd1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_scanner_black;
      TextView tvScannerBlack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScannerBlack == null) {
        break missingId;
      }

      id = R.ViewIds.tv_upload_bottom_1;
      TextView tvUploadBottom1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBottom1 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the argument list has to match
      // the constructor's parameter order exactly.
      return new ActivityNewArchiveBinding((ConstraintLayout) rootView, icFolderAdd1,
          icScannerBlack, icUploadBottom1, binding_layoutBottomMain, binding_layoutMenuArchive,
          binding_layoutMenuShadow, linearLayout, mylifeMenu, mylifeMenuShadow,
          newArchiveCreateFolder, newArchiveScanDocument, newArchiveUploadFile, tvFolderAdd1,
          tvScannerBlack, tvUploadBottom1);
    }
    // Example: if newArchiveUploadFile is absent, id holds R.ViewIds.newArchiveUploadFile, and
    // getResourceName converts it to its package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
