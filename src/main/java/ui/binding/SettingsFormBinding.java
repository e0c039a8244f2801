/*
 * Binds a form layout rooted at a NestedScrollView: a spinner, three labels, a check box, a
 * divider, five icons, linear, constraint and relative containers, and four value texts. inflate
 * is the parentless entry and forwards to inflateWithGroup, which builds the tree, optionally
 * attaches it and calls bind. bind resolves eighteen children by ID in a fixed order, casts the
 * root once for scrollContent, and throws on the first lookup that returns null, so a returned
 * holder has every field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class SettingsFormBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the cast root here and into scrollContent, so both
   * fields reference one NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootScroll;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * This is not a scroll view found by ID but the root itself, the same object getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  private SettingsFormBinding(@NonNull NestedScrollView rootScroll,
      @NonNull AppCompatSpinner spinner, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull CheckBox checkBox, @NonNull View divider,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull ImageView iconFive,
      @NonNull LinearLayout linearContainer, @NonNull ConstraintLayout constraintContainer,
      @NonNull NestedScrollView scrollContent, @NonNull RelativeLayout relativeContainer,
      @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView valueThree,
      @NonNull TextView valueFour) {
    this.rootScroll = rootScroll;
    this.spinner = spinner;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.checkBox = checkBox;
    this.divider = divider;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.linearContainer = linearContainer;
    this.constraintContainer = constraintContainer;
    this.scrollContent = scrollContent;
    this.relativeContainer = relativeContainer;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout parameters from a parent;
    // use inflateWithGroup when a parent should supply them.
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the form root rather than the parent;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.settingsForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // When several children are absent, only the earliest one in this order is reported, so
      // adding that one can expose the next one on a later run.
      id = IdRes.settingsSpinner;
      // The result is cast to AppCompatSpinner, so the view with this ID must be that class or a
      // subclass.
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = IdRes.settingsLabelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = IdRes.settingsLabelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = IdRes.settingsLabelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = IdRes.settingsCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = IdRes.divider;
      // The shared divider ID is also used by ConstraintCardBinding; the search covers only this
      // root's descendants.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes.settingsIconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = IdRes.settingsIconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = IdRes.settingsIconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = IdRes.settingsIconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = IdRes.settingsIconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = IdRes.settingsLinearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = IdRes.settingsConstraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      // The cast sits between the constraint and relative lookups, so a root that is not a
      // NestedScrollView throws ClassCastException after thirteen successful lookups and before
      // the remaining five.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      id = IdRes.settingsRelativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = IdRes.settingsValueOne;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = IdRes.settingsValueTwo;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = IdRes.settingsValueThree;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = IdRes.settingsValueFour;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      // The root is passed twice, as rootScroll and as scrollContent, matching the two fields that
      // both refer to it.
      return new SettingsFormBinding((NestedScrollView) rootView, spinner, labelOne, labelTwo,
          labelThree, checkBox, divider, iconOne, iconTwo, iconThree, iconFour, iconFive,
          linearContainer, constraintContainer, scrollContent, relativeContainer, valueOne, valueTwo,
          valueThree, valueFour);
    }
    // Example: a layout lacking settingsValueThree gets past the first sixteen lookups, breaks on
    // the seventeenth, and fails here with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
