/*
 * onCreate sets the layout and installs a cancel listener that forwards to the OnCloseListener.
 * That listener is read when the cancel happens, so it can be set before or after show. Because it
 * is installed in onCreate, the cancel listener replaces any set through
 * Dialog.setOnCancelListener before the first show.
 */
package com.syroro.proxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.syroro.proxy.R;

/**
 * Shown while an ad loads. When the user cancels it, with the back key or a touch outside, the
 * close listener ends the wait; close() and dismiss() hide it without calling the listener.
 */
public class LoadingDialog extends Dialog {
    private OnCloseListener closeListener;

    public interface OnCloseListener {
        void onClose();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        // dismiss alone does not fire this; only a cancel does.
        setOnCancelListener(dialog -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    /**
     * Hides the dialog once the ad has arrived or the screen is left. Safe when it is not showing.
     */
    public void close() {
        dismiss();
    }
}
