package org.norveto.norveto.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.norveto.norveto.R;

/**
 * Bottom sheet with a single wheel of strings between a left (cancel) and a right (confirm)
 * button. Each button and every scroll reports the value under the wheel to the listener; the
 * buttons do not close the sheet themselves.
 */
public class WheelDialogFragment extends DialogFragment {

    private static final String DIALOG_WHEEL = "dialog_wheel";
    private static final String DIALOG_LEFT = "dialog_left";
    private static final String DIALOG_RIGHT = "dialog_right";
    private static final String DIALOG_BACK = "dialog_back";
    private static final String DIALOG_CANCELABLE_TOUCH_OUT_SIDE = "dialog_cancelable_touch_out_side";
    private static final String DIALOG_RESET_VALUE = "dialog_reset_value";

    private String[] items;
    /**
     * Index under the wheel. Kept between shows of the same instance unless resetValue is set.
     */
    private int position;
    private OnWheelDialogListener listener;

    /**
     * @param backCancelable          whether the back key closes the sheet
     * @param touchOutSideCancelable  whether a touch outside closes the sheet
     * @param resetValue              whether every show starts again at the first item
     */
    public static WheelDialogFragment newInstance(String[] items, String left, String right,
                                                  boolean backCancelable, boolean touchOutSideCancelable,
                                                  boolean resetValue) {
        WheelDialogFragment fragment = new WheelDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray(DIALOG_WHEEL, items);
        args.putString(DIALOG_LEFT, left);
        args.putString(DIALOG_RIGHT, right);
        args.putBoolean(DIALOG_BACK, backCancelable);
        args.putBoolean(DIALOG_CANCELABLE_TOUCH_OUT_SIDE, touchOutSideCancelable);
        args.putBoolean(DIALOG_RESET_VALUE, resetValue);
        fragment.setArguments(args);
        return fragment;
    }

    public void setWheelDialogListener(OnWheelDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final boolean backCancelable = getArguments().getBoolean(DIALOG_BACK);
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean(DIALOG_CANCELABLE_TOUCH_OUT_SIDE));
        // Swallows the back key when it may not close the sheet.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !backCancelable);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wheel, container, false);
        Bundle args = getArguments();
        items = args.getStringArray(DIALOG_WHEEL);
        if (args.getBoolean(DIALOG_RESET_VALUE) || position >= items.length) {
            position = 0;
        }

        NumberPicker wheel = view.findViewById(R.id.wheel_view);
        wheel.setWrapSelectorWheel(false);
        if (items.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(items.length - 1);
            wheel.setDisplayedValues(items);
            wheel.setValue(position);
        }
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            position = newVal;
            if (listener != null) listener.onValueChanged(current());
        });

        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        tvLeft.setText(args.getString(DIALOG_LEFT));
        tvRight.setText(args.getString(DIALOG_RIGHT));
        tvLeft.setOnClickListener(v -> {
            if (listener != null) listener.onClickLeft(current());
        });
        tvRight.setOnClickListener(v -> {
            if (listener != null) listener.onClickRight(current());
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private String current() {
        return items.length > 0 ? items[position] : "";
    }

    public interface OnWheelDialogListener {
        void onClickLeft(String value);

        void onClickRight(String value);

        void onValueChanged(String value);
    }
}
