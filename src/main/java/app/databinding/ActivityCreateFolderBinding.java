/*
 * Wraps the view tree of the activity_create_folder layout and exposes each required child as a
 * public final field. Both inflate overloads build the tree and pass its root to bind. bind looks
 * up twelve children by id in a fixed order, wraps three included sub-layouts in their own binding
 * types, and constructs the object only after every lookup succeeds. The first lookup that returns
 * null makes bind throw a NullPointerException naming that id, so a returned instance never holds
 * a null field.
 */
package app.databinding;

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

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding2;

/**
 * The constructor is private, so instances come only from bind, and every field is fixed once
 * built.
 */
public final class ActivityCreateFolderBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so the layout's top element must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorsRecycler;

  @NonNull
  public final TextView folderType;

  /**
   * Holds a nested binding, not a raw view: the included layout's root is found by id and handed
   * to BottomBarBinding.bind, and its children are reached through this object.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding2 layoutMenuArchive;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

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

  private ActivityCreateFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorsRecycler, @NonNull TextView folderType,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull MenuArchiveBinding2 layoutMenuArchive,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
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
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater still uses parent to build the root's
    // layout params while the attach happens explicitly below.
    View root = inflater.inflate(R.layout.activity_create_folder, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the root is added as the last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFolderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.colorsRecycler;
      RecyclerView colorsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorsRecycler == null) {
        break missingId;
      }

      id = R.id.folderType;
      TextView folderType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (folderType == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their root is found, so an exception from
      // BottomBarBinding.bind propagates before any later lookup runs.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding2 binding_layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.newFolderName;
      EditText newFolderName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (newFolderName == null) {
        break missingId;
      }

      id = R.id.switch_share;
      SwitchCompat switchShare = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchShare == null) {
        break missingId;
      }

      id = R.id.text_only_me;
      TextView textOnlyMe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOnlyMe == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the arguments must stay in the
      // constructor's parameter order.
      return new ActivityCreateFolderBinding((ConstraintLayout) rootView, colorsRecycler,
          folderType, binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
          mylifeMenu, mylifeMenuShadow, newFolderName, switchShare, textOnlyMe, textShare, tvColor);
    }
    // Example: if newFolderName is absent, id still equals R.id.newFolderName, and getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
