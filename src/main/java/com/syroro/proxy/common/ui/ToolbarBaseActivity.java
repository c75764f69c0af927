/*
 * Subclasses call setToolbarContentView once in onCreate in place of setContentView, then inflate
 * their own layout into the container it returns.
 */
package com.syroro.proxy.common.ui;

import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.syroro.proxy.databinding.ActivityToolbarBaseBinding;

/**
 * A screen under the activity_toolbar_base toolbar: its title, a back arrow, and the screen's own
 * options menu on the right.
 */
public class ToolbarBaseActivity extends CommonActivity {

    /**
     * Sets the toolbar frame as the content view and returns the container for the screen's own
     * layout.
     */
    protected ViewGroup setToolbarContentView(@StringRes int titleRes) {
        ActivityToolbarBaseBinding frame = ActivityToolbarBaseBinding.inflate(getLayoutInflater());
        setContentView(frame.getRoot());
        setSupportActionBar(frame.toolbarView);
        // The built-in title is hidden because toolbarTitleTv shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        frame.toolbarTitleTv.setText(titleRes);
        // The arrow goes through onBackPressed, so a subclass that overrides back handling also
        // controls the arrow.
        frame.toolbarView.setNavigationOnClickListener(v -> onBackPressed());
        return frame.contentWrapperView;
    }
}
