/*
 * Shows two pages, inflated from view bindings, one at a time in a FrameLayout. A single button
 * advances the page index until the last page. From the last page the button starts the app's
 * launch activity in a fresh task and finishes this one.
 */
package com.syroro.proxy.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.syroro.proxy.R;
import com.syroro.proxy.binding.WelcomePage2Binding;
import com.syroro.proxy.binding.WelcomePage3Binding;
import com.syroro.proxy.common.ui.CommonActivity;

/**
 * Welcome pages shown once consent is given. Next turns the page; on the last page Start goes on
 * through the launch screen, which, with consent stored, continues to the home screen by itself.
 */
public class WelcomeActivity extends CommonActivity {

    /**
     * Filled once in onCreate, before the first showPage, which indexes into it.
     */
    private View[] pages;
    private int page;

    /**
     * Swaps the container's only child for the chosen page and relabels the button. With two
     * pages, index 0 shows next and index 1 shows start.
     */
    private void showPage(int index) {
        page = index;
        FrameLayout container = findViewById(R.id.welcome_pages);
        container.removeAllViews();
        container.addView(pages[index]);
        ((Button) findViewById(R.id.btn_welcome_next))
                .setText(index == pages.length - 1 ? R.string.start : R.string.next);
    }

    private void onNextClick(View view) {
        if (page < pages.length - 1) {
            showPage(page + 1);
            return;
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // NEW_TASK with CLEAR_TASK removes this activity and everything under it from the task, so
        // back from the launch flow cannot return here.
        startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        pages = new View[]{
                WelcomePage2Binding.inflate(getLayoutInflater()).getRoot(),
                WelcomePage3Binding.inflate(getLayoutInflater()).getRoot()};
        findViewById(R.id.btn_welcome_next).setOnClickListener(this::onNextClick);
        showPage(0);
    }
}
