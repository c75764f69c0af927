/*
 * Fills the RewardSuccessBinding layout and wires it through offer, which
 * HotRewardAdsActivityDialog calls with its own views. The outcome leaves this screen only as a
 * post on the default EventBus, so a screen that should react must subscribe to HotRewardEvent and
 * CloseDialogEvent.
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
import com.syroro.proxy.events.model.CloseDialogEvent;
import com.syroro.proxy.events.model.HotRewardEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Offers the four-hour reward after a connection, for organic installs. Get asks the home screen
 * for the rewarded ad; closing declines it.
 */
public class HotRewardActivityDialog extends CommonActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardSuccessBinding binding = RewardSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // offer takes plain views, not a binding, so one wiring serves both layouts.
        offer(this, binding.tvContent, binding.btnGet, binding.ibDismiss);
    }

    /**
     * Get posts HotRewardEvent; the close button posts CloseDialogEvent of type 1, the reward
     * dialog. Either finishes the screen.
     */
    static void offer(Activity activity, TextView content, View get, View dismiss) {
        // Set in code, so it replaces whatever text the layout holds.
        content.setText(R.string.hot_reward_content);
        get.setOnClickListener(v -> {
            EventBus.getDefault().post(new HotRewardEvent());
            activity.finish();
        });
        dismiss.setOnClickListener(v -> {
            EventBus.getDefault().post(new CloseDialogEvent(1));
            activity.finish();
        });
    }
}
