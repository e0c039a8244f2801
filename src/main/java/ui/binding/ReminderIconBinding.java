/*
 * Wraps the inflated reminder icon layout: a frame root holding one image view that bind() looks
 * up by id. Both inflate overloads lead into bind(). bind() either returns a binding with every
 * field set or throws, naming the absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout reminder_icon (the reminder icon).
 */
public final class ReminderIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivReminder;

  private ReminderIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivReminder) {
    this.rootView = rootView;
    this.ivReminder = ivReminder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes in the XML are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reminder_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reminder_icon_iv_reminder;
      ImageView ivReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      return new ReminderIconBinding((FrameLayout) rootView, ivReminder);
    }
    // getResourceName turns the id recorded before the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
