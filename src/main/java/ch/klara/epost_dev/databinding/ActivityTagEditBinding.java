/*
 * Binds the tag editing screen's layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds the view tree and passes its root to bind. bind finds eight required children by id,
 * wraps two included sub-layouts in their own bindings, and throws naming the first id it cannot
 * find. The root itself fills two fields: the private one behind getRoot, and rvRootLayout.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.MenuArchiveBinding;

public final class ActivityTagEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView etAutocomplete;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final ConstraintLayout rlTagGroupVertical;

  @NonNull
  public final RelativeLayout rrBackground;

  /**
   * Same object that getRoot returns; it is set from the root by a cast, not found by a lookup.
   */
  @NonNull
  public final RelativeLayout rvRootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ChipGroup tagGroupVertical;

  private ActivityTagEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView etAutocomplete, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive, @NonNull LinearLayout mylifeMenu,
      @NonNull ConstraintLayout rlTagGroupVertical, @NonNull RelativeLayout rrBackground,
      @NonNull RelativeLayout rvRootLayout, @NonNull ScrollView scrollView,
      @NonNull ChipGroup tagGroupVertical) {
    this.rootView = rootView;
    this.etAutocomplete = etAutocomplete;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.mylifeMenu = mylifeMenu;
    this.rlTagGroupVertical = rlTagGroupVertical;
    this.rrBackground = rrBackground;
    this.rvRootLayout = rvRootLayout;
    this.scrollView = scrollView;
    this.tagGroupVertical = tagGroupVertical;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching goes through addView so that inflate
    // returns the layout root, which bind then works on.
    View root = inflater.inflate(R.layout.activity_tag_edit, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first absence. Example: if scroll_view is
   * missing, id ends as R.id.scroll_view and tag_group_vertical is never looked up.
   */
  @NonNull
  public static ActivityTagEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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
      // The included layout is bound as soon as its container is found, before the remaining
      // lookups run.
      BottomAppComponentBinding binderlayoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding binderlayoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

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

      // No lookup here, because ViewBindings.findChildViewById searches only below rootView. This
      // field is filled from rootView itself, and the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout rvRootLayout = (RelativeLayout) rootView;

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

      // Reached only after all eight lookups succeeded, with rootView passed both as the root and
      // as rvRootLayout.
      return new ActivityTagEditBinding((RelativeLayout) rootView, etAutocomplete,
          binderlayoutBottomMain, binderlayoutMenuArchive, mylifeMenu, rlTagGroupVertical,
          rrBackground, rvRootLayout, scrollView, tagGroupVertical);
    }
    // Resolves the last id tried, the missing one, to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
