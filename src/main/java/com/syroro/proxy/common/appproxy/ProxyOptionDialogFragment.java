/*
 * A dialog pinned to the bottom of the screen with three actions: cancel, import the proxy config
 * from the clipboard, and export it to the clipboard. Import passes the clipboard text to
 * ProxyConfig.importConfig and is blocked from restarting while one is running. When it ends, the
 * optional importListener is told on the UI thread, a toast is shown and the dialog closes if it
 * is still attached. Export copies exportConfig's text, shows a toast and closes the dialog.
 */
package com.syroro.proxy.common.appproxy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.syroro.proxy.base.widget.BaseDialogFragment;
import com.syroro.proxy.common.appproxy.ProxyConfig.ImportCallback;
import com.syroro.proxy.support.util.ToastUtils;
import com.syroro.proxy.ui.R;

public class ProxyOptionDialogFragment extends BaseDialogFragment implements View.OnClickListener
{
    /**
     * Optional listener set through setImportListener; it is told the import result before the
     * toast is shown.
     */
    private ImportCallback importListener;

    /**
     * True from an import tap until one of the callbacks runs, so repeated taps do not start a
     * second import.
     */
    private boolean importing;

    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Proxy Config", text));
    }

    /**
     * Returns "" when there is no clipboard service, no primary clip or no item. An item without
     * text becomes the string "null", which importConfig rejects because its first line is neither
     * true nor false.
     */
    private String getClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null
                || !clipboardManager.hasPrimaryClip()
                || clipboardManager.getPrimaryClip().getItemCount() <= 0
        ) {
            return "";
        }
        String text = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    private void readArguments() {
        getArguments();
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.rl_proxy_option_cancel).setOnClickListener(this);
        view.findViewById(R.id.rl_proxy_option_import).setOnClickListener(this);
        view.findViewById(R.id.rl_proxy_option_output).setOnClickListener(this);
    }

    /**
     * Puts the dialog at the bottom of the screen, full width, with its height taken from the
     * content.
     */
    private void setupWindow() {
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams layoutParams = win.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(layoutParams);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupWindow();
        // getView returns the view inflated in onCreateView, which already exists at this point.
        bindClickListeners(getView());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_proxy_option_cancel) {
            dismiss();
        } else if (id == R.id.rl_proxy_option_import) {
            if (importing) {
                return;
            }
            importing = true;
            // The callbacks are called from the Runnable handed to TaskExecutor, so UI work is
            // posted back with runOnUiThread. The activity is kept now, because the dialog may be
            // gone by the time the import ends.
            final Activity activity = requireActivity();
            // The clipboard is read here on the main thread; only parsing and saving happen in the
            // background.
            ProxyConfig.importConfig(getContext(), getClipboardText(), new ImportCallback() {

            	@Override
            	public void onImportFailed() {
                    // This runs on the import task's thread, before the posted UI work.
                    importing = false;
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (importListener != null) {
                                importListener.onImportFailed();
                            }
                            ToastUtils.show(activity, "Import Failed! Please Try Again.", Toast.LENGTH_SHORT);
                            // Skips dismiss once the fragment is no longer attached.
                            if (isAdded()) {
                                dismiss();
                            }
                        }
                    });
                }

            	@Override
            	public void onImportSucceeded() {
                    importing = false;
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (importListener != null) {
                                importListener.onImportSucceeded();
                            }
                            ToastUtils.show(activity, "Import Successful", Toast.LENGTH_SHORT);
                            if (isAdded()) {
                                dismiss();
                            }
                        }
                    });
                }
            });
        } else if (id == R.id.rl_proxy_option_output) {
            // Export runs synchronously: the text is built, copied and confirmed before the dialog
            // closes.
            copyToClipboard(ProxyConfig.exportConfig(getContext()));
            ToastUtils.show(getContext(), "copy success", Toast.LENGTH_SHORT);
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // It has to be requested before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false; the returned view is handed back to the fragment rather than
        // added to container here.
        return inflater.inflate(R.layout.dialog_proxy_option, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only one listener is kept; a later call replaces it, and it is read when the import result
     * arrives.
     */
    public void setImportListener(ImportCallback importCallback) {
        importListener = importCallback;
    }
}
