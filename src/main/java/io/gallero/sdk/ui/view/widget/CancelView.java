/*
 * Builds a horizontal row of an icon and a text label in code, with the icon hidden and the label
 * showing the platform's cancel string until callers change them; the getters and setters pass
 * straight to the label or the icon.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The cancel button of a scanner screen's top bar: an optional icon and a text. */
public class CancelView extends LinearLayout {
  private final ImageView icon;
  private final TextView label;

  public CancelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER_VERTICAL);
    icon = new ImageView(context);
    // Stays GONE, taking no space, until setImageDrawableResource gives it an image.
    icon.setVisibility(View.GONE);
    label = new TextView(context);
    label.setText(android.R.string.cancel);
    addView(icon);
    addView(label);
  }

  public CharSequence getText() {
    return label.getText();
  }

  public void setText(CharSequence text) {
    label.setText(text);
  }

  public boolean isAllCaps() {
    return label.isAllCaps();
  }

  public void setAllCaps(boolean allCaps) {
    label.setAllCaps(allCaps);
  }

  public void setImageDrawableResource(int resId) {
    icon.setImageResource(resId);
    icon.setVisibility(View.VISIBLE);
  }

  /**
   * The icon color comes first here, unlike the ColorStateList overload below, where the text
   * colors come first.
   */
  public void setColorFilter(int iconColor, int textColor) {
    icon.setColorFilter(iconColor);
    label.setTextColor(textColor);
  }

  public void setColorFilter(ColorStateList textColors, int iconColor) {
    icon.setColorFilter(iconColor);
    label.setTextColor(textColors);
  }
}
