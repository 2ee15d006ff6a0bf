/*
 * Shows a pay prompt that only its two buttons can close, because touching outside and pressing
 * back are both turned off. Each button first dismisses the dialog, then calls the matching
 * PayListener method: leave or goPay.
 */
package org.norveto.norveto.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import org.norveto.norveto.R;

public class PayDialog extends Dialog {

    /**
     * Both buttons call this without a null check, so a listener must be given.
     */
    PayListener payListener;

    public PayDialog(@NonNull Context context, PayListener payListener) {
        super(context, R.style.tip_dialog);
        this.payListener = payListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_pay);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        PayDialog dialog = this;
        findViewById(R.id.tv_leave).setOnClickListener(v -> {
            dialog.dismiss();
            payListener.leave();
        });
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            dialog.dismiss();
            payListener.goPay();
        });

    }

    public interface PayListener{
        void leave();
        void goPay();
    }
}
