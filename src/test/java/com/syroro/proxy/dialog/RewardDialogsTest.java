/*
 * Registers the test instance on the default EventBus, so its two @Subscribe methods record each
 * CloseDialogEvent and RewardEvent as text, in posting order. The test then taps the offer's
 * dismiss button and the success dialog's get button, and compares the whole record.
 */
package com.syroro.proxy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syroro.proxy.R;
import com.syroro.proxy.events.model.CloseDialogEvent;
import com.syroro.proxy.events.model.RewardEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward dialogs post what the home screen acts on, then close.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    /**
     * Filled in posting order; the assertion compares the full list, so an extra or reordered
     * event fails it.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // The default bus is a process-wide singleton; without this, the instance would go on
        // receiving events posted in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onClose(CloseDialogEvent event) {
        // The type is recorded as text, so the offer's close must read "close 1".
        posted.add("close " + event.getType());
    }

    @Subscribe
    public void onReward(RewardEvent event) {
        posted.add("reward " + event.isSuccess());
    }

    @Test
    public void closingTheOfferAndConfirmingTheRewardPostTheirEvents() {
        Activity offer = Robolectric.setupActivity(HotRewardActivityDialog.class);
        offer.findViewById(R.id.ib_dismiss).performClick();
        Activity success = Robolectric.setupActivity(RewardSuccessAdsActivityDialog.class);
        success.findViewById(R.id.btn_get).performClick();

        assertEquals(List.of("close 1", "reward true"), posted);
        // Both dialogs must finish themselves after posting.
        assertTrue(offer.isFinishing() && success.isFinishing());
    }
}
