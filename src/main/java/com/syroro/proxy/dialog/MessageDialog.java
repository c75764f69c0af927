/*
 * Callers store texts and a click action with the with* methods, call display to build the views,
 * and then call show. Texts are read only while display runs, so a later change appears only after
 * another display. The button lambda reads positiveListener at tap time, so a listener set later
 * still runs.
 */
package com.syroro.proxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syroro.proxy.R;

/**
 * One-button message dialog. Texts that are not set keep the layout's own, which make it the
 * stock "welcome back" prompt.
 */
public class MessageDialog extends Dialog {
    /**
     * Null keeps the layout's text; an empty string is applied and blanks it.
     */
    private String title;
    private String content;
    private String positiveText;
    private View.OnClickListener positiveListener;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MessageDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog withContent(String content) {
        this.content = content;
        return this;
    }

    public MessageDialog withPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Runs after the dialog has been dismissed by the button.
     */
    public MessageDialog withPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    /**
     * Builds the content from what was set. It does not show the dialog; show() does.
     */
    public void display() {
        // Must run first: the lookups below search this layout.
        setContentView(R.layout.dialog_message);
        setText(R.id.dialog_title, title);
        setText(R.id.dialog_content, content);
        setText(R.id.dialog_positive, positiveText);
        findViewById(R.id.dialog_positive).setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        });
    }

    /**
     * Shared by all three texts, so skipping null here is what keeps the layout's defaults.
     */
    private void setText(int id, String text) {
        if (text != null) {
            ((TextView) findViewById(id)).setText(text);
        }
    }
}
