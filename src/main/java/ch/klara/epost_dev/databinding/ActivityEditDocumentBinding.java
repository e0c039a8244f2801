/*
 * Binds the activity_edit_document layout to typed fields, mixing plain views with bindings of
 * nested sub-layouts. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds each id in order, wraps included sub-layouts in their own binding classes, and builds the
 * instance only when every lookup succeeds. On the first absent id it throws a
 * NullPointerException naming that id. The root must be a ConstraintLayout and is returned by
 * getRoot.
 */
package ch.klara.epost_dev.databinding;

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

import ch.klara.epost_dev.R;

import io.gallero.sdk.ui.MagnifierView;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuDocBinding;
import bindings.LayoutMenuShadowBinding;

public final class ActivityEditDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the next three fields hold bindings for sub-layouts found by id, not views; their own
   * fields reach the children inside.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorDeleteLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuDocBinding layoutMenuDoc;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  /**
   * View type from an external SDK, found by id in the same way as the platform widgets.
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

  /**
   * Called only from bind, once each lookup and nested bind has produced a value.
   */
  private ActivityEditDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorDeleteLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuDocBinding layoutMenuDoc,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull MagnifierView magnifier,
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

  @NonNull
  public static ActivityEditDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give the caller a detached root to set as content or add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the root itself; passing the
    // parent still gives the root layout params from it.
    View root = inflater.inflate(R.layout.activity_edit_document, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDocumentBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id holding the
    // lookup that failed.
    missingId: {
      id = R.id.errorDeleteLayout;
      // Looked up as a plain View because only the binding wrapped around it is stored.
      View errorDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorDeleteLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the find and before the next id is tried, so any
      // exception it raises comes before later ids here are looked up.
      ErrorBottomLayoutBinding binding_errorDeleteLayout = ErrorBottomLayoutBinding.bind(errorDeleteLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc;
      View layoutMenuDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDoc == null) {
        break missingId;
      }
      LayoutMenuDocBinding binding_layoutMenuDoc = LayoutMenuDocBinding.bind(layoutMenuDoc);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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

      // Only the nested bindings are stored, not the raw views found for them; the root is cast to
      // ConstraintLayout here.
      return new ActivityEditDocumentBinding((ConstraintLayout) rootView, binding_errorDeleteLayout,
          binding_layoutBottomMain, binding_layoutMenuDoc, binding_layoutMenuShadow, magnifier,
          mylifeMenu, mylifeMenuShadow, pdfLoading, viewPager);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
