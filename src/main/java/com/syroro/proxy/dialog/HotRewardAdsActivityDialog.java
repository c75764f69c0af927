/*
 * Inflates DlgRewardSuccessBinding and passes its views to HotRewardActivityDialog.offer, so any
 * change there changes both screens.
 */
package com.syroro.proxy.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syroro.proxy.binding.DlgRewardSuccessBinding;
import com.syroro.proxy.common.ui.CommonActivity;

/**
 * The four-hour reward offer for ad installs; it acts as HotRewardActivityDialog does.
 */
public class HotRewardAdsActivityDialog extends CommonActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DlgRewardSuccessBinding binding = DlgRewardSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The order must match offer's parameters (text, get, dismiss); swapping the last two
        // would swap the posted events.
        HotRewardActivityDialog.offer(this, binding.contentText, binding.getButton, binding.dismissButton);
    }
}
