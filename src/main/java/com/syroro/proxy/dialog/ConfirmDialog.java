/*
 * Callers set texts and listeners through the chained with* methods, call inflate to build the
 * views, then show the dialog. The texts are read only when inflate runs, so a text set after
 * inflate does not appear until inflate runs again. The button lambdas read the listener fields at
 * tap time, so a listener set after inflate still works.
 */
package com.syroro.proxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syroro.proxy.R;

/**
 * Two-button dialog. Each button dismisses the dialog, then calls its listener if one was set.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Each text stays null until its with* call; null keeps the layout's text.
     */
    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    /**
     * Called with this dialog and the tapped button; null leaves the button only dismissing.
     */
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public interface OnButtonClickListener {
        void onClick(ConfirmDialog dialog, View view);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConfirmDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog withContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialog withPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ConfirmDialog withNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmDialog withPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public ConfirmDialog withNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * Builds the content from what was set; texts that were not set keep the layout's own. It does
     * not show the dialog.
     */
    public void inflate() {
        // Must come first: the lookups below search this layout.
        setContentView(R.layout.dialog_confirm);
        setText(R.id.dialog_title, title);
        setText(R.id.dialog_content, content);
        setText(R.id.dialog_positive, positiveText);
        setText(R.id.dialog_negative, negativeText);
        findViewById(R.id.dialog_positive).setOnClickListener(v -> onButtonClick(positiveListener, v));
        findViewById(R.id.dialog_negative).setOnClickListener(v -> onButtonClick(negativeListener, v));
    }

    private void onButtonClick(OnButtonClickListener listener, View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(this, v);
        }
    }

    /**
     * Skips null, so unset texts keep the layout default; an empty string is still applied and
     * blanks the view.
     */
    private void setText(int id, String text) {
        if (text != null) {
            ((TextView) findViewById(id)).setText(text);
        }
    }
}
