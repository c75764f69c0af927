/*
 * Opens the FAQ list, taps its first question twice, and checks that the answer view and the arrow
 * icon follow each tap: the answer shown with the arrow at 90 degrees, then hidden with the arrow
 * back at 0.
 */
package com.syroro.proxy.common.more.faq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.R;
import com.syroro.proxy.drawer.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Test
    public void aTappedQuestionShowsItsAnswerAndHidesItAgain() {
        FaqActivity screen = Robolectric.buildActivity(FaqActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyler_fqa_list);
        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View answer = row.findViewById(R.id.tv_faq_answer);
        assertEquals(View.GONE, answer.getVisibility());

        row.performClick();
        // Advances the main looper's clock by 400 ms so any work the click scheduled within that
        // time has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, answer.getVisibility());
        // A delta of 0 demands exactly 90, so the rotation must have reached its end value.
        assertEquals(90f, row.findViewById(R.id.iv_faq_forward).getRotation(), 0f);

        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(0f, row.findViewById(R.id.iv_faq_forward).getRotation(), 0f);
    }
}
