// Stand-in for Android-PickerView's TimePickerView: a bar with 取消/确定 over wheels (platform
// NumberPickers) for the chosen fields of a date and time, starting at now.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    /** Calendar field, minimum and maximum of each wheel, in setType order. */
    private static final int[][] FIELDS = {
            {Calendar.YEAR, 1900, 2100},
            {Calendar.MONTH, 0, 11},
            {Calendar.DAY_OF_MONTH, 1, 31},
            {Calendar.HOUR_OF_DAY, 0, 23},
            {Calendar.MINUTE, 0, 59},
            {Calendar.SECOND, 0, 59}};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder options;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar calendar = Calendar.getInstance();
    private Dialog dialog;
    private View clickView;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        rootView = new FrameLayout(options.context);
        contentContainer = new LinearLayout(options.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = button("取消");
        TextView submit = button("确定");
        View gap = new View(options.context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        contentContainer.addView(bar);
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        submit.setOnClickListener(v -> {
            options.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
            dismiss();
        });

        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(FIELDS[i][1]);
            wheel.setMaxValue(FIELDS[i][2]);
            wheel.setValue(calendar.get(FIELDS[i][0]));
            if (FIELDS[i][0] == Calendar.MONTH) {
                wheel.setFormatter(value -> String.valueOf(value + 1));
            }
            final int field = FIELDS[i][0];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(field, newVal));
            wheels[i] = wheel;
            TextView unit = new TextView(options.context);
            unit.setText(UNITS[i]);
            int visibility = options.type[i] ? View.VISIBLE : View.GONE;
            wheel.setVisibility(visibility);
            unit.setVisibility(visibility);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(unit);
        }
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        contentContainer.addView(row);

        if (options.isDialog) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> dismiss());
            contentContainer.setClickable(true);
        }
    }

    private TextView button(String text) {
        TextView button = new TextView(options.context);
        int padding = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        return button;
    }

    /** Keeps the day within the chosen month and reports the new time. */
    private void onWheel(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(field, value);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            wheels[2].setMaxValue(days);
            calendar.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
        } else {
            calendar.set(field, value);
        }
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    /** The dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel holding the bar and the wheels; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * The picker is added to the decor view or the dialog is shown at once, with no slide-in
     * animation, unlike Android-PickerView, which animates the panel in after attaching it.
     */
    public void show() {
        clickView = null;
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) options.context).getWindow().getDecorView()).addView(rootView);
        }
    }

    /**
     * The overlay is removed at once, so the view is gone when this returns, unlike
     * Android-PickerView, which first plays a slide-out animation and only removes the view when
     * that animation ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
