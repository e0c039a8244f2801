/*
 * Binds a layout holding a polygon-editing image view, a magnifier, two menu containers and three
 * included layouts, and wraps each include in its own nested binding. inflate creates the tree and
 * passes its root to bind, which checks each id in order and throws naming the first one missing;
 * getRoot returns the top-level layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding2;
import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropDocBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found under the id ima rather than polygonImage; several fields in this class are named
   * differently from their ids.
   */
  public final EditPolygonImageView polygonImage;

  /**
   * Nested binding over the include with id layout_bottom_main; cropMenu and shadowMenu likewise
   * wrap layout_menu_doc_crop and layout_menu_shadow.
   */
  public final BottomBarBinding bottomMenu;

  public final MenuArchiveBinding2 cropMenu;

  public final CardOnlyBinding shadowMenu;

  public final MagnifierView magnifier;

  public final LinearLayout mylifeMenu;

  public final RelativeLayout mylifeMenuShadow;

  private CropDocBinding(ConstraintLayout rootView,
      EditPolygonImageView polygonImage, BottomBarBinding bottomMenu,
      MenuArchiveBinding2 cropMenu, CardOnlyBinding shadowMenu,
      MagnifierView magnifier, LinearLayout mylifeMenu,
      RelativeLayout mylifeMenuShadow) {
    this.rootView = rootView;
    this.polygonImage = polygonImage;
    this.bottomMenu = bottomMenu;
    this.cropMenu = cropMenu;
    this.shadowMenu = shadowMenu;
    this.magnifier = magnifier;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is neither attached nor given layout params derived from a
   * parent.
   */
  public static CropDocBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CropDocBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crop_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CropDocBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ima;
      EditPolygonImageView polygonImage = (EditPolygonImageView) ViewBindings.findChildViewById(rootView, id);
      if (polygonImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The include must be found before its nested binding is built, so an absent include is
      // reported under its own id, while an exception from the nested bind leaves this method
      // uncaught.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc_crop;
      View layoutMenuDocCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDocCrop == null) {
        break missingId;
      }
      MenuArchiveBinding2 binding_layoutMenuDocCrop = MenuArchiveBinding2.bind(layoutMenuDocCrop);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.magnifier;
      MagnifierView magnifier = (MagnifierView) ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
        break missingId;
      }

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

      return new CropDocBinding((ConstraintLayout) rootView, polygonImage, binding_layoutBottomMain,
          binding_layoutMenuDocCrop, binding_layoutMenuShadow, magnifier, mylifeMenu,
          mylifeMenuShadow);
    }
    // Reached only after a break, with id still naming the lookup that returned null; for example,
    // if only the magnifier is absent the message ends in id/magnifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
