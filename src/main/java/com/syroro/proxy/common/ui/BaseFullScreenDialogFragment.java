/*
 * Gives every subclass a dialog with no title that uses the FullScreenDialog theme.
 */
package com.syroro.proxy.common.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syroro.proxy.R;
import com.syroro.proxy.base.widget.BaseDialogFragment;

/**
 * Dialog fragment whose window starts full screen over a dimmed, transparent background.
 * Subclasses narrow the window in their own callbacks.
 */
public class BaseFullScreenDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }
}
