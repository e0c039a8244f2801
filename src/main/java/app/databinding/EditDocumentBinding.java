/*
 * Binds the activity_edit_document layout. Four of its members are included layouts, each wrapped
 * in its own binding class; the other five are plain views. inflate creates the tree and passes
 * the root to bind. bind walks the ids in a fixed order: each included layout is found as a plain
 * View and handed to its binding's bind before the next lookup runs. A complete set of views
 * produces an EditDocumentBinding. The first missing id aborts the walk with a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ch.klara.epost.R;

import io.gallero.sdk.ui.MagnifierView;

import ui.binding.BarrierLayoutBinding;
import ui.binding.LinearGridBinding;
import ui.binding.CardOnlyBinding;

/**
 * Created only through bind; the constructor is private.
 */
public final class EditDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next three hold nested bindings, not views. The views inside each included
   * layout are reached through that binding's own fields.
   */
  @NonNull
  public final BarrierLayoutBinding errorDeleteLayout;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final LinearGridBinding layoutMenuDoc;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  /**
   * Typed with the magnifier view class, which bind obtains through a generic lookup.
   */
  @NonNull
  public final MagnifierView magnifier;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final ImageView pdfLoading;

  @NonNull
  public final ViewPager viewPager;

  private EditDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrierLayoutBinding errorDeleteLayout,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull LinearGridBinding layoutMenuDoc,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull MagnifierView magnifier,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull ImageView pdfLoading, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.errorDeleteLayout = errorDeleteLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuDoc = layoutMenuDoc;
    this.layoutMenuShadow = layoutMenuShadow;
    this.magnifier = magnifier;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.pdfLoading = pdfLoading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for callers with no parent. The root is inflated without parent layout parameters and
   * never attached.
   */
  @NonNull
  public static EditDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. Attaching is left to the addView
    // call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step writes id before its lookup, so on a break id holds the first view that is
    // absent. Lookups after that point are skipped.
    missingId: {
      id = R.id.errorDeleteLayout;
      // An included layout is fetched as a plain View so that it can be passed to its own
      // binding's bind on the next line.
      View errorDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorDeleteLayout == null) {
        break missingId;
      }
      // The nested binding is created right away, before the remaining ids are checked.
      BarrierLayoutBinding binding_errorDeleteLayout = BarrierLayoutBinding.bind(errorDeleteLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc;
      View layoutMenuDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDoc == null) {
        break missingId;
      }
      LinearGridBinding binding_layoutMenuDoc = LinearGridBinding.bind(layoutMenuDoc);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      // From here on, views are bound directly. The generic lookup takes its type from the
      // variable, so a view of the wrong class under this id throws ClassCastException.
      id = R.id.magnifier;
      MagnifierView magnifier = ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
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

      id = R.id.pdfLoading;
      ImageView pdfLoading = ViewBindings.findChildViewById(rootView, id);
      if (pdfLoading == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all nine ids are resolved. The cast requires the root to be a
      // ConstraintLayout.
      return new EditDocumentBinding((ConstraintLayout) rootView, binding_errorDeleteLayout,
          binding_layoutBottomMain, binding_layoutMenuDoc, binding_layoutMenuShadow, magnifier,
          mylifeMenu, mylifeMenuShadow, pdfLoading, viewPager);
    }
    // Maps the last assigned id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
