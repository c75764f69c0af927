/*
 * Base for dialog fragments whose content a subclass builds: createContentView supplies the view,
 * then initContentView wires it up once it is the dialog's content.
 */
package com.syroro.proxy.common.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.syroro.proxy.base.widget.BaseDialogFragment;

public abstract class AbstractCustomDialogFragment extends BaseDialogFragment {
    
    private View contentView;
    
    public <T extends View> T findViewInContent(@IdRes int id) {
        // Before onCreateDialog has run there is no content, so lookups return null.
        if (contentView == null) return null;
        return contentView.findViewById(id);
    }
    
    public View getContentView() {
        return contentView;
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = createContentView();
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets only the content view's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs after setContentView, so subclasses can already use findViewInContent and
        // getContentView here.
        initContentView();
        return dialog;
    }
    
    public abstract void initContentView();
    
    public abstract View createContentView();
}
