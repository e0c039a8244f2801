/*
 * Provides typed access to the twelve views of a date_sheet view with a LinearLayout root: a title
 * and three options, each with a container, an icon and a label, where the tomorrow and one-week
 * options also have a date text. inflate creates the view, optionally appends it to a parent, and
 * passes it to bind; bind can also wrap a view created elsewhere. bind fetches the children in
 * declaration order and throws a NullPointerException naming the first missing id, so a built
 * holder never has a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of the layout date_sheet (the reminder date sheet: tomorrow, in a week, or a picked date).
 */
public final class DateSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * bind assigns the lookup result to a LinearLayout local, so a layout using another container
   * type for this id fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout tomorrowOption;

  @NonNull
  public final ImageView tomorrowIcon;

  @NonNull
  public final TextView tomorrowLabel;

  /**
   * Only the two fixed options have a date text; the pick-date option has no such field, so this
   * holder offers nothing to show a chosen date beside its label.
   */
  @NonNull
  public final TextView tomorrowDate;

  @NonNull
  public final LinearLayout oneWeekOption;

  @NonNull
  public final ImageView oneWeekIcon;

  @NonNull
  public final TextView oneWeekLabel;

  @NonNull
  public final TextView oneWeekDate;

  @NonNull
  public final LinearLayout pickDateOption;

  @NonNull
  public final ImageView pickDateIcon;

  @NonNull
  public final TextView pickDateLabel;

  private DateSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout tomorrowOption, @NonNull ImageView tomorrowIcon, @NonNull TextView tomorrowLabel, @NonNull TextView tomorrowDate, @NonNull LinearLayout oneWeekOption, @NonNull ImageView oneWeekIcon, @NonNull TextView oneWeekLabel, @NonNull TextView oneWeekDate, @NonNull LinearLayout pickDateOption, @NonNull ImageView pickDateIcon, @NonNull TextView pickDateLabel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tomorrowOption = tomorrowOption;
    this.tomorrowIcon = tomorrowIcon;
    this.tomorrowLabel = tomorrowLabel;
    this.tomorrowDate = tomorrowDate;
    this.oneWeekOption = oneWeekOption;
    this.oneWeekIcon = oneWeekIcon;
    this.oneWeekLabel = oneWeekLabel;
    this.oneWeekDate = oneWeekDate;
    this.pickDateOption = pickDateOption;
    this.pickDateIcon = pickDateIcon;
    this.pickDateLabel = pickDateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with the null parent the root's own layout_ attributes are not applied,
    // and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater only derives layout params from
    // parent; addView below appends the root and throws if parent is null.
    View root = inflater.inflate(R.layout.date_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order; if both tomorrowDate and oneWeekDate are missing, id is
      // tomorrowDate's at the break and only that one is reported.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tomorrow_option;
      LinearLayout tomorrowOption = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowOption == null) {
        break missingId;
      }

      id = R.id.tomorrow_icon;
      ImageView tomorrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowIcon == null) {
        break missingId;
      }

      id = R.id.tomorrow_label;
      TextView tomorrowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowLabel == null) {
        break missingId;
      }

      id = R.id.tomorrow_date;
      TextView tomorrowDate = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowDate == null) {
        break missingId;
      }

      id = R.id.one_week_option;
      LinearLayout oneWeekOption = ViewBindings.findChildViewById(rootView, id);
      if (oneWeekOption == null) {
        break missingId;
      }

      id = R.id.one_week_icon;
      ImageView oneWeekIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneWeekIcon == null) {
        break missingId;
      }

      id = R.id.one_week_label;
      TextView oneWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (oneWeekLabel == null) {
        break missingId;
      }

      id = R.id.one_week_date;
      TextView oneWeekDate = ViewBindings.findChildViewById(rootView, id);
      if (oneWeekDate == null) {
        break missingId;
      }

      id = R.id.pick_date_option;
      LinearLayout pickDateOption = ViewBindings.findChildViewById(rootView, id);
      if (pickDateOption == null) {
        break missingId;
      }

      id = R.id.pick_date_icon;
      ImageView pickDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickDateIcon == null) {
        break missingId;
      }

      id = R.id.pick_date_label;
      TextView pickDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickDateLabel == null) {
        break missingId;
      }

      // Runs once all twelve lookups passed; the cast requires the inflated root to be a
      // LinearLayout.
      return new DateSheetBinding((LinearLayout) rootView, titleText, tomorrowOption, tomorrowIcon, tomorrowLabel, tomorrowDate, oneWeekOption, oneWeekIcon, oneWeekLabel, oneWeekDate, pickDateOption, pickDateIcon, pickDateLabel);
    }
    // getResourceName maps the numeric id back to its name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
