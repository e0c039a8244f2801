/*
 * Binds the views of the tag-editing screen to typed final fields. inflate builds
 * R.layout.activity_tag_edit, attaches it by hand when asked, and passes the root to bind. bind
 * looks up eight children by id in a fixed order, wraps two included sub-layouts in their own
 * binding objects, and also stores the root RelativeLayout as the public field root. The first id
 * it cannot find stops binding with an exception naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;

import com.google.android.material.chip.ChipGroup;

import ui.binding.MenuArchiveBinding2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, so every field of a held instance is set and non-null.
 */
public final class TagEditBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although typed as a ListView, this field is found and checked like every other child.
   */
  @NonNull
  public final ListView etAutocomplete;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * This holds a MenuArchiveBinding2 built from the included layout, not the raw view that was
   * found.
   */
  @NonNull
  public final MenuArchiveBinding2 layoutMenuArchive;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final ConstraintLayout rlTagGroupVertical;

  @NonNull
  public final RelativeLayout rrBackground;

  /**
   * This is the same object as rootView and getRoot(). It is filled by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ChipGroup tagGroupVertical;

  /**
   * Only bind calls this constructor. rootView and root receive the same view.
   */
  private TagEditBinding(@NonNull RelativeLayout rootView, @NonNull ListView etAutocomplete,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull MenuArchiveBinding2 layoutMenuArchive,
      @NonNull LinearLayout mylifeMenu, @NonNull ConstraintLayout rlTagGroupVertical,
      @NonNull RelativeLayout rrBackground, @NonNull RelativeLayout root,
      @NonNull ScrollView scrollView, @NonNull ChipGroup tagGroupVertical) {
    this.rootView = rootView;
    this.etAutocomplete = etAutocomplete;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.mylifeMenu = mylifeMenu;
    this.rlTagGroupVertical = rlTagGroupVertical;
    this.rrBackground = rrBackground;
    this.root = root;
    this.scrollView = scrollView;
    this.tagGroupVertical = tagGroupVertical;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and no attach, so the returned tree stays detached.
   */
  @NonNull
  public static TagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout root itself, which bind
    // needs; attaching is handled just below.
    View root = inflater.inflate(R.layout.activity_tag_edit, parent, false);
    // A true flag with a null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this block for the error path, skipping the return, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.et_autocomplete;
      ListView etAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (etAutocomplete == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The nested bind runs only after the found view has passed its null check.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      // This uses MenuArchiveBinding2, so the included layout is read with that class's own
      // lookups.
      MenuArchiveBinding2 binding_layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchive);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.rl_tag_group_vertical;
      ConstraintLayout rlTagGroupVertical = ViewBindings.findChildViewById(rootView, id);
      if (rlTagGroupVertical == null) {
        break missingId;
      }

      id = R.id.rr_background;
      RelativeLayout rrBackground = ViewBindings.findChildViewById(rootView, id);
      if (rrBackground == null) {
        break missingId;
      }

      // This step does no lookup and does not change id. A root that is not a RelativeLayout
      // throws ClassCastException here, before the remaining lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tag_group_vertical;
      ChipGroup tagGroupVertical = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupVertical == null) {
        break missingId;
      }

      // This is reached only once all eight lookups have succeeded. The root appears twice in the
      // arguments, as rootView and as root.
      return new TagEditBinding((RelativeLayout) rootView, etAutocomplete, binding_layoutBottomMain,
          binding_layoutMenuArchive, mylifeMenu, rlTagGroupVertical, rrBackground, root, scrollView,
          tagGroupVertical);
    }
    // The id that failed is turned into its resource name, so the message points at the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
