package com.valrelin.customUI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A round count badge (unread messages, open invitations): shows the count (its screen decides when it shows). */
public class MaterialBadgeTextView extends AppCompatTextView {
    private int badgeCount;

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        setText(String.valueOf(count));
    }
}
