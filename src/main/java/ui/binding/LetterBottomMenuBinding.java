/*
 * Collects the letter_bottom_menu views beneath a LinearLayout root: eight ImageView fields with
 * the bmb prefix, plus four swipe views (two FrameLayouts, a hint text and an ImageView thumb).
 * Both inflate overloads inflate the layout without attaching, add it to the parent only on
 * request and pass it to bind. bind checks each of the twelve letter_bottom_menu_ prefixed IDs in
 * order and builds the binding once all are found. Otherwise it reports the first missing one by
 * resource name in a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout letter_bottom_menu (the letter detail's bottom action bar and its swipe-to-act track).
 */
public final class LetterBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight bmb fields are ImageViews, and each ID adds the letter_bottom_menu_bmb_ prefix to
   * the field name in snake case.
   */
  @NonNull
  public final ImageView bmbArchive;

  @NonNull
  public final ImageView bmbCommon;

  @NonNull
  public final ImageView bmbDelete;

  @NonNull
  public final ImageView bmbForward;

  @NonNull
  public final ImageView bmbImport;

  @NonNull
  public final ImageView bmbPaper;

  @NonNull
  public final ImageView bmbPrint;

  @NonNull
  public final ImageView bmbShare;

  /**
   * The two swipe containers are typed FrameLayout and the thumb ImageView. As separate fields,
   * each can be moved, sized or hidden on its own.
   */
  @NonNull
  public final FrameLayout swipeContainer;

  @NonNull
  public final TextView swipeHint;

  @NonNull
  public final ImageView swipeThumb;

  @NonNull
  public final FrameLayout swipeTrack;

  /**
   * The twelve child parameters follow the lookup order in bind. Eight of them are ImageView, so a
   * swapped argument compiles but wires the wrong button.
   */
  private LetterBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView bmbArchive, @NonNull ImageView bmbCommon, @NonNull ImageView bmbDelete, @NonNull ImageView bmbForward, @NonNull ImageView bmbImport, @NonNull ImageView bmbPaper, @NonNull ImageView bmbPrint, @NonNull ImageView bmbShare, @NonNull FrameLayout swipeContainer, @NonNull TextView swipeHint, @NonNull ImageView swipeThumb, @NonNull FrameLayout swipeTrack) {
    this.rootView = rootView;
    this.bmbArchive = bmbArchive;
    this.bmbCommon = bmbCommon;
    this.bmbDelete = bmbDelete;
    this.bmbForward = bmbForward;
    this.bmbImport = bmbImport;
    this.bmbPaper = bmbPaper;
    this.bmbPrint = bmbPrint;
    this.bmbShare = bmbShare;
    this.swipeContainer = swipeContainer;
    this.swipeHint = swipeHint;
    this.swipeThumb = swipeThumb;
    this.swipeTrack = swipeTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent shortcut: the root gets no layout params from a parent, and nothing is attached.
   */
  @NonNull
  public static LetterBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done below with addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.letter_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, and a null result jumps past the constructor call.
      // The exception then names that failed ID; for example, if the swipe hint and thumb are both
      // missing, the message names letter_bottom_menu_swipe_hint.
      id = R.id.letter_bottom_menu_bmb_archive;
      ImageView bmbArchive = ViewBindings.findChildViewById(rootView, id);
      if (bmbArchive == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_bmb_common;
      ImageView bmbCommon = ViewBindings.findChildViewById(rootView, id);
      if (bmbCommon == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_bmb_delete;
      ImageView bmbDelete = ViewBindings.findChildViewById(rootView, id);
      if (bmbDelete == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_bmb_forward;
      ImageView bmbForward = ViewBindings.findChildViewById(rootView, id);
      if (bmbForward == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_bmb_import;
      ImageView bmbImport = ViewBindings.findChildViewById(rootView, id);
      if (bmbImport == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_bmb_paper;
      ImageView bmbPaper = ViewBindings.findChildViewById(rootView, id);
      if (bmbPaper == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_bmb_print;
      ImageView bmbPrint = ViewBindings.findChildViewById(rootView, id);
      if (bmbPrint == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_bmb_share;
      ImageView bmbShare = ViewBindings.findChildViewById(rootView, id);
      if (bmbShare == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_swipe_container;
      FrameLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_swipe_hint;
      TextView swipeHint = ViewBindings.findChildViewById(rootView, id);
      if (swipeHint == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_swipe_thumb;
      ImageView swipeThumb = ViewBindings.findChildViewById(rootView, id);
      if (swipeThumb == null) {
        break missingId;
      }

      id = R.id.letter_bottom_menu_swipe_track;
      FrameLayout swipeTrack = ViewBindings.findChildViewById(rootView, id);
      if (swipeTrack == null) {
        break missingId;
      }

      // Reached only with all twelve views found; the root is cast to LinearLayout and throws
      // ClassCastException for any other root type.
      return new LetterBottomMenuBinding((LinearLayout) rootView, bmbArchive, bmbCommon, bmbDelete, bmbForward, bmbImport, bmbPaper, bmbPrint, bmbShare, swipeContainer, swipeHint, swipeThumb, swipeTrack);
    }
    // Resource name of the failed ID, built into the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
