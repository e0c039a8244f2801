/*
 * Holds typed references into the fragment_temporary_access layout: two text views, a
 * GivingTemporaryAccessView and five buttons for share, save, back, next and close. inflate
 * produces the root view and hands it to bind, and bind may also be called on a view inflated
 * elsewhere. Each reference is found by id and checked before the constructor runs. A layout that
 * lacks any of the eight ids therefore fails at bind time, with a NullPointerException naming that
 * id, instead of later at first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import ch.klara.ehealth.app.presentation.givingaccess.GivingTemporaryAccessView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/fragment_temporary_access.xml. */
public final class FragmentTemporaryAccessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the cast in bind requires the layout root to be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textAccessCode;

  /**
   * Custom view type; findChildViewById returns it through an unchecked generic cast, so if this
   * id sits on a different view class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GivingTemporaryAccessView givingTemporaryAccessView;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonClose;

  /**
   * Called only from bind, with references already checked to be non-null.
   */
  private FragmentTemporaryAccessBinding(@NonNull LinearLayout rootView, @NonNull TextView textUserName, @NonNull TextView textAccessCode, @NonNull GivingTemporaryAccessView givingTemporaryAccessView, @NonNull Button buttonShare, @NonNull Button buttonSave, @NonNull Button buttonBack, @NonNull Button buttonNext, @NonNull Button buttonClose) {
    this.rootView = rootView;
    this.textUserName = textUserName;
    this.textAccessCode = textAccessCode;
    this.givingTemporaryAccessView = givingTemporaryAccessView;
    this.buttonShare = buttonShare;
    this.buttonSave = buttonSave;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.buttonClose = buttonClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemporaryAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemporaryAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while still returning the root itself; the optional addView follows, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_temporary_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemporaryAccessBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error message always names the view that was
    // just not found; for example, if only that view is absent, the message names
    // R.id.textAccessCode.
    id = R.id.textUserName;
    TextView textUserName = ViewBindings.findChildViewById(rootView, id);
    if (textUserName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.textAccessCode;
    TextView textAccessCode = ViewBindings.findChildViewById(rootView, id);
    if (textAccessCode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.givingTemporaryAccessView;
    GivingTemporaryAccessView givingTemporaryAccessView = ViewBindings.findChildViewById(rootView, id);
    if (givingTemporaryAccessView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.buttonShare;
    Button buttonShare = ViewBindings.findChildViewById(rootView, id);
    if (buttonShare == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.buttonSave;
    Button buttonSave = ViewBindings.findChildViewById(rootView, id);
    if (buttonSave == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.buttonBack;
    Button buttonBack = ViewBindings.findChildViewById(rootView, id);
    if (buttonBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.buttonNext;
    Button buttonNext = ViewBindings.findChildViewById(rootView, id);
    if (buttonNext == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.buttonClose;
    Button buttonClose = ViewBindings.findChildViewById(rootView, id);
    if (buttonClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Argument order must match the constructor's parameter order; several arguments share the
    // Button type, so a swap would compile and bind the wrong buttons.
    return new FragmentTemporaryAccessBinding((LinearLayout) rootView, textUserName, textAccessCode, givingTemporaryAccessView, buttonShare, buttonSave, buttonBack, buttonNext, buttonClose);
  }
}
