/*
 * Builds the FAQ list synchronously in onCreate. FaqLoader supplies the items, FaqAdapter shows
 * them in a vertical list, and the loading view is hidden once the adapter is set.
 */
package com.syroro.proxy.common.more.faq;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syroro.proxy.R;
import com.syroro.proxy.common.ui.ToolbarBaseActivity;
import com.syroro.proxy.databinding.ActivityFaqBinding;

/**
 * The questions of FaqLoader; tapping one shows its answer, and tapping it again hides it.
 */
public class FaqActivity extends ToolbarBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFaqBinding binding = ActivityFaqBinding.inflate(getLayoutInflater(), setToolbarContentView(R.string.drawer_faq), true);
        FaqAdapter adapter = new FaqAdapter(this);
        // Loaded on the main thread before the list is attached, so the first layout already holds
        // every question.
        adapter.setItems(FaqLoader.loadFaqs(this));
        binding.recyclerFqaList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerFqaList.setAdapter(adapter);
        binding.wlLoading.setVisibility(View.GONE);
    }
}
