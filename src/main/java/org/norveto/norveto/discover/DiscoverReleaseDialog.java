/*
 * A dialog built from layout_dialog_release that cannot be cancelled. Its tv_sure button dismisses
 * it and then calls confirm on the context that created it. That context must implement Listener,
 * because the constructor casts it.
 */
package org.norveto.norveto.discover;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import org.norveto.norveto.R;

public class DiscoverReleaseDialog extends Dialog {

    Listener listener;

    public DiscoverReleaseDialog(@NonNull Context context) {
        super(context, R.style.tip_dialog);
        listener = (Listener) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_release);
        // Together these keep the dialog open against outside taps and the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            DiscoverReleaseDialog.this.dismiss();
            listener.confirm();
        });
    }

    public interface Listener{
        void confirm();
    }
}
