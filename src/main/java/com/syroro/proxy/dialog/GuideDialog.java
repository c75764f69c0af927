/*
 * Builds its layout and wires the start button in onCreate, on first show. The click lambda reads
 * startListener at tap time, so the listener may be set before or after show.
 */
package com.syroro.proxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syroro.proxy.R;

/**
 * Explains that the VPN permission is needed. Its start button dismisses the dialog, then calls
 * the start listener.
 */
public class GuideDialog extends Dialog {
    /**
     * Null leaves the button only dismissing.
     */
    private View.OnClickListener startListener;

    public GuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GuideDialog withStartListener(View.OnClickListener startListener) {
        this.startListener = startListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vpn_running_hint);
        findViewById(R.id.dialog_vpn_running_status_start_btn).setOnClickListener(v -> {
            dismiss();
            if (startListener != null) {
                startListener.onClick(v);
            }
        });
    }
}
