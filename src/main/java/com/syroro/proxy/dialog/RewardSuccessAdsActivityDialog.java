/*
 * Inflates DlgRewardSuccessBinding and hands its views to RewardSuccessActivityDialog.confirm,
 * sharing text, events and finishing with that screen.
 */
package com.syroro.proxy.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syroro.proxy.binding.DlgRewardSuccessBinding;
import com.syroro.proxy.common.ui.CommonActivity;

/**
 * The reward-granted screen for ad installs; it acts as RewardSuccessActivityDialog does.
 */
public class RewardSuccessAdsActivityDialog extends CommonActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DlgRewardSuccessBinding binding = DlgRewardSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The order is text, ok, dismiss: getButton posts RewardEvent(true) and dismissButton
        // posts RewardEvent(false).
        RewardSuccessActivityDialog.confirm(this, binding.contentText, binding.getButton, binding.dismissButton);
    }
}
