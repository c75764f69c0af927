/*
 * Fills the RewardSuccessBinding layout and wires it through confirm, which
 * RewardSuccessAdsActivityDialog also calls with its views. The result leaves only as a
 * RewardEvent on the default EventBus, so whoever waits on the reward must subscribe to
 * RewardEvent and read isSuccess.
 */
package com.syroro.proxy.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syroro.proxy.R;
import com.syroro.proxy.binding.RewardSuccessBinding;
import com.syroro.proxy.common.ui.CommonActivity;
import com.syroro.proxy.events.model.RewardEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells an organic install that its free time was added.
 */
public class RewardSuccessActivityDialog extends CommonActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardSuccessBinding binding = RewardSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // confirm takes plain views, so the same wiring works for either layout.
        confirm(this, binding.tvContent, binding.btnGet, binding.ibDismiss);
    }

    /**
     * The button posts a successful RewardEvent, the close button an unsuccessful one; either
     * finishes the screen.
     */
    static void confirm(Activity activity, TextView content, View ok, View dismiss) {
        // Set in code over the layout's text, so both screens show the same message.
        content.setText(R.string.get_reward_times_success);
        ok.setOnClickListener(v -> {
            EventBus.getDefault().post(new RewardEvent(true));
            activity.finish();
        });
        dismiss.setOnClickListener(v -> {
            EventBus.getDefault().post(new RewardEvent(false));
            activity.finish();
        });
    }
}
