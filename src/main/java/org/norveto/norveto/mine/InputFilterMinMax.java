package org.norveto.norveto.mine;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole resulting text is a number between min and max
 * (inclusive), or empty. Anything else is rejected and the text stays as it was.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) return null;
        } catch (NumberFormatException ignored) {
            // Not a number: rejected below.
        }
        return "";
    }
}
