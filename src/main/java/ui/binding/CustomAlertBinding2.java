/*
 * Gives callers typed, final references to ten required views of the custom_alert layout, held
 * under a FrameLayout root. inflate creates the tree from LayoutIds.custom_alert, adds it to
 * parent only when attachToParent is true, and hands the root to bind. bind checks the ids in a
 * fixed order and either builds the binding from all of them or throws a NullPointerException
 * naming the first missing id. The third text view is found through IdRes.shared_text, an id
 * SelectionItemBinding resolves too, so both layouts depend on a view carrying that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelin.customUI.CustomAlertLayout;

import res.IdRes;
import res.LayoutIds;

/**
 * A view binding class for the layout <code>custom_alert.xml</code>.
 */
public final class CustomAlertBinding2 implements ViewBinding {
  private final FrameLayout root;

  /**
   * Declared as CustomAlertLayout, so findChildViewById infers that type; a view with this id of a
   * different class fails with ClassCastException at the assignment in bind, not with the
   * missing-view message.
   */
  public final CustomAlertLayout alertLayout;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  private CustomAlertBinding2(FrameLayout root, CustomAlertLayout alertLayout,
      ImageView imageView1, ImageView imageView2, LinearLayout linearLayout1,
      LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
      TextView textView1, TextView textView2, TextView textView3) {
    this.root = root;
    this.alertLayout = alertLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Ids are checked in field order: the alert layout, the two images, the four linear layouts,
   * then the three texts. Example: with custom_alert_image_2 and shared_text both absent, the
   * exception names custom_alert_image_2 and the later lookups never run.
   */
  public static CustomAlertBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.custom_alert_layout;
      CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = IdRes.custom_alert_image_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = IdRes.custom_alert_image_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = IdRes.custom_alert_linear_1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = IdRes.custom_alert_linear_2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = IdRes.custom_alert_linear_3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = IdRes.custom_alert_linear_4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = IdRes.custom_alert_text_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = IdRes.custom_alert_text_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is not prefixed with custom_alert; renaming or
      // removing it affects this binding and SelectionItemBinding alike.
      id = IdRes.shared_text;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all ten lookups succeed, so a root of another type
      // yields ClassCastException.
      return new CustomAlertBinding2((FrameLayout) rootView, alertLayout, imageView1, imageView2,
          linearLayout1, linearLayout2, linearLayout3, linearLayout4, textView1, textView2,
          textView3);
    }
    // getResourceName turns the integer id into its full resource name for the message; for an id
    // these resources do not know it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CustomAlertBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while parent provides layout
    // params. If attachToParent is true and parent is null, addView throws NullPointerException
    // before bind runs.
    View root = inflater.inflate(LayoutIds.custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
