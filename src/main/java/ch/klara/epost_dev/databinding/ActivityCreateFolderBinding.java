/*
 * Holds typed references to the views of the create folder layout: a color list, name field, share
 * switch, labels, menu containers and three included layouts kept as nested bindings. inflate
 * builds the layout and passes the root to bind; bind checks each required child in order and
 * constructs the instance only when all are present. The first missing child produces a
 * NullPointerException naming its resource.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.LayoutMenuShadowBinding;
import bindings.MenuArchiveBinding;

public final class ActivityCreateFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorsRecycler;

  @NonNull
  public final TextView folderType;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  /**
   * This and the next field are nested bindings built by binding the included layouts' roots, so
   * their own fields reach the inner views.
   */
  @NonNull
  public final MenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final EditText newFolderName;

  @NonNull
  public final SwitchCompat switchShare;

  @NonNull
  public final TextView textOnlyMe;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView tvColor;

  /**
   * Private; only bind calls it, after every argument has been checked non-null.
   */
  private ActivityCreateFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorsRecycler, @NonNull TextView folderType,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull EditText newFolderName,
      @NonNull SwitchCompat switchShare, @NonNull TextView textOnlyMe, @NonNull TextView textShare,
      @NonNull TextView tvColor) {
    this.rootView = rootView;
    this.colorsRecycler = colorsRecycler;
    this.folderType = folderType;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.newFolderName = newFolderName;
    this.switchShare = switchShare;
    this.textOnlyMe = textOnlyMe;
    this.textShare = textShare;
    this.tvColor = tvColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params; with attachToParent true it must be non-null, as the root is
   * added to it before binding.
   */
  @NonNull
  public static ActivityCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_create_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if colorsRecycler resolves but folderType does not, id still holds R.id.folderType
    // when the block is left, and that name goes into the exception.
    missingId: {
      id = R.id.colorsRecycler;
      // A view with this id but a different class throws ClassCastException at this assignment
      // rather than returning null.
      RecyclerView colorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecycler == null) {
        break missingId;
      }

      id = R.id.folderType;
      TextView folderType = ViewBindings.findChildViewById(rootView, id);
      if (folderType == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Exceptions from binding the included layout propagate directly out of this bind.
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
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      // Unlike the chat binding, there is no clRoot field, so the root is cast only when the
      // instance is constructed.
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

      id = R.id.newFolderName;
      EditText newFolderName = ViewBindings.findChildViewById(rootView, id);
      if (newFolderName == null) {
        break missingId;
      }

      id = R.id.switch_share;
      SwitchCompat switchShare = ViewBindings.findChildViewById(rootView, id);
      if (switchShare == null) {
        break missingId;
      }

      id = R.id.text_only_me;
      TextView textOnlyMe = ViewBindings.findChildViewById(rootView, id);
      if (textOnlyMe == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      // The cast here means a root that is not a ConstraintLayout passes every lookup and only
      // then fails with ClassCastException.
      return new ActivityCreateFolderBinding((ConstraintLayout) rootView, colorsRecycler,
          folderType, binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
          mylifeMenu, mylifeMenuShadow, newFolderName, switchShare, textOnlyMe, textShare, tvColor);
    }
    // Runs only after a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
