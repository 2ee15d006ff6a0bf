/*
 * Shows three order options as a drop-down and posts the tapped option's index on the default
 * EventBus. The index is posted as an Integer, or mapped through STRING_TYPES to a String,
 * depending on type. The TextViews are held in the same order as STRING_TYPES, so an option's
 * array position is both its Integer and its String lookup. The first option is highlighted when
 * the popup is built; each tap re-highlights, posts and closes the popup.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.norveto.norveto.R;

/**
 * Drop-down choosing the feed order: 默认, 热门 or 最新. The choice is posted on the default
 * EventBus. Type 1 (home feeds) posts an Integer 0, 1 or 2; type 2 (discover feeds) posts a
 * String "", "hot" or "new".
 */
public class TypePopupWindow extends PopupWindow {

    private static final String[] STRING_TYPES = {"", "hot", "new"};

    private final Context context;
    private final TextView[] options;
    /**
     * Any value other than 2, including this default of 1, posts Integers.
     */
    private int type = 1;

    public TypePopupWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_type, null);
        options = new TextView[]{view.findViewById(R.id.tv_type_default),
                view.findViewById(R.id.tv_type_hot), view.findViewById(R.id.tv_type_new)};
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            // Each lambda captures its own final copy of i, so a tap passes its own position.
            options[i].setOnClickListener(v -> choose(index));
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        // The first option starts highlighted, but nothing is posted until the user taps an
        // option.
        select(0);
    }

    /** 1 posts Integer choices, 2 posts String choices. */
    public void setType(int type) {
        this.type = type;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    private void choose(int index) {
        select(index);
        if (type == 2) {
            EventBus.getDefault().post(STRING_TYPES[index]);
        } else {
            // The index is autoboxed, so subscribers receive an Integer event, not an int.
            EventBus.getDefault().post(index);
        }
        dismiss();
    }

    private void select(int index) {
        for (int i = 0; i < options.length; i++) {
            // Only the chosen option is selected and coloured with the accent; the other two go
            // back to the plain colour.
            options[i].setSelected(i == index);
            options[i].setTextColor(ContextCompat.getColor(context,
                    i == index ? R.color.colorAccent : R.color.color_333333));
        }
    }
}
