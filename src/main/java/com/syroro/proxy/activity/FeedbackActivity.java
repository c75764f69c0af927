/*
 * Collects feedback text, shows its length as typed, and posts it to the API's feedback path when
 * Send is tapped. send trims the text and refuses it if nothing is left. It then drops a tap that
 * comes before ValidationUtils' timeout has passed since the last accepted send, and otherwise
 * posts a FeedbackRequest. The screen closes only when the post succeeds; on failure the text
 * stays so the user can send it again.
 */
package com.syroro.proxy.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syroro.proxy.R;
import com.syroro.proxy.api.ApiClient;
import com.syroro.proxy.common.ui.ToolbarBaseActivity;
import com.syroro.proxy.config.constants.ApiUrls;
import com.syroro.proxy.databinding.ActivityFeedbackBinding;
import com.syroro.proxy.task.OnCompleteListener;
import com.syroro.proxy.task.TaskResult;
import com.syroro.proxy.support.util.ActivityLauncher;
import com.syroro.proxy.support.util.ToastUtils;
import com.syroro.proxy.validate.FeedbackRequest;
import com.syroro.proxy.validate.ValidationUtils;

/**
 * Free-text feedback with a character counter, sent to the API server from the toolbar's Send.
 * Blank text is refused, and a Send within a second of the last one is ignored.
 */
public class FeedbackActivity extends ToolbarBaseActivity {

    private static final String FEEDBACK_PATH = "/feedback";
    /**
     * Menu.FIRST is the item id that onOptionsItemSelected matches.
     */
    private static final int MENU_SEND = Menu.FIRST;

    private ActivityFeedbackBinding binding;
    /**
     * Null until the first accepted send, and set only when a send passes both checks.
     */
    private Long lastSendTs;

    /**
     * Also from the application's context, which the rating dialog passes.
     */
    public static void start(Context context) {
        ActivityLauncher.start(context, FeedbackActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater(), setToolbarContentView(R.string.drawer_feedback), true);
        // Sets the counter before any typing, since the watcher fires only on changes.
        showCount(0);
        binding.contentFeedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length, including spaces that send trims away.
                showCount(s.length());
            }
        });
    }

    private void showCount(int length) {
        binding.numberAboutTextView.setText(getString(R.string.feedback_count, length));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SEND, Menu.NONE, R.string.feedback_send)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_SEND) {
            send();
            return true;
        }
        // Other items, such as the toolbar's Up button, go to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void send() {
        // Text made only of spaces trims to empty and is refused like no text.
        String content = binding.contentFeedbackEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showIn(this, R.string.feedback_empty);
            return;
        }
        if (!ValidationUtils.isTimeoutElapsed(lastSendTs)) {
            return;
        }
        // The timestamp is taken before the request goes out, so a second tap while the post is
        // still running falls within the window and is dropped. A failed post still starts the
        // window.
        lastSendTs = System.currentTimeMillis();
        FeedbackRequest request = new FeedbackRequest();
        request.setContent(content);
        ApiClient.getInstance(this).post(ApiUrls.BASE_API_URL + FEEDBACK_PATH, request, new OnCompleteListener<Object>() {
            @Override
            public void onComplete(@NonNull TaskResult<Object> task) {
                // On success finish closes the screen. On failure the screen stays open with its
                // text for another try.
                if (task.isSuccessful()) {
                    ToastUtils.showIn(FeedbackActivity.this, R.string.feedback_sent);
                    finish();
                } else {
                    ToastUtils.showIn(FeedbackActivity.this, R.string.feedback_failed);
                }
            }
        });
    }
}
